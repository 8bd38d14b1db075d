/*
 * Lets the user pick one of four countries and type a number, then checks the number's length
 * before opening DetailsActitity. The country buttons act as a single-choice group: onClick
 * recolors all four, stores the dialing code in the static countryCode, and keeps a flag per
 * country so that tapping the current choice again does nothing. The search tap requires a chosen
 * country and stores the entered text in the static mobileNumber, cut to four characters when ten
 * were typed. It starts the next screen only for lengths 4 or 10 and shows an alert for any other
 * length.
 */
package com.zalvovio.callernamelocation.MobileNumberLocation;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;
import com.zalvovio.callernamelocation.R;
import com.zalvovio.callernamelocation.ads.AdConfig;
import com.zalvovio.callernamelocation.ads.BannerAdLoader;
import com.zalvovio.callernamelocation.ads.ConnectionChecker;
import com.zalvovio.callernamelocation.ads.InterstitialAdManager;
import com.zalvovio.callernamelocation.ads.NativeAdLargeLoader;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so the chosen dialing code outlives this instance and can be read from other classes
     * without an Intent extra. An empty value means no country has been picked yet, which the
     * search tap checks.
     */
    public static String countryCode = "";
    /**
     * Static as well; it holds the last accepted input, already shortened to four characters when
     * ten were typed. The Intent started by the search tap carries no extras, so the value stays
     * in this field.
     */
    public static String mobileNumber = "";
    public String className = getClass().getName();
    FrameLayout nativeAdContainer;
    ImageView freeImage;
    RelativeLayout bannerAdContainer;
    private ImageView searchImage;
    private TextView indiaText;
    private TextView ukText;
    private TextView pakistanText;
    private TextView malaysiaText;
    private EditText numberEdit;
    /**
     * Selection flags: 1 for the current country and 0 for the rest. A tap on a country whose flag
     * is already nonzero skips all work, and choosing a country resets the other three flags to 0.
     */
    private int indiaSelected = 0;
    private int ukSelected = 0;

    private int pakistanSelected = 0;
    private int malaysiaSelected = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Facebook SDK initialization and app-event activation come first, ahead of the
        // test-device registration and the ad loads later in this method.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdConfig.TEST_DEVICE_ID);


        if (new ConnectionChecker(SearchActivity.this).isConnected()){
            InterstitialAdManager.requestAd(this,SearchActivity.this,SearchActivity.class,"Fail");
        }

        // initViews must run before setListeners and the ad loaders, because they dereference the
        // view fields it assigns and would hit null otherwise.
        initViews();
        setListeners();

        NativeAdLargeLoader.loadNativeAdLarge(this, nativeAdContainer);
        BannerAdLoader.loadFacebookBanner(this, bannerAdContainer);
    }

    private void initViews() {
        indiaText = (TextView) findViewById(R.id.txtIndia);
        ukText = (TextView) findViewById(R.id.txtUk);
        pakistanText = (TextView) findViewById(R.id.txtPakistan);
        malaysiaText = (TextView) findViewById(R.id.txtMalaysia);
        searchImage = (ImageView) findViewById(R.id.imgSearch);
        numberEdit = (EditText) findViewById(R.id.etxNumber);
        nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);
        freeImage = (ImageView) findViewById(R.id.imgFree);
        bannerAdContainer = (RelativeLayout) findViewById(R.id.bannerAdContainer);
    }

    private void setListeners() {

        indiaText.setOnClickListener(this);
        ukText.setOnClickListener(this);
        pakistanText.setOnClickListener(this);
        malaysiaText.setOnClickListener(this);
        searchImage.setOnClickListener(this);
    }

    /**
     * The annotation silences lint's API-level check for the Context.getColor and getDrawable
     * calls in this method.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {


        int id = v.getId();
        switch (id) {
            case R.id.txtIndia:
                // This flag check makes a second tap on the already chosen country a no-op.
                // Otherwise the branch sets the code, highlights this button, resets the other
                // three buttons to their normal look and updates the flags.
                if (indiaSelected == 0) {
                    countryCode = "91";
                    indiaText.setTextColor(getColor(R.color.colorAccent));
                    indiaText.setBackground(getDrawable(R.drawable.button_selected));
                    ukText.setTextColor(getColor(R.color.white));
                    ukText.setBackground(getDrawable(R.drawable.button_normal));
                    pakistanText.setTextColor(getColor(R.color.white));
                    pakistanText.setBackground(getDrawable(R.drawable.button_normal));
                    malaysiaText.setTextColor(getColor(R.color.white));
                    malaysiaText.setBackground(getDrawable(R.drawable.button_normal));
                    indiaSelected++;
                    ukSelected = 0;
                    pakistanSelected = 0;
                    malaysiaSelected = 0;
                }
                break;

            case R.id.txtUk:
                if (ukSelected == 0) {
                    countryCode = "44";
                    ukText.setTextColor(getColor(R.color.colorAccent));
                    ukText.setBackground(getDrawable(R.drawable.button_selected));
                    indiaText.setTextColor(getColor(R.color.white));
                    indiaText.setBackground(getDrawable(R.drawable.button_normal));
                    pakistanText.setTextColor(getColor(R.color.white));
                    pakistanText.setBackground(getDrawable(R.drawable.button_normal));
                    malaysiaText.setTextColor(getColor(R.color.white));
                    malaysiaText.setBackground(getDrawable(R.drawable.button_normal));
                    ukSelected++;
                    pakistanSelected = 0;
                    malaysiaSelected = 0;
                    indiaSelected = 0;
                }
                break;

            case R.id.txtPakistan:
                if (pakistanSelected == 0) {
                    countryCode = "92";
                    pakistanText.setTextColor(getColor(R.color.colorAccent));
                    pakistanText.setBackground(getDrawable(R.drawable.button_selected));
                    malaysiaText.setTextColor(getColor(R.color.white));
                    malaysiaText.setBackground(getDrawable(R.drawable.button_normal));
                    indiaText.setTextColor(getColor(R.color.white));
                    indiaText.setBackground(getDrawable(R.drawable.button_normal));
                    ukText.setTextColor(getColor(R.color.white));
                    ukText.setBackground(getDrawable(R.drawable.button_normal));
                    pakistanSelected++;
                    malaysiaSelected = 0;
                    indiaSelected = 0;
                    ukSelected = 0;
                }
                break;

            case R.id.txtMalaysia:
                if (malaysiaSelected == 0) {
                    countryCode = "60";
                    malaysiaText.setTextColor(getColor(R.color.colorAccent));
                    malaysiaText.setBackground(getDrawable(R.drawable.button_selected));
                    indiaText.setTextColor(getColor(R.color.white));
                    indiaText.setBackground(getDrawable(R.drawable.button_normal));
                    ukText.setTextColor(getColor(R.color.white));
                    ukText.setBackground(getDrawable(R.drawable.button_normal));
                    pakistanText.setTextColor(getColor(R.color.white));
                    pakistanText.setBackground(getDrawable(R.drawable.button_normal));
                    malaysiaSelected++;
                    indiaSelected = 0;
                    ukSelected = 0;
                    pakistanSelected = 0;
                }
                break;

            case R.id.imgSearch:

                // countryCode stays empty until one of the four country buttons is tapped, so a
                // search before that only shows a toast.
                if(countryCode.equals(""))
                {
                    Toast.makeText(this,"Please Select Country First",Toast.LENGTH_LONG).show();
                }
                else {

                    Intent i = new Intent(SearchActivity.this, DetailsActitity.class);
                    mobileNumber = numberEdit.getText().toString();

                    // Length is the only test applied here: exactly 4 or exactly 10 characters
                    // lead on to the next screen.
                    if (mobileNumber.length() == 4 || mobileNumber.length() == 10) {

                        // a full 10-digit number is reduced to its 4-digit prefix
                        if(mobileNumber.length()==10)
                        {
                            // Example: 9876543210 becomes 9876, the same value a four-character
                            // entry would produce.
                            mobileNumber = mobileNumber.substring(0,4);
                            Log.d("mobile",mobileNumber);
                        }

                        // A failure to start the activity is caught and printed to the log, and
                        // the user stays on this screen.
                        try {
                            startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mobileNumber.length() > 4 && mobileNumber.length() < 10) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Confirm");
                        builder.setMessage("Please enter a valid mobile Number");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        });

                        AlertDialog errorDialog = builder.create();
                        errorDialog.show();
                    } else if (mobileNumber.length() < 4) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Confirm");
                        builder.setMessage("Please enter a valid mobile Number");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        });

                        AlertDialog errorDialog = builder.create();
                        errorDialog.show();

                    } else if (mobileNumber.length() > 10) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Confirm");
                        builder.setMessage("Please enter a valid mobile Number");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        });

                        AlertDialog errorDialog = builder.create();
                        errorDialog.show();

                    }
                }

                break;
        }
    }

}
