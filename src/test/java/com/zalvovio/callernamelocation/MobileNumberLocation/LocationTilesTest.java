/*
 * Drives LocationActivity's tiles. clickStarts clicks a view and checks which activity it started,
 * then the screen is built from that intent so it gets the same extras. Results are read from
 * Robolectric's shadows: started intents, the latest toast or dialog, and posted tasks run by
 * idling the main looper. FakeCallLog and FakeContacts supply the phone's providers.
 * BlockDatabaseHelper is used directly to add rows and to count stored STD codes.
 */
package com.zalvovio.callernamelocation.MobileNumberLocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvovio.callernamelocation.FakeContacts;
import com.zalvovio.callernamelocation.R;
import com.zalvovio.callernamelocation.MobileNumberLocation.database.BlockDatabaseHelper;
import com.zalvovio.callernamelocation.calllog.CallDetailsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * LocationActivity's tiles: number search, call log, call block, block log and STD codes.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTilesTest {

    /** Clicks a view of the activity and returns the intent of the screen it starts. */
    private static Intent clickStarts(Activity activity, int id, Class<? extends Activity> screen) {
        // Without clearing, getNextStartedActivity could return a start queued during setup
        // instead of the one from this click.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(id).performClick();
        // Runs any work the click posted before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // If the click starts nothing, next is null and the test stops here with an exception, not
        // an assertion failure.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static <T extends Activity> T clickOpens(Activity activity, int id, Class<T> screen) {
        // The started intent is passed to the new screen, so its extras reach it as in the app.
        return Robolectric.buildActivity(screen, clickStarts(activity, id, screen)).setup().get();
    }

    /**
     * Returns the controller rather than the activity, so a test can drive later lifecycle steps
     * such as pause and resume.
     */
    private static <T extends Activity> ActivityController<T> fromTile(int tile, Class<T> screen) {
        Activity location = Robolectric.buildActivity(LocationActivity.class).setup().get();
        return Robolectric.buildActivity(screen, clickStarts(location, tile, screen)).setup();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void numberSearchShowsOperatorAndRegionAndMapOpensGeo() {
        SearchActivity search = fromTile(R.id.imgSearch, SearchActivity.class).get();
        // A country is picked first, since the search refuses a number until one is chosen (see
        // the next test).
        search.findViewById(R.id.txtIndia).performClick();
        ((EditText) search.findViewById(R.id.etxNumber)).setText("9810012345");
        DetailsActitity details = clickOpens(search, R.id.imgSearch, DetailsActitity.class);
        assertEquals("Delhi Telecom Region", text(details.getWindow().getDecorView(), R.id.txtLocation));
        // getCreatedFromResId gives the resource the drawable came from, so the check compares
        // resource ids, not images.
        assertEquals(R.drawable.airtel, shadowOf(((android.widget.ImageView) details.findViewById(R.id.imgProvider))
                .getDrawable()).getCreatedFromResId());
        MapActivity map = clickOpens(details, R.id.llMap, MapActivity.class);
        // MapActivity itself starts the geo intent. The trailing '?' shows a query follows the
        // coordinates.
        assertTrue(shadowOf(map).getNextStartedActivity().getDataString().startsWith("geo:28.6139,77.209?"));

        ((EditText) search.findViewById(R.id.etxNumber)).setText("9417012345");
        details = clickOpens(search, R.id.imgSearch, DetailsActitity.class);
        map = clickOpens(details, R.id.llMap, MapActivity.class);
        assertTrue(shadowOf(map).getNextStartedActivity().getDataString().startsWith("geo:30.79,76.78?"));
    }

    @Test
    public void numberSearchRejectsMissingCountryBadLengthAndUnknownPrefix() {
        // countryCode is a static of SearchActivity. Clearing it makes the missing-country toast
        // appear whatever an earlier click picked.
        SearchActivity.countryCode = "";
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText number = search.findViewById(R.id.etxNumber);
        number.setText("9810012345");
        search.findViewById(R.id.imgSearch).performClick();
        assertEquals("Please Select Country First", ShadowToast.getTextOfLatestToast());

        search.findViewById(R.id.txtIndia).performClick();
        number.setText("98100");
        // Cleared so the null check below sees only what this click started. A five-digit number
        // shows a dialog and starts no screen.
        shadowOf(search).clearNextStartedActivities();
        search.findViewById(R.id.imgSearch).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(search).getNextStartedActivity());

        number.setText("1234");
        // A four-digit number still opens the details screen. That screen then shows an alert
        // whose positive button finishes it.
        DetailsActitity details = clickOpens(search, R.id.imgSearch, DetailsActitity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the button's click handling run before finishing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(details.isFinishing());
    }

    /** The phone's call log: two calls, read in the order the query asks for. */
    public static class FakeCallLog extends ContentProvider {
        /**
         * Ignores the projection and selection. "DESC" anywhere in sortOrder, in any case, puts
         * the newer call first, and a null or other order puts the older first. The newest-first
         * list below therefore shows the app asks for a descending order.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{CallLog.Calls.NUMBER, CallLog.Calls.DATE,
                    CallLog.Calls.DURATION, CallLog.Calls.TYPE, CallLog.Calls.CACHED_NAME});
            // The older call has no cached name, which the screen shows as "Unknown".
            Object[] older = {"9123456780", 1000L, "30", CallLog.Calls.OUTGOING_TYPE, null};
            Object[] newer = {"9876543210", 2000L, "45", CallLog.Calls.MISSED_TYPE, "Asha Rao"};
            boolean newestFirst = sortOrder != null && sortOrder.toUpperCase().contains("DESC");
            cursor.addRow(newestFirst ? newer : older);
            cursor.addRow(newestFirst ? older : newer);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void callLogListsNewestFirstAndTapShowsDetails() {
        // Registered in this test only, so CallLog URIs resolve to FakeCallLog here.
        Robolectric.setupContentProvider(FakeCallLog.class, CallLog.AUTHORITY);
        CallLogActivity log = fromTile(R.id.imgCallLog, CallLogActivity.class).get();
        ListView list = log.findViewById(R.id.callLogList);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("9876543210", text(first, R.id.txtNumber));
        assertEquals("Asha Rao", text(first, R.id.txtName));
        // The adapter shows the raw duration "45" followed directly by "Sec".
        assertEquals("45Sec", text(first, R.id.txtDuration));
        assertEquals("Unknown", text(list.getAdapter().getView(1, null, list), R.id.txtName));
        shadowOf(log).clearNextStartedActivities();
        // The tap passes the row's number to the next screen as the "phone_no" extra.
        list.performItemClick(first, 0, 0);
        Intent next = shadowOf(log).getNextStartedActivity();
        assertEquals("9876543210", next.getStringExtra("phone_no"));
        // Built with that intent, CallerDialogActivity shows a CallDetailsDialog, where
        // MISSED_TYPE appears as "Missed".
        Robolectric.buildActivity(CallerDialogActivity.class, next).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CallDetailsDialog);
        assertEquals("Missed", text(dialog.getWindow().getDecorView(), R.id.txtType));
    }

    @Test
    public void blockingAContactListsItAndLongPressRemovesIt() {
        FakeContacts.install("Asha Rao", "9876543210", "Vikram Sen", "9123456780");
        ActivityController<CallBlockActivity> blockScreen = fromTile(R.id.imgCallBlock, CallBlockActivity.class);
        AddBlockListActivity add = clickOpens(blockScreen.get(), R.id.btnAdd, AddBlockListActivity.class);
        ((EditText) add.findViewById(R.id.etxSearch)).setText("vik");
        RecyclerView contacts = add.findViewById(R.id.contactList);
        // RecyclerView creates child views only during layout, so without measure and layout
        // getChildCount would be 0.
        contacts.measure(0, 0);
        contacts.layout(0, 0, 1080, 1920);
        assertEquals(1, contacts.getChildCount());
        contacts.getChildAt(0).findViewById(R.id.chkBlock).performClick();
        add.findViewById(R.id.btnSave).performClick();
        assertTrue(add.isFinishing());
        // Adds a second blocked number with an empty name straight to the same database, next to
        // the contact saved by the screen.
        new BlockDatabaseHelper(add).addBlockedNumber("5550100", "");

        // Pausing and resuming the block screen makes it show both numbers added while it was in
        // the background. The contact saved first is row 0, and the direct insert is row 1.
        ListView blocked = blockScreen.pause().resume().get().findViewById(R.id.blockList);
        assertEquals(2, blocked.getAdapter().getCount());
        assertEquals("", text(blocked.getAdapter().getView(1, null, blocked), R.id.txtName));
        View row = blocked.getAdapter().getView(0, null, blocked);
        assertEquals("9123456780", text(row, R.id.txtNumber));
        assertEquals("Vikram Sen", text(row, R.id.txtName));
        // Calls the long-press listener directly with position 0. The confirm dialog's positive
        // button then removes that row.
        blocked.getOnItemLongClickListener().onItemLongClick(blocked, row, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ListView) blockScreen.get().findViewById(R.id.blockList)).getAdapter().getCount());
    }

    @Test
    public void callFromBlockedNumberIsLoggedAndShownInBlockLog() {
        Context app = RuntimeEnvironment.getApplication();
        // Stored with a space and no country prefix, while the call arrives as "+919123456780".
        // The log keeps the incoming form, as the row below shows.
        new BlockDatabaseHelper(app).addBlockedNumber("91234 56780", "Vikram Sen");
        // Ringing then idle, each followed by idling the looper so the receiver handles one state
        // before the next.
        for (String state : new String[]{TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE}) {
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(TelephonyManager.EXTRA_STATE, state)
                    .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+919123456780"));
            ShadowLooper.idleMainLooper();
        }
        ListView list = fromTile(R.id.imgBlockLog, CallBlockLogsActivity.class).get().findViewById(R.id.blockLogList);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("+919123456780", text(row, R.id.txtNumber));
        assertEquals("Vikram Sen", text(row, R.id.txtName));
    }

    /** Types into the STD field and picks the first suggestion, then taps search. */
    private static ListView searchStd(StdCodeActivity std, String typed) {
        // Types the text, then picks the first suggestion and taps search. Idling lets the filter
        // results arrive before the drop-down is shown.
        AutoCompleteTextView field = std.findViewById(R.id.autoNumber);
        field.setText(typed);
        ShadowLooper.idleMainLooper();
        field.showDropDown();
        ListPopupWindow dropDown = ShadowListPopupWindow.getLatestListPopupWindow();
        // Measuring and laying out the popup's list creates its item views, so item 0 can be
        // clicked.
        dropDown.getListView().measure(0, 0);
        dropDown.getListView().layout(0, 0, 1080, 1920);
        dropDown.performItemClick(0);
        std.findViewById(R.id.imgSearch).performClick();
        return std.findViewById(R.id.searchList);
    }

    @Test
    public void stdSearchByCityAndByCodeAddsRowsAndLongPressDeletes() {
        StdCodeActivity std = fromTile(R.id.imgStd, StdCodeActivity.class).get();
        // "Pun" gives Pune as the first suggestion, stored and listed with code 020.
        ListView list = searchStd(std, "Pun");
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Pune", text(row, R.id.txtCity));
        assertEquals("020", text(row, R.id.txtCode));

        // Switching to codes drops the city pick: searching with no code picked stores nothing.
        std.findViewById(R.id.action_b).performClick();
        std.findViewById(R.id.imgSearch).performClick();
        assertEquals("No Matches Found.Please check entered details", ShadowToast.getTextOfLatestToast());
        // The STD list is also stored through BlockDatabaseHelper, which still holds one code
        // after the refused search.
        assertEquals(1, new BlockDatabaseHelper(std).getStdCodes().size());
        // Searching by code appends a second row, so Jaipur is at index 1.
        list = searchStd(std, "0141");
        assertEquals(2, list.getAdapter().getCount());
        row = list.getAdapter().getView(1, null, list);
        assertEquals("Jaipur", text(row, R.id.txtCity));
        assertEquals("0141", text(row, R.id.txtCode));

        // The long press passes position 0 with the Jaipur view. Pune is what is deleted, so the
        // screen deletes by position, not by the view.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        list = std.findViewById(R.id.searchList);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Jaipur", text(list.getAdapter().getView(0, null, list), R.id.txtCity));
    }
}
