// Stand-in for the Facebook SDK: no ad network here, set-up calls do nothing.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public static void activateApp(Context context) {
    }
}
