/*
 * Inflates a fixed layout and keeps the host activity, cast to AppCompatActivity, in a field that
 * nothing else in this class reads.
 */
package com.belvatix.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvatix.R;

public class RateThisAppFragment extends Fragment {

    AppCompatActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v = inflater.inflate(R.layout.fragment_ratethisapp, container, false);
        // The cast throws ClassCastException if the hosting activity is not an AppCompatActivity.
        activity = (AppCompatActivity) getActivity();

        return v;
    }
}
