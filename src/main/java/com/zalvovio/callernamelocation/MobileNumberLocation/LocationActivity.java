/*
 * Home menu screen: seven image buttons each open one feature activity, with native and banner ad
 * slots below. onCreate sets up the Facebook SDK and event logging, requests an interstitial when
 * a connection is reported, and finds the views. It then registers this activity as the single
 * click listener for all seven buttons. onClick maps the clicked view id to a target activity,
 * then either hands it to InterstitialAdManager.showAd or starts it directly with a slide
 * transition. Which path runs depends on the static flag InterstitialAdManager.adActive, which is
 * shared across screens.
 */
package com.zalvovio.callernamelocation.MobileNumberLocation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;
import com.zalvovio.callernamelocation.R;
import com.zalvovio.callernamelocation.ads.AdConfig;
import com.zalvovio.callernamelocation.ads.BannerAdLoader;
import com.zalvovio.callernamelocation.ads.ConnectionChecker;
import com.zalvovio.callernamelocation.ads.InterstitialAdManager;
import com.zalvovio.callernamelocation.ads.NativeAdLargeLoader;

public class LocationActivity extends AppCompatActivity implements
View.OnClickListener{
	ImageView searchImage;
	ImageView callLogImage;
	ImageView callBlockImage;
	ImageView blockLogImage;
	ImageView contactImage;
	ImageView stdImage;
	ImageView settingsImage;
	FrameLayout nativeAdContainer;
	ImageView freeImage;
	RelativeLayout bannerAdContainer;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);

		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);

		AdSettings.addTestDevice(AdConfig.TEST_DEVICE_ID);

		if (new ConnectionChecker(this).isConnected()) { 
			InterstitialAdManager.requestAd(this, LocationActivity.this, LocationActivity.class, "Fail");
		}


		// initViews must run before setListeners, which dereferences every button field that
		// initViews assigns.
		initViews();

		setListeners();


		// The ads load last because both loaders need the container views found in initViews.
		NativeAdLargeLoader.loadNativeAdLarge(this, nativeAdContainer);
		BannerAdLoader.loadFacebookBanner(LocationActivity.this, bannerAdContainer);

	}

	private void setListeners() {
		searchImage.setOnClickListener(this);
		callLogImage.setOnClickListener(this);
		callBlockImage.setOnClickListener(this);
		blockLogImage.setOnClickListener(this);		
		contactImage.setOnClickListener(this);
		stdImage.setOnClickListener(this);
		settingsImage.setOnClickListener(this);
	}

	private void initViews() {
		searchImage = (ImageView)findViewById(R.id.imgSearch);
		callLogImage = (ImageView)findViewById(R.id.imgCallLog);
		callBlockImage = (ImageView)findViewById(R.id.imgCallBlock);
		blockLogImage = (ImageView)findViewById(R.id.imgBlockLog);
		contactImage = (ImageView)findViewById(R.id.imgContact);
		stdImage = (ImageView)findViewById(R.id.imgStd);
		settingsImage = (ImageView)findViewById(R.id.imgSettings);
		nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);
		freeImage = (ImageView) findViewById(R.id.imgFree);
		bannerAdContainer = (RelativeLayout) findViewById(R.id.bannerAdContainer);
	}

	// while the interstitial flag is unset, the ad manager opens the target screen instead of a direct start
	@Override
	public void onClick(View view) {
		// Every case follows the same ad-or-direct pattern with a different target. A view id
		// outside these seven matches no case, so the click does nothing.
		switch (view.getId()) {

		case R.id.imgSearch:
			try {
				// The flag is read again on every click, so two presses of the same button can
				// take different paths if its value changes in between.
				if (!InterstitialAdManager.adActive) { 

					// Opens SearchActivity, whose static number and country code fields are later
					// read by DetailsActitity.
					InterstitialAdManager.showAd(LocationActivity.this, LocationActivity.this, SearchActivity.class, "False");

				}else{

					startActivity(new Intent(LocationActivity.this, SearchActivity.class));
					// The slide animation applies only because overridePendingTransition is called
					// right after startActivity.
					overridePendingTransition(R.anim.right_in, R.anim.left_out);

				}

			} catch (Exception e) {
				// Exceptions from showAd or startActivity, such as a target not declared in the
				// manifest, are printed and the click has no further effect.
				e.printStackTrace();
			}
			break;

		case R.id.imgCallLog:

			try {
				if (!InterstitialAdManager.adActive) { 

					InterstitialAdManager.showAd(LocationActivity.this, LocationActivity.this, CallLogActivity.class, "False");

				}else{


					startActivity(new Intent(LocationActivity.this, CallLogActivity.class));
					overridePendingTransition(R.anim.right_in, R.anim.left_out);		

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.imgCallBlock:

			try {
				if (!InterstitialAdManager.adActive) { 
					InterstitialAdManager.showAd(LocationActivity.this, LocationActivity.this, CallBlockActivity.class, "False");

				}else{
					startActivity(new Intent(LocationActivity.this, CallBlockActivity.class));
					overridePendingTransition(R.anim.right_in, R.anim.left_out);	
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.imgBlockLog:

			try {
				if (!InterstitialAdManager.adActive) { 
					InterstitialAdManager.showAd(LocationActivity.this, LocationActivity.this, CallBlockLogsActivity.class, "False");

				}else{
					startActivity(new Intent(LocationActivity.this, CallBlockLogsActivity.class));
					overridePendingTransition(R.anim.right_in, R.anim.left_out);	
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.imgContact:

			try {
				if (!InterstitialAdManager.adActive) { 
					// ContactActivity requests another interstitial in its own onCreate when a
					// connection is reported, whichever path opens it.
					InterstitialAdManager.showAd(LocationActivity.this, LocationActivity.this, ContactActivity.class, "False");

				}else{
					startActivity(new Intent(LocationActivity.this, ContactActivity.class));
					overridePendingTransition(R.anim.right_in, R.anim.left_out);	

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.imgStd:

			try {
				if (!InterstitialAdManager.adActive) { 
					InterstitialAdManager.showAd(LocationActivity.this, LocationActivity.this, StdCodeActivity.class, "False");

				}else{
					startActivity(new Intent(LocationActivity.this, StdCodeActivity.class));
					overridePendingTransition(R.anim.right_in, R.anim.left_out);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.imgSettings:

			try {
				if (!InterstitialAdManager.adActive) { 
					// The settings button is the final case and uses the same choice between the
					// ad path and a direct start with the slide animation.
					InterstitialAdManager.showAd(LocationActivity.this, LocationActivity.this, SettingsActivity.class, "False");

				}else{
					startActivity(new Intent(LocationActivity.this, SettingsActivity.class));
					overridePendingTransition(R.anim.right_in, R.anim.left_out);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
