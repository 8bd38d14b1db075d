/*
 * Landing screen reached from the splash. onCreate starts the StartApp SDK, saves the instance
 * statically, requests an interstitial when online, and builds a shuffled grid of six apps. It
 * also adds a small native ad and a Facebook banner, and preloads a native ad into the static
 * nativeAd field, setting adFailed from the result. The skip button moves on to StartActivity
 * using the adActive rule, and the back key opens an ExitDialog.
 */
package com.zalvovio.callernamelocation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.zalvovio.callernamelocation.ads.AdConfig;
import com.zalvovio.callernamelocation.ads.BannerAdLoader;
import com.zalvovio.callernamelocation.ads.ConnectionChecker;
import com.zalvovio.callernamelocation.ads.InterstitialAdManager;
import com.zalvovio.callernamelocation.ads.NativeAdSmallLoader;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.Collections;

public class SkipActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned this instance in onCreate, so after a restart it holds the newest SkipActivity.
     */
    public static AppCompatActivity activity;
    /**
     * Set to 1 when the request in loadNativeAd reports an error and to 0 when it loads. It
     * is static, so the value outlives each instance.
     */
    public static int adFailed = 0;
    /**
     * Replaced on every loadNativeAd call; this class only loads it and never renders it, and
     * being static it outlives the activity.
     */
    public static NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);
        // The StartApp SDK is initialised before any other step; the true argument is passed
        // through to StartAppSDK.init as given.
        StartAppSDK.init(this, AdConfig.STARTAPP_APP_ID, true); //initializing the StartApp SDK
        activity = this;
        if (new ConnectionChecker(SkipActivity.this).isConnected()) {
            // The target passed here is SkipActivity itself, with "Fail".
            InterstitialAdManager.requestAd(SkipActivity.this, SkipActivity.this,SkipActivity.class,"Fail");
        }
        // Runs after setContentView because it looks up the recycler view and the skip button; it
        // is also where the skip button gets its listener.
        setupTrendingApps();
        //Load small native ad
        NativeAdSmallLoader.loadNativeAdSmall(SkipActivity.this, (FrameLayout) findViewById(R.id.adbanner));
        //Load facebook banner ad
        BannerAdLoader.loadFacebookBanner(SkipActivity.this, (RelativeLayout) findViewById(R.id.adViewContainer));
        //Load facebook ad
        loadNativeAd();
    }

    public void loadNativeAd() {
        nativeAd = new NativeAd(this, AdConfig.NATIVE_PLACEMENT_ID);
        // Set listeners for the ad
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                Log.e("Error ", "Error");
                // A later successful load sets this back to 0, so the flag reflects only the most
                // recent result.
                adFailed = 1;
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                Log.e("Adloaded ", "Adload");
                adFailed = 0;

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });

        nativeAd.loadAd();
    }

    private void setupTrendingApps() {
        ArrayList<com.zalvovio.callernamelocation.moreapps.AppItem> appList = new ArrayList<>();
        appList.add(new com.zalvovio.callernamelocation.moreapps.AppItem("Blurry PIC Photo", "com.zalvovio.blurrypicphoto", R.drawable.ead1));
        appList.add(new com.zalvovio.callernamelocation.moreapps.AppItem("DSLR Camera", "com.zalvovio.dslrcamera", R.drawable.ead2));
        appList.add(new com.zalvovio.callernamelocation.moreapps.AppItem("Flower Photo Frames", "com.zalvovio.flower", R.drawable.ead3));
        appList.add(new com.zalvovio.callernamelocation.moreapps.AppItem("Get Call History", "com.zalvovio.howtogetcall", R.drawable.ead4));
        appList.add(new com.zalvovio.callernamelocation.moreapps.AppItem("Lock screen", "com.zalvovio.lockscreen", R.drawable.ead5));
        appList.add(new com.zalvovio.callernamelocation.moreapps.AppItem("Movie Downloader", "com.zalvovio.moviedownloader", R.drawable.ead6));
        RecyclerView re = (RecyclerView) findViewById(R.id.TrendingAllApps_recycler_view);
        re.setLayoutManager(new GridLayoutManager(this, 3));
        // Shuffled each time, so the six entries fill the two rows of the three-column grid in a
        // new order.
        Collections.shuffle(appList);
        re.setAdapter(new com.zalvovio.callernamelocation.moreapps.MoreAppsAdapter(appList, SkipActivity.this));
        Button skipbtn = (Button) findViewById(R.id.btn_skip);
        skipbtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_skip:
                // When adActive is false, navigation goes through showAd to StartActivity;
                // otherwise StartActivity is opened directly and this screen finishes.
                if(!InterstitialAdManager.adActive){
                    InterstitialAdManager.showAd(SkipActivity.this, SkipActivity.this,StartActivity.class,"True");
                }
                else {
                    Intent got = new Intent(SkipActivity.this, StartActivity.class);
                    startActivity(got);
                    finish();
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Back never closes this screen directly; the ExitDialog is shown instead, and a
            // failure to show it is only printed.
            new ExitDialog(this).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
