/*
 * Shows a call-details dialog for one number: onCreate takes the number from the launching intent,
 * queries the whole call log in default sort order, and passes both to CallDetailsDialog.
 */
package com.zalvovio.callernamelocation.MobileNumberLocation;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v4.app.FragmentActivity;

import com.zalvovio.callernamelocation.calllog.CallDetailsDialog;

@SuppressWarnings("deprecation")
public class CallerDialogActivity extends FragmentActivity {
	String phoneNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The launching intent must carry extras; without them getExtras() returns null and this
		// line throws before the try block below.
		phoneNumber = getIntent().getExtras().getString("phone_no");

		Cursor cursor = managedQuery(CallLog.Calls.CONTENT_URI, null, null, null,
				CallLog.Calls.DEFAULT_SORT_ORDER);

		try {
			CallDetailsDialog callView = new CallDetailsDialog(this, phoneNumber, cursor);
			callView.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
