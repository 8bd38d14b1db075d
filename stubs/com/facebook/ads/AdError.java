// Stand-in for the Facebook Audience Network SDK: no ad network here, every load fails.
package com.facebook.ads;

public class AdError {
    public String getErrorMessage() {
        return "No fill";
    }
}
