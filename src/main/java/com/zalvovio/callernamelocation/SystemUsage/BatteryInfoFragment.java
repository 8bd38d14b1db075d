/*
 * Shows battery level, charge source, technology, voltage, temperature, health and device uptime,
 * plus a small native ad. onCreateView loads the ad into nativebanner, stores the current sticky
 * ACTION_BATTERY_CHANGED intent, finds the views and calls refreshViews; onResume calls
 * refreshViews again. Every battery getter reads that one stored intent, which is set only in
 * onCreateView, so apart from uptime a refresh redraws the same snapshot.
 */
package com.zalvovio.callernamelocation.SystemUsage;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvovio.callernamelocation.R;
import com.zalvovio.callernamelocation.ads.NativeAdSmallLoader;

public class BatteryInfoFragment extends Fragment {

    private String firstParam;
    private String secondParam;
    View rootView;
    ProgressBar batteryBar;
    Intent batteryIntent;
    TextView levelView, statusView, technologyView, voltageView, temperatureView, healthView;
    TextView uptimeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both fields stay null.
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_system_info_page1, container, false);

        FrameLayout nativeAdContainer = (FrameLayout)rootView.findViewById(R.id.nativebanner);
        NativeAdSmallLoader.loadNativeAdSmall(getActivity(),nativeAdContainer);
        // Registering a null receiver only returns the last sticky battery broadcast and registers
        // nothing, so nothing needs unregistering. If it returns null, every battery getter below
        // throws NullPointerException.
        batteryIntent = getActivity().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        levelView = rootView.findViewById(R.id.batt_level_value);
        statusView = rootView.findViewById(R.id.batt_status_val);
        technologyView = rootView.findViewById(R.id.batt_tech_val);
        voltageView = rootView.findViewById(R.id.batt_voltage_val);
        temperatureView = rootView.findViewById(R.id.batt_temp_val);
        healthView = rootView.findViewById(R.id.batt_health_val);
        batteryBar = rootView.findViewById(R.id.progressBar);
        uptimeView = rootView.findViewById(R.id.system_up_time);
        refreshViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshViews();
    }

    public void refreshViews() {

        // Each view is null-checked, so a layout without one of these ids just leaves that value
        // out; batteryBar, used inside getBatteryLevel, has no such check.
        if (levelView != null)
            levelView.setText(String.valueOf(getBatteryLevel()));

        if (statusView != null)
            statusView.setText(getChargingStatus());

        if (technologyView != null)
            technologyView.setText(getBatteryTechnology());

        if (voltageView != null)
            voltageView.setText(getBatteryVoltage());

        if (temperatureView != null)
            temperatureView.setText(getBatteryTemperature());

        if (healthView != null)
            healthView.setText(getBatteryHealth());

        if (uptimeView != null)
            uptimeView.setText(formatUptime());

    }

    /**
     * Splits elapsedRealtime into days, hours, minutes and seconds, each only when the remainder
     * is strictly above one unit. Example: 90,061,000 ms gives 1 day and leaves 3,661,000, which
     * gives 1 hour and leaves 61,000, which gives 1 min. and leaves 1,000; that is not above 1000,
     * so no seconds are shown. Under one second the result is empty.
     */
    private String formatUptime() {
        long mills = SystemClock.elapsedRealtime();
        StringBuffer up = new StringBuffer("");
        if (mills>(1000*60*60*24)){
            up.append(mills / (1000 * 60 * 60 * 24));
            up.append(" days ");
            mills %= (1000 * 60 * 60 * 24);
        }
        if (mills>(1000 * 60 * 60)){
            up.append(mills / (1000 * 60 * 60));
            up.append(" hours ");
            mills %= (1000 * 60 * 60);
        }

        if (mills>(1000 * 60)){
            up.append(mills / (1000 *60));
            up.append(" min. ");
            mills %= (1000 * 60);
        }
        if (mills>(1000)){
            up.append(mills / (1000));
            up.append(" sec.");
            // Leftover milliseconds are dropped.
            mills %= (1000);
        }
        return up.toString();
    }


    public String getBatteryHealth() {

        // Any code not listed below, including a missing extra, is shown as Unknown.
        int health = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        String healthString = "Unknown";

        if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
            healthString = "Good";
        } else if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
            healthString = "Over Heat";
        } else if (health == BatteryManager.BATTERY_HEALTH_DEAD) {
            healthString = "Dead";
        } else if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
            healthString = "Over Voltage";
        } else if (health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
            healthString = "Unspecified Failure";
        }
        return healthString;
    }


    public String getChargingStatus() {
        // A missing extra gives -1; that value, 0 for running on battery, and any code without a
        // case all yield NOT Charging.
        int chargePlug = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        String chargingStatus = "NOT Charging";

        switch (chargePlug) {

            case BatteryManager.BATTERY_PLUGGED_USB:
                chargingStatus = "USB Charging";
                break;

            case BatteryManager.BATTERY_PLUGGED_AC:
                chargingStatus = "AC Charging";
                break;

            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                chargingStatus = "WIRELESS Charging";
                break;
        }

        return chargingStatus;

    }


    public float getBatteryLevel() {
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Computed before the check: level 45 and scale 100 give 45.0. If either extra is missing
        // the result becomes 50; float division never throws here. The bar gets the raw level, not
        // the percentage.
        float percentage = (float) level / scale * 100.0f;
        if (level != -1 && scale != -1) {
            batteryBar.setProgress(level);
        } else {
            percentage = 50;
        }
        return percentage;
    }

    public String getBatteryTechnology() {
        // getExtras is dereferenced directly; a missing technology extra returns null.
        return batteryIntent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
    }

    public String getBatteryVoltage() {
        // The platform reports this in millivolts; the value is -1 when absent.
        return String.valueOf(batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1));
    }

    public String getBatteryTemperature() {
        // The extra is in tenths of a degree Celsius: 312 becomes 31.2 *C, and a missing value
        // gives -0.1 *C.
        float temperature = (batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1)) / 10.0f;
        return String.valueOf(temperature) + " *C";
    }
}
