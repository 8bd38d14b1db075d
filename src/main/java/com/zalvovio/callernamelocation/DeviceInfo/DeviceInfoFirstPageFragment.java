/*
 * Fills one page of fixed device details. Each text view gets a Build constant, and the screen
 * size comes from DisplayUtils.getScreenSize. The SDK level goes through String.valueOf because
 * setText(int) would treat the number as a resource id.
 */
package com.zalvovio.callernamelocation.DeviceInfo;

import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvovio.callernamelocation.DisplayUtils;
import com.zalvovio.callernamelocation.R;

/**
 * First device-info page: the Build fields and the screen size in pixels.
 */
public class DeviceInfoFirstPageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_device_info_page1, container, false);

        ((TextView) rootView.findViewById(R.id.model)).setText(Build.MODEL);
        ((TextView) rootView.findViewById(R.id.manufacturer)).setText(Build.MANUFACTURER);
        ((TextView) rootView.findViewById(R.id.brand)).setText(Build.BRAND);
        ((TextView) rootView.findViewById(R.id.android_version)).setText(Build.VERSION.RELEASE);
        ((TextView) rootView.findViewById(R.id.api_level)).setText(String.valueOf(Build.VERSION.SDK_INT));
        ((TextView) rootView.findViewById(R.id.board)).setText(Build.BOARD);
        ((TextView) rootView.findViewById(R.id.hardware)).setText(Build.HARDWARE);
        // getActivity supplies the context for the WindowManager lookup; the text reads width x
        // height, for example 1080 x 1920 px.
        Point size = DisplayUtils.getScreenSize(getActivity());
        ((TextView) rootView.findViewById(R.id.screen_size)).setText(size.x + " x " + size.y + " px");
        return rootView;
    }
}
