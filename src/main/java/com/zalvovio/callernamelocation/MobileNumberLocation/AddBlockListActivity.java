/*
 * Lets the user pick device contacts to add to the block list. onCreate clears the two static
 * lists, fills blockedContacts from the contacts provider, and gives that list to
 * ContactRecyclerAdapter, which refills it as the search text changes and collects ticked rows in
 * selectedContacts. Save walks selectedContacts and stores each number and name through
 * BlockDatabaseHelper before finishing. The order clear, then load, then build adapter is needed
 * so the adapter starts with this visit's contacts only.
 */
package com.zalvovio.callernamelocation.MobileNumberLocation;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.zalvovio.callernamelocation.MobileNumberLocation.adapter.ContactRecyclerAdapter;
import com.zalvovio.callernamelocation.MobileNumberLocation.database.BlockDatabaseHelper;
import com.zalvovio.callernamelocation.MobileNumberLocation.model.SimEntry;
import com.zalvovio.callernamelocation.R;
import com.zalvovio.callernamelocation.ads.AdConfig;
import com.zalvovio.callernamelocation.ads.BannerAdLoader;
import com.zalvovio.callernamelocation.ads.ConnectionChecker;
import com.zalvovio.callernamelocation.ads.InterstitialAdManager;
import com.zalvovio.callernamelocation.ads.NativeAdLargeLoader;

import java.util.ArrayList;

/**
 * Lists the device contacts that have a number, each with a checkbox. Save adds every ticked
 * contact to the block list and closes the screen.
 */
public class AddBlockListActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Contacts ticked in ContactRecyclerAdapter.
	 */
	public static ArrayList<SimEntry> selectedContacts = new ArrayList<SimEntry>();
	/**
	 * The rows the adapter shows; ContactRecyclerAdapter.filter refills it.
	 */
	public static ArrayList<SimEntry> blockedContacts = new ArrayList<SimEntry>();

	RecyclerView contactList;
	EditText searchEdit;
	Button saveButton;
	ContactRecyclerAdapter adapter;
	BlockDatabaseHelper dbHelper;
	FrameLayout nativeAdContainer;
	ImageView freeImage;
	RelativeLayout bannerAdContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_block_list);

		// The SDK is initialised before AppEventsLogger.activateApp uses it.
		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);

		// Registers AdConfig.TEST_DEVICE_ID with the ad SDK before any ad is requested below.
		AdSettings.addTestDevice(AdConfig.TEST_DEVICE_ID);

		if (new ConnectionChecker(this).isConnected()) {
			InterstitialAdManager.requestAd(this, AddBlockListActivity.this, AddBlockListActivity.class, "Fail");
		}

		// Created before the save listener is attached, since onClick writes through it.
		dbHelper = new BlockDatabaseHelper(this);

		initViews();

		// The lists are static, so what a previous visit left in them is dropped first.
		selectedContacts.clear();
		blockedContacts.clear();
		// Filled before the adapter is built so the first layout already shows every contact.
		loadContacts();

		// The adapter is given the static list itself; this activity makes no copy of it.
		adapter = new ContactRecyclerAdapter(this, blockedContacts);
		contactList.setLayoutManager(new LinearLayoutManager(this));
		contactList.setAdapter(adapter);

		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filters on every keystroke with the full current text; clearing the field passes
				// an empty string.
				adapter.filter(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		saveButton.setOnClickListener(this);

		NativeAdLargeLoader.loadNativeAdLarge(this, nativeAdContainer);
		BannerAdLoader.loadFacebookBanner(AddBlockListActivity.this, bannerAdContainer);
	}

	private void initViews() {
		contactList = (RecyclerView) findViewById(R.id.contactList);
		searchEdit = (EditText) findViewById(R.id.etxSearch);
		saveButton = (Button) findViewById(R.id.btnSave);
		nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);
		freeImage = (ImageView) findViewById(R.id.imgFree);
		bannerAdContainer = (RelativeLayout) findViewById(R.id.bannerAdContainer);
	}

	// one entry per phone number, so a contact with two numbers shows twice
	private void loadContacts() {
		// Null projection and selection return every column of every phone row, and DISPLAY_NAME
		// ASC sorts the rows by name.
		Cursor cur = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
		// A null cursor leaves the list empty instead of failing.
		if (cur == null) {
			return;
		}
		while (cur.moveToNext()) {
			SimEntry s = new SimEntry();
			s.setSimName(cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
			s.setSimNumber(cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
			blockedContacts.add(s);
		}
		cur.close();
	}

	@Override
	public void onClick(View v) {
		// Each ticked contact is written in turn; with nothing ticked the loop is skipped and the
		// screen just closes.
		for (SimEntry contact : selectedContacts) {
			dbHelper.addBlockedNumber(contact.getSimNumber(), contact.getSimName());
		}
		// Closing returns to the previous screen; CallBlockActivity reloads its list in onResume,
		// so new entries show there.
		finish();
	}
}
