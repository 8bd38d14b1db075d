/*
 * Shows two checkboxes and saves each one's state as a boolean in the "call_setings" preferences
 * under "in_call_value" and "out_call_value". Both keys default to true when they are unset.
 * onCreate first binds the views and opens the preferences, then loads the stored states into the
 * boxes. Only after that does it register the listener, whose onCheckedChanged writes a changed
 * box back.
 */
package com.zalvovio.callernamelocation.MobileNumberLocation;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;
import com.zalvovio.callernamelocation.R;
import com.zalvovio.callernamelocation.ads.AdConfig;
import com.zalvovio.callernamelocation.ads.BannerAdLoader;
import com.zalvovio.callernamelocation.ads.ConnectionChecker;
import com.zalvovio.callernamelocation.ads.InterstitialAdManager;
import com.zalvovio.callernamelocation.ads.NativeAdLargeLoader;

public class SettingsActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    CheckBox inCheck, outCheck;
    TextView incomingTitle, outgoingTitle;
    TextView incomingMessage, outgoingMessage;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    FrameLayout nativeAdContainer;
    RelativeLayout bannerAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdConfig.TEST_DEVICE_ID);


        if (new ConnectionChecker(SettingsActivity.this).isConnected()){
            InterstitialAdManager.requestAd(this, SettingsActivity.this, SettingsActivity.class,"Fail");
        }

        initViews();
        // loadSettings runs after initViews, which assigns prefs. It runs before setListeners, so
        // restoring the saved states does not fire onCheckedChanged and write the same values
        // back.
        loadSettings();
        setListeners();

        NativeAdLargeLoader.loadNativeAdLarge(this, nativeAdContainer);
        BannerAdLoader.loadFacebookBanner(this, bannerAdContainer);
    }

    private void setListeners() {

        outCheck.setOnCheckedChangeListener(this);
        inCheck.setOnCheckedChangeListener(this);
    }

    private void loadSettings() {

        // A key that was never written reads as true, so both boxes start checked on first launch.
        inCheck.setChecked(prefs.getBoolean("in_call_value", true));
        outCheck.setChecked(prefs.getBoolean("out_call_value", true));
    }

    private void initViews() {

        incomingTitle = (TextView) findViewById(R.id.txtIncomming);
        outgoingTitle = (TextView) findViewById(R.id.txtOutgoing);
        outgoingMessage = (TextView) findViewById(R.id.txtOutgoingMessage);
        incomingMessage = (TextView) findViewById(R.id.txtIncommingMessage);
        outCheck = (CheckBox) findViewById(R.id.out_check);
        inCheck = (CheckBox) findViewById(R.id.in_check);
        nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);
        bannerAdContainer = (RelativeLayout) findViewById(R.id.bannerAdContainer);

        // Anything reading these values must use this exact file name and these exact keys.
        prefs = getSharedPreferences("call_setings", MODE_PRIVATE);
        // One editor is kept for the activity's lifetime and reused by every onCheckedChanged
        // call.
        prefsEditor = prefs.edit();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


        switch (buttonView.getId()) {
            case R.id.in_check:
                prefsEditor.putBoolean("in_call_value", isChecked);
                // commit writes synchronously, so the new value is stored before the next toggle
                // is handled.
                prefsEditor.commit();
                break;

            case R.id.out_check:
                prefsEditor.putBoolean("out_call_value", isChecked);
                prefsEditor.commit();
                break;
        }
    }
}
