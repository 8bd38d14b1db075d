/*
 * Loads a Facebook native banner ad for the same placement that the banner chain uses as its
 * second step, then renders it with the library's template at 120 height and appends it to the
 * given FrameLayout. Errors and setup exceptions are ignored, so nothing is shown when the load
 * fails.
 */
package com.zalvovio.callernamelocation.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

public class NativeAdSmallLoader {

    public static void loadNativeAdSmall(final Context context, final FrameLayout layout) {
        try {
            final NativeBannerAd nativeAd = new NativeBannerAd(context, AdConfig.NATIVE_BANNER_PLACEMENT_ID);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    // Unlike the banner chain's 50-height rendering, this uses the taller 120
                    // template, and it skips the placement-id check done there.
                    View adView = NativeBannerAdView.render(context, nativeAd, NativeBannerAdView.Type.HEIGHT_120);
                    Log.e("Native Ad", "Loaded");
                    // Appended without clearing the container first, so repeated calls stack ad
                    // views.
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

                @Override
                public void onError(Ad ad, AdError adError) {

                }
            });
            nativeAd.loadAd();
        } catch (Exception e) {
        }
    }
}
