/*
 * Shows city/code pairs in a ListView, as KeyValue items with the city as key and the code as
 * value; each row is inflated anew and gets a one-letter badge.
 */
package com.zalvovio.callernamelocation.MobileNumberLocation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvovio.callernamelocation.MobileNumberLocation.model.KeyValue;
import com.zalvovio.callernamelocation.R;

import java.util.ArrayList;

public class StdCodeAdapter extends BaseAdapter {
    Context context;
    ArrayList<KeyValue> cities;
    public StdCodeAdapter(Context context, ArrayList<KeyValue> cities) {
        this.context = context;
        this.cities=cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view=LayoutInflater.from(context).inflate(R.layout.std_code_single_row,viewGroup,false);
        TextView txtCity=view.findViewById(R.id.txtCity);
        TextView txtCode=view.findViewById(R.id.txtCode);
        TextView txtIcon=view.findViewById(R.id.txtIcon);
        txtCity.setText(cities.get(i).getKey());
        txtCode.setText(cities.get(i).getValue());
        // The badge is the first character of the city name, so "Pune" gives "P"; an empty city
        // name makes charAt(0) throw StringIndexOutOfBoundsException.
        txtIcon.setText(cities.get(i).getKey().charAt(0)+"");
        return view;
    }
}
