/*
 * Exit-confirmation screen. The Yes button and the back key both close the whole task, using
 * finishAffinity on API 16 and later and finish on older devices. The No button returns to
 * MainActivity, either through InterstitialAdManager.showAd or directly, depending on
 * InterstitialAdManager.adActive. onCreate sets up the Facebook SDK and stores this instance in
 * the static activity field, which the No handler and the banner fallback both read. It then fills
 * three areas: a native ad in BannerContainer, a banner in adViewContainer, and a shuffled
 * three-column grid of six other apps.
 */
package com.zalvovio.callernamelocation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;
import com.zalvovio.callernamelocation.ads.AdConfig;
import com.zalvovio.callernamelocation.ads.ConnectionChecker;
import com.zalvovio.callernamelocation.ads.InterstitialAdManager;
import com.startapp.android.publish.ads.banner.Banner;

import java.util.ArrayList;
import java.util.Collections;

public class BackActivity extends AppCompatActivity {

    /**
     * Assigned this instance in onCreate, so it refers to the most recently created BackActivity;
     * the No click handler and the banner error fallback use it as their context.
     */
    public static AppCompatActivity activity;
    FrameLayout bannerContainer;
    ConnectionChecker helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        //Facebook SDK Added
        FacebookSdk.setApplicationId(AdConfig.FACEBOOK_APP_ID);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(BackActivity.this);
        AdSettings.addTestDevice(AdConfig.TEST_DEVICE_ID);
        // The outer and inner try blocks only print exceptions, so a failure partway leaves the
        // views set up before it in place and skips the rest, such as the ads or the app grid.
        try {
            helper = new ConnectionChecker(BackActivity.this);
            activity = BackActivity.this;
            try {
                final TextView btnYes = (TextView) findViewById(R.id.btnYes);
                TextView btnNo = (TextView) findViewById(R.id.btnNo);

                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When adActive is false, navigation is handed to showAd with MainActivity
                        // as the target and "True"; otherwise the else branch opens MainActivity
                        // itself.
                        if(!InterstitialAdManager.adActive){
                            InterstitialAdManager.showAd(activity, activity, MainActivity.class,"True");
                        } else {
                            Intent i = new Intent(activity, MainActivity.class);
                            startActivity(i);
                            // Finishing removes this screen from the back stack, so pressing back
                            // in MainActivity does not return here.
                            finish();
                            // Called right after startActivity and finish so the right_in/left_out
                            // slide replaces the default transition.
                            overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        }
                    }
                });

                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // finishAffinity only exists from API 16 (JELLY_BEAN); on older
                            // devices only this activity is closed, and anything below it in the
                            // task stays.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                finishAffinity();
                            } else {
                                finish();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
                bannerContainer = (FrameLayout) findViewById(R.id.BannerContainer);
                // The native ad is added to the container only once it loads; on error the
                // container stays empty.
                loadNativeAd(BackActivity.this, bannerContainer);
                loadBannerAd();
                ArrayList<com.zalvovio.callernamelocation.moreapps.AppItem> appList = new ArrayList<>();
                appList.add(new com.zalvovio.callernamelocation.moreapps.AppItem("Blurry PIC Photo", "com.zalvovio.blurrypicphoto", R.drawable.ead1));
                appList.add(new com.zalvovio.callernamelocation.moreapps.AppItem("DSLR Camera", "com.zalvovio.dslrcamera", R.drawable.ead2));
                appList.add(new com.zalvovio.callernamelocation.moreapps.AppItem("Flower Photo Frames", "com.zalvovio.flower", R.drawable.ead3));
                appList.add(new com.zalvovio.callernamelocation.moreapps.AppItem("Get Call History", "com.zalvovio.howtogetcall", R.drawable.ead4));
                appList.add(new com.zalvovio.callernamelocation.moreapps.AppItem("Lock screen", "com.zalvovio.lockscreen", R.drawable.ead5));
                appList.add(new com.zalvovio.callernamelocation.moreapps.AppItem("Movie Downloader", "com.zalvovio.moviedownloader", R.drawable.ead6));
                RecyclerView re = (RecyclerView) findViewById(R.id.TrendingAllApps_recycler_view);
                re.setLayoutManager(new GridLayoutManager(this, 3));
                // Shuffled on every onCreate, so the six entries appear in a new order each visit;
                // with 3 columns they fill two rows.
                Collections.shuffle(appList);
                re.setAdapter(new com.zalvovio.callernamelocation.moreapps.MoreAppsAdapter(appList, BackActivity.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //Facebook Native Ad
    public void loadNativeAd(final Context context, final FrameLayout container) {
        // Renders the ad with the HEIGHT_300 template once loaded; the NativeAd is captured as
        // final so the listener can pass it to render, and any exception while building or
        // requesting is swallowed.
        try {
            // Instantiate a NativeAd object.
            final NativeAd nativeAd = new NativeAd(context, AdConfig.NATIVE_PLACEMENT_ID);
            // Set a listener to get notified when the ad was loaded.
            nativeAd.setAdListener(new NativeAdListener() {


                @Override
                public void onMediaDownloaded(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {

                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // Create native UI using the ad metadata.
                    View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    // Each successful load adds another view, so calling this twice on the same
                    // container stacks two ads.
                    container.addView(adView);
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {

                }
            });

            // Initiate a request to load an ad.
            nativeAd.loadAd();

        } catch (Exception ex) {

        }
    }

    /**
     * Requests a 50dp-high Facebook banner; it is added to adViewContainer only in onAdLoaded, and
     * onError adds a StartApp Banner there instead, so the slot is not left empty when Facebook
     * fails.
     */
    private void loadBannerAd() {
        try {
            RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
            final AdView adView = new AdView(this,AdConfig.BANNER_PLACEMENT_ID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);


            // Set the listener callback
            adView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                    // Fall back to a StartApp banner
                    // Uses the static activity, not this instance, as the banner's context.
                    Banner startAppBanner = new Banner(activity);
                    adViewContainer.addView(startAppBanner);
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    adViewContainer.addView(adView);
                }
            });
            // Request an ad
            adView.loadAd();

        } catch (Exception ex) {

        }
    }

    /**
     * Leaves the same way as the Yes button, with no confirmation step.
     */
    @Override
    public void onBackPressed() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity();
            } else {
                finish();
            }
        }catch (Exception ignored){
        }
    }



}
