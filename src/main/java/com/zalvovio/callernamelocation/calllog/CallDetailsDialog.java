/*
 * Shows one call-log entry for a given number as a dialog, with rows for calling, messaging,
 * launching another app and opening a store page. It is built with the number and a call-log
 * cursor; onCreate inflates the layout, widens the window, scans the cursor for the first row
 * whose number matches, and fills the text views. Closing the dialog also finishes the host
 * activity, so the context passed in has to be an Activity.
 */
package com.zalvovio.callernamelocation.calllog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvovio.callernamelocation.R;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class CallDetailsDialog extends Dialog {

    /**
     * Kept apart from getContext() because resizeWindow reads the display through it and dismiss
     * casts it to Activity to finish it.
     */
    Context hostContext;
    String number;
    TextView nameText;
    TextView numberText;
    TextView dateText;
    TextView durationText;
    TextView typeText;
    String contactName;
    /**
     * Read forward from its current position by populateViews and closed there after the scan.
     */
    Cursor cursor;
    ImageView cancelButton;
    LinearLayout callLayout;
    LinearLayout messageLayout;
    LinearLayout locatorLayout;
    LinearLayout moreLayout;
    FrameLayout nativeAdContainer;

    private View contentView;

    /**
     * Delegates to the theme constructor, then stores the number and cursor; both must be non-null
     * before onCreate runs, as populateViews dereferences them.
     */
    public CallDetailsDialog(Context context,String number,Cursor cursor) {
        this(context, 0);
        hostContext = context;
        this.number = number;
        this.cursor = cursor;
    }

    /**
     * themeResId is not passed on; the dialog always uses R.style.color_dialog.
     */
    public CallDetailsDialog(Context context, int themeResId) {
        super(context, R.style.color_dialog);
        hostContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        populateViews();
    }

    private void populateViews() {
        View view = View.inflate(getContext(), R.layout.dialog, null);
        setContentView(view);

        // Runs in onCreate, so the width is set before the dialog first appears.
        resizeWindow();
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        nameText = (TextView) view.findViewById(R.id.txtName);
        numberText = (TextView) view.findViewById(R.id.txtNumber);
        dateText = (TextView) view.findViewById(R.id.txtDate);
        durationText = (TextView) view.findViewById(R.id.txtDuration);
        typeText = (TextView) view.findViewById(R.id.txtType);
        cancelButton = (ImageView) view.findViewById(R.id.cancel);
        callLayout = (LinearLayout) view.findViewById(R.id.llCall);
        messageLayout = (LinearLayout) view.findViewById(R.id.llMessage);
        locatorLayout = (LinearLayout) view.findViewById(R.id.llLocator);
        moreLayout = (LinearLayout) view.findViewById(R.id.llMore);
        nativeAdContainer = (FrameLayout) view.findViewById(R.id.nativeAdContainer);

        try {
            // Column indexes are looked up once before the loop; CACHED_NAME is instead looked up
            // again for every row.
            int numberIndex = cursor.getColumnIndex(CallLog.Calls.NUMBER);
            int typeIndex = cursor.getColumnIndex(CallLog.Calls.TYPE);
            int dateIndex = cursor.getColumnIndex(CallLog.Calls.DATE);
            int durationIndex = cursor.getColumnIndex(CallLog.Calls.DURATION);

            while (cursor.moveToNext()) {
                String phnumber = cursor.getString(numberIndex);
                String callType = cursor.getString(typeIndex);
                long callDate = cursor.getLong(dateIndex);
                // The pattern gives day-month-year, two spaces, then 12-hour time with an AM/PM
                // marker, using the default locale and time zone.
                String formatedDate = new SimpleDateFormat(
                        "dd-MM-yyyy  hh:mm:ss a").format(new java.util.Date(
                        callDate));
                String callDayTime = cursor.getString(dateIndex);
                Date dateVal = new Date(Long.valueOf(callDayTime));
                String callDuration = cursor.getString(durationIndex);
                String retrievedName = cursor.getString(cursor
                        .getColumnIndex(CallLog.Calls.CACHED_NAME));
                if (retrievedName == null) {
                    // Rows with no cached contact name show "Unknown".
                    contactName = "Unknown";
                } else {
                    contactName = retrievedName;
                }
                String dir = null;
                // TYPE is read as a string and parsed; any code other than the four cases below
                // leaves dir null for typeText.
                int dircode = Integer.parseInt(callType);
                switch (dircode) {
                    case CallLog.Calls.OUTGOING_TYPE:
                        dir = "Outgoing";
                        break;

                    case CallLog.Calls.INCOMING_TYPE:
                        dir = "Incoming";
                        break;

                    case CallLog.Calls.MISSED_TYPE:
                        dir = "Missed";
                        break;

                    case CallLog.Calls.REJECTED_TYPE:
                        dir = "Rejected";
                        break;
                }


                // Only the first matching row fills the views, and break ends the scan. The match
                // is whole-string equality ignoring case, so the same number stored in another
                // format does not match and the views keep their layout text.
                if (number.equalsIgnoreCase(phnumber)) {
                    nameText.setText(contactName);
                    numberText.setText(phnumber);
                    dateText.setText(formatedDate);
                    durationText.setText("Duration  " + callDuration + "  Sec");
                    typeText.setText(dir);
                    break;
                }
            }
            // Reached whether or not a match was found; an exception in the loop jumps to the
            // catch below instead.
            cursor.close();
        } catch (Exception e) {
            Log.d("Exception", e.toString());
            e.printStackTrace();
        }


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallDetailsDialog.this.dismiss();
            }
        });

        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL places the call directly, so it runs only when CALL_PHONE is
                // granted; otherwise the tap does nothing.
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
                    getContext().startActivity(callIntent);
            }
        });

        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_MAIN);
                sendIntent.addCategory(Intent.CATEGORY_APP_MESSAGING);
                // With no messaging app installed, the tap does nothing.
                try {
                    getContext().startActivity(sendIntent);
                } catch (ActivityNotFoundException e) {
                }
            }
        });

        locatorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageManager packageManager = getContext().getPackageManager();
                try {
                    // A null launch intent is turned into NameNotFoundException, so a missing app
                    // ends in the same silent catch.
                    Intent i = packageManager.getLaunchIntentForPackage("com.example.trueidcallblocker");
                    if (i == null) {
                        throw new PackageManager.NameNotFoundException();
                    }
                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                    getContext().startActivity(i);
                } catch (PackageManager.NameNotFoundException e) {

                }

            }
        });

        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a store listing in whichever app handles ACTION_VIEW for that web address.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.macro.document"));
                getContext().startActivity(intent);
            }
        });

    }

    private void resizeWindow() {
        WindowManager.LayoutParams params= getWindow().getAttributes();
        Point size= new Point();

        Display display=((WindowManager)hostContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getSize(size);

        int width= size.x;

        // Width becomes 97% of the screen width, e.g. a 1080 px screen gives (int)1047.6 = 1047;
        // the height is left unchanged.
        params.width= (int) (width*0.97);
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {

        // Also reached from the cancel button; after the dialog closes, the host is finished as
        // well.
        super.dismiss();
        ((Activity) hostContext).finish();
    }

}
