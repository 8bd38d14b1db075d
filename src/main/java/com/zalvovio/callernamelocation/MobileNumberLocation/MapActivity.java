/*
 * Turns the region text in the launching Intent's "region" extra into a latitude/longitude pair,
 * opens that point in whatever app handles a geo: view Intent, and closes itself. onCreate does
 * all the work in one pass. It makes an interstitial request when a connection exists, then runs a
 * chain of string matches that sets both coordinate fields. It then builds the geo URI from those
 * fields and the region text, and calls finish(). Every branch of the chain, including the final
 * else, writes both fields before the URI is built.
 */
package com.zalvovio.callernamelocation.MobileNumberLocation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zalvovio.callernamelocation.R;
import com.zalvovio.callernamelocation.ads.ConnectionChecker;
import com.zalvovio.callernamelocation.ads.InterstitialAdManager;

import java.util.Random;

public class MapActivity extends Activity {
    private double latitude = 21.1702;  //default latitude
    private double longitude = 72.8311;  //default longitude

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        // The interstitial request is made only when ConnectionChecker reports a connection;
        // offline, the activity goes straight to the coordinate lookup.
        if (new ConnectionChecker(MapActivity.this).isConnected()){
            InterstitialAdManager.requestAd(this,MapActivity.this,MapActivity.class,"Fail");
        }

        // Matching uses equalsIgnoreCase, so letter case may differ but spacing and punctuation
        // must match exactly. The extra is read again for each comparison, and the first matching
        // branch wins.
        if(getIntent().getStringExtra("region").equalsIgnoreCase("Andhra Pradesh Telecom Region"))
        {
            Random r = new Random();
            // nextInt(6) yields 0 to 5; cases 0 to 4 are explicit and the else takes 5, so this
            // region lands on one of six fixed points chosen afresh on each launch. For example,
            // rand 3 gives 16.3067, 80.4365.
            int rand = r.nextInt(6);
            if( rand==0)
            {
                latitude = 14.4426;
                longitude = 79.9865;
            }
            else if( rand==1)
            {
                latitude = 13.2172;
                longitude = 79.1003;
            }
            else if( rand==2)
            {
                latitude = 16.5062;
                longitude = 80.648;
            }
            else if( rand==3)
            {
                latitude = 16.3067;
                longitude = 80.4365;
            }
            else if( rand==4)
            {
                latitude = 17.9689;
                longitude = 79.5941;
            }
            else
            {
                latitude = 16.5;
                longitude = 80.64;
            }
        }
        else if(getIntent().getStringExtra("region").equalsIgnoreCase("WestBengal Telecom Region"))
        {
            latitude = 22.5667;
            longitude = 88.3667;
        }
        else if(getIntent().getStringExtra("region").equalsIgnoreCase("Uttar Pradesh(W) & Uttarakhand Telecom Region"))
        {
            latitude = 26.85;
            longitude = 80.91;
        }
        else if(getIntent().getStringExtra("region").equalsIgnoreCase("Uttar Pradesh(E) Telecom Region"))
        {
            latitude = 26.85;
            longitude = 80.91;
        }
        else if(getIntent().getStringExtra("region").equalsIgnoreCase("TamilNadu Telecom Region"))
        {
            latitude = 13.09;
            longitude = 80.27;
        }
        else if(getIntent().getStringExtra("region").equalsIgnoreCase("Rajasthan Telecom Region"))
        {
            latitude = 26.5727;
            longitude = 73.8390;
        }
        else if(getIntent().getStringExtra("region").equalsIgnoreCase("Punjab Telecom Region"))
        {
            latitude = 30.79;
            longitude = 76.78;
        }
        else if(getIntent().getStringExtra("region").equalsIgnoreCase("Orissa Telecom Region"))
        {
            latitude = 20.15;
            longitude = 85.5;
        }
        else if(getIntent().getStringExtra("region").equalsIgnoreCase("NorthEastIndia Telecom Region"))
        {
            latitude = 26;
            longitude = 92.7;
        }
        else if(getIntent().getStringExtra("region").equalsIgnoreCase("Mumbai  Telecom Region"))
        {
            // The matching literal above has two spaces before "Telecom", so an extra with a
            // single space there falls through to the final else instead.
            latitude = 18.975;
            longitude = 72.8258;
        }
        else if(getIntent().getStringExtra("region").equalsIgnoreCase("Maharashtra Telecom Region"))
        {
            latitude = 18.975;
            longitude = 72.8258;
        }
        else if(getIntent().getStringExtra("region").equalsIgnoreCase("Madhya Pradesh & Chhattisgarh Telecom  Region"))
        {
            latitude = 23.25;
            longitude = 77.417;
        }
        else if(getIntent().getStringExtra("region").equalsIgnoreCase("Kolkata Telecom Region"))
        {
            latitude = 22.5667;
            longitude = 88.3667;
        }
        else if(getIntent().getStringExtra("region").equalsIgnoreCase("Kerala Telecom Region"))
        {
            latitude = 8.5074;
            longitude = 76.9730;
        }
        else if(getIntent().getStringExtra("region").equalsIgnoreCase("Karnataka Telecom Region"))
        {
            latitude = 12.9702;
            longitude = 77.5603;
        }
        else if(getIntent().getStringExtra("region").equalsIgnoreCase("Jammu&Kashmir Telecom Region"))
        {
            latitude = 33.45;
            longitude = 76.24;
        }
        else if(getIntent().getStringExtra("region").equalsIgnoreCase("Himachal Pradesh Telecom Region"))
        {
            latitude = 31.1033;
            longitude = 77.1722;
        }
        else if(getIntent().getStringExtra("region").equalsIgnoreCase("Haryana Telecom Region"))
        {
            latitude = 30.73;
            longitude = 76.78;
        }
        else if(getIntent().getStringExtra("region").equalsIgnoreCase("Gujarat Telecom Region"))
        {
            latitude = 23.2167;
            longitude = 72.6833;
        }
        else if(getIntent().getStringExtra("region").equalsIgnoreCase("Delhi Telecom Region"))
        {
            latitude = 28.6139;
            longitude = 77.209;
        }
        else if(getIntent().getStringExtra("region").equalsIgnoreCase("Chennai Telecom Region"))
        {
            latitude = 13.0827;
            longitude = 80.2707;
        }
        else if(getIntent().getStringExtra("region").equalsIgnoreCase("Bihar & Jharkhand Telecom Region"))
        {
            latitude = 25.37;
            longitude = 85.13;
        }
        else if(getIntent().getStringExtra("region").equalsIgnoreCase("Assam Telecom Region"))
        {
            latitude = 26.14;
            longitude = 91.77;
        }
        else
        {
            // Any region text not matched above, including an empty string, lands here, so the map
            // still opens at this fallback point.
            latitude = 21;
            longitude = 78;
        }

        // Builds geo:LAT,LNG?q=ENCODED&z=16, where the query repeats the point with the region
        // text in parentheses as its label. Uri.encode escapes the spaces and comma in that query,
        // and z=16 requests a close zoom. For Delhi this gives
        // geo:28.6139,77.209?q=28.6139%2C77.209(Delhi%20Telecom%20Region)&z=16.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:"+latitude+","+longitude+"?q="+Uri.encode( latitude+","+longitude+"("+getIntent().getStringExtra("region")+")")+"&z=16"));
        startActivity(intent);
        // finish() drops this activity from the back stack, so leaving the map app returns to
        // whatever launched this one.
        finish();
    }
}
