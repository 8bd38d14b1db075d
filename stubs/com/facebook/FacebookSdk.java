// Stand-in for the Facebook SDK: no ad network here, set-up calls do nothing.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void setApplicationId(String applicationId) {
    }

    public static void sdkInitialize(Context context) {
    }
}
