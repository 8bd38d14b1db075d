/*
 * Holds an activity and two public, initially empty lists of untyped objects that callers fill and
 * read directly.
 */
package com.zalvovio.callernamelocation.SystemUsage;

import android.app.Activity;

import java.util.ArrayList;

public class ItemStore {

    Activity activity;
    public ArrayList<Object> items = new ArrayList<>();
    public ArrayList<Object> extraItems = new ArrayList<>();

    public ItemStore(Activity a) {
        activity = a;
    }

}
