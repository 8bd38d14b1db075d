/*
 * Reaches each feature through a real MainActivity tile click and builds the started screen from
 * that same intent. Assertions then run against rows from the bundled databases. clickOpens serves
 * both the tile step and the bank row step, and checks on the way that the expected screen was
 * started.
 */
package com.zalvovio.callernamelocation.BankingService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvovio.callernamelocation.MainActivity;
import com.zalvovio.callernamelocation.R;
import com.zalvovio.callernamelocation.searchuser.Search_user_activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Banking and search user, each from its MainActivity tile, on the bundled databases.
 */
@RunWith(RobolectricTestRunner.class)
public class BankAndSearchTest {

    /** Clicks a view and builds the screen it starts. */
    private static Activity clickOpens(Activity activity, View view, Class<? extends Activity> screen) {
        shadowOf(activity).clearNextStartedActivities();
        view.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A wrong or missing start fails here, before the screen is built.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building from next hands the intent's extras to the screen, the way a system start
        // would.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static Activity fromMainTile(int tile, Class<? extends Activity> screen) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return clickOpens(main, main.findViewById(tile), screen);
    }

    @Test
    public void bankListRowOpensItsNumbersAndTheDialer() {
        Activity list = fromMainTile(R.id.banking, Bank_service_activity.class);
        RecyclerView grid = list.findViewById(R.id.gridView);
        grid.measure(0, 0);
        // Layout is needed before getChildAt returns any row; the 1080x1920 bounds hold at least
        // the first one.
        grid.layout(0, 0, 1080, 1920);
        // The bank list adapter must hold 52 entries.
        assertEquals(52, grid.getAdapter().getItemCount());
        View row = grid.getChildAt(0);
        assertEquals("State Bank of India", ((TextView) row.findViewById(R.id.textView1)).getText().toString());

        // Clicking row 0 must open the detail screen for that same bank, showing its name and
        // customer care number.
        Activity bank = clickOpens(list, row.findViewById(R.id.main), CheckBankBalance.class);
        assertEquals("State Bank of India", ((TextView) bank.findViewById(R.id.bankName)).getText().toString());
        assertEquals("18004253800", ((TextView) bank.findViewById(R.id.customerNumber)).getText().toString());
        bank.findViewById(R.id.enquiryLayout).performClick();
        // The enquiry tap opens the dialer, not a direct call, with the enquiry number as a plain
        // tel: URI.
        Intent dial = shadowOf(bank).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:09223766666", dial.getDataString());
    }

    @Test
    public void searchUserShowsNameAndLocationOrNoRecord() {
        Activity search = fromMainTile(R.id.search, Search_user_activity.class);
        EditText number = search.findViewById(R.id.editNumber);
        TextView result = search.findViewById(R.id.txtResult);
        // This number exists in the bundled call database, so the result shows its name and
        // location on two lines.
        number.setText("9876543210");
        search.findViewById(R.id.btnSearch).performClick();
        assertEquals("Name: Ravi Kumar\nLocation: Delhi", result.getText().toString());
        // A number with no row gives the not-found text instead.
        number.setText("9000000000");
        search.findViewById(R.id.btnSearch).performClick();
        assertEquals("No record found", result.getText().toString());
    }
}
