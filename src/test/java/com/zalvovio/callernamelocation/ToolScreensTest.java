/*
 * Checks the tool screens reached from MainActivity's tiles. Each test first sets what a system
 * service will report through Robolectric shadows: memory info, storage stats, a sticky battery
 * broadcast, the build model, the operator name, a last known location, a stream volume or fake
 * contacts. openFromMenu then clicks the tile, checks the started class and builds that screen
 * from the intent. The displayed texts are compared with what those values should produce. One
 * test swaps in OneAddressGeocoder through @Config.
 */
package com.zalvovio.callernamelocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvovio.callernamelocation.Audio.Audio_manager_activity;
import com.zalvovio.callernamelocation.CallerInfo.Caller_info_activity;
import com.zalvovio.callernamelocation.DeviceInfo.Device_info_activity;
import com.zalvovio.callernamelocation.Location.LocationDetails;
import com.zalvovio.callernamelocation.Siminfo.SIM_Info;
import com.zalvovio.callernamelocation.Siminfo.Sim_info_activity;
import com.zalvovio.callernamelocation.SystemUsage.System_usage_activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The main menu's tool screens, each opened from its MainActivity tile.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    /**
     * Robolectric's application, whose system services the tests configure before opening a
     * screen.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Clicks a MainActivity tile, checks it starts the given screen and opens that screen. */
    private static <T extends Activity> T openFromMenu(int tile, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(tile).performClick();
        // If the tile starts nothing, next is null and the following line throws.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        // Runs work the screen posted during setup, so its texts are final before they are read.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void systemUsageShowsMemoryStorageAndBattery() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 3L << 30 is 3,221,225,472 bytes (3 GiB), and 1L << 30 is 1 GiB available.
        memory.totalMem = 3L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // The counts are 1000 total, 400 free and 300 available blocks. The screen's free storage
        // shows 300 blocks, so it reports available blocks, not free ones.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 300);
        // Sticky, so the screen reads it when it registers for battery changes, even though it was
        // sent earlier.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100));

        Activity screen = openFromMenu(R.id.systemusage, System_usage_activity.class);
        // The expected strings use the same Formatter and context, so units and locale match the
        // screen's own formatting.
        assertEquals(Formatter.formatFileSize(context, 3L << 30), text(screen, R.id.ram_total));
        assertEquals(Formatter.formatFileSize(context, 1L << 30), text(screen, R.id.ram_available));
        assertEquals(Formatter.formatFileSize(context, 1000L * ShadowStatFs.BLOCK_SIZE), text(screen, R.id.storage_total));
        assertEquals(Formatter.formatFileSize(context, 300L * ShadowStatFs.BLOCK_SIZE), text(screen, R.id.storage_free));
        // Level 45 of scale 100 is shown as "45.0", a percentage printed as a floating-point
        // number.
        assertEquals("45.0", text(screen, R.id.batt_level_value));
    }

    @Test
    public void deviceInfoShowsBuildFieldsAndScreenSize() {
        ShadowBuild.setModel("Tester 5");
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Jio");
        Activity screen = openFromMenu(R.id.device, Device_info_activity.class);
        assertEquals("Tester 5", text(screen, R.id.model));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), text(screen, R.id.api_level));
        // The expected size comes from the app's DisplayUtils, so this checks the "x × y px" form
        // rather than fixed numbers.
        assertEquals(DisplayUtils.getScreenSize(screen).x + " x " + DisplayUtils.getScreenSize(screen).y + " px",
                text(screen, R.id.screen_size));
        // Device Info 2 sits beside it in the pager.
        assertTrue(text(screen, R.id.instruction_set).startsWith(Build.CPU_ABI));
        assertEquals("Jio", text(screen, R.id.operator));
    }

    /** Geocoder with one address, as a device with a geocoding backend gives. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "MG Road, Bengaluru");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = OneAddressGeocoder.class)
    public void locationDetailsShowsLastKnownLocationAndAddress() {
        // Set for the GPS provider, the provider this screen reads.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(12.97);
        location.setLongitude(77.59);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        Activity screen = openFromMenu(R.id.locationinfo, LocationDetails.class);
        // The double 12.97 is shown exactly as Java prints it.
        assertEquals("12.97", text(screen, R.id.latitude));
        assertEquals("77.59", text(screen, R.id.longitude));
        assertEquals("MG Road, Bengaluru", text(screen, R.id.address));
    }

    @Test
    public void locationDetailsSaysSoWhenNoLocationIsKnown() {
        // Built directly with no last known location set, so the latitude is empty and the address
        // shows the fallback text.
        Activity screen = Robolectric.buildActivity(LocationDetails.class).setup().get();
        assertEquals("", text(screen, R.id.latitude));
        assertTrue(text(screen, R.id.address).startsWith("Location not available"));
    }

    @Test
    public void simRowOpensItsCodesAndACodeOpensTheDialer() {
        Activity list = openFromMenu(R.id.siminfo, Sim_info_activity.class);
        RecyclerView rows = list.findViewById(R.id.gridView);
        assertEquals(15, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        // Laying out the RecyclerView creates its child views, so row 1 can be clicked.
        rows.layout(0, 0, 1080, 1920);
        shadowOf(list).clearNextStartedActivities();
        // Clicks the second row's R.id.main view. The started SIM_Info shows that row's operator
        // and codes.
        rows.getChildAt(1).findViewById(R.id.main).performClick();
        Intent row = shadowOf(list).getNextStartedActivity();
        assertEquals(SIM_Info.class.getName(), row.getComponent().getClassName());

        SIM_Info info = Robolectric.buildActivity(SIM_Info.class, row).setup().get();
        assertEquals("Vodafone", text(info, R.id.sim_name));
        assertEquals("*141#", text(info, R.id.balance_code));
        assertEquals("*111*2#", text(info, R.id.number_code));
        // getSchemeSpecificPart must give "*141#". An unencoded '#' would start a fragment and
        // leave "*141", so the dial URI carries it encoded.
        info.findViewById(R.id.balance_code).performClick();
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("*141#", dial.getData().getSchemeSpecificPart());
    }

    @Test
    public void volumeBarStartsAtTheStreamVolumeAndSetsIt() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 4, 0);
        Activity screen = openFromMenu(R.id.audio, Audio_manager_activity.class);
        SeekBar alarm = screen.findViewById(R.id.seek_alarm);
        assertEquals(4, alarm.getProgress());
        // setProgress from code reports fromUser false to the change listener, and the volume
        // still becomes 2. The screen therefore writes the volume whatever the source of the
        // change.
        alarm.setProgress(2);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_ALARM));

        // Back leaves for MainActivity.
        shadowOf(screen).clearNextStartedActivities();
        // Back starts MainActivity explicitly, which is what the assertion reads.
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void callerInfoShowsTheContactNameOrUnknown() {
        FakeContacts.install("Asha Rao", "9876543210");
        Activity screen = openFromMenu(R.id.callerinfo, Caller_info_activity.class);
        EditText number = screen.findViewById(R.id.number);
        number.setText("9876543210");
        screen.findViewById(R.id.find).performClick();
        assertEquals("Asha Rao", text(screen, R.id.caller_name));
        // A number with no matching contact shows "Unknown number".
        number.setText("9000000001");
        screen.findViewById(R.id.find).performClick();
        assertEquals("Unknown number", text(screen, R.id.caller_name));
    }
}
