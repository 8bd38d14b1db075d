/*
 * Reads a last known location once in onCreate and fills three text views from it: coordinates
 * from the Location, address lines from a reverse Geocoder lookup. No location updates are
 * requested, so the values stay fixed until the activity is created again. An interstitial is
 * requested only when ConnectionChecker reports a connection, the ad views are loaded after the
 * text is set, and back press goes to MainActivity either through InterstitialAdManager.showAd or
 * directly.
 */
package com.zalvovio.callernamelocation.Location;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvovio.callernamelocation.MainActivity;
import com.zalvovio.callernamelocation.R;
import com.zalvovio.callernamelocation.ads.BannerAdLoader;
import com.zalvovio.callernamelocation.ads.ConnectionChecker;
import com.zalvovio.callernamelocation.ads.InterstitialAdManager;
import com.zalvovio.callernamelocation.ads.NativeAdLargeLoader;

import java.util.List;

/**
 * Shows the device's last known location: latitude, longitude and, when Geocoder gives one, the
 * address. A plain message replaces them when no location is known.
 */
public class LocationDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_details);

        if (new ConnectionChecker(this).isConnected()) {
            InterstitialAdManager.requestAd(this, this, LocationDetails.class, "Fail");
        }

        TextView latitudeText = findViewById(R.id.latitude);
        TextView longitudeText = findViewById(R.id.longitude);
        TextView addressText = findViewById(R.id.address);

        // The first enabled provider that has a fix wins. Without the location permission the
        // lookup throws, which is treated as no location.
        Location location = null;
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // getProviders(true) lists only enabled providers; with none enabled the loop never
            // runs and location stays null.
            for (String provider : locationManager.getProviders(true)) {
                location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    break;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        if (location == null) {
            // Only the address view gets this message; the latitude and longitude views keep
            // whatever text the layout gives them.
            addressText.setText("Location not available. Turn on location and try again.");
        } else {
            latitudeText.setText(String.valueOf(location.getLatitude()));
            longitudeText.setText(String.valueOf(location.getLongitude()));
            // Geocoder may have no backend or no network; the address is then left out.
            try {
                // A maxResults of 1 asks for at most one address, so only the first match is read
                // below.
                List<Address> addresses = new Geocoder(this).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    StringBuilder lines = new StringBuilder();
                    // getMaxAddressLineIndex is -1 when there are no lines, which skips the loop
                    // and sets empty text. With index 1 and lines "12 MG Road" and "Pune", the
                    // builder holds "12 MG Road\nPune\n", and trim drops the final newline.
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        lines.append(address.getAddressLine(i)).append("\n");
                    }
                    addressText.setText(lines.toString().trim());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        NativeAdLargeLoader.loadNativeAdLarge(this, (FrameLayout) findViewById(R.id.adbanner));
        BannerAdLoader.loadFacebookBanner(this, (RelativeLayout) findViewById(R.id.adViewContainer));
    }

    @Override
    public void onBackPressed() {
        // When adActive is false, showAd handles the move to MainActivity; otherwise this activity
        // starts it, finishes and plays the right_in/left_out slide.
        if (!InterstitialAdManager.adActive) {
            InterstitialAdManager.showAd(this, this, MainActivity.class, "True");
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }
}
