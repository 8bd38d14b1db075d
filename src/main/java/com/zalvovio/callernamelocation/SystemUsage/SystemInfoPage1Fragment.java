/*
 * Reads RAM figures from ActivityManager and internal storage figures from StatFs once, while the
 * view is built. Formatter turns each byte count into short size text for one of four TextViews.
 * Nothing refreshes the numbers while the page stays open.
 */
package com.zalvovio.callernamelocation.SystemUsage;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvovio.callernamelocation.R;

/**
 * First system-info page: RAM total and available, internal storage total and free.
 */
public class SystemInfoPage1Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_system_info_memory, container, false);
        // The hosting activity serves as the Context for both the system service lookup and size
        // formatting.
        Context context = getActivity();

        // getMemoryInfo fills this object in place. totalMem and availMem are byte counts that
        // formatFileSize turns into text such as "4.29 GB".
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        ((TextView) rootView.findViewById(R.id.ram_total)).setText(Formatter.formatFileSize(context, memoryInfo.totalMem));
        ((TextView) rootView.findViewById(R.id.ram_available)).setText(Formatter.formatFileSize(context, memoryInfo.availMem));

        // Internal storage is the data partition.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        ((TextView) rootView.findViewById(R.id.storage_total)).setText(Formatter.formatFileSize(context, statFs.getTotalBytes()));
        ((TextView) rootView.findViewById(R.id.storage_free)).setText(Formatter.formatFileSize(context, statFs.getAvailableBytes()));
        // StatFs getTotalBytes and getAvailableBytes also return bytes, and the available count is
        // what goes into the free-storage field.
        return rootView;
    }
}
