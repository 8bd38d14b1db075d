/*
 * Hosts the audio list screen: onCreate inflates the activity layout and requests an interstitial
 * through InterstitialAdManager only when ConnectionChecker reports a connection. It then swaps an
 * AudioListFragment into fragment_container with slide animations and loads a large native ad and
 * a banner into their containers. While the static InterstitialAdManager.adActive flag is false,
 * back presses go to InterstitialAdManager.showAd with MainActivity as the target. Once the flag
 * is true, MainActivity starts directly, and this activity finishes with the right-in/left-out
 * transition.
 */
package com.zalvovio.callernamelocation.Audio;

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

public class Audio_manager_activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_manager_activity);


        ConnectionChecker connectionChecker = new ConnectionChecker(this);

        if (connectionChecker.isConnected()) {

            InterstitialAdManager.requestAd(this, this, Audio_manager_activity.class, "Fail");
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Replace the contents of the container with the new fragment
        ft.setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down);

        // setCustomAnimations comes before replace because it applies only to operations added
        // after it. Its four slides cover enter, exit, pop-enter and pop-exit.
        ft.replace(R.id.fragment_container, AudioListFragment.newInstance());
        ft.commit();

        NativeAdLargeLoader.loadNativeAdLarge(this,(FrameLayout)findViewById(R.id.adbanner));
        BannerAdLoader.loadFacebookBanner(this, (RelativeLayout) findViewById(R.id.adViewContainer));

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
