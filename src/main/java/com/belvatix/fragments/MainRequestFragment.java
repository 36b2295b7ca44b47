/*
 * Shows two tabs, sent requests and received requests, in a ViewPager linked to a TabLayout, and
 * logs a view event to Mixpanel when its view is created. onCreateView inflates the layout, tracks
 * the event and calls setupViewPager. setupViewPager fills a TabPagerAdapter backed by the child
 * fragment manager and binds the tabs to the pager, so tab titles come from the adapter's page
 * titles.
 */
package com.belvatix.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.belvatix.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * use the {@link MainRequestFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MainRequestFragment extends Fragment {

    /**
     * Static, so every instance shares it and each newInstance call replaces the manager stored by
     * the previous one.
     */
    static FragmentManager fragmentManager;
    View rootView;
    MixpanelAPI mixpanel;

    public static Fragment newInstance(FragmentManager manager) {
        MainRequestFragment fragment = new MainRequestFragment();
        fragmentManager = manager;
        return fragment;
    }

    @Override
    public void onDestroy() {
        // Sends queued analytics events; mixpanel is assigned in onCreateView.
        mixpanel.flush();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_part_one, container, false);
        mixpanel = MixpanelAPI.getInstance(getActivity(), getString(R.string.mix_panel_token));
        try {

            final JSONObject props = new JSONObject();
            props.put("Fragment", "MainRequestFragment");
            mixpanel.track("MainRequestFragment onCreateView()", props);


        } catch (Exception e) {
            e.printStackTrace();
        }
        setupViewPager(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void setupViewPager(View rootView) {
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        // The child fragment manager is used because the tab pages are nested inside this fragment
        // rather than in the activity.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        adapter.addFragment(SentRequestFragment.createInstance(), getString(R.string.tab_send_req));
        adapter.addFragment(ReceiveRequestFragment.createInstance(), getString(R.string.tab_receive_req));
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        // setupWithViewPager builds one tab for each adapter page, named by getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Keeps two parallel lists: addFragment appends to both, so the title at index i always
     * belongs to the fragment at index i.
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
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count is the number of added fragments, two after setupViewPager.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
