/*
 * Shows a list of daily matched users, loaded either from a local database cache or from a paged
 * REST call, with progress, empty-state and blocked-account views around it. onCreateView binds
 * the views, starts an ad load and an analytics event, then calls loadCachedMatches when the
 * database reports a stored daily match and fetchMatches otherwise. fetchMatches checks
 * connectivity and calls requestSuggestions, whose callback stores the raw response in the
 * database, appends the returned users and creates or refreshes the adapter depending on page. The
 * users list, the page counter and dbManager are shared by both paths, and the database is opened
 * in onCreateView before either path uses it.
 */
package com.belvatix.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.belvatix.R;
import com.belvatix.adapters.RecyclerAdapter;
import com.belvatix.localdb.DBManager;
import com.belvatix.models.User;
import com.belvatix.rest.RestClient;
import com.belvatix.util.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DailyActivityFragment extends Fragment {

    @InjectView(R.id.pgb)
    ProgressBar pgb;

    @InjectView(R.id.pgb_firstlaunce)
    ProgressBar pgb_firstlaunce;

    RecyclerAdapter adapter;

    AppCompatActivity activity;

    @InjectView(R.id.txt_empty)
    TextView txt_empty;

    @InjectView(R.id.ll_empty)
    LinearLayout ll_empty;

    @InjectView(R.id.img_empty)
    ImageView img_empty;

    ArrayList<User> users;

    @InjectView(R.id.recyclerView)
    RecyclerView mrecyclerView;

    @InjectView(R.id.rl_block_layout)
    RelativeLayout rl_block_layout;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the server's total_page value, stored on each response that is not blocked.
     */
    int totalPages = 0;

    LinearLayoutManager layoutManager;
    /**
     * Sent to the server as a string, so each request asks for "10" rows.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Starts at 1 and rises by one after each network page that has users. Page 1 builds a new
     * adapter, and any later page only notifies the existing one.
     */
    private int page = 1;
    /**
     * Becomes true after a response with no users and false after a page is appended.
     */
    private boolean loading = false;
    private AdView ad;
    DBManager dbManager;
    /**
     * Set in onCreateView and flushed in onDestroy.
     */
    MixpanelAPI mixpanel;

    /**
     * Sends queued analytics events before the fragment goes. It relies on onCreateView having set
     * mixpanel.
     */
    @Override
    public void onDestroy() {
        mixpanel.flush();
        super.onDestroy();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        activity = (AppCompatActivity) getActivity();
        final View rootView = inflater.inflate(R.layout.fragment_requestes, container, false);
        // Must run before any injected field is touched, because both load paths below update
        // these views.
        ButterKnife.inject(this, rootView);

        // Admob integration
        ad = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        ad.loadAd(adRequest);

        mixpanel = MixpanelAPI.getInstance(getActivity(), getString(R.string.mix_panel_token));
        try {
            JSONObject props = new JSONObject();
            props.put("Fragment", "DailyActivityFragment");
            mixpanel.track("DailyActivityFragment onCreateView()", props);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A fresh list is made on each view creation. Both load paths append to it, and the
        // adapter is built from it.
        users = new ArrayList<>();

        dbManager = new DBManager(getActivity());
        // Opened before CheckIsDailyMatchExist reads the cache and before the network callback
        // writes the response into it.
        dbManager.open();
        if (dbManager.CheckIsDailyMatchExist()) {
            loadCachedMatches(mrecyclerView);
        } else {
            fetchMatches(mrecyclerView);
        }
        toolbar.setVisibility(View.GONE);

        // The layout manager is attached after the load call. The cached path has already set the
        // adapter by now, and the network path sets it later in its callback.
        layoutManager = new LinearLayoutManager(activity);
        mrecyclerView.setLayoutManager(layoutManager);

        // Pulling to refresh only stops the indicator; no new request is made.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // users is still empty here after a network fetch, because the callback runs later. The
        // first-launch spinner therefore shows whenever the device is online, unless a message
        // already explains the empty list (e.g. a cached day with no matches).
        if (users.size() == 0 && ll_empty.getVisibility() != View.VISIBLE) {
            if (Util.isOnline(activity)) {
                pgb_firstlaunce.setVisibility(View.VISIBLE);
            } else {
                pgb_firstlaunce.setVisibility(View.GONE);
            }
        } else {
            pgb_firstlaunce.setVisibility(View.GONE);
        }
        return rootView;
    }

    private void fetchMatches(RecyclerView mrecyclerView) {
        // When offline, no request is sent and the empty view explains the missing connection
        // instead.
        if (Util.isOnline(activity)) {
            requestSuggestions(mrecyclerView);
        } else {
            pgb_firstlaunce.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
            txt_empty.setText("Please check your internet connection and try again!");
        }
    }

    /**
     * Sends the user id, token, page size, page number and emp_type read from shared preferences.
     * The callback runs later, after onCreateView has returned.
     */
    private void requestSuggestions(final RecyclerView mrecyclerView) {
        pgb.setVisibility(View.VISIBLE);
        pgb_firstlaunce.setVisibility(View.VISIBLE);
        RestClient.getMutualTransfer().get_auto_suggetion(Util.ReadSharePrefrence(activity, "id"), Util.ReadSharePrefrence(activity, "token"), "" + PAGE_SIZE, page + "", Util.ReadSharePrefrence(getActivity(), "emp_type").toString(), new Callback<ArrayList<User>>() {
            // The list parsed by Retrofit is passed on together with the raw response, which
            // handleResponse reads again as JSON.
            @Override public void success(ArrayList<User> users, Response response) { handleResponse(users, response); }

            public void handleResponse(ArrayList<User> result, Response response) {
                try {
                    // The body is read again as text so that fields outside the parsed list,
                    // is_blocked and total_page, can be reached.
                    String string = Util.getString(response.getBody().in());
                    JSONObject resultObj = new JSONObject(string);
                    String isBlockedStatus = resultObj.getString("is_blocked");
                    // A value of "1" shows the blocked overlay and skips both caching and list
                    // updates. Any other value carries on.
                    if (isBlockedStatus.equals("1")) {
                        rl_block_layout.setVisibility(View.VISIBLE);
                        pgb.setVisibility(View.GONE);
                    } else {
                        rl_block_layout.setVisibility(View.GONE);
                        // The whole response object is stored, so loadCachedMatches can later read
                        // its data array.
                        dbManager.insertDailyMatches(resultObj.toString());
                        dbManager.close();
                        totalPages = resultObj.getInt("total_page");
                        // An empty or null page shows the no-data message only when nothing was
                        // loaded before, so rows from earlier pages stay visible.
                        if (result == null || result.size() == 0) {
                            pgb.setVisibility(View.GONE);
                            if (users.size() == 0) {
                                ll_empty.setVisibility(View.VISIBLE);
                                txt_empty.setText("No connection found.");
                                img_empty.setImageResource(R.drawable.ic_no_data);
                            }
                            loading = true;
                            pgb_firstlaunce.setVisibility(View.GONE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                            users.addAll(result);
                            if (page == 1) {
                                adapter = new RecyclerAdapter(users, activity, "1");
                                mrecyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataChanged();
                            }
                            pgb.setVisibility(View.GONE);
                            pgb_firstlaunce.setVisibility(View.GONE);
                            // For example, after the first page with users, page goes from 1 to 2,
                            // so the next request would send "2".
                            page++;
                            loading = false;
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (pgb != null) {
                        pgb.setVisibility(View.GONE);
                    }
                    pgb_firstlaunce.setVisibility(View.GONE);
                    if (users.size() == 0) {
                        ll_empty.setVisibility(View.VISIBLE);
                        txt_empty.setText(R.string.something_goes_wrong);
                        img_empty.setImageResource(R.drawable.ic_refresh);
                    }
                    e.printStackTrace();
                }
            }

            // Network and HTTP errors are handled like the parse errors above: spinners stop, and
            // the retry message shows only when no users are loaded.
            @Override public void failure(RetrofitError error) {
                swipeRefreshLayout.setRefreshing(false);
                if (users.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                    txt_empty.setText(R.string.something_goes_wrong);
                    img_empty.setImageResource(R.drawable.ic_refresh);
                }
                if (pgb != null) {
                    pgb.setVisibility(View.GONE);
                }
                pgb_firstlaunce.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Rebuilds User objects from the data array of the cached JSON. Fields read with getString are
     * required and throw when absent, which sends control to the catch. Fields read with optString
     * fall back to an empty string.
     */
    private void loadCachedMatches(RecyclerView mrecyclerView) {
        try {
            // The database is opened and closed around this single read, so it is released before
            // parsing starts.
            dbManager.open();
            String cachedData = dbManager.getDailyMatchJson();
            dbManager.close();
            Log.v("", "Chkech value: " + cachedData);
            JSONObject object = new JSONObject(cachedData);
            JSONArray jArray = object.getJSONArray("data");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject obj = jArray.getJSONObject(i);
                User u = new User();
                u.first_name = obj.getString("first_name");
                u.last_name = obj.getString("last_name");
                u.dept_name = obj.getString("dept_name");
                u.sub_dept_name = obj.optString("sub_dept_name");
                u.inner_sub_dept_name = obj.optString("inner_sub_dept_name");
                u.profile_image = obj.getString("profile_image");
                u.card_image = obj.getString("card_image");
                u.designation = obj.getString("designation");
                u.post = obj.optString("post");
                u.post_id = obj.getString("post_id");
                u.mobile_num = obj.getString("mobile_num");
                u.email = obj.getString("email");
                u.current_district = obj.optString("current_district");
                u.request_id = obj.optString("request_id");
                u.id = obj.getString("id");
                u.profile_image = obj.optString("profile_image");
                u.office_land_line_num = obj.optString("office_land_line_num");
                u.is_request_accepted = obj.optString("is_request_accepted");
                u.district_name = obj.optString("district_name");
                u.state_name = obj.optString("state_name");
                u.unique_id = obj.optString("unique_id");
                u.wtt_dist_name = obj.optString("wtt_dist_name");
                u.wtt_state_name = obj.optString("wtt_state_name");
                u.railway_category = obj.optString("railway_category");
                u.online_status = obj.optString("online_status");
                u.last_seen_status = obj.optString("last_seen_status");
                u.type = 2;
                users.add(u);
            }
            // Cached rows go through the same adapter choice as a network page, based on the
            // current page number.
            if (page == 1) {
                adapter = new RecyclerAdapter(users, activity, "1");
                mrecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataChanged();
            }
            // An empty data array shows the no-data message instead of a blank list.
            if (users.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
                txt_empty.setText("No connection found.");
                img_empty.setImageResource(R.drawable.ic_no_data);
            }
            pgb.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
            swipeRefreshLayout.setRefreshing(false);
            pgb.setVisibility(View.GONE);
            if (users.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
                txt_empty.setText(R.string.something_goes_wrong);
                img_empty.setImageResource(R.drawable.ic_refresh);
            }
            e.printStackTrace();
        }
    }
}
