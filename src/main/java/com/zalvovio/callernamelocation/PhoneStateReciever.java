package com.zalvovio.callernamelocation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

import com.zalvovio.callernamelocation.MobileNumberLocation.database.BlockDatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reacts to phone state broadcasts. EXTRA_STATE_RINGING ends a call from a blocked number and logs
 * it; EXTRA_STATE_IDLE opens the caller info screen when the setting for that kind of call is on.
 */
public class PhoneStateReciever extends BroadcastReceiver {

    /** Set while a call rings, so IDLE can tell an incoming call from an outgoing one. */
    private static boolean rang;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {

            // A broadcast without the state extra gives null here. The equals call then throws,
            // and the catch below logs it.
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                rang = true;
                String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                BlockDatabaseHelper dbHelper = new BlockDatabaseHelper(context);
                for (String entry : dbHelper.getBlockedNumbers()) {
                    // The list holds contacts' formatted numbers, so compare rather than equals.
                    String[] fields = entry.split(";", 2);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && PhoneNumberUtils.compare(fields[0], incomingNumber)) {
                        ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();
                        dbHelper.addBlockLog(incomingNumber, fields[1],
                                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
                        break;
                    }
                }
            }

            if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {

            }


            if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                // A call that rang was incoming; one that went off-hook without ringing was outgoing.
                String setting = rang ? "in_call_value" : "out_call_value";
                rang = false;
                if (!context.getSharedPreferences("call_setings", Context.MODE_PRIVATE).getBoolean(setting, true)) {
                    return;
                }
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
    public String getContactName(String phoneNumber, Context context) {

        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber));

        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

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
