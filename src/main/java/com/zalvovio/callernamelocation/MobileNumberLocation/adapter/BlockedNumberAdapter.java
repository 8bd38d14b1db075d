/*
 * Shows blocked numbers in a ListView, one row per "number;name" string as built by
 * BlockDatabaseHelper.getBlockedNumbers, with the name and number placed in the
 * single_call_detail_layout row.
 */
package com.zalvovio.callernamelocation.MobileNumberLocation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvovio.callernamelocation.R;

public class BlockedNumberAdapter extends BaseAdapter {
    Context context;
    String[] blockedEntries;
    public BlockedNumberAdapter(Context context, String[] blockedNumbers) {
        this.blockedEntries=blockedNumbers;
        this.context = context;
    }
    @Override
    public int getCount() {
        return blockedEntries.length;
    }

    @Override
    public Object getItem(int i) {
        // getItem returns the position itself, not the entry string, so callers must index
        // blockedEntries themselves.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint({"ViewHolder", "SetTextI18n"})
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the recycled view passed in is not reused.
        view = LayoutInflater.from(context).inflate(R.layout.single_call_detail_layout, viewGroup, false);
        TextView txtName = view.findViewById(R.id.txtName);
        TextView txtNumber = view.findViewById(R.id.txtNumber);
        // entries are stored as "number;name"
        // The -1 limit keeps an empty name after ";" as its own element.
        String[] entry=blockedEntries[i].split(";", -1);
        // Index 1 is the name.
        String nameEntry=entry[1];
        // Every entry needs at least one ";", or reading entry[1] above throws
        // ArrayIndexOutOfBoundsException; this second split leaves nameEntry unchanged, since it
        // already holds no ";".
        String name=nameEntry.split(";")[0];
        txtName.setText(name);
        txtNumber.setText(entry[0]);
        return view;
    }
}
