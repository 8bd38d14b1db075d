/*
 * Feature hub screen. onCreate sets up the Facebook SDK, requests an interstitial only when
 * online, binds eight tiles to this activity as their click listener, and loads a large native ad
 * into the adbanner frame. Each tile and the back key use the same routing rule: if
 * InterstitialAdManager.adActive is false, the target class goes to showAd with "True"; otherwise
 * the target is started directly, this screen finishes and a slide animation plays. The back key
 * leads to StartActivity1 instead of closing the app.
 */
package com.zalvovio.callernamelocation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;
import com.zalvovio.callernamelocation.Audio.Audio_manager_activity;
import com.zalvovio.callernamelocation.BankingService.Bank_service_activity;
import com.zalvovio.callernamelocation.CallerInfo.Caller_info_activity;
import com.zalvovio.callernamelocation.DeviceInfo.Device_info_activity;
import com.zalvovio.callernamelocation.Location.LocationDetails;
import com.zalvovio.callernamelocation.Siminfo.Sim_info_activity;
import com.zalvovio.callernamelocation.SystemUsage.System_usage_activity;
import com.zalvovio.callernamelocation.ads.AdConfig;
import com.zalvovio.callernamelocation.ads.ConnectionChecker;
import com.zalvovio.callernamelocation.ads.InterstitialAdManager;
import com.zalvovio.callernamelocation.ads.NativeAdLargeLoader;
import com.zalvovio.callernamelocation.searchuser.Search_user_activity;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //Facebook SDK Added
        FacebookSdk.setApplicationId(AdConfig.FACEBOOK_APP_ID);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdConfig.TEST_DEVICE_ID);
        // No request is made when ConnectionChecker reports no connection, so an offline start
        // skips the interstitial request entirely.
        if (new ConnectionChecker(MainActivity.this).isConnected()) {
            // The request names StartActivity with "Fail", unlike the "True" passed by the showAd
            // calls below.
            InterstitialAdManager.requestAd(MainActivity.this, MainActivity.this,StartActivity.class,"Fail");
        }
        //Binding ids
        findViewById(R.id.systemusage).setOnClickListener(this);
        findViewById(R.id.device).setOnClickListener(this);
        findViewById(R.id.locationinfo).setOnClickListener(this);
        findViewById(R.id.siminfo).setOnClickListener(this);
        findViewById(R.id.banking).setOnClickListener(this);
        findViewById(R.id.audio).setOnClickListener(this);
        findViewById(R.id.callerinfo).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);

        FrameLayout main_framelayout_ad_banner = (FrameLayout) findViewById(R.id.adbanner);
        // The native ad loader receives the adbanner frame as the place to put the ad.
        NativeAdLargeLoader.loadNativeAdLarge(MainActivity.this,main_framelayout_ad_banner);
    }

    @Override
    public void onBackPressed() {
        // The back key follows the same adActive rule as the tiles, with StartActivity1 as the
        // target.
        if(!InterstitialAdManager.adActive){
            InterstitialAdManager.showAd(MainActivity.this, MainActivity.this, StartActivity1.class,"True");
        }else {
            startActivity(new Intent(MainActivity.this, StartActivity1.class));
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids with no case fall through and do nothing; in every case the showAd branch and the
        // direct branch name the same target class, and that must hold for new cases too.
        switch (v.getId()) {
            case R.id.systemusage:
                if(!InterstitialAdManager.adActive){
                    InterstitialAdManager.showAd(MainActivity.this, MainActivity.this,System_usage_activity.class,"True");
                }else {
                    startActivity(new Intent(MainActivity.this, System_usage_activity.class));
                    // Finishing means back from the feature screen does not return to this hub
                    // along the direct path.
                    finish();
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
                break;
            // Device tile: same routing rule, target Device_info_activity.
            case R.id.device:
                if(!InterstitialAdManager.adActive){
                    InterstitialAdManager.showAd(MainActivity.this, MainActivity.this,Device_info_activity.class,"True");
                }else {
                    startActivity(new Intent(MainActivity.this, Device_info_activity.class));
                    finish();
                    this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
                break;
            // Location tile: same routing rule, target LocationDetails.
            case R.id.locationinfo:
                if(!InterstitialAdManager.adActive){
                    InterstitialAdManager.showAd(MainActivity.this, MainActivity.this,LocationDetails.class,"True");
                }
                else {
                    startActivity(new Intent(MainActivity.this, LocationDetails.class));
                    finish();
                    this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
                break;
            // Audio tile: same routing rule, target Audio_manager_activity.
            case R.id.audio:
                if(!InterstitialAdManager.adActive){
                    InterstitialAdManager.showAd(MainActivity.this, MainActivity.this,Audio_manager_activity.class,"True");
                }
                else {
                    startActivity(new Intent(MainActivity.this, Audio_manager_activity.class));
                    finish();
                    this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
                break;
            // Banking tile: same routing rule, target Bank_service_activity.
            case R.id.banking:
                if(!InterstitialAdManager.adActive){
                    InterstitialAdManager.showAd(MainActivity.this, MainActivity.this,Bank_service_activity.class,"True");
                }
                else {
                    startActivity(new Intent(MainActivity.this, Bank_service_activity.class));
                    finish();
                    this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
                break;
            // Search tile: same routing rule, target Search_user_activity.
            case R.id.search:
                if(!InterstitialAdManager.adActive){
                    InterstitialAdManager.showAd(MainActivity.this, MainActivity.this,Search_user_activity.class,"True");
                }
                else {
                    startActivity(new Intent(MainActivity.this, Search_user_activity.class));
                    finish();
                    this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
                break;
            // SIM tile: same routing rule, target Sim_info_activity.
            case R.id.siminfo:
                if(!InterstitialAdManager.adActive){
                    InterstitialAdManager.showAd(MainActivity.this, MainActivity.this,Sim_info_activity.class,"True");
                }
                else {
                    startActivity(new Intent(MainActivity.this, Sim_info_activity.class));
                    finish();
                    this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
                break;
            // Caller tile: same routing rule, target Caller_info_activity.
            case R.id.callerinfo:
                if(!InterstitialAdManager.adActive){
                    InterstitialAdManager.showAd(MainActivity.this, MainActivity.this,Caller_info_activity.class,"True");
                }
                else {
                    startActivity(new Intent(MainActivity.this, Caller_info_activity.class));
                    finish();
                    this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
                break;
        }
    }

}
