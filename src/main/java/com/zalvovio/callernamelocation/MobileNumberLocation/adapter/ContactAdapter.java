/*
 * Shows each SimEntry as a name-and-number row in the single_contact_row layout. getCount reads
 * the list size directly, and getView fills one row per position from getSimName and getSimNumber.
 */
package com.zalvovio.callernamelocation.MobileNumberLocation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvovio.callernamelocation.MobileNumberLocation.model.SimEntry;
import com.zalvovio.callernamelocation.R;

import java.util.ArrayList;

/**
 * Lists SimEntry names and numbers. getItem and getItemId both return the position.
 */
public class ContactAdapter extends BaseAdapter {
    /**
     * This is the caller's list, not a copy, so entries the caller adds or removes appear after
     * the list view redraws.
     */
    ArrayList<SimEntry> phNums;
    Context ctx;
    public ContactAdapter(Context ctx,ArrayList<SimEntry> phNums){
        this.phNums=phNums;
        this.ctx=ctx;
    }
    @Override
    public int getCount() {
        return phNums.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated each time and the recycled view is not reused.
        view= LayoutInflater.from(ctx).inflate(R.layout.single_contact_row,viewGroup,false);
        TextView txtName=view.findViewById(R.id.txtName);
        TextView txtNumber=view.findViewById(R.id.txtPhNumber);
        txtName.setText(phNums.get(i).getSimName());
        // The number view is txtPhNumber in this layout, not txtNumber as in the call-detail rows.
        txtNumber.setText(phNums.get(i).getSimNumber());
        return view;
    }
}
