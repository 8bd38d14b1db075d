package com.zalvovio.callernamelocation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.c;
import android.util.Log;
import android.view.WindowManager;

import com.facebook.ads.f;
import com.facebook.ads.m;
import com.facebook.ads.p;
import com.facebook.appevents.g;
import com.facebook.j;
import com.zalvovio.callernamelocation.ads.AdConfig;
import com.zalvovio.callernamelocation.ads.ConnectionChecker;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * Entry screen. Online, it tries a Facebook interstitial and then a StartApp one. Offline, it goes
 * to SkipActivity after a delay.
 */
public class Splash_Screen extends c {
    m interstitialAd;
ConnectionChecker helper;
   private StartAppAd startAppAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash__screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Facebook SDK Added
        j.a(AdConfig.FACEBOOK_APP_ID);
        j.a(getApplicationContext());
        g.a(Splash_Screen.this);
        f.a(AdConfig.TEST_DEVICE_ID);


        try {
            helper =new ConnectionChecker(Splash_Screen.this);
            // When offline, ad loading is skipped entirely.
            if(helper.isConnected()){
                loadFacebookAd();
            }else{
                openSkipScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call posts its own 6000 ms delayed start of SkipActivity. Nothing here cancels a posted
     * start.
     */
    public void openSkipScreen(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent start = new Intent(Splash_Screen.this, SkipActivity.class);
                startActivity(start);
                finish();
            }
        }, 6000);


    }

    /**
     * The ad is shown as soon as it loads. The error callback falls back to StartApp, and callback
     * e opens the skip screen.
     */
    public void loadFacebookAd() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new m(this, AdConfig.INTERSTITIAL_PLACEMENT_ID);

        // Set listeners for the Interstitial Ad
        interstitialAd.a(new p() {
            @Override
            public void a(com.facebook.ads.a_2 ad) {
                interstitialAd.c();
                Log.e("FB","Add Loaded");
            }

            @Override
            public void e(com.facebook.ads.a_2 ad) {
                openSkipScreen();
            }

            @Override
            public void d(com.facebook.ads.a_2 ad) {

            }

            @Override
            public void a(com.facebook.ads.a_2 ad, com.facebook.ads.c adError) {
                Log.e("FB","Add Error");
                // Concatenating with "" makes a null message log as the text "null".
                Log.e("FB","" + adError.b());

                //load startApp Ad
                loadStartAppAd();



            }

            @Override
            public void b(com.facebook.ads.a_2 ad) {

            }

            @Override
            public void c(com.facebook.ads.a_2 ad) {

            }
        });

        interstitialAd.a();
    }
    /**
     * Either outcome leads on: receiving the ad shows it, and failing goes to the skip screen.
     */
    private void loadStartAppAd(){
            startAppAd = new StartAppAd(this);
            startAppAd.loadAd(new AdEventListener() {
                @Override
                public void onReceiveAd(Ad ad) {
                    //ad ready
                    showStartAppAd();
                }

                @Override
                public void onFailedToReceiveAd(Ad ad) {
                    openSkipScreen();
                }
            });


    }
    /**
     * Only adHidden moves on to SkipActivity. adNotDisplayed writes a log line and opens nothing.
     */
    private void showStartAppAd() {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                openSkipScreen();
            }

            @Override
            public void adDisplayed(Ad ad) {
                Log.e("Start","adDisplayed");
            }

            @Override
            public void adClicked(Ad ad) {
                Log.e("Start","adClicked");
            }

            @Override
            public void adNotDisplayed(Ad ad) {
                Log.e("Start","adNotDisplayed");
            }
        });
    }

}
