/*
 * Shows SystemUsageFragment in fragment_container with a banner ad in adViewContainer, and
 * requests an interstitial at start when a connection is present. Back press goes to MainActivity,
 * either through the interstitial manager or directly.
 */
package com.zalvovio.callernamelocation.SystemUsage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

import com.zalvovio.callernamelocation.MainActivity;
import com.zalvovio.callernamelocation.R;
import com.zalvovio.callernamelocation.ads.BannerAdLoader;
import com.zalvovio.callernamelocation.ads.ConnectionChecker;
import com.zalvovio.callernamelocation.ads.InterstitialAdManager;

public class System_usage_activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_usage_activity);


        // No request is made while offline.
        if(new ConnectionChecker(System_usage_activity.this).isConnected()){
            InterstitialAdManager.requestAd(this,System_usage_activity.this,System_usage_activity.class,"Fail");
        }

        // Looked up before the fragment transaction but filled only after it, by
        // loadFacebookBanner.
        RelativeLayout  adViewContainer  = findViewById(R.id.adViewContainer);



        /**
         * Load System usage Fragment
         * **/
        SystemUsageFragment fragment = new SystemUsageFragment();
        // onCreate does not check savedInstanceState, so after recreation a new fragment replaces
        // any restored one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container,fragment)
                .commit();

        BannerAdLoader.loadFacebookBanner(System_usage_activity.this,adViewContainer);

    }


    @Override
    public void onBackPressed() {

        /**
         * show the interstitial unless the ad flag is set,
         * otherwise go straight back to MainActivity
         * **/
        if(!InterstitialAdManager.adActive){
            // Navigation to MainActivity is left to InterstitialAdManager.showAd here.
            InterstitialAdManager.showAd(
                    System_usage_activity.this,
                    System_usage_activity.this,
                    MainActivity.class,"True");

        }else {
            Intent intent = new Intent(System_usage_activity.this, MainActivity.class);
            startActivity(intent);
            // finish removes this activity from the back stack, and overridePendingTransition
            // right after it sets the transition animations.
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }
}
