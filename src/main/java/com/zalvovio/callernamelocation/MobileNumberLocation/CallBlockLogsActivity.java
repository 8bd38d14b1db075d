/*
 * Read-only view of the block log. onCreate builds a BlockDatabaseHelper, reads getBlockLog once
 * and hands the result to BlockedNumberAdapter, the same adapter type the block list screen uses.
 * The log is not reloaded, so entries logged while this screen is open appear only when it is
 * created again.
 */
package com.zalvovio.callernamelocation.MobileNumberLocation;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.zalvovio.callernamelocation.MobileNumberLocation.adapter.BlockedNumberAdapter;
import com.zalvovio.callernamelocation.MobileNumberLocation.database.BlockDatabaseHelper;
import com.zalvovio.callernamelocation.R;
import com.zalvovio.callernamelocation.ads.AdConfig;
import com.zalvovio.callernamelocation.ads.BannerAdLoader;
import com.zalvovio.callernamelocation.ads.ConnectionChecker;
import com.zalvovio.callernamelocation.ads.InterstitialAdManager;
import com.zalvovio.callernamelocation.ads.NativeAdLargeLoader;

/**
 * Lists the block log, oldest first, with the number and name of each entry.
 */
public class CallBlockLogsActivity extends AppCompatActivity {

	ListView blockLogList;
	BlockedNumberAdapter adapter;
	BlockDatabaseHelper dbHelper;
	FrameLayout nativeAdContainer;
	ImageView freeImage;
	RelativeLayout bannerAdContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call_block_logs);

		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);

		AdSettings.addTestDevice(AdConfig.TEST_DEVICE_ID);

		// The interstitial is requested only when ConnectionChecker reports a connection; without
		// one the screen still loads its list.
		if (new ConnectionChecker(this).isConnected()) {
			InterstitialAdManager.requestAd(this, CallBlockLogsActivity.this, CallBlockLogsActivity.class, "Fail");
		}
		// Views are looked up before the adapter is set, since blockLogList stays null until
		// initViews runs.
		initViews();

		dbHelper = new BlockDatabaseHelper(this);
		// The log is read once, on the main thread, while the screen is created.
		adapter = new BlockedNumberAdapter(this, dbHelper.getBlockLog());
		blockLogList.setAdapter(adapter);

		NativeAdLargeLoader.loadNativeAdLarge(this, nativeAdContainer);
		BannerAdLoader.loadFacebookBanner(CallBlockLogsActivity.this, bannerAdContainer);
	}

	private void initViews() {
		blockLogList = (ListView) findViewById(R.id.blockLogList);
		nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);
		freeImage = (ImageView) findViewById(R.id.imgFree);
		bannerAdContainer = (RelativeLayout) findViewById(R.id.bannerAdContainer);
	}
}
