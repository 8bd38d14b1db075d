/*
 * Shows the stored block list and lets the user add or remove numbers. showBlockedNumbers reads
 * the entries from BlockDatabaseHelper into the blockedNumbers array and builds a new adapter on
 * it. It runs on every resume and after each removal. The array is shared state: the long-press
 * dialog indexes it by row position, so it must be the same array the ListView shows. Adding is
 * handed to AddBlockListActivity.
 */
package com.zalvovio.callernamelocation.MobileNumberLocation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
 * Lists the blocked numbers. The add button opens AddBlockListActivity, and a long press asks
 * before removing the number.
 */
public class CallBlockActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener {

	ListView blockList;
	Button addButton;
	BlockDatabaseHelper dbHelper;
	BlockedNumberAdapter adapter;
	/**
	 * Replaced on every reload; row positions in blockList index into it.
	 */
	String[] blockedNumbers;
	FrameLayout nativeAdContainer;
	ImageView freeImage;
	RelativeLayout bannerAdContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call_block);

		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);

		AdSettings.addTestDevice(AdConfig.TEST_DEVICE_ID);

		if (new ConnectionChecker(this).isConnected()) {
			InterstitialAdManager.requestAd(this, CallBlockActivity.this, CallBlockActivity.class, "Fail");
		}

		// Built here because the first onResume reads through it.
		dbHelper = new BlockDatabaseHelper(this);

		initViews();
		// This is the only view with this click listener, so onClick does not check which view was
		// tapped.
		addButton.setOnClickListener(this);
		blockList.setOnItemLongClickListener(this);

		NativeAdLargeLoader.loadNativeAdLarge(this, nativeAdContainer);
		BannerAdLoader.loadFacebookBanner(CallBlockActivity.this, bannerAdContainer);
	}

	private void initViews() {
		blockList = (ListView) findViewById(R.id.blockList);
		addButton = (Button) findViewById(R.id.btnAdd);
		nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);
		freeImage = (ImageView) findViewById(R.id.imgFree);
		bannerAdContainer = (RelativeLayout) findViewById(R.id.bannerAdContainer);
	}

	// reloaded on every resume, so numbers saved in AddBlockListActivity show on return
	@Override
	protected void onResume() {
		super.onResume();
		// Also runs on first start, since onResume follows onCreate.
		showBlockedNumbers();
	}

	private void showBlockedNumbers() {
		// A new adapter on the new array, rather than an update of the old one, keeps the array
		// and the rows in step.
		blockedNumbers = dbHelper.getBlockedNumbers();
		adapter = new BlockedNumberAdapter(this, blockedNumbers);
		blockList.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(CallBlockActivity.this, AddBlockListActivity.class));
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

		// position is final so the dialog's button listener can still use it after onItemLongClick
		// has returned.
		new AlertDialog.Builder(this)
				.setTitle("CALL BLOCK")
				.setMessage("Do You Want To Remove This Number From Block List..!!")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// entries are "number;name", so the number is the part before ";"
						dbHelper.removeBlockedNumber(blockedNumbers[position].split(";")[0]);
						// Reloading after the delete replaces blockedNumbers, so later long
						// presses index the updated list.
						showBlockedNumbers();
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
