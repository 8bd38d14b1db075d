// Stand-in for the Facebook Audience Network SDK: no ad network here, every load fails.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceId) {
    }
}
