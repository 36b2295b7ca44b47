/*
 * Shows a fixed layout with no state or listeners; onCreateView only inflates it without attaching
 * it to the container, leaving that to the fragment manager.
 */
package com.belvatix.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvatix.R;

public class RateFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v = inflater.inflate(R.layout.fragment_fragment_animation1, container, false);
        return v;
    }

}
