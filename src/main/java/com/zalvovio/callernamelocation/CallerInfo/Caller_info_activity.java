/*
 * Turns a typed phone number into a contact name on demand. Each tap on the find button trims the
 * field and passes the number, with this activity as context, to
 * PhoneStateReciever.getContactName, then writes the string that comes back into the name view.
 * Nothing is cached between taps. An interstitial is requested on create only when
 * ConnectionChecker reports a connection, and the large native ad and banner are loaded into their
 * containers.
 */
package com.zalvovio.callernamelocation.CallerInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvovio.callernamelocation.MainActivity;
import com.zalvovio.callernamelocation.PhoneStateReciever;
import com.zalvovio.callernamelocation.R;
import com.zalvovio.callernamelocation.ads.BannerAdLoader;
import com.zalvovio.callernamelocation.ads.ConnectionChecker;
import com.zalvovio.callernamelocation.ads.InterstitialAdManager;
import com.zalvovio.callernamelocation.ads.NativeAdLargeLoader;

/**
 * Looks up the typed number in the contacts and shows the name PhoneStateReciever.getContactName
 * finds, "Unknown number" when none.
 */
public class Caller_info_activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caller_info_activity);

        if (new ConnectionChecker(this).isConnected()) {
            InterstitialAdManager.requestAd(this, this, Caller_info_activity.class, "Fail");
        }

        final EditText numberField = findViewById(R.id.number);
        final TextView nameText = findViewById(R.id.caller_name);
        // numberField and nameText are final locals so the anonymous listener can read them on
        // every tap.
        findViewById(R.id.find).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming drops spaces typed around the number, so " 98765 " is looked up as
                // "98765".
                String number = numberField.getText().toString().trim();
                // A fresh PhoneStateReciever is built on each tap only to reach getContactName.
                nameText.setText(new PhoneStateReciever().getContactName(number, Caller_info_activity.this));
            }
        });

        NativeAdLargeLoader.loadNativeAdLarge(this, (FrameLayout) findViewById(R.id.adbanner));
        BannerAdLoader.loadFacebookBanner(this, (RelativeLayout) findViewById(R.id.adViewContainer));
    }

    /**
     * With adActive false, showAd is given MainActivity as the next screen. Otherwise MainActivity
     * opens directly with a slide transition.
     */
    @Override
    public void onBackPressed() {
        if (!InterstitialAdManager.adActive) {
            InterstitialAdManager.showAd(this, this, MainActivity.class, "True");
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }
}
