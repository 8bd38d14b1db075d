/*
 * Lets the user look up STD code entries by city name or by code through one auto-complete field,
 * and keeps the chosen pairs in a list backed by BlockDatabaseHelper. The static prefixedCodes
 * array holds each code from StdCodeData with a leading zero. codeMap pairs each code with the
 * city at the same index, keyed by city in city mode and by code in code mode; byCity records
 * which mode is active. Picking a suggestion sets selectedItem, and the search tap looks up its
 * partner in codeMap and saves the pair. Each save, delete or resume reloads the list from the
 * database.
 */
package com.zalvovio.callernamelocation.MobileNumberLocation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;
import com.zalvovio.callernamelocation.MobileNumberLocation.adapter.StdCodeAdapter;
import com.zalvovio.callernamelocation.MobileNumberLocation.database.BlockDatabaseHelper;
import com.zalvovio.callernamelocation.MobileNumberLocation.model.KeyValue;
import com.zalvovio.callernamelocation.R;
import com.zalvovio.callernamelocation.ads.AdConfig;
import com.zalvovio.callernamelocation.ads.BannerAdLoader;
import com.zalvovio.callernamelocation.ads.ConnectionChecker;
import com.zalvovio.callernamelocation.ads.InterstitialAdManager;
import com.zalvovio.callernamelocation.ads.NativeAdSmallLoader;
import com.zalvovio.callernamelocation.ads.StdCodeData;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import java.util.ArrayList;
import java.util.HashMap;

