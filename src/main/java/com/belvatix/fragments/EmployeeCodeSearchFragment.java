/*
 * Looks up another member by an employee code and lists the matches in a RecyclerView.
 * onCreateView inflates the layout, binds the widgets, loads a banner ad, logs a view event to
 * Mixpanel and wires the submit button. A click opens the user's own profile when the typed code
 * equals the stored unique_id; otherwise it runs searchByCode. searchByCode clears the shared
 * users list and calls fetchUsers, which sends the stored id, token and emp_type with the code to
 * the REST service. The callback fills users, builds the adapter, and switches the progress bar
 * and empty-state views.
 */
package com.belvatix.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.belvatix.R;
import com.belvatix.acitivities.MyProfileActivity;
import com.belvatix.adapters.RecyclerAdapter;
import com.belvatix.models.User;
import com.belvatix.rest.RestClient;
import com.belvatix.util.CommonMethods;
import com.belvatix.util.Util;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EmployeeCodeSearchFragment extends Fragment {
    public static final int PAGE_SIZE = 10;
    public static final String ITEMS_COUNT_KEY = "RecommendationFragment$ItemsCount";

    LinearLayoutManager layoutManager;
    RecyclerAdapter adapter;
    @InjectView(R.id.btn_submit)
    Button btn_submit;
    /**
     * Shared by every search: handleUsers appends results to it and hands it to the adapter, and
     * searchByCode clears it before each new request.
     */
    ArrayList<User> users;
    MixpanelAPI mixpanel;
    @InjectView(R.id.edt_emp_code_search)
    EditText edt_emp_code_search;
    @InjectView(R.id.img_empty)
    ImageView img_empty;
    @InjectView(R.id.pgb)
    ProgressBar pgb;
    @InjectView(R.id.recyclerView)
    RecyclerView mrecyclerView;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.txt_empty)
    TextView txt_empty;
    @InjectView(R.id.ll_empty)
    LinearLayout ll_empty;
    AppCompatActivity activity;
    /**
     * Starts at 1 and no code in this class changes it, so every successful search takes the page
     * == 1 branch and builds a fresh adapter.
     */
    private int page = 1;
    private boolean loading = false;
    private AdView adView;

    @Override
    public void onDestroy() {
        // Sends queued analytics events before the fragment goes; mixpanel is set in onCreateView,
        // so it is still null when the view was never created.
        if (mixpanel != null) mixpanel.flush();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        activity = (AppCompatActivity) getActivity();
        View rootView = inflater.inflate(R.layout.fragment_emp_code_search, container, false);
        // Must run before any @InjectView field is touched; the toolbar call on the next line
        // would otherwise hit a null field.
        ButterKnife.inject(this, rootView);
        toolbar.setVisibility(View.GONE);
        adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        mixpanel = MixpanelAPI.getInstance(getActivity(), getString(R.string.mix_panel_token));
        // JSONObject.put declares a checked exception, so tracking is wrapped and a failure only
        // prints a stack trace instead of stopping view creation.
        try {
            final JSONObject props = new JSONObject();
            props.put("Fragment", "EmployeeCodeSearchFragment");
            mixpanel.track("EmployeeCodeSearchFragment onCreateView()", props);
        } catch (Exception e) {
            e.printStackTrace();
        }
        toolbar.setVisibility(View.GONE);

        users = new ArrayList<>();
        layoutManager = new LinearLayoutManager(activity);
        mrecyclerView.setLayoutManager(layoutManager);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.hideSoftKeyboard(activity);
                // Only a truly empty field is rejected; a code made of spaces passes this check
                // and is sent as typed.
                if (!edt_emp_code_search.getText().toString().equals("")) {
                    // Typing one's own stored unique_id skips the network search and opens
                    // MyProfileActivity with a slide transition.
                    if (edt_emp_code_search.getText().toString().equals(Util.ReadSharePrefrence(getActivity(), "unique_id"))) {
                        startActivity(new Intent(getActivity(), MyProfileActivity.class));
                        getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else
                        searchByCode(mrecyclerView, edt_emp_code_search.getText().toString());
                } else {
                    // Empty input: focuses the field, shows an inline error and plays the
                    // animation from CommonMethods.animation.
                    edt_emp_code_search.requestFocus();
                    edt_emp_code_search.setError("Please enter employee search code");
                    edt_emp_code_search.startAnimation(CommonMethods.animation(getActivity()));
                }

            }
        });
        return rootView;
    }

    /**
     * The online check runs first. Offline, only the empty panel and its message change; the list,
     * the adapter and the icon stay as the last search left them.
     */
    private void searchByCode(RecyclerView recyclerView, String code) {
        if (Util.isOnline(activity)) {
            users.clear();
            // adapter is null until the first successful search, so the notify call is skipped on
            // the very first search.
            if (adapter != null) adapter.notifyDataChanged();
            fetchUsers(recyclerView, code);
        } else {
            ll_empty.setVisibility(View.VISIBLE);
            txt_empty.setText("Please check your internet connection and try again!");
        }
    }

    private void fetchUsers(final RecyclerView recyclerView, final String code) {
        // Shown before the request starts; every callback path below hides it again.
        pgb.setVisibility(View.VISIBLE);
        // The request carries the stored id, token and emp_type plus the typed code; the untyped
        // Callback hands its body to success as a plain Object.
        RestClient.getMutualTransfer().get_user_from_emp_code(Util.ReadSharePrefrence(activity, "id"),
                Util.ReadSharePrefrence(activity, "token"), code, Util.ReadSharePrefrence(getActivity(), "emp_type").toString(), new Callback() {
                    @Override
                    public void success(Object o, Response response) {
                        // The body is cast to a list of User before it reaches handleUsers.
                        handleUsers((ArrayList<User>) o, response);
                    }

                    // The parameter users hides the field of the same name, which is why the field
                    // is reached as EmployeeCodeSearchFragment.this.users.
                    public void handleUsers(ArrayList<User> users, Response response) {
                        try {
                            // A null body and an empty list are treated alike: both take the
                            // no-results branch.
                            if (users != null && users.size() != 0) {
                                ll_empty.setVisibility(View.GONE);
                                EmployeeCodeSearchFragment.this.users.addAll(users);
                                // On page 1 a new adapter is created over the shared list and
                                // attached to the view; only on other pages would the existing
                                // adapter be notified instead.
                                if (page == 1) {
                                    adapter = new RecyclerAdapter(EmployeeCodeSearchFragment.this.users, activity, "1");
                                    recyclerView.setAdapter(adapter);
                                } else
                                    adapter.notifyDataChanged();
                                pgb.setVisibility(View.GONE);
                            } else {
                                pgb.setVisibility(View.GONE);
                                // The no-results message appears only when nothing is listed;
                                // since searchByCode clears the list first, that is the usual case
                                // for a new search.
                                if (EmployeeCodeSearchFragment.this.users.size() == 0) {
                                    ll_empty.setVisibility(View.VISIBLE);
                                    txt_empty.setText("No member found with this ID.");
                                    img_empty.setImageResource(R.drawable.ic_no_data);
                                }
                            }

                        } catch (Exception e) {
                            // Any exception thrown while handling a successful response lands here
                            // and, if the list is empty, shows the generic error text with a
                            // refresh icon.
                            pgb.setVisibility(View.GONE);
                            if (EmployeeCodeSearchFragment.this.users.size() == 0) {
                                ll_empty.setVisibility(View.VISIBLE);
                                txt_empty.setText(R.string.something_goes_wrong);
                                img_empty.setImageResource(R.drawable.ic_refresh);
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // Network or HTTP failures show the same error state as an exception, but
                        // only when no results are already listed.
                        if (EmployeeCodeSearchFragment.this.users.size() == 0) {
                            ll_empty.setVisibility(View.VISIBLE);
                            txt_empty.setText(R.string.something_goes_wrong);
                            img_empty.setImageResource(R.drawable.ic_refresh);
                        }
                        pgb.setVisibility(View.GONE);
                    }
                });
    }
}
