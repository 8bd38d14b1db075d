/*
 * Robolectric tests that drive the screens with real clicks, back presses and broadcasts, then
 * read the intents each screen started from its shadow queue. open brings a screen to resumed.
 * clickOpens and backOpens clear the queue, act, and return the class of the next started screen.
 * The settings and popup checks send phone-state broadcasts through the application and read
 * starts from its queue.
 */
package com.zalvovio.callernamelocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvovio.callernamelocation.MobileNumberLocation.ContactActivity;
import com.zalvovio.callernamelocation.MobileNumberLocation.LocationActivity;
import com.zalvovio.callernamelocation.MobileNumberLocation.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Start screens, their navigation, exit, permissions, contacts, settings and the caller popup.
 */
@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

    /**
     * setup runs the whole create-to-resume lifecycle, so listeners and anything onCreate starts
     * are in place before the test acts.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Clicks a view and returns the class name of the screen it starts. */
    private static String clickOpens(Activity activity, int id) {
        // Clearing first makes the read below return the screen started by this click, not one
        // queued earlier such as during onCreate.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(id).performClick();
        // Idling runs work posted to the main looper, so a start done through a Handler post is
        // also recorded.
        ShadowLooper.idleMainLooper();
        // If nothing was started the read returns null and this line throws, which fails the test.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void promotedAppsGridShowsSixAppsThatOpenTheirStorePage() {
        // The same grid check runs on each of the four screens that show the promoted apps list.
        for (Class<? extends Activity> screen : Arrays.asList(SkipActivity.class, StartActivity.class,
                StartActivity1.class, BackActivity.class)) {
            Activity activity = open(screen);
            RecyclerView grid = activity.findViewById(R.id.TrendingAllApps_recycler_view);
            // RecyclerView creates child views only after measure and layout; without them
            // getChildAt(0) would be null.
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 1920);
            assertEquals(6, grid.getAdapter().getItemCount());
            shadowOf(activity).clearNextStartedActivities();
            grid.getChildAt(0).findViewById(R.id.imageview).performClick();
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // Only the prefix is checked, so any promoted app whose package shares that prefix
            // passes.
            assertTrue(store.getDataString().startsWith("market://details?id=com.zalvovio."));
        }
    }

    @Test
    public void screenChainGoesForwardAndBack() {
        SkipActivity skip = open(SkipActivity.class);
        // After forwarding, the skip screen must also be finishing.
        assertEquals(StartActivity.class.getName(), clickOpens(skip, R.id.btn_skip));
        assertTrue(skip.isFinishing());
        StartActivity start = open(StartActivity.class);
        assertEquals(StartActivity1.class.getName(), clickOpens(start, R.id.ll_start));
        StartActivity1 start1 = open(StartActivity1.class);
        assertEquals(LocationActivity.class.getName(), clickOpens(start1, R.id.ll_share));
        // Opening LocationActivity leaves StartActivity1 running, unlike the forward step from the
        // skip screen.
        assertFalse(start1.isFinishing());
        assertEquals(MainActivity.class.getName(), clickOpens(start1, R.id.ll_start));

        // Back walks the chain in reverse: each screen must finish and start its predecessor.
        assertEquals(StartActivity1.class.getName(), backOpens(open(MainActivity.class)));
        assertEquals(StartActivity.class.getName(), backOpens(open(StartActivity1.class)));
        assertEquals(SkipActivity.class.getName(), backOpens(open(StartActivity.class)));
    }

    private static String backOpens(Activity activity) {
        shadowOf(activity).clearNextStartedActivities();
        activity.onBackPressed();
        // Finishing is asserted before the start is read, so a back press that opens the previous
        // screen but stays alive fails.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rateShareAndMoreAppsOpenTheStore() {
        StartActivity start = open(StartActivity.class);
        shadowOf(start).clearNextStartedActivities();
        start.findViewById(R.id.ll_rate).performClick();
        assertEquals("market://details?id=com.zalvovio.callernamelocation",
                shadowOf(start).getNextStartedActivity().getDataString());
        // Each click queues its own start and every read pops the oldest one, so each read returns
        // the intent from the click just before it.
        start.findViewById(R.id.ll_share).performClick();
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real send intent is nested in the chooser under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.zalvovio.callernamelocation"));
        start.findViewById(R.id.ll_moreapp).performClick();
        assertTrue(shadowOf(start).getNextStartedActivity().getDataString().startsWith("market://"));
    }

    @Test
    public void backOnSkipAsksToExitAndBackScreenEndsOrReturns() {
        SkipActivity skip = open(SkipActivity.class);
        skip.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitDialog);
        shadowOf(skip).clearNextStartedActivities();
        // The positive button must open BackActivity and finish the skip screen.
        exit.findViewById(R.id.btnPositive).performClick();
        assertEquals(BackActivity.class.getName(), shadowOf(skip).getNextStartedActivity().getComponent().getClassName());
        assertTrue(skip.isFinishing());

        skip = open(SkipActivity.class);
        skip.onBackPressed();
        // The negative button opens this app's store page and also finishes the skip screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative).performClick();
        assertEquals("market://details?id=com.zalvovio.callernamelocation", shadowOf(skip).getNextStartedActivity().getDataString());
        assertTrue(skip.isFinishing());

        BackActivity back = open(BackActivity.class);
        // On BackActivity, No returns to MainActivity, while Yes and the back key each only finish
        // the screen.
        assertEquals(MainActivity.class.getName(), clickOpens(back, R.id.btnNo));
        back = open(BackActivity.class);
        back.findViewById(R.id.btnYes).performClick();
        assertTrue(back.isFinishing());
        back = open(BackActivity.class);
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }

    @Test
    public void startScreensAskForDeclaredPermissionsAndSettingsScreens() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // requestedPermissions lists every permission declared in the manifest; each permission a
        // start screen asks for must come from this list.
        List<String> declared = Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // A fresh install may neither write settings nor draw overlays.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        // With both settings permissions refused, each start screen is expected to open both
        // settings pages from onCreate.
        ShadowSettings.setCanDrawOverlays(false);
        for (Class<? extends Activity> screen : Arrays.asList(StartActivity.class, StartActivity1.class)) {
            Activity activity = open(screen);
            List<String> actions = new ArrayList<>();
            Intent started;
            // Drains every start queued during setup; order does not matter, only that both
            // settings actions appear.
            while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
                actions.add(started.getAction());
            }
            assertTrue(actions.contains(Settings.ACTION_MANAGE_WRITE_SETTINGS));
            assertTrue(actions.contains(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
            // getLastRequestedPermission returns the most recent requestPermissions call the
            // screen made.
            String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            assertTrue(asked.length > 0);
            assertTrue(declared.containsAll(Arrays.asList(asked)));
            // One request holds them all: a second one in the same onCreate would be refused.
            assertTrue(Arrays.asList(asked).containsAll(Arrays.asList(
                    android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.ACCESS_FINE_LOCATION)));
        }
    }

    @Test
    public void contactsScreenListsTheDevicesContacts() {
        // Two name-number pairs are installed, so the list must show two rows with the first
        // installed name in row 0.
        FakeContacts.install("Asha Rao", "9876543210", "Vikram Sen", "9123456780");
        ContactActivity contacts = open(ContactActivity.class);
        ListView list = contacts.findViewById(R.id.contactList);
        assertEquals(2, list.getAdapter().getCount());
        // Passing a null convertView makes the adapter inflate a fresh row for position 0.
        TextView firstName = list.getAdapter().getView(0, null, list).findViewById(R.id.txtName);
        assertEquals("Asha Rao", firstName.getText().toString());
    }

    @Test
    public void settingsKeepBothCheckboxesAndTheIncomingOneStopsItsPopup() {
        SettingsActivity settings = open(SettingsActivity.class);
        ((CheckBox) settings.findViewById(R.id.in_check)).setChecked(false);
        // A new instance reads the unchecked state back, so the change is saved as soon as the box
        // is toggled.
        settings = open(SettingsActivity.class);
        assertFalse(((CheckBox) settings.findViewById(R.id.in_check)).isChecked());
        assertTrue(((CheckBox) settings.findViewById(R.id.out_check)).isChecked());

        // With the incoming box off, ringing then idle starts nothing, while the offhook then idle
        // sequence still starts the popup screen.
        assertEquals(null, popupAfter(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE));
        assertEquals(PhonestateActivity.class.getName(), popupAfter(TelephonyManager.EXTRA_STATE_OFFHOOK,
                TelephonyManager.EXTRA_STATE_IDLE).getComponent().getClassName());
    }

    /** Sends the phone states in order and returns the screen that the receiver starts, if any. */
    private static Intent popupAfter(String... states) {
        Context app = RuntimeEnvironment.getApplication();
        // Starts made through the application context are queued on the application's shadow, so
        // that is the queue cleared here and read below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (String state : states) {
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(TelephonyManager.EXTRA_STATE, state)
                    .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "9876543210"));
            // Idling after each broadcast lets the receiver handle the states one at a time and in
            // order.
            ShadowLooper.idleMainLooper();
        }
        // Returns null when no screen was started, which is what the incoming-call check expects.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void idlePhoneStateShowsCallerPopupWithContactName() {
        FakeContacts.install("Asha Rao", "9876543210");
        Context app = RuntimeEnvironment.getApplication();
        Intent phoneState = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "9876543210");
        // A single idle state is enough to start the popup screen for the given number.
        app.sendBroadcast(phoneState);
        ShadowLooper.idleMainLooper();
        Intent popup = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhonestateActivity.class.getName(), popup.getComponent().getClassName());
        // Building from the popup intent hands its extras to PhonestateActivity, which then shows
        // the dialog.
        Robolectric.buildActivity(PhonestateActivity.class, popup).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CallerInfoDialog);
        assertEquals("9876543210", ((TextView) dialog.findViewById(R.id.number)).getText().toString());
        // The dialog shows the name taken from the installed contact that matches the broadcast
        // number.
        assertEquals("Asha Rao", ((TextView) dialog.findViewById(R.id.names)).getText().toString());
    }
}
