/*
 * Builds a two-page tabbed device-info screen. onCreateView inflates the layout, fills the
 * ViewPager through setupPager, then ties the TabLayout to that pager so the tabs take their
 * labels from the adapter's page titles. TabPagerAdapter keeps pages and titles in two parallel
 * lists that addFragment fills together, and the pager reads both by position.
 */
package com.zalvovio.callernamelocation.DeviceInfo;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvovio.callernamelocation.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoPagerFragment extends Fragment {


    private String param1;
    private String param2;

    public DeviceInfoPagerFragment() {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both param fields stay null.
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView =
                inflater.inflate(R.layout.device_info_pager, container, false);
        ViewPager vp =  rootView.findViewById(R.id.viewpager_device);
        if(vp!= null){
            setupPager(vp);
        }
        TabLayout tl = rootView.findViewById(R.id.tabs);
        tl.setupWithViewPager(vp);
        return rootView;
    }

    //called while creating the view
    private void setupPager(ViewPager vp) {
        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // Insertion order sets page order: index 0 is the first tab, index 1 the second.
        pagerAdapter.addFragment(new DeviceInfoFirstPageFragment(), "Device Info 1");
        pagerAdapter.addFragment(new DeviceSpecsFragment(), "Device Info 2");
        vp.setAdapter(pagerAdapter);
    }
    //nested class adaper
    static class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Index i of fragments and index i of titles describe the same page, so entries must only
         * be added through addFragment to keep the two lists aligned.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();


        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions come from the pager and stay within 0..getCount()-1; any other index
            // throws IndexOutOfBoundsException.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count is the number of added fragments, two as set up in setupPager.
            return fragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
