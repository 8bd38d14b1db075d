package com.zalvovio.callernamelocation.Siminfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvovio.callernamelocation.R;
import com.zalvovio.callernamelocation.ads.BannerAdLoader;
import com.zalvovio.callernamelocation.ads.ConnectionChecker;
import com.zalvovio.callernamelocation.ads.InterstitialAdManager;
import com.zalvovio.callernamelocation.ads.NativeAdLargeLoader;

/**
 * Shows the operator at the "pos" extra of operator_names with its balance and own-number USSD
 * codes; tapping a code opens the dialer with it.
 */
public class SIM_Info extends AppCompatActivity implements View.OnClickListener {

    TextView balanceCode;
    TextView numberCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_info);

        if (new ConnectionChecker(this).isConnected()) {
            InterstitialAdManager.requestAd(this, this, SIM_Info.class, "Fail");
        }

        // The three arrays are index-aligned, so one position picks the name and both codes.
        int pos = getIntent().getIntExtra("pos", 0);
        ((TextView) findViewById(R.id.sim_name)).setText(getResources().getStringArray(R.array.operator_names)[pos]);
        balanceCode = findViewById(R.id.balance_code);
        balanceCode.setText(getResources().getStringArray(R.array.balance_check_codes)[pos]);
        numberCode = findViewById(R.id.number_code);
        numberCode.setText(getResources().getStringArray(R.array.own_number_codes)[pos]);
        balanceCode.setOnClickListener(this);
        numberCode.setOnClickListener(this);

        NativeAdLargeLoader.loadNativeAdLarge(this, (FrameLayout) findViewById(R.id.adbanner));
        BannerAdLoader.loadFacebookBanner(this, (RelativeLayout) findViewById(R.id.adViewContainer));
    }

    @Override
    public void onClick(View v) {
        // '#' must be encoded, or the dialer drops everything after it.
        String code = ((TextView) v).getText().toString();
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(code))));
    }
}
