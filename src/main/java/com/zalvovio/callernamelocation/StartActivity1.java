/*
 * Second menu screen, built the same way as StartActivity: Facebook SDK setup, an interstitial
 * request when online, the permission walk-through, a shuffled grid of six app entries, and a
 * large native ad in BannerContainer. Its rows lead further. The row with id ll_start opens
 * MainActivity and finishes this screen, the row with id ll_share opens LocationActivity and keeps
 * this screen on the back stack, and the back key returns to StartActivity. Each transition goes
 * through InterstitialAdManager.showAd while adActive is false and starts the activity directly
 * otherwise.
 */
package com.zalvovio.callernamelocation;

import android.Manifest;
import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;
import com.zalvovio.callernamelocation.MobileNumberLocation.LocationActivity;
import com.zalvovio.callernamelocation.ads.AdConfig;
import com.zalvovio.callernamelocation.ads.ConnectionChecker;
import com.zalvovio.callernamelocation.ads.InterstitialAdManager;
import com.zalvovio.callernamelocation.ads.NativeAdLargeLoader;
import com.zalvovio.callernamelocation.moreapps.AppItem;
import com.zalvovio.callernamelocation.moreapps.MoreAppsAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class StartActivity1  extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in onCreate to the most recently created instance. It is separate from
     * StartActivity.currentActivity, and this class never clears it.
     */
    public static AppCompatActivity currentActivity;

    /**
     * The fifteen permissions requested with code 100. They are the same fifteen that the check in
     * onCreate tests.
     */
    String[] permissions= new String[]{
            permission.INTERNET,
            permission.WRITE_EXTERNAL_STORAGE,
            permission.READ_EXTERNAL_STORAGE,
            permission.RECEIVE_BOOT_COMPLETED,
            permission.CALL_PHONE,
            permission.READ_PHONE_STATE,
            permission.MODIFY_AUDIO_SETTINGS,
            permission.READ_CONTACTS,
            permission.PROCESS_OUTGOING_CALLS,
            permission.CAMERA,
            permission.ACCESS_NETWORK_STATE,
            permission.READ_CALL_LOG,
            permission.ANSWER_PHONE_CALLS,
            permission.ACCESS_COARSE_LOCATION,
            permission.ACCESS_FINE_LOCATION

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start1);


        // The SDK is configured again here, since this screen repeats StartActivity's setup: the
        // id is set first, then the SDK is initialised, then app events are activated.
        FacebookSdk.setApplicationId(AdConfig.FACEBOOK_APP_ID);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // Marks the configured device as a test device with the ads SDK, so ad requests made from
        // it receive test ads.
        AdSettings.addTestDevice(AdConfig.TEST_DEVICE_ID);

        // The interstitial is requested only while connected, with StartActivity1 as the class
        // argument.
        ConnectionChecker connectionChecker = new ConnectionChecker(this);
        if (connectionChecker.isConnected()) {
            InterstitialAdManager.requestAd(this,this,StartActivity1.class, "Fail");
        }

        currentActivity=this;
        // Prevents the code-10 request below from starting while the code-100 request is still
        // pending.
        boolean permissionsRequested = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Opens the system screen for the WRITE_SETTINGS special permission without waiting
            // for a result. The overlay request and the permission dialog follow at once.
            if (!Settings.System.canWrite(this)) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + this.getPackageName()));
                startActivity(intent);
            }
            requestOverlayPermission();
            // A single missing permission causes all fifteen to be requested. Permissions granted
            // at install, such as INTERNET, always pass this test, so only the runtime ones can
            // trigger the request.
            if ((ContextCompat.checkSelfPermission(this, permission.INTERNET) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permission.RECEIVE_BOOT_COMPLETED) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permission.MODIFY_AUDIO_SETTINGS) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permission.PROCESS_OUTGOING_CALLS) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                requestPermissions(permissions,100);
                permissionsRequested = true;
            }
        }


        // This second check uses request code 10. Only one request may be pending at a time, so it
        // is skipped when the code-100 request above was made. WRITE_SETTINGS is granted on the
        // settings screen opened above, never through a request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!permissionsRequested && (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECEIVE_BOOT_COMPLETED) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED

                    || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(StartActivity1.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_SETTINGS, Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 10);
            }
        }

        // Runs whatever the user answers, because permission dialogs do not pause onCreate.
        setupTrendingApps();

        // The cast requires BannerContainer to be a FrameLayout in activity_start1.
        NativeAdLargeLoader.loadNativeAdLarge(StartActivity1.this,(FrameLayout) findViewById(R.id.BannerContainer));

    }

    /**
     * The back key returns to StartActivity, through showAd while adActive is false, or directly
     * otherwise, finishing this activity with the slide animation.
     */
    @Override
    public void onBackPressed() {
        if (!InterstitialAdManager.adActive) {
            InterstitialAdManager.showAd(this, this,StartActivity.class,"True");
        } else {
            startActivity(new Intent(StartActivity1.this, StartActivity.class));
            finish();

            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }

    /**
     * Returns below API 23 or once overlays are allowed. Otherwise it opens the overlay settings
     * page and expects a result under code 5469, which onActivityResult checks.
     */
    public void requestOverlayPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            return;
        }
        //If the draw over permission is not available open the settings screen
        //to grant the permission.
        String packageName = getPackageName();
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + packageName));
        startActivityForResult(intent, 5469);
    }

    /**
     * Reopens the overlay settings page after each return that still lacks the permission. The
     * user is therefore sent back until the permission is granted.
     */
    @Override
    @SuppressLint(value = {"WrongConstant"})
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5469 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            requestOverlayPermission();
        }
    }
    /**
     * The six entries are shuffled on every creation and laid out in three columns, which gives
     * two rows of three.
     */
    private void setupTrendingApps() {
        ArrayList<AppItem> trendingAppsList = new ArrayList<>();
        // Add trending apps to the list
        trendingAppsList.add(new AppItem("Blurry PIC Photo", "com.zalvovio.blurrypicphoto", R.drawable.ead1));

        trendingAppsList.add(new AppItem("DSLR Camera", "com.zalvovio.dslrcamera", R.drawable.ead2));

        trendingAppsList.add(new AppItem("Flower Photo Frames", "com.zalvovio.flower", R.drawable.ead3));

        trendingAppsList.add(new AppItem("Get Call History", "com.zalvovio.howtogetcall", R.drawable.ead4));
        trendingAppsList.add(new AppItem("Lock screen", "com.zalvovio.lockscreen", R.drawable.ead5));
        trendingAppsList.add(new AppItem("Movie Downloader", "com.zalvovio.moviedownloader", R.drawable.ead6));


        RecyclerView trendingRV = findViewById(R.id.TrendingAllApps_recycler_view);
        trendingRV.setLayoutManager(new GridLayoutManager(this, 3)); // Use GridLayoutManager with three columns
        Collections.shuffle(trendingAppsList);
        MoreAppsAdapter trendingAdapter = new MoreAppsAdapter(trendingAppsList, this);
        trendingRV.setAdapter(trendingAdapter);

        // The rows share this activity as their listener. This layout's ll_share row opens
        // LocationActivity rather than sharing.
        LinearLayout ll_start = (LinearLayout) findViewById(R.id.ll_start);
        LinearLayout ll_share = (LinearLayout) findViewById(R.id.ll_share);
        LinearLayout ll_moreapp = (LinearLayout) findViewById(R.id.ll_moreapp);
        LinearLayout ll_rate = (LinearLayout) findViewById(R.id.ll_rate);

        ll_start.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_moreapp.setOnClickListener(this);
        ll_rate.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        // Dispatches on the clicked row's id. Any id not listed reaches the empty default case and
        // does nothing.
        switch (view.getId()) {

            case R.id.ll_start:
                // With adActive false, showAd is given MainActivity as the target. Otherwise
                // MainActivity is started directly and this activity is finished.
                if (!InterstitialAdManager.adActive) {
                    InterstitialAdManager.showAd(this, this, MainActivity.class, "True");
                }
                else{
                    startActivity(new Intent(StartActivity1.this, MainActivity.class));
                    finish();

                    overridePendingTransition(R.anim.right_in, R.anim.left_out);

                }
                break;
            case R.id.ll_share:
                // The row leads to LocationActivity, and "False" is passed to showAd here, while
                // ll_start passes "True".
                if (!InterstitialAdManager.adActive) {
                    InterstitialAdManager.showAd(this, this, LocationActivity.class, "False");
                }
                else{
                    // Unlike ll_start, this direct path does not call finish, so this activity
                    // stays on the back stack beneath LocationActivity.
                    startActivity(new Intent(StartActivity1.this, LocationActivity.class));

                    overridePendingTransition(R.anim.right_in, R.anim.left_out);

                }
                break;
            case R.id.ll_rate:
                // The rate and more-apps rows pass this activity as context to the matching
                // StoreLinks method and leave this screen open.
                StoreLinks.rateUs(StartActivity1.this);
                break;

            case R.id.ll_moreapp:
                StoreLinks.moreApps(StartActivity1.this);

                break;
            default:
                break;

        }
    }


}
