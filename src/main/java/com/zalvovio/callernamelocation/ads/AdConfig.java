package com.zalvovio.callernamelocation.ads;

/**
 * Ad network ids. The values are placeholders: the ad SDKs here are stand-ins that never fill.
 */
public class AdConfig {
    public static final String FACEBOOK_APP_ID = "000000000000000";
    public static final String TEST_DEVICE_ID = "test-device";
    public static final String STARTAPP_APP_ID = "000000000";
    public static final String INTERSTITIAL_PLACEMENT_ID = FACEBOOK_APP_ID + "_interstitial";
    public static final String BANNER_PLACEMENT_ID = FACEBOOK_APP_ID + "_banner";
    public static final String NATIVE_PLACEMENT_ID = FACEBOOK_APP_ID + "_native";
    public static final String NATIVE_BANNER_PLACEMENT_ID = FACEBOOK_APP_ID + "_native_banner";
}
