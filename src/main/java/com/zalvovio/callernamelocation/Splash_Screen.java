/*
 * Fullscreen splash that decides the first ad and then opens SkipActivity. When online, it loads a
 * Facebook interstitial and shows it as soon as it loads; dismissing it leads to openSkipScreen.
 * On a Facebook error it loads a StartApp ad instead, which shows on receipt and leads to
 * openSkipScreen when hidden or when it fails to load. When offline it goes straight to
 * openSkipScreen. Every route into openSkipScreen waits a further 6000 ms before SkipActivity
 * starts.
 */
package com.zalvovio.callernamelocation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;
import com.zalvovio.callernamelocation.ads.AdConfig;
import com.zalvovio.callernamelocation.ads.ConnectionChecker;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class Splash_Screen extends AppCompatActivity {
    /**
     * Kept as a field so onAdLoaded can call show on the same object that loaded.
     */
    InterstitialAd interstitialAd;
ConnectionChecker helper;
   private StartAppAd startAppAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash__screen);
        // The window is made fullscreen after setContentView, hiding the status bar for the
        // splash.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Facebook SDK Added
        FacebookSdk.setApplicationId(AdConfig.FACEBOOK_APP_ID);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(Splash_Screen.this);
        AdSettings.addTestDevice(AdConfig.TEST_DEVICE_ID);


        try {
            helper =new ConnectionChecker(Splash_Screen.this);
            // The connection check picks the route: online means the ad chain, offline means the
            // delayed jump to the skip screen.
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
     * Each call posts its own 6000 ms delayed start of SkipActivity. A posted start does nothing
     * once the user has left this screen.
     */
    public void openSkipScreen(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                Intent start = new Intent(Splash_Screen.this, SkipActivity.class);
                startActivity(start);
                // Finishing removes the splash from the back stack, so back in SkipActivity does
                // not return here.
                finish();
            }
        }, 6000);


    }

    /**
     * The ad is shown as soon as it loads. The error callback falls back to StartApp, and
     * onInterstitialDismissed opens the skip screen.
     */
    public void loadFacebookAd() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, AdConfig.INTERSTITIAL_PLACEMENT_ID);

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Shown the moment it loads, so how long the splash lasts depends on load time
                // plus the 6000 ms delay after dismissal.
                interstitialAd.show();
                Log.e("FB","Add Loaded");
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                openSkipScreen();
            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                Log.e("FB","Add Error");
                // Concatenating with "" prints "null" instead of throwing when the error message
                // is null.
                Log.e("FB","" + adError.getErrorMessage());

                //load startApp Ad
                loadStartAppAd();



            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });

        interstitialAd.loadAd();
    }
    private void loadStartAppAd(){
            // A new StartAppAd is created on each fallback, and showStartAppAd uses this field.
            startAppAd = new StartAppAd(this);
            startAppAd.loadAd(new AdEventListener() {
                @Override
                public void onReceiveAd(Ad ad) {
                    //ad ready
                    showStartAppAd();
                }

                @Override
                public void onFailedToReceiveAd(Ad ad) {
                    // A failed StartApp load still reaches the skip screen after the usual delay.
                    openSkipScreen();
                }
            });


    }
    private void showStartAppAd() {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                // Closing the StartApp ad leads on to the skip screen, just as dismissing the
                // Facebook ad does.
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
