package com.zalvovio.callernamelocation.ads;

/**
 * Ad network ids. The values are placeholders: the ad SDKs here are stand-ins that never fill.
 * The screens read the same ids under both the upper-case and the camel-case names.
 */
public class AdConfig {
    public static final String FACEBOOK_APP_ID = "000000000000000";
    public static final String TEST_DEVICE_ID = "test-device";
    public static final String STARTAPP_APP_ID = "000000000";
    public static final String INTERSTITIAL_PLACEMENT_ID = FACEBOOK_APP_ID + "_interstitial";
    public static final String BANNER_PLACEMENT_ID = FACEBOOK_APP_ID + "_banner";
    public static final String NATIVE_PLACEMENT_ID = FACEBOOK_APP_ID + "_native";
    public static final String NATIVE_BANNER_PLACEMENT_ID = FACEBOOK_APP_ID + "_native_banner";

    public static final String facebookAppId = FACEBOOK_APP_ID;
    public static final String appId = TEST_DEVICE_ID;
    public static final String testDeviceId = TEST_DEVICE_ID;
    public static final String adSettingsKey = TEST_DEVICE_ID;
    public static final String interstitialPlacementId = INTERSTITIAL_PLACEMENT_ID;
    public static final String bannerPlacementId = BANNER_PLACEMENT_ID;
    public static final String nativePlacementId = NATIVE_PLACEMENT_ID;
    public static final String nativeAdPlacementId = NATIVE_PLACEMENT_ID;
    public static final String nativeAdId = NATIVE_BANNER_PLACEMENT_ID;
    public static final String nativeBannerPlacementId = NATIVE_BANNER_PLACEMENT_ID;
}
