/*
 * Shows the search-user screen. It requests an interstitial ad only when a connection is present,
 * slides SearchUserFragment into its container, and fills a native ad slot and a banner slot. The
 * back button returns to MainActivity, either through InterstitialAdManager.showAd or directly,
 * depending on the static flag InterstitialAdManager.adActive.
 */
package com.zalvovio.callernamelocation.searchuser;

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
import com.zalvovio.callernamelocation.ads.NativeAdLargeLoader;

public class Search_user_activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user_activity);

        ConnectionChecker checker = new ConnectionChecker(this);
        if (checker.isConnected()) {
            InterstitialAdManager.requestAd(this, this, Search_user_activity.class, "Fail");
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The four arguments set the enter, exit, pop-enter and pop-exit animations, in that
        // order.
        ft.setCustomAnimations(R.anim.slide_up, R.anim.slide_down,
                R.anim.slide_up, R.anim.slide_down);
        ft.replace(R.id.fragment_container, SearchUserFragment.newInstance());
        ft.commit();

        // Native ad
        FrameLayout adbanner = (FrameLayout) findViewById(R.id.adbanner);
        NativeAdLargeLoader.loadNativeAdLarge(this, adbanner);

        //Banner ad
        RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
        BannerAdLoader.loadFacebookBanner(this, adViewContainer);
    }

    @Override
    public void onBackPressed() {
        // When adActive is false, the manager is given MainActivity as the destination. Otherwise
        // MainActivity is started here and this activity is finished, so it is not left behind it.
        if (!InterstitialAdManager.adActive) {
            InterstitialAdManager.showAd(this, this, MainActivity.class, "True");
        } else {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            finish();

            // This is called right after startActivity and finish so that right_in and left_out
            // replace the default transition.
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }

}
