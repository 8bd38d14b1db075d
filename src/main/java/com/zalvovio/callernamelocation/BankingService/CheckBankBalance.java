/*
 * Fills a bank detail screen from the Intent extras bankName, enquiry, customer and image, and
 * turns the two number rows into dial shortcuts. The enquiry and customer strings are kept in
 * fields because onClick reads them later to build the tel: URI. Ads are requested or loaded
 * during onCreate. onBackPressed either hands the way back to InterstitialAdManager.showAd or
 * opens Bank_service_activity directly.
 */
package com.zalvovio.callernamelocation.BankingService;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvovio.callernamelocation.R;
import com.zalvovio.callernamelocation.ads.BannerAdLoader;
import com.zalvovio.callernamelocation.ads.ConnectionChecker;
import com.zalvovio.callernamelocation.ads.InterstitialAdManager;
import com.zalvovio.callernamelocation.ads.NativeAdSmallLoader;

/**
 * Shows one bank's name, logo, balance-enquiry and customer-care numbers from the extras sent by
 * BankListAdapter. Tapping a number opens the dialer with it; leaving returns to the bank list.
 */
public class CheckBankBalance extends AppCompatActivity implements View.OnClickListener {

    String enquiry;
    String customer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_bank_balance);

        if (new ConnectionChecker(this).isConnected()) {
            InterstitialAdManager.requestAd(this, this, CheckBankBalance.class, "Fail");
        }

        Intent intent = getIntent();
        enquiry = intent.getStringExtra("enquiry");
        customer = intent.getStringExtra("customer");

        ((TextView) findViewById(R.id.bankName)).setText(intent.getStringExtra("bankName"));
        ((TextView) findViewById(R.id.enquiryNumber)).setText(enquiry);
        ((TextView) findViewById(R.id.customerNumber)).setText(customer);
        // The image column holds a drawable name; banks without a logo leave the view empty.
        int logo = getResources().getIdentifier(intent.getStringExtra("image"), "drawable", getPackageName());
        if (logo != 0) {
            ((ImageView) findViewById(R.id.bankLogo)).setImageResource(logo);
        }

        findViewById(R.id.enquiryLayout).setOnClickListener(this);
        findViewById(R.id.customerLayout).setOnClickListener(this);

        BannerAdLoader.loadFacebookBanner(this, (RelativeLayout) findViewById(R.id.adViewContainer));
        NativeAdSmallLoader.loadNativeAdSmall(this, (FrameLayout) findViewById(R.id.adbanner));
    }

    @Override
    public void onClick(View v) {
        // Only the two number rows have this listener, so any click other than the enquiry row
        // dials the customer-care number.
        String number = v.getId() == R.id.enquiryLayout ? enquiry : customer;
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is involved.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    @Override
    public void onBackPressed() {
        // When adActive is false, showAd is given Bank_service_activity as the next screen;
        // otherwise the bank list opens directly with a slide transition and this screen is
        // finished.
        if (!InterstitialAdManager.adActive) {
            InterstitialAdManager.showAd(this, this, Bank_service_activity.class, "True");
        } else {
            startActivity(new Intent(this, Bank_service_activity.class));
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }
}