public class StdCodeActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Sized to StdCodeData.stdCodes and filled in setupCityAdapter. Index i lines up with
     * StdCodeData.cityNames[i], so cityNames needs at least as many entries as stdCodes.
     */
    public static String[] prefixedCodes = new String[StdCodeData.stdCodes.length];
    FrameLayout nativeAdContainer;
    RelativeLayout bannerAdContainer;
    FloatingActionButton cityButton;
    FloatingActionButton codeButton;
    AutoCompleteTextView autoNumber;
    HashMap<String, String> codeMap;
    String selectedItem;
    String selectedEntry;
    ImageView searchImage;
    BlockDatabaseHelper dbHelper;
    StdCodeAdapter adapter;
    ListView searchList;
    FloatingActionsMenu actionsMenu;
    /**
     * Starts true to match the city mode that onCreate sets up; the search tap reads it to decide
     * which side of codeMap holds the key.
     */
    public boolean byCity = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_std_code);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdConfig.TEST_DEVICE_ID);

        if (new ConnectionChecker(StdCodeActivity.this).isConnected()){
            InterstitialAdManager.requestAd(this,StdCodeActivity.this,StdCodeActivity.class,"Fail");
        }

        // The helper is created here so that it exists before onResume, which reads from it after
        // onCreate returns.
        dbHelper = new BlockDatabaseHelper(this);

        initViews();
        setListeners();
        // setupCityAdapter uses autoNumber, which initViews assigns, so it must come after
        // initViews.
        setupCityAdapter();

        NativeAdSmallLoader.loadNativeAdSmall(StdCodeActivity.this, nativeAdContainer);

        BannerAdLoader.loadFacebookBanner(StdCodeActivity.this, bannerAdContainer);
    }

    private void setupCityAdapter() {
        for (int i = 0; i < StdCodeData.stdCodes.length; i++) {
            // Example: a stored code 22 becomes 022.
            prefixedCodes[i] = "0" + StdCodeData.stdCodes[i];
        }

        autoNumber.setHint("Enter City Name");
        autoNumber.setText("");
        autoNumber.setInputType(InputType.TYPE_CLASS_TEXT);

        codeMap = new HashMap<String, String>();
        // Each pass adds one city-to-code entry. The adapter built inside the loop always lists
        // the full cityNames array, and threshold 1 shows suggestions after the first typed
        // character.
        for (int i = 0; i < prefixedCodes.length; i++) {

            codeMap.put(StdCodeData.cityNames[i], prefixedCodes[i]);

            ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                    R.layout.text, StdCodeData.cityNames);

            adapter.setDropDownViewResource(R.layout.text);

            autoNumber.setThreshold(1);
            autoNumber.setAdapter(adapter);
            autoNumber.setOnItemClickListener(this);

        }

    }

    private void setListeners() {
        cityButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        searchImage.setOnClickListener(this);
        searchList.setOnItemLongClickListener(this);
    }

    private void initViews() {
        codeButton = (FloatingActionButton) findViewById(R.id.action_b);
        cityButton = (FloatingActionButton) findViewById(R.id.action_a);
        autoNumber = (AutoCompleteTextView) findViewById(R.id.autoNumber);
        searchImage = (ImageView) findViewById(R.id.imgSearch);
        searchList = (ListView) findViewById(R.id.searchList);
        actionsMenu = (FloatingActionsMenu) findViewById(R.id.multiple_actions);
        nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);
        bannerAdContainer = (RelativeLayout) findViewById(R.id.bannerAdContainer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt from the database each time the activity comes to the foreground.
        // With no rows, the ListView keeps whatever adapter it already had, or none.
        ArrayList<KeyValue> codeList = dbHelper.getStdCodes();

        if (codeList.size() > 0) {
            adapter = new StdCodeAdapter(this, codeList);
            searchList.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.action_a:
                byCity = true;
                // Clearing selectedItem on a mode switch means a suggestion must be picked again
                // from the new list before a search can save anything.
                selectedItem = null;
                if (actionsMenu.isExpanded()) {
                    actionsMenu.collapse();
                }

                autoNumber.setHint("Enter City Name");
                autoNumber.setText("");
                autoNumber.setInputType(InputType.TYPE_CLASS_TEXT);

                codeMap = new HashMap<String, String>();

                for (int i = 0; i < prefixedCodes.length; i++) {

                    codeMap.put(StdCodeData.cityNames[i], prefixedCodes[i]);

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                            R.layout.text, StdCodeData.cityNames);

                    adapter.setDropDownViewResource(R.layout.text);

                    autoNumber.setThreshold(1);
                    autoNumber.setAdapter(adapter);
                    autoNumber.setOnItemClickListener(this);
                }

                break;

            case R.id.action_b:

                byCity = false;
                selectedItem = null;
                autoNumber.setHint("Enter STD Code");
                autoNumber.setText("");
                autoNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                if (actionsMenu.isExpanded()) {
                    actionsMenu.collapse();
                }

                codeMap = new HashMap<String, String>();

                for (int i = 0; i < prefixedCodes.length; i++) {

                    // In code mode the map is reversed: the key is the prefixed code, such as
                    // "022", and the value is its city.
                    codeMap.put(prefixedCodes[i], StdCodeData.cityNames[i]);

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                            R.layout.text, prefixedCodes);

                    adapter.setDropDownViewResource(R.layout.text);

                    autoNumber.setThreshold(1);
                    autoNumber.setAdapter(adapter);
                    autoNumber.setOnItemClickListener(this);
                }
                break;

            case R.id.imgSearch:
               try {
                   // Both branches call addStdCode with the city first and the code second. In
                   // city mode selectedItem is the city and codeMap supplies the code; in code
                   // mode it is the other way round.
                   if (byCity) {
                       Log.e("final", selectedItem.toString() + codeMap.get(selectedItem.toString()));
                       dbHelper.addStdCode(selectedItem.toString(), codeMap.get(selectedItem.toString()));
                       adapter = new StdCodeAdapter(this, dbHelper.getStdCodes());
                       searchList.setAdapter(adapter);
                   } else {
                       dbHelper.addStdCode(codeMap.get(selectedItem.toString()), selectedItem.toString());
                       adapter = new StdCodeAdapter(this, dbHelper.getStdCodes());
                       searchList.setAdapter(adapter);
                   }
               }catch(Exception e)
               {
                   // With no suggestion picked, selectedItem is null and the toString call throws,
                   // which reaches this toast. An exception from the database calls also lands
                   // here.
                   Toast.makeText(this,"No Matches Found.Please check entered details",Toast.LENGTH_LONG).show();
               }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only a click on a drop-down suggestion sets selectedItem, so text typed without picking
        // a suggestion is never used by the search.
        selectedItem = (String) parent.getItemAtPosition(position);
        selectedEntry = (String) parent.getItemAtPosition(position);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

        new AlertDialog.Builder(this)
                .setTitle("STD CODE")
                .setMessage("Do You Want To Delete This Record..!!")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The row is found by its position in a fresh getStdCodes result, which
                        // assumes that order matches the list the adapter is showing. Its key is
                        // then passed to removeStdCode and the list is reloaded.
                        dbHelper.removeStdCode(dbHelper.getStdCodes().get(position).getKey());
                        adapter = new StdCodeAdapter(StdCodeActivity.this, dbHelper.getStdCodes());
                        searchList.setAdapter(adapter);

                    }

                }).setNegativeButton("No",

                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }

                }).show();
        // Returning false tells the ListView that the long click was not consumed.
        return false;
    }

}
