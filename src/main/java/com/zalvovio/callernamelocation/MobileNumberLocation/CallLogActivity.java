/*
 * Reads the device call log into CallInfo objects and lists them. loadCallLog queries the CallLog
 * provider newest first, turns each row's date, name, duration and type into display strings, and
 * appends the result to calls. The adapter is built on that list afterwards. Because calls and the
 * rows share positions, onItemClick can send calls.get(position).getNumber() to
 * CallerDialogActivity under the extra "phone_no".
 */
package com.zalvovio.callernamelocation.MobileNumberLocation;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.zalvovio.callernamelocation.MobileNumberLocation.adapter.CallLogAdapter;
import com.zalvovio.callernamelocation.MobileNumberLocation.model.CallInfo;
import com.zalvovio.callernamelocation.R;
import com.zalvovio.callernamelocation.ads.AdConfig;
import com.zalvovio.callernamelocation.ads.BannerAdLoader;
import com.zalvovio.callernamelocation.ads.ConnectionChecker;
import com.zalvovio.callernamelocation.ads.InterstitialAdManager;
import com.zalvovio.callernamelocation.ads.NativeAdLargeLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Lists the device call log, newest first. Tapping a row opens CallerDialogActivity with the
 * row's number.
 */
public class CallLogActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

	ListView callLogList;
	CallLogAdapter callLogAdapter;
	FrameLayout nativeAdContainer;
	ImageView freeImage;
	RelativeLayout bannerAdContainer;
	/**
	 * Filled once in onCreate; its order is the row order, which onItemClick relies on.
	 */
	ArrayList<CallInfo> calls = new ArrayList<CallInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call_log);

		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);

		AdSettings.addTestDevice(AdConfig.TEST_DEVICE_ID);

		if (new ConnectionChecker(this).isConnected()) {
			InterstitialAdManager.requestAd(this, CallLogActivity.this, CallLogActivity.class, "Fail");
		}
		// initViews runs before the list is filled and the adapter attached, since callLogList is
		// needed for setAdapter.
		initViews();

		loadCallLog();

		callLogAdapter = new CallLogAdapter(this, calls);
		callLogList.setAdapter(callLogAdapter);
		callLogList.setOnItemClickListener(this);

		NativeAdLargeLoader.loadNativeAdLarge(this, nativeAdContainer);
		BannerAdLoader.loadFacebookBanner(CallLogActivity.this, bannerAdContainer);
	}

	private void initViews() {
		callLogList = (ListView) findViewById(R.id.callLogList);
		nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);
		freeImage = (ImageView) findViewById(R.id.imgFree);
		bannerAdContainer = (RelativeLayout) findViewById(R.id.bannerAdContainer);
	}

	private void loadCallLog() {
		Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null,
				CallLog.Calls.DATE + " DESC");
		// A null cursor leaves the list empty and the screen shows no rows.
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			CallInfo info = new CallInfo();
			info.setNumber(cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER)));
			// DATE is milliseconds since the epoch; the pattern prints day-month-year, two spaces,
			// then 12-hour time with seconds and an AM/PM marker. A new formatter is built for
			// each row.
			info.setDate(new SimpleDateFormat("dd-MM-yyyy  hh:mm:ss a").format(
					new Date(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE)))));
			String name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
			// CACHED_NAME can be null, for example for a number with no matching contact, and such
			// rows get a label instead of an empty name.
			info.setName(name == null ? "Unknown" : name);
			// DURATION is kept as the provider's string of seconds, unformatted.
			info.setDuration(cursor.getString(cursor.getColumnIndex(CallLog.Calls.DURATION)));
			// Types other than the four handled here leave the call type unset on the CallInfo.
			switch (cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE))) {
				case CallLog.Calls.OUTGOING_TYPE:
					info.setCallType("Outgoing");
					break;
				case CallLog.Calls.INCOMING_TYPE:
					info.setCallType("Incoming");
					break;
				case CallLog.Calls.MISSED_TYPE:
					info.setCallType("Missed");
					break;
				case CallLog.Calls.REJECTED_TYPE:
					info.setCallType("Rejected");
					break;
			}
			calls.add(info);
		}
		cursor.close();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The next screen gets only the number, under the key "phone_no".
		startActivity(new Intent(CallLogActivity.this, CallerDialogActivity.class)
				.putExtra("phone_no", calls.get(position).getNumber()));
	}
}
