/*
 * Started by PhoneStateReciever with the "Number" and "names" extras. It stores itself in the
 * static activity field and shows a CallerInfoDialog for that caller; a dialog failure is only
 * printed.
 */
package com.zalvovio.callernamelocation;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class PhonestateActivity extends FragmentActivity {
    static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_phonestate);

        String incomingNumber = getIntent().getStringExtra("Number");
        String name = getIntent().getStringExtra("names");
        try {

            //Showing the caller info dialog.
            CallerInfoDialog dialog = new CallerInfoDialog(PhonestateActivity.this, incomingNumber, name);
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
