/*
 * Builds the SIM list screen: onCreateView inflates sim_fragment, reads the SIM state and the
 * operator names, and sets a one-column vertical grid with a SimAdapter on gridView; onDestroyView
 * clears the root view's parent.
 */
package com.zalvovio.callernamelocation.Siminfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvovio.callernamelocation.R;

/**
 * Shows the string array operator_names in a single-column list backed by SimAdapter.
 */
public class SimFragment extends Fragment {

    /**
     * Kept as a field so onDestroyView can reach its parent.
     */
    View rootView;
    int simState;
    Resources resources;
    String simNames[];
    private RecyclerView recyclerView;
    private int columnCount = 0;
    TelephonyManager telephonyManager;

    public static SimFragment newInstance() {
        return new SimFragment();
    }

    @Override
    @SuppressLint("WrongConstant")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // If inflate throws InflateException the catch leaves this value, so container itself is
        // returned; other exceptions are not caught.
        rootView = container;
        try {
            rootView = inflater.inflate(
                    R.layout.sim_fragment , container, false);
            telephonyManager = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE));
            recyclerView = rootView.findViewById(R.id.gridView);
            // A null telephonyManager throws NullPointerException here, which the catch does not
            // cover.
            simState = telephonyManager.getSimState();
            resources = getResources();
            simNames = resources.getStringArray(R.array.operator_names);
            // A span count of one makes the grid lay rows out as a single vertical list.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(new SimAdapter(getActivity(), simNames));

        } catch (InflateException e) {
        }
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                Log.d("TAG", "destroy od device");
                // Removes every child of that parent, not only rootView.
                parentViewGroup.removeAllViews();
            }
        }
    }

}
