/*
 * Fills one call-history row per CallInfo in the list, using the shared call-detail layout.
 * getCount reads the list size directly. getView inflates a new row on every call, then fills in
 * the number, date, name and duration, and picks an icon from the call-type label. getItem and
 * getItemId both return the position, so callers must look up entries themselves.
 */
package com.zalvovio.callernamelocation.MobileNumberLocation.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvovio.callernamelocation.MobileNumberLocation.model.CallInfo;
import com.zalvovio.callernamelocation.R;

import java.util.ArrayList;

/**
 * Shows CallInfo rows in the shared call-detail layout.
 */
public class CallLogAdapter extends BaseAdapter {
    Context ctx;
    /**
     * Holds the caller's list itself, not a copy, so changes the caller makes appear once the list
     * view redraws.
     */
    ArrayList<CallInfo> entries;
    public CallLogAdapter(Context ctx,ArrayList<CallInfo> entries){
        this.ctx=ctx;
        this.entries=entries;
    }
    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the CallInfo at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view is ignored, so each row is inflated from scratch. Passing false lets
        // the parent list attach the row itself.
        view= LayoutInflater.from(ctx).inflate(R.layout.single_call_detail_layout,viewGroup,false);
        TextView txtNumber=view.findViewById(R.id.txtNumber);
        TextView txtDate=view.findViewById(R.id.txtDate);
        ImageView imgType=view.findViewById(R.id.imgType);
        TextView txtName=view.findViewById(R.id.txtName);
        TextView txtDuration=view.findViewById(R.id.txtDuration);
        // An index past the end of entries throws IndexOutOfBoundsException.
        txtNumber.setText(entries.get(i).getNumber());
        txtDate.setText(entries.get(i).getDate());
        txtName.setText(entries.get(i).getName());
        // "Sec" is appended to the duration, e.g. "45" shows as "45Sec".
        txtDuration.setText(entries.get(i).getDuration()+"Sec");
        // The call-type label picks the icon. Matching is exact and case-sensitive. Null or any
        // other label leaves the layout's default image.
        String s = entries.get(i).getCallType();
        if (s != null) {
            // Logs every non-null label at error level.
            Log.e("type", s);
            if (s.equals("Outgoing")) {
                // Context.getDrawable(int) needs API 21 or later.
                imgType.setImageDrawable(ctx.getDrawable(R.drawable.ic_outgoing_call));
            } else if (s.equals("Missed")) {
                imgType.setImageDrawable(ctx.getDrawable(R.drawable.ic_missed_call));
            } else if (s.equals("Incoming")) {
                imgType.setImageDrawable(ctx.getDrawable(R.drawable.ic_incoming_call));
            }
            else if (s.equals("Rejected")) {
                imgType.setImageDrawable(ctx.getDrawable(R.drawable.ic_reject));
            }
        }
        return view;
    }
}
