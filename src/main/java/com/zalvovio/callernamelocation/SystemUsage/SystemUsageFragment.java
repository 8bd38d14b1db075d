/*
 * Hosts two tabbed pages and a small native ad. onCreateView inflates system_usage, has
 * setupViewPager fill the pager with a TabPagerAdapter holding SystemInfoPage1Fragment and
 * BatteryInfoFragment, links the TabLayout to that pager, then starts the ad load into
 * nativebanner.
 */
package com.zalvovio.callernamelocation.SystemUsage;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalvovio.callernamelocation.R;
import com.zalvovio.callernamelocation.ads.NativeAdSmallLoader;

import java.util.ArrayList;
import java.util.List;

public class SystemUsageFragment extends Fragment {
    private String firstParam;
    private String secondParam;
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.system_usage, container, false);

        ViewPager viewPager = view.findViewById(R.id.viewpager_system);
        // Only the adapter setup is guarded; tabLayout is used without a check, so the layout must
        // contain tabs.
        if (viewPager != null) {
            setupViewPager(viewPager);
        }
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        FrameLayout nativeAdContainer = (FrameLayout)view.findViewById(R.id.nativebanner);


        NativeAdSmallLoader.loadNativeAdSmall(getActivity(),nativeAdContainer);


        return view;
    }


    private void setupViewPager(ViewPager viewPager) {
        // The child manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        // Insertion order sets tab order: index 0 is System Info 1 and index 1 is System Info 2.
        // Both are added before setAdapter, so the pager reads a count of 2 from the start.
        adapter.addFragment(new SystemInfoPage1Fragment(), "System Info 1");
        adapter.addFragment(new BatteryInfoFragment(), "System Info 2");
        viewPager.setAdapter(adapter);

    }

    /**
     * Keeps fragments and titles as parallel lists; addFragment appends to both, so index i in one
     * matches index i in the other.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {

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
            // Returns the instance built in setupViewPager; FragmentPagerAdapter calls this only
            // when its manager holds no fragment for that position yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }



}
