/*
 * Loads one Facebook native ad and, once it arrives, renders it with the library's template at 300
 * height and appends it to the given FrameLayout. There is no fallback: load errors and exceptions
 * raised during setup are ignored, so the container is left unchanged when no ad comes.
 */
package com.zalvovio.callernamelocation.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

public class NativeAdLargeLoader {

    public static void loadNativeAdLarge(final Context context, final FrameLayout layout) {
        try {
            final NativeAd nativeAd = new NativeAd(context, AdConfig.NATIVE_PLACEMENT_ID);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    // addView appends to any existing children without removing them, so each call
                    // on the same container adds another ad view.
                    layout.addView(adView);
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

                // Empty on purpose in effect: a failed native ad simply shows nothing, unlike the
                // banner chain, which falls back to another network.
                @Override
                public void onError(Ad ad, AdError adError) {

                }
            });
            nativeAd.loadAd();
        } catch (Exception e) {
        }
    }
}
