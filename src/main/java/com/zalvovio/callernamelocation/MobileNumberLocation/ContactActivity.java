/*
 * Lists the device's contacts, with ad slots around the list. onCreate sets up the Facebook SDK
 * and event logging, and asks for an interstitial only when ConnectionChecker reports a
 * connection; the rest of onCreate runs either way. It then finds the views and fills the contacts
 * list from the contacts provider. Only after that is the list handed to ContactAdapter and bound
 * to the ListView, and the native and banner ads are loaded last into containers found in
 * initViews.
 */
package com.zalvovio.callernamelocation.MobileNumberLocation;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;
import com.zalvovio.callernamelocation.R;
import com.zalvovio.callernamelocation.MobileNumberLocation.adapter.ContactAdapter;
import com.zalvovio.callernamelocation.MobileNumberLocation.model.SimEntry;
import com.zalvovio.callernamelocation.ads.AdConfig;
import com.zalvovio.callernamelocation.ads.BannerAdLoader;
import com.zalvovio.callernamelocation.ads.ConnectionChecker;
import com.zalvovio.callernamelocation.ads.InterstitialAdManager;
import com.zalvovio.callernamelocation.ads.NativeAdLargeLoader;

import java.util.ArrayList;

public class ContactActivity extends AppCompatActivity  {
	
	ListView contactList; 
	ContactAdapter contactAdapter;
	FrameLayout nativeAdContainer;
	ImageView freeImage;
	RelativeLayout bannerAdContainer;

	public String logTag = getClass().getName();
	/**
	 * Filled only by loadContacts, with one SimEntry per contact row in the provider's order.
	 */
	ArrayList<SimEntry> contacts = new ArrayList<SimEntry>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);

		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);

		AdSettings.addTestDevice(AdConfig.TEST_DEVICE_ID);

		if (new ConnectionChecker(this).isConnected()) { 
			InterstitialAdManager.requestAd(this, ContactActivity.this, ContactActivity.class, "Fail");
		}
		initViews();

		loadContacts();
		
		contactAdapter = new ContactAdapter(this, contacts);
		contactList.setAdapter(contactAdapter);

		NativeAdLargeLoader.loadNativeAdLarge(this, nativeAdContainer); 
		BannerAdLoader.loadFacebookBanner(ContactActivity.this, bannerAdContainer);

	}

	private void initViews() {
		contactList = (ListView)findViewById(R.id.contactList);
		nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);
		freeImage = (ImageView) findViewById(R.id.imgFree);
		bannerAdContainer = (RelativeLayout)findViewById(R.id.bannerAdContainer);
	}


	private void loadContacts() {

		ContentResolver cr = getContentResolver();
		// A null projection, selection and sort order return every column of every contact in the
		// provider's default order.
		Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

		// A null cursor counts as zero rows, so no entries are built and the close below is
		// skipped.
		if ((cur != null ? cur.getCount() : 0) > 0) {
			while (cur != null && cur.moveToNext()) {

				SimEntry s = new SimEntry();

				// The id is read as a string because it becomes the bound selection argument of
				// the phone-number query below.
				String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
				String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				s.setSimName(name);

				// Numbers live in a separate phone table, which is queried per contact only when
				// its HAS_PHONE_NUMBER flag is positive, matching rows by CONTACT_ID.
				if (cur.getInt(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
					Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
							new String[]{id}, null);
					// the entry keeps the last number found for the contact
					while (pCur.moveToNext()) {
						String phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						Log.i(logTag, "Name: "+name);
						Log.i(logTag, "Phone Number: "+phoneNo);
						s.setSimNumber(phoneNo);
					}
					pCur.close();
				}
				// Every contact is added, including those without a phone number, whose entry then
				// has only a name set.
				contacts.add(s);
			}
		}
		// Closes the contacts cursor whenever it exists, including when it held zero rows.
		if(cur!=null){
			cur.close();
		}
	}
}
