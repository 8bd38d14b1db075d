/*
 * Hosts the bank list screen: it requests an interstitial through InterstitialAdManager only when
 * ConnectionChecker reports a connection. It then places a BankListFragment in fragment_container
 * without custom animations and loads a banner and a small native ad. While the static adActive
 * flag is false, back presses go through InterstitialAdManager.showAd toward MainActivity. Once
 * the flag is true, MainActivity starts directly, and this activity finishes with the
 * right-in/left-out transition.
 */
package com.zalvovio.callernamelocation.BankingService;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zalvovio.callernamelocation.MainActivity;
import com.zalvovio.callernamelocation.R;
import com.zalvovio.callernamelocation.ads.BannerAdLoader;
import com.zalvovio.callernamelocation.ads.ConnectionChecker;
import com.zalvovio.callernamelocation.ads.InterstitialAdManager;
import com.zalvovio.callernamelocation.ads.NativeAdSmallLoader;

public class Bank_service_activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bank_service_activity);

        ConnectionChecker connectionChecker = new ConnectionChecker(this);

        if (connectionChecker.isConnected()) {
            InterstitialAdManager.requestAd(this, this, Bank_service_activity.class,"Fail");
        }


        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Replace the contents of the container with the new fragment
        ft.replace(R.id.fragment_container, BankListFragment.newInstance());
        // commit only schedules the transaction, so the fragment's view is created later, not
        // before the ad loaders below run.
        ft.commit();


        BannerAdLoader.loadFacebookBanner(this, (RelativeLayout) findViewById(R.id.adViewContainer));

           NativeAdSmallLoader.loadNativeAdSmall(this,(FrameLayout)findViewById(R.id.adbanner));
    }
    @Override
    public void onBackPressed() {
        if (!InterstitialAdManager.adActive) {
            InterstitialAdManager.showAd(this, this, MainActivity.class,"True");
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }
}
