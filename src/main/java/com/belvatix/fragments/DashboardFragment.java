/*
 * Hosts two tabs, a recommendation list and a search screen, in a ViewPager linked to a TabLayout,
 * and logs an analytics event when its view is created. onCreateView inflates the layout and calls
 * setupTabs, which fills TabAdapter with the tab fragments and titles in order, then attaches it
 * before linking the TabLayout. TabAdapter keeps fragments and titles in two parallel lists, so
 * index i gives both a page and its title.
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

public class DashboardFragment extends Fragment{
    /**
     * Static, so each newInstance call replaces the stored manager for every instance of this
     * fragment.
     */
    static FragmentManager fragmentManager;
    View rootView;
    MixpanelAPI mixpanel;

    public static Fragment newInstance(FragmentManager fm){
        DashboardFragment fragment = new DashboardFragment();
        fragmentManager = fm;
        return fragment;
    }

    @Override
    public void onDestroy() {
        // The try catches the failure that occurs if mixpanel was never set because no view was
        // created.
        try {
            mixpanel.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.activity_part_one, container, false);
        setupTabs(rootView);

        mixpanel = MixpanelAPI.getInstance(getActivity(), getString(R.string.mix_panel_token));
        try {
            JSONObject props = new JSONObject();
            props.put("Fragment", "DashboardFragment");
            mixpanel.track("DashboardFragment onCreateView()", props);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void setupTabs(final View parentView){
        final ViewPager viewPager = (ViewPager) parentView.findViewById(R.id.viewPager);
        // Uses the child fragment manager, so the tab fragments belong to this fragment rather
        // than to the activity.
        final TabAdapter tabAdapter = new TabAdapter(getChildFragmentManager());
        tabAdapter.addTab(RecommendationFragment.createInstance(), getString(R.string.tab_1));
        tabAdapter.addTab(SearchFragment.newInstance(), getString(R.string.tab_2));
        // The adapter is set before setupWithViewPager, which takes the tab labels from its page
        // titles.
        viewPager.setAdapter(tabAdapter);

        final TabLayout tabLayout = (TabLayout) parentView.findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Serves pages and titles from two lists that addTab keeps in step. Tab order follows call
     * order: the first addTab call becomes tab 0.
     */
    static class TabAdapter extends FragmentPagerAdapter{
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        // initialize
        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Appends to both lists together, so a fragment and its title always share one index,
         * which getItem and getPageTitle rely on.
         */
        public void addTab(Fragment fragment, String text) {
            fragments.add(fragment);
            titles.add(text);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return titles.get(i);
        }

    }
}
