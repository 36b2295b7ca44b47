/*
 * Shows a search form whose department, sub-department and post are prefilled from shared
 * preferences, and lets the user pick a state, zone or district before opening the results screen.
 * onCreateView binds the views, loads an ad, reads the saved ids and picks a selector by empType.
 * Each selector fetches a list over Retrofit, then starts a selection activity for result with
 * request code 1. onActivityResult stores the chosen ids in wttDistId, and search forwards the
 * saved ids plus wttDistId to SearchResultListActivity. These callbacks share the id fields and
 * lists, so onCreateView must run first.
 */
package com.belvatix.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.belvatix.R;
import com.belvatix.acitivities.MultiDistrictSelectionItemSerachActivity;
import com.belvatix.acitivities.SearchResultListActivity;
import com.belvatix.acitivities.SelectionItemSerachActivity;
import com.belvatix.models.Selection;
import com.belvatix.rest.RestClient;
import com.belvatix.util.TransparentProgressDialog;
import com.belvatix.util.Util;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchFragment extends Fragment {
    /**
     * Shared by selectState and selectZone; cleared before each fetch and filled on success, so it
     * holds whichever list was fetched last.
     */
    ArrayList<Selection> stateZoneList;
    ArrayList<Selection> deptList;
    ArrayList<Selection> subDeptList;
    ArrayList<Selection> innerSubDeptList;
    /**
     * Filled only by selectCity and passed whole to the multi-select screen.
     */
    ArrayList<Selection> cityList;

    /**
     * Created in onCreateView; each selector shows it during the network call and dismisses it on
     * success or failure.
     */
    TransparentProgressDialog progressDialog;
    Activity activity;
    String[] postNames;
    /**
     * Stays null until search runs with a department selected; onDestroy flushes it only in that
     * case.
     */
    MixpanelAPI mixpanel;

    /**
     * Read from preferences: "0", "1" and "2" choose the state, zone and district selectors, and
     * any other value falls back to state.
     */
    String empType;
    String stateId;
    String deptId;
    String subDeptId;
    String innerSubDeptId;
    String postId;
    String wttIdsSearch;
    /**
     * Starts empty so search sends "" when no district was picked; only onActivityResult replaces
     * it.
     */
    String wttDistId = "";
    private AdView adView;

    @InjectView(R.id.btn_done)
    Button btn_done;

    @InjectView(R.id.ll_state)
    LinearLayout ll_state;

    @InjectView(R.id.ll_dept)
    LinearLayout ll_dept;

    @InjectView(R.id.ll_sub_dept)
    LinearLayout ll_sub_dept;

    @InjectView(R.id.ll_inner_sub_dept)
    LinearLayout ll_inner_sub_dept;

    @InjectView(R.id.ll_wtt_dist)
    LinearLayout ll_wtt_dist;

    @InjectView(R.id.txt_selected_state)
    TextView txt_selected_state;

    @InjectView(R.id.txt_title_dist)
    TextView txt_title_dist;

    @InjectView(R.id.edt_selected_wtt_dist)
    EditText edt_selected_wtt_dist;

    @InjectView(R.id.edt_selected_sub_dept)
    EditText edt_selected_sub_dept;

    @InjectView(R.id.edt_selected_dept)
    EditText edt_selected_dept;

    @InjectView(R.id.edt_selected_inner_sub_dept)
    EditText edt_selected_inner_sub_dept;

    @InjectView(R.id.edt_selected_posts)
    EditText edt_selected_posts;


    /**
     * Takes no arguments; all starting state comes from preferences in onCreateView.
     */
    public static Fragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_search, container, false);

        // Must run before any view field is used below, because it assigns them from the inflated
        // view.
        ButterKnife.inject(this, view);


        // The ad view has no injected field, so it is looked up directly.
        adView = (AdView) view.findViewById(R.id.adView);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        // Applied only to the five edit fields; createFromAsset throws if the font asset is
        // missing.
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");

        edt_selected_dept.setTypeface(face);
        edt_selected_sub_dept.setTypeface(face);
        edt_selected_inner_sub_dept.setTypeface(face);
        edt_selected_posts.setTypeface(face);
        edt_selected_wtt_dist.setTypeface(face);


        postNames = getResources().getStringArray(R.array.array_post);

        progressDialog = new TransparentProgressDialog(getActivity(), R.drawable.ic_settings, false);

        stateZoneList = new ArrayList<>();
        deptList = new ArrayList<>();
        subDeptList = new ArrayList<>();
        innerSubDeptList = new ArrayList<>();
        cityList = new ArrayList<>();

        // The values read here become the search parameters unless a selector changes them later.
        empType = Util.ReadSharePrefrence(getActivity(), "emp_type");


        stateId = Util.ReadSharePrefrence(getActivity(), "state_id");

        edt_selected_dept.setText(Util.ReadSharePrefrence(getActivity(), "dept_name"));
        // deptId is what search checks to decide whether a department was chosen.
        deptId = Util.ReadSharePrefrence(getActivity(), "dept_id");

        String sub_dept_name = Util.ReadSharePrefrence(getActivity(), "sub_dept_name");
        subDeptId = Util.ReadSharePrefrence(getActivity(), "sub_dept_id");
        // The sub-department row is made visible only when the stored name is neither empty nor
        // the text "null".
        if (!sub_dept_name.equals("") && sub_dept_name != null && !sub_dept_name.equals("null")) {
            ll_sub_dept.setVisibility(View.VISIBLE);
            edt_selected_sub_dept.setText(sub_dept_name);
            ll_sub_dept.setVisibility(View.VISIBLE);
        }
        String inner_sub_dept_name = Util.ReadSharePrefrence(getActivity(), "inner_sub_dept_name");
        innerSubDeptId = Util.ReadSharePrefrence(getActivity(), "inner_sub_dept_id");
        // Same rule for the inner sub-department name.
        if (!inner_sub_dept_name.equals("") && inner_sub_dept_name != null && !inner_sub_dept_name.equals("null")) {
            ll_inner_sub_dept.setVisibility(View.VISIBLE);
            edt_selected_inner_sub_dept.setText(inner_sub_dept_name);
            ll_sub_dept.setVisibility(View.VISIBLE);
        }

        try {
            // post_id is parsed as an index into array_post, e.g. "2" shows postNames[2]. If
            // parsing fails or the index is out of range, the catch skips the next two lines and
            // postId and wttIdsSearch stay null.
            edt_selected_posts.setText(postNames[Integer.parseInt(Util.ReadSharePrefrence(getActivity(), "post_id"))].toString());
            postId = Util.ReadSharePrefrence(getActivity(), "post_id");
            wttIdsSearch = Util.ReadSharePrefrence(getActivity(), "wtt_ids_search");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The title uses the same empType mapping as the click handler below, so the prompt
        // matches the selector that opens.
        if (empType.equals("0")) {
            txt_title_dist.setText("PLEASE SELECT STATE");
        } else if (empType.equals("1")) {
            txt_title_dist.setText("PLEASE SELECT ZONE");
        } else if (empType.equals("2")) {
            txt_title_dist.setText("PLEASE SELECT DISTRICT");
        } else {
            txt_title_dist.setText("PLEASE SELECT STATE");
        }

        edt_selected_wtt_dist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (empType.equals("0")) {
                    selectState("curr");
                } else if (empType.equals("1")) {
                    selectZone("curr");
                } else if (empType.equals("2")) {
                    selectCity();
                } else {
                    selectState("curr");
                }

            }
        });
        return view;
    }

    /**
     * Reached through the injector's debounced click listener.
     */
    @OnClick(R.id.btn_done)
    public void search() {

        // When offline, only the toast is shown and no tracking or navigation happens.
        if (Util.isOnline(getActivity())) {
            // A null or "0" deptId means no department, so the search is refused with a toast.
            if (deptId != null && !deptId.equals("0") && !deptId.equals("0")) {


                // The instance is created here and kept for onDestroy; a failure while building or
                // tracking the event is caught so it never blocks the search.
                mixpanel = MixpanelAPI.getInstance(getActivity(), getString(R.string.mix_panel_token));
                try {
                    JSONObject props = new JSONObject();
                    props.put("Activity", "SearchFragment");
                    mixpanel.track("SearchFragment search()", props);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(getActivity(), SearchResultListActivity.class);
                // state_id is read again from preferences at search time rather than taken from
                // the stateId field.
                intent.putExtra("state_id", Util.ReadSharePrefrence(getActivity(), "state_id"));
                intent.putExtra("dept_id", deptId);
                intent.putExtra("sub_dept_id", subDeptId);
                intent.putExtra("post_id", postId);
                // Holds the bracket-stripped ids from the last selection, or "" if none was made.
                intent.putExtra("wtt_dist_id", wttDistId);
                startActivity(intent);
                // The slide animation is applied right after starting the results activity.
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            } else {
                try {
                    JSONObject props = new JSONObject();
                    props.put("Activity", "SearchFragment");
                    mixpanel.track("SearchFragment search() - Please select department", props);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Toast.makeText(getActivity(), "Please select department", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection and try again!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Accepts only request code 1, which all three selectors use, with result code 100; other
     * results are ignored. Brackets are stripped from id and name, e.g. "[4, 9]" becomes "4, 9",
     * and that id string is what search sends as wtt_dist_id. A missing id extra throws inside the
     * try and leaves wttDistId unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == 100) {
            try {
                wttDistId = data.getStringExtra("id").replaceAll("\\[", "").replaceAll("\\]", "");
                String wttDistName = data.getStringExtra("name").replaceAll("\\[", "").replaceAll("\\]", "");
                edt_selected_wtt_dist.setText(wttDistName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the districts for the saved state_id, then opens the multi-select screen; the choice
     * comes back through onActivityResult.
     */
    private void selectCity() {

        // Cleared first so repeated taps do not accumulate districts from earlier fetches.
        cityList.clear();

        if (progressDialog != null) {
            progressDialog.show();
        }
        RestClient.getMutualTransfer().get_city_list(Util.ReadSharePrefrence(getActivity(),"state_id"), new Callback<ArrayList<Selection>>() {
            @Override
            public void success(ArrayList<Selection> cities, Response response) {
                try {
                    // Any exception while adding or starting the activity is caught and only
                    // dismisses the dialog and logs.
                    cityList.addAll(cities);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    Intent intent = new Intent(getActivity(), MultiDistrictSelectionItemSerachActivity.class);
                    intent.putParcelableArrayListExtra("data", cityList);
                    // The string "search" is sent as type here, whereas the state and zone
                    // selectors send the integer 1.
                    intent.putExtra("type", "search");
                    startActivityForResult(intent, 1);
                } catch (Exception ex) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ex.printStackTrace();
                }
            }
            @Override
            public void failure(RetrofitError error) {
                // A network failure only dismisses the dialog; the user sees no message.
                progressDialog.dismiss();
            }
        });
    }

    /*
      * Fetches the zone list from the server and opens the selection screen.
      */
    private void selectZone(final String type) {

        progressDialog.show();
        stateZoneList.clear();
        RestClient.getMutualTransfer().get_zone_list(new Callback<ArrayList<Selection>>() {
            @Override
            public void success(ArrayList<Selection> zones, Response response) {
                onZonesLoaded(zones, response);
            }

            public void onZonesLoaded(ArrayList<Selection> zones, Response response) {
                progressDialog.dismiss();
                try {
                    // An empty zone list dismisses the dialog without opening any screen.
                    if (zones.size()!= 0) {
                        stateZoneList.addAll(zones);
                        Intent intent = new Intent(getActivity(), SelectionItemSerachActivity.class);
                        intent.putParcelableArrayListExtra("data", stateZoneList);
                        intent.putExtra("type", 1);
                        startActivityForResult(intent, 1);
                    }
                } catch (Exception ex) {
                    progressDialog.dismiss();
                    ex.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                progressDialog.dismiss();
            }
        });


    }

    /*
      * Fetches the state list from the server and opens the selection screen.
      */

    private void selectState(final String type) {

        progressDialog.show();
        stateZoneList.clear();
        RestClient.getMutualTransfer().get_state_list(new Callback<ArrayList<Selection>>() {
            @Override
            public void success(ArrayList<Selection> states, Response response) {
                onStatesLoaded(states, response);
            }

            public void onStatesLoaded(ArrayList<Selection> states, Response response) {
                progressDialog.dismiss();
                try {
                    // An empty state list dismisses the dialog without opening any screen.
                    if (states.size()!= 0) {
                        stateZoneList.addAll(states);
                        Intent intent = new Intent(getActivity(), SelectionItemSerachActivity.class);
                        intent.putParcelableArrayListExtra("data", stateZoneList);
                        // States and zones open the same selection screen with the same type
                        // value, so only the list contents differ.
                        intent.putExtra("type", 1);
                        startActivityForResult(intent, 1);
                    }
                } catch (Exception ex) {
                    progressDialog.dismiss();
                    ex.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                progressDialog.dismiss();
            }
        });


    }

    /**
     * Sends pending tracking events before the fragment is destroyed, only if search created the
     * instance.
     */
    @Override
    public void onDestroy() {
        if (mixpanel != null) {
            mixpanel.flush();
        }
        super.onDestroy();
    }

}
