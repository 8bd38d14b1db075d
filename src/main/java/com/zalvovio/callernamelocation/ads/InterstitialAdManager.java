/*
 * Coordinates a full-screen ad shown before moving from one activity to another, all through
 * shared static state. A load first tries a Facebook interstitial and, when that reports an error,
 * a StartApp interstitial instead. showAd displays whichever ad is ready and records the current
 * activity, the target class and closeAction. Navigation then runs from a callback: after an ad is
 * dismissed or not displayed, or when both networks fail to load. After each dismissal a new
 * Facebook load starts at once, so an ad is kept preloaded for the next showAd. adActive and
 * adStatus are public so other code can follow progress through the values "Req", "Loaded",
 * "Close" and "Fail".
 */
package com.zalvovio.callernamelocation.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.zalvovio.callernamelocation.R;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class InterstitialAdManager {
    private static InterstitialAd facebookInterstitial;
    private static StartAppAd startAppAd;
    private static Context appContext;
    private static Class targetClass;
    private static Activity currentActivity;
    /**
     * True while a load has been started and no ad has been shown or finally failed for it; both
     * requestAd and showAd branch on it.
     */
    private static boolean requested = false;
    /**
     * "True" finishes the calling activity after navigating, "Fail" suppresses navigation in every
     * callback, and any other value navigates while keeping the caller open.
     */
    private static String closeAction = "";

    /**
     * Set true when a load starts and false once either network reports a loaded ad or the
     * fallback fails.
     */
    public static boolean adActive = false;

    public static String adStatus = "";

    /**
     * Only a call made while nothing is pending starts a load and stores the destination; later
     * calls update appContext only, so the first request's activity and target stay in place.
     */
    public static void requestAd(Context context,Activity activity, Class nextClass, String type) {
        appContext= context;
        if (!requested) {
            currentActivity = activity;
            targetClass = nextClass;
            closeAction = type;
            requested = true;
            adActive = true;
            adStatus = "Req";
            loadFacebookAd();
        }
    }

    /**
     * If a load is pending, the Facebook ad is preferred, then StartApp; if neither is ready, only
     * the destination is updated. If nothing is pending, a load starts and no ad is shown now, so
     * the stored target is reached only if both networks fail or a later showAd shows the ad.
     */
    public static void showAd(Context context, Activity activity, Class nextClass,String type) {
        appContext = context;
        if (requested) {
            try {
                if(facebookInterstitial.isAdLoaded())
                {
                    currentActivity = activity;
                    targetClass = nextClass;
                    closeAction  = type;
                    facebookInterstitial.show();
                    // Cleared right after show(); the dismiss callback sets it back to true when
                    // it starts the next load.
                    requested = false;

                }else if(startAppAd.isReady())
                {
                    currentActivity = activity;
                    targetClass = nextClass;
                    closeAction  = type;
                    requested = false;
                    showStartAppAd();
                }else {
                    // No ad is ready yet: the pending load keeps running, and if it ends in the
                    // StartApp failure callback, that callback navigates to this newest target.
                    currentActivity = activity;
                    targetClass = nextClass;
                    closeAction  = type;
                }
            } catch(Exception e)
            {
                e.printStackTrace();
            }
        } else {
            currentActivity = activity;
            targetClass = nextClass;
            closeAction  = type;
            requested = true;
            adActive = true;
            adStatus = "Req";
            loadFacebookAd();

        }
    }

    private static void loadFacebookAd()
    {
        // Each load replaces the previous InterstitialAd, so isAdLoaded in showAd reflects only
        // the latest request.
        facebookInterstitial = new InterstitialAd(appContext, AdConfig.INTERSTITIAL_PLACEMENT_ID);
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                Log.e("FB", "Add Loaded");
                adActive = false;
                adStatus = "Loaded";
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // Ad error callback
                Log.e("FB", "Add Error");
                // A Facebook error leaves requested and adStatus unchanged; the StartApp
                // fallback's outcome sets them.
                loadStartAppAd();
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                // Interstitial dismissed callback
                if(closeAction.equals("Fail"))
                {

                }else {
                    // A fresh load is started before navigating, so the next showAd can find a
                    // ready ad without calling requestAd first.
                    requested = true;
                    adActive = true;
                    adStatus = "Close";
                    loadFacebookAd();
                    Intent intent = new Intent(currentActivity, targetClass);
                    appContext.startActivity(intent);
                    if (closeAction.equals("True")) {
                        currentActivity.finish();
                    }
                    // Called after startActivity and finish so the slide animations apply to this
                    // transition.
                    currentActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            }
        });
        facebookInterstitial.loadAd();
    }

    /**
     * Fallback network. On success the ad waits for showAd; on failure the pending navigation runs
     * immediately, unless the screen that asked for it is already finishing.
     */
    private static void loadStartAppAd()
    {
        // A new StartAppAd replaces the previous one, and showAd checks isReady on this instance.
        startAppAd = new StartAppAd(appContext);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                adActive = false;
                adStatus = "Loaded";
                Log.e("Start", "onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.e("Start", "onFailedToReceiveAd");
                // Clearing requested makes the next requestAd or showAd start again from the
                // Facebook network.
                requested = false;
                adActive = false;
                adStatus = "Fail";
                // A screen that already moved on by itself while the load ran is not followed again.
                if(closeAction.equals("Fail") || currentActivity.isFinishing())
                {
                    Log.e("Start", "onFailedToReceiveAd"+closeAction);
                }else {
                    Log.e("Start", "onFailedToReceiveAd"+closeAction);
                    Intent intent = new Intent(currentActivity, targetClass);
                    appContext.startActivity(intent);
                    if (closeAction.equals("True")) {
                        currentActivity.finish();
                    }
                    currentActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            }
        });
    }

    /**
     * Both adHidden and adNotDisplayed run the same block as the Facebook dismiss callback, so
     * navigation proceeds whether the StartApp ad closes or never appears.
     */
    private static void showStartAppAd()
    {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                Log.e("Start", "adHidden");

                if(closeAction.equals("Fail"))
                {

                }else {
                    requested = true;
                    adActive = true;
                    adStatus = "Close";
                    loadFacebookAd();
                    Intent intent = new Intent(currentActivity, targetClass);
                    appContext.startActivity(intent);
                    if (closeAction.equals("True")) {
                        currentActivity.finish();
                    }
                    currentActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            }

            @Override
            public void adDisplayed(Ad ad) {
                Log.e("Start", "adDisplayed");
            }

            @Override
            public void adClicked(Ad ad) {
                Log.e("Start", "adClicked");
            }

            @Override
            public void adNotDisplayed(Ad ad) {
                Log.e("Start", "adNotDisplayed");
                if(closeAction.equals("Fail"))
                {

                }else {
                    requested = true;
                    adActive = true;
                    adStatus = "Close";
                    loadFacebookAd();
                    Intent intent = new Intent(currentActivity, targetClass);
                    appContext.startActivity(intent);
                    if (closeAction.equals("True")) {
                        currentActivity.finish();
                    }
                    currentActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            }
        });
    }
}
