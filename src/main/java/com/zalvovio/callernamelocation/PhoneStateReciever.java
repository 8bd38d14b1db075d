package com.zalvovio.callernamelocation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

/**
 * Reacts to phone state broadcasts. Only EXTRA_STATE_IDLE leads to any action, which is opening
 * the caller info screen.
 */
public class PhoneStateReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {

            // A broadcast without the state extra gives null here. The equals call then throws,
            // and the catch below logs it.
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {

            }

            if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {

            }


            if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                //Incoming call number.
                String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                String name = getContactName(incomingNumber, context);
                //Creating an intent for the float caller info dialog.
                Intent callerInfoIntent = new Intent(context, PhonestateActivity.class);
                // NEW_TASK is required to start an activity from a receiver context. SINGLE_TOP
                // reuses an instance that is already on top.
                callerInfoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                callerInfoIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                callerInfoIntent.putExtra("Number", incomingNumber);
                callerInfoIntent.putExtra("names", name);
                context.startActivity(callerInfoIntent);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the display name of the first matching contact, or "Unknown number" when there is no
     * match or the cursor is null. The cursor is closed on every path.
     */
    public String getContactName(String phoneNumber, Context cr) {

        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber));

        Cursor cursor = cr.getContentResolver().query(uri, null, null, null, null);

        try {
            if (cursor != null && cursor.getCount() > 0) {
                // Moves from the initial position -1 onto the first row.
                cursor.moveToNext();
                return cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            }
            return "Unknown number";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
