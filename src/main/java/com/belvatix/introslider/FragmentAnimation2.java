/*
 * Builds the second intro page: a heading in the medium typeface above a vertical list of deals.
 * onCreateView inflates the layout, lets ButterKnife fill title, then wires a RecyclerView to a
 * TopDealsAdapter over a new, empty topDeals list.
 */
package com.belvatix.introslider;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belvatix.R;
import com.belvatix.util.Util;

import java.util.ArrayList;

public class FragmentAnimation2 extends Fragment {
    RecyclerView recyclerView;
    ArrayList<TopDealClass> topDeals;
    private LinearLayoutManager layoutManager;
    private boolean initialized = false;
    private boolean loading = false;
    private boolean refreshing = false;

    @InjectView(R.id.title)
    TextView title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fragment_animation2,
                container, false);

        // Must run before setMediumFace below, which reads the injected title.
        ButterKnife.inject(this, rootView);

        // A new list on each view creation, so a recreated view never starts with entries from an
        // earlier one.
        topDeals = new ArrayList<>();

        recyclerView = (RecyclerView) rootView
                .findViewById(R.id.topDealsRecyclerView);

        // false means items are laid out top to bottom without reversal.
        layoutManager = new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);

        TopDealsAdapter adapter = new TopDealsAdapter(getActivity(), topDeals);
        recyclerView.setAdapter(adapter);

        Util.setMediumFace(getActivity(), title);

        return rootView;
    }
}
