/*
 * Fills a RelativeLayout with one banner through a chain of three ad sources, each tried only from
 * the previous one's onError callback: a Facebook Audience Network banner, then a Facebook native
 * banner rendered at 50 height, then a StartApp Banner view. Every load is asynchronous, so the
 * public method returns before anything is shown and views are attached later from the callbacks.
 * Exceptions thrown while building or starting a load are swallowed, which leaves the layout as it
 * was.
 */
package com.zalvovio.callernamelocation.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.startapp.android.publish.ads.banner.Banner;

public class BannerAdLoader {

    /**
     * Entry point of the chain; the caller passes the container and gets no result back, and the
     * same context and layout are handed down to each fallback step.
     */
    public static void loadFacebookBanner(final Context context, final RelativeLayout layout) {
        try {
            final AdView adView = new AdView(context, AdConfig.BANNER_PLACEMENT_ID, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    // The banner is attached only after it loads, so a failed banner never takes
                    // space in the layout.
                    layout.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // A Facebook banner failure moves on to the native banner step with the same
                    // container.
                    loadFacebookNativeBanner(context, layout);
                }
            });
            adView.loadAd();
        } catch (Exception e) {
        }
    }

    private static void loadFacebookNativeBanner(final Context context, final RelativeLayout layout) {
        try {
            final NativeBannerAd nativeAd = new NativeBannerAd(context, AdConfig.NATIVE_BANNER_PLACEMENT_ID);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    try {
                        // Ignores results for other placements.
                        if (ad.getPlacementId().equals(AdConfig.NATIVE_BANNER_PLACEMENT_ID)) {
                            View adView = NativeBannerAdView.render(context, nativeAd, NativeBannerAdView.Type.HEIGHT_50);
                            Log.e("Native Ad", "Loaded");
                            // Removing existing children first leaves the native banner as the
                            // layout's only child.
                            layout.removeAllViews();
                            layout.addView(adView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    try {
                        // Last step of the chain: the StartApp banner is added with no listener of
                        // its own, so nothing further runs if it also fails.
                        Banner startAppBanner = new Banner(context);
                        layout.addView(startAppBanner);
                    } catch (Exception e) {

                    }
                }
            });
            nativeAd.loadAd();
        } catch (Exception e) {
        }
    }
}
