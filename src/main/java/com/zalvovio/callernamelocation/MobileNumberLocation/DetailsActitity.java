/*
 * Shows the operator logo and region for the number entered in SearchActivity, which it reads
 * through the static fields SearchActivity.mobileNumber and countryCode. onCreate sets up the SDKs
 * and the optional interstitial. initViews then opens TrueCallDatabase and queries it,
 * showLocation fills the text and logo from the first result row, and setListeners makes the map
 * row clickable. The cursor is shared by showLocation, onClick and onDestroy, so initViews must
 * assign it before any of them runs. onClick sends a region name to MapActivity, taken from the
 * result or from a fixed name for each country code.
 */
package com.zalvovio.callernamelocation.MobileNumberLocation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;
import com.zalvovio.callernamelocation.R;
import com.zalvovio.callernamelocation.MobileNumberLocation.database.TrueCallDatabase;
import com.zalvovio.callernamelocation.ads.AdConfig;
import com.zalvovio.callernamelocation.ads.BannerAdLoader;
import com.zalvovio.callernamelocation.ads.ConnectionChecker;
import com.zalvovio.callernamelocation.ads.InterstitialAdManager;
import com.zalvovio.callernamelocation.ads.NativeAdLargeLoader;

public class DetailsActitity extends AppCompatActivity implements
View.OnClickListener{

	TextView locationText;
	ImageView providerImage;
	LinearLayout mapLayout;
	TrueCallDatabase database;
	Cursor cursor;
	FrameLayout nativeAdContainer;
	ImageView freeImage;
	RelativeLayout bannerAdContainer; 


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details);

		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);

		AdSettings.addTestDevice(AdConfig.TEST_DEVICE_ID);

		// An interstitial is only requested when ConnectionChecker reports a connection; the
		// views, location and ads below are set up either way.
		if (new ConnectionChecker(this).isConnected()) { 
			InterstitialAdManager.requestAd(this, DetailsActitity.this, DetailsActitity.class, "Fail");
		}

		initViews();

		// Must follow initViews, which assigns the cursor and views that showLocation reads.
		showLocation();

		setListeners();

		NativeAdLargeLoader.loadNativeAdLarge(this, nativeAdContainer);
		BannerAdLoader.loadFacebookBanner(DetailsActitity.this, bannerAdContainer);

	}

	private void setListeners() {

		mapLayout.setOnClickListener(this);

	}

	// column 3 of the result holds the operator name, column 4 the region
	private void showLocation() {
		// Any exception thrown here, such as from a null countryCode or a null column value, is
		// caught below and printed, and the views keep whatever was already set.
		try {

			// Country code 91 is the only branch that treats an empty result as invalid input. It
			// shows a dialog whose OK button cancels the dialog and finishes the activity.
			if(SearchActivity.countryCode.equalsIgnoreCase("91")){
				if (cursor.getCount() <= 0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(DetailsActitity.this);
					builder.setTitle("Location");
					builder.setMessage("Please enter a Valid mobile number");
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							// Finishing leads to onDestroy, which closes the cursor and the
							// database opened in initViews.
							finish();
						}
					});
					builder.create().show();
				}else if(SearchActivity.mobileNumber==null){

					providerImage.setImageResource(R.drawable.idea);
				}else{
					// Only the first row is read; any further matching rows are ignored.
					cursor.moveToFirst();
					// Operator names are compared case-insensitively, in this fixed order, and the
					// first match sets the logo. For example, a value that differs from a listed
					// name only in letter case still matches, while one with an extra space
					// matches none and reaches the final else.
					if(cursor.getString(3).toString().equalsIgnoreCase("idea")){
						providerImage.setImageResource(R.drawable.idea);
					}else if(cursor.getString(3).toString().equalsIgnoreCase("airtel")){
						providerImage.setImageResource(R.drawable.airtel);
					}
					else if(cursor.getString(3).toString().equalsIgnoreCase("vodafone")){
						providerImage.setImageResource(R.drawable.vodafone);
					}else if(cursor.getString(3).toString().equalsIgnoreCase("aircel")){
						providerImage.setImageResource(R.drawable.aircel);

					}else if(cursor.getString(3).toString().equalsIgnoreCase("RELIANCE CDMA")){
						// The CDMA and GSM variants of this operator share one image; the GSM
						// branch appears further down.
						providerImage.setImageResource(R.drawable.relliance);

					}else if(cursor.getString(3).toString().equalsIgnoreCase("CELLONE GSM")){
						providerImage.setImageResource(R.drawable.cellone);

					}else if(cursor.getString(3).toString().equalsIgnoreCase("LOOP MOBILE")){
						providerImage.setImageResource(R.drawable.loop);

					}else if(cursor.getString(3).toString().equalsIgnoreCase("TATA INDICOM")){
						providerImage.setImageResource(R.drawable.tataindicom);

					}

					else if(cursor.getString(3).toString().equalsIgnoreCase("DATACOM")){
						providerImage.setImageResource(R.drawable.datacom);

					}else if(cursor.getString(3).toString().equalsIgnoreCase("ETISALAT")){
						providerImage.setImageResource(R.drawable.etisalat);

					}else if(cursor.getString(3).toString().equalsIgnoreCase("DOLPHIN")){
						providerImage.setImageResource(R.drawable.dolphin);

					}

					else if(cursor.getString(3).toString().equalsIgnoreCase("RELIANCE GSM")){
						providerImage.setImageResource(R.drawable.relliance);

					}else if(cursor.getString(3).toString().equalsIgnoreCase("UNINOR")){
						providerImage.setImageResource(R.drawable.uninor);

					}else if(cursor.getString(3).toString().equalsIgnoreCase("S TEL")){
						providerImage.setImageResource(R.drawable.stel);

					}

					else if(cursor.getString(3).toString().equalsIgnoreCase("MTS CDMA")){
						providerImage.setImageResource(R.drawable.mts);

					}else if(cursor.getString(3).toString().equalsIgnoreCase("TATA DOCOMO")){
						providerImage.setImageResource(R.drawable.docomo);

					}else if(cursor.getString(3).toString().equalsIgnoreCase("CELLONE GSM")){
						providerImage.setImageResource(R.drawable.cellone);

					}

					else if(cursor.getString(3).toString().equalsIgnoreCase("PING CDMA")){
						providerImage.setImageResource(R.drawable.ping);

					}else if(cursor.getString(3).toString().equalsIgnoreCase("SPICE")){
						providerImage.setImageResource(R.drawable.spice);

					}else if(cursor.getString(3).toString().equalsIgnoreCase("T24 (BIG BAZAAR)")){
						providerImage.setImageResource(R.drawable.t24);

					}

					else if(cursor.getString(3).toString().equalsIgnoreCase("VIRGIN MOBILE GSM")){
						providerImage.setImageResource(R.drawable.virgin);

					}else if(cursor.getString(3).toString().equalsIgnoreCase("WIND")){
						providerImage.setImageResource(R.drawable.wind);

					}else if(cursor.getString(3).toString().equalsIgnoreCase("H3G")){
						providerImage.setImageResource(R.drawable.h3g);

					}
					else if(cursor.getString(3).toString().equalsIgnoreCase("Mobilink")){
						providerImage.setImageResource(R.drawable.mobilink);

					}
					else if(cursor.getString(3).toString().equalsIgnoreCase("Zong")){
						providerImage.setImageResource(R.drawable.zong);

					}
					else if(cursor.getString(3).toString().equalsIgnoreCase("SCOM")){
						providerImage.setImageResource(R.drawable.scom);

					}
					else if(cursor.getString(3).toString().equalsIgnoreCase("Isle of Man")){
						providerImage.setImageResource(R.drawable.ilse);

					}
					else if(cursor.getString(3).toString().equalsIgnoreCase("Comcel")){
						providerImage.setImageResource(R.drawable.comcel);

					}
					else if(cursor.getString(3).toString().equalsIgnoreCase("DiGi")){
						providerImage.setImageResource(R.drawable.digi);

					}
					else if(cursor.getString(3).toString().equalsIgnoreCase("RighTel")){
						providerImage.setImageResource(R.drawable.rightel);

					}
					else if(cursor.getString(3).toString().equalsIgnoreCase("MTN Irancell")){
						providerImage.setImageResource(R.drawable.irn);

					}

					else{
						// Used for any operator name not tested above.
						providerImage.setImageResource(R.drawable.notavailable);
					}
					// The region comes from the same first row and is set after whichever logo
					// branch ran.
					locationText.setText(cursor.getString(4).toString());

				}
			}else if(SearchActivity.countryCode.equalsIgnoreCase("92")){
				locationText.setText("Pakisthan");
				if (cursor.getCount()>0) {
					cursor.moveToFirst();
					if(cursor.getString(3).toString().equalsIgnoreCase("Mobilink")){
						providerImage.setImageResource(R.drawable.mobilink);

					}
					else if(cursor.getString(3).toString().equalsIgnoreCase("Zong")){
						providerImage.setImageResource(R.drawable.zong);
					}
					else if(cursor.getString(3).toString().equalsIgnoreCase("SCOM")){
						providerImage.setImageResource(R.drawable.scom);

					}else
					{
						providerImage.setImageResource(R.drawable.notavailable);
					}
				}else
				{
					providerImage.setImageResource(R.drawable.notavailable);
				}


			}else if(SearchActivity.countryCode.equalsIgnoreCase("60")){
				// As with 92, the label is fixed and only the operator column of the first row is
				// consulted.
				locationText.setText("Malaysia");
				if (cursor.getCount()>0) {
					cursor.moveToFirst();
					if(cursor.getString(3).toString().equalsIgnoreCase("DiGi")){
						providerImage.setImageResource(R.drawable.digi);
					}
				}else
				{
					providerImage.setImageResource(R.drawable.notavailable);
				}



			}else if(SearchActivity.countryCode.equalsIgnoreCase("44")){
				// This is the last branch, so any other country code, such as 39 or 64 which
				// onClick handles, leaves both views as laid out.
				locationText.setText("United Kingdom");
				if (cursor.getCount()>0) {
					cursor.moveToFirst();
					if(cursor.getString(3).toString().equalsIgnoreCase("Isle of Man")){
						providerImage.setImageResource(R.drawable.ilse);
					}
				}else
				{
					providerImage.setImageResource(R.drawable.notavailable);
				}

			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private void initViews() {

		locationText = (TextView)findViewById(R.id.txtLocation);

		providerImage = (ImageView)findViewById(R.id.imgProvider);

		mapLayout = (LinearLayout)findViewById(R.id.llMap);

		nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);

		freeImage = (ImageView) findViewById(R.id.imgFree);

		bannerAdContainer = (RelativeLayout) findViewById(R.id.bannerAdContainer);

		// The database is created, then opened, then queried, in that order. The cursor stays open
		// so onClick can read it later, until onDestroy.
		database = new TrueCallDatabase(this);
		database.create();
		database.open();
		// Both query inputs are static fields of SearchActivity, so they must be set before this
		// activity starts; the null-number case is handled in showLocation.
		cursor = database.queryNumber(SearchActivity.mobileNumber, SearchActivity.countryCode);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cursor is closed before the database that produced it.
		cursor.close();
		database.close();
	}

	@Override
	public void onClick(View view) {
		// When the result has rows, the "region" extra is read from column 4 at the cursor's
		// current position. showLocation leaves that position on the first row whenever it reads
		// an operator name.
		if (cursor.getCount()>0) {
			startActivity(new Intent(getApplicationContext(), MapActivity.class)
			.putExtra("region", cursor.getString(4).toString()));
		}else{
			// With no rows, a fixed name is chosen for each country code (for example, 91 gives
			// "INDIA"). Calling equals on the literal means a null code matches none of these
			// tests and falls through to "Noregion" instead of throwing.
			if("91".equals(SearchActivity.countryCode)){
				startActivity(new Intent(getApplicationContext(), MapActivity.class)
				.putExtra("region", "INDIA"));
			}else if("98".equals(SearchActivity.countryCode)){
				startActivity(new Intent(getApplicationContext(), MapActivity.class)
				.putExtra("region", "Iran"));
			}else if("39".equals(SearchActivity.countryCode)){
				startActivity(new Intent(getApplicationContext(), MapActivity.class)
				.putExtra("region", "Italy"));
			}else if("92".equals(SearchActivity.countryCode)){
				startActivity(new Intent(getApplicationContext(), MapActivity.class)
				.putExtra("region", "Palistan"));
			}else if("44".equals(SearchActivity.countryCode)){
				startActivity(new Intent(getApplicationContext(), MapActivity.class)
				.putExtra("region", "UK"));
			}else if("57".equals(SearchActivity.countryCode)){
				startActivity(new Intent(getApplicationContext(), MapActivity.class)
				.putExtra("region", "Columbia")); 
			}
			else if("60".equals(SearchActivity.countryCode)){
				startActivity(new Intent(getApplicationContext(), MapActivity.class)
				.putExtra("region", "Malaysia"));
			}
			else if("64".equals(SearchActivity.countryCode)){
				startActivity(new Intent(getApplicationContext(), MapActivity.class)
				.putExtra("region", "New Zealand"));
			}
			else{
				startActivity(new Intent(getApplicationContext(), MapActivity.class)
				.putExtra("region", "Noregion"));
			}
		}

	}
}
