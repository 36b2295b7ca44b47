/*
 * Shows the connections of the user whose id and token are stored in preferences, as a list that
 * grows a page at a time while scrolling. onCreateView binds the views, loads a banner ad, records
 * an analytics event, requests page 1 and wires three triggers: scrolling to the end,
 * swipe-to-refresh and tapping the empty layout. Each trigger goes through loadConnections, which
 * checks connectivity and then calls requestConnections. The request's callback reads total_page
 * and is_blocked from the response body, appends the users and builds or notifies the adapter. The
 * triggers and the callbacks share connections, currentPage, totalPages and loading, which
 * together decide whether another page may be requested.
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
import com.belvatix.models.User;
import com.belvatix.rest.RestClient;
import com.belvatix.util.Util;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyConnectionsFragment extends Fragment {
    @InjectView(R.id.pgb)
    ProgressBar pgb;
    @InjectView(R.id.pgb_firstlaunce)
    ProgressBar pgb_firstlaunce;
    @InjectView(R.id.txt_empty)
    TextView txt_empty;
    @InjectView(R.id.ll_empty)
    LinearLayout ll_empty;
    @InjectView(R.id.img_empty)
    ImageView img_empty;
    @InjectView(R.id.recyclerView)
    RecyclerView mrecyclerView;
    @InjectView(R.id.rl_block_layout)
    RelativeLayout rl_block_layout;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Users from every page loaded since the view was created or last refreshed. When it is empty,
     * errors and empty results replace the list with the empty layout.
     */
    ArrayList<User> connections;
    MixpanelAPI mixpanel;
    private AdView adView;
    /**
     * Page number sent with the next request. It starts at 1, rises by one after each page that
     * has users and goes back to 1 on refresh. After pages 1 and 2 arrive it is 3.
     */
    private int currentPage = 1;
    /**
     * While true, scrolling starts no new request. It is set when a scroll-triggered load begins
     * and cleared when a page with users arrives or the load fails. After an empty page it stays
     * true, so scrolling stops paging until a refresh brings back a page with users.
     */
    private boolean loading = false;

    /**
     * PAGE_SIZE = Number of items needed in each paged request.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Set in onCreateView just after the first request is sent. The scroll listener reads its
     * counts.
     */
    LinearLayoutManager layoutManager;


    /**
     * Null until page 1 returns users. Later pages notify this adapter instead of building a new
     * one, and refresh checks for null before notifying.
     */
    RecyclerAdapter adapter;
    /**
     * Taken from "total_page" in each response. Paging stops when currentPage passes this value.
     */
    int totalPages = 0;


    public MyConnectionsFragment() {
    }

    /**
     * Host activity, set in onCreateView. It is the context for preferences, the connectivity
     * check and the adapter.
     */
    AppCompatActivity activity;

    @Override
    public void onDestroy() {
        // Sends any queued analytics events before the fragment goes away; mixpanel is null if the
        // view was never created.
        if (mixpanel != null) mixpanel.flush();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (AppCompatActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_requestes, container, false);
        ButterKnife.inject(this, view);
        // The ad banner is not among the injected fields, so it is looked up directly.
        adView = (AdView) view.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);
        mixpanel = MixpanelAPI.getInstance(getActivity(), getString(R.string.mix_panel_token));
        try {
            JSONObject props = new JSONObject();
            props.put("Fragment", "MyConnectionsFragment");
            mixpanel.track("MyConnectionsFragment onCreateView()", props);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        connections = new ArrayList<>();


        // Asks for page 1 straight away, since currentPage starts at 1.
        loadConnections(mrecyclerView);
        toolbar.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(activity);
        mrecyclerView.setLayoutManager(layoutManager);


        /**
         * add scroll listener while user reach in bottom load more will call
         */
        mrecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The first-launch bar is hidden on every scroll and shown again only while no
                // connections have loaded.
                pgb_firstlaunce.setVisibility(View.GONE);
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                if (connections.size() == 0) {
                    pgb_firstlaunce.setVisibility(View.VISIBLE);
                } else {
                    pgb_firstlaunce.setVisibility(View.GONE);
                }
                Log.v("", "============== total item count: " + totalItemCount);

                if (!loading) {
                    // Loads more once the last item is on screen: with 10 items, 5 visible and the
                    // first at position 5, 5 + 5 >= 10 holds. firstVisibleItemPosition is -1 when
                    // nothing is laid out, and a list shorter than PAGE_SIZE never pages.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0
                            && totalItemCount >= PAGE_SIZE) {
                        // With 3 total pages, the scroll asks for pages up to and including page 3,
                        // and nothing beyond it.
                        if (currentPage <= totalPages) {
                            // Set before the request so that further scroll events during it start
                            // no duplicate load.
                            loading = true;
                            loadConnections(mrecyclerView);
                        }

                    }
                }
            }
        });


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts paging from page 1 and empties the list first, so new pages are not
                // appended to old ones. loading is left as it was.
                currentPage = 1;
                connections.clear();
                if (adapter != null) adapter.notifyDataChanged();
                loadConnections(mrecyclerView);
            }
        });
        /**
         * load connections again from server
         */
        ll_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the message before retrying. loadConnections shows it again if the device
                // is still offline.
                ll_empty.setVisibility(View.GONE);
                loadConnections(mrecyclerView);
            }
        });
        /**
         * show the first-launch progress bar only while the list is empty and the device is online
         */
        if (connections.size() == 0) {
            if (Util.isOnline(activity)) {
                pgb_firstlaunce.setVisibility(View.VISIBLE);
            } else {
                pgb_firstlaunce.setVisibility(View.GONE);
            }
        } else {
            pgb_firstlaunce.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * check for user connection status then load
     */
    private void loadConnections(RecyclerView mrecyclerView) {
        // When offline, no request is sent and the message replaces the list area.
        if (Util.isOnline(activity)) {
            requestConnections(mrecyclerView);
        } else {

            ll_empty.setVisibility(View.VISIBLE);
            txt_empty.setText("Please check your internet connection and try again!");
            pgb_firstlaunce.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            // Clearing loading here lets a later scroll try again once the device is back online.
            loading = false;
        }

    }

    /**
     * request the current page of connections from the server
     */
    private void requestConnections(final RecyclerView mrecyclerView) {

        // pgb shows for every request, and pgb_firstlaunce is shown as well, even when connections
        // are already listed.
        pgb.setVisibility(View.VISIBLE);
        pgb_firstlaunce.setVisibility(View.VISIBLE);

        // Sends the stored id, token and emp_type, with "10" and the current page number passed as
        // strings.
        RestClient.getMutualTransfer().get_my_connections(Util.ReadSharePrefrence(activity, "id"),
                Util.ReadSharePrefrence(activity, "token"),
                "10",
                "" + currentPage,
                Util.ReadSharePrefrence(getActivity(), "emp_type").toString(), new Callback() {
                    @Override
                    public void success(Object o, Response response) {
                        // The callback is untyped, so the result is cast to a list of users.
                        handleResponse((ArrayList<User>) o, response);
                    }

                    public void handleResponse(ArrayList<User> userList, Response response) {

                        try {
                            // Parses the body again as a JSON object to read fields outside the
                            // user list. An unreadable body or a missing total_page or is_blocked
                            // key lands in the catch block.
                            JSONObject jsonObject = new JSONObject(Util.getString(response.getBody().in()));
                            totalPages = jsonObject.getInt("total_page");
                        /*
                         *check for block user
                         */
                            if (jsonObject.getString("is_blocked").equals("1")) {
                                // When the user is blocked, the block layout is shown and the
                                // returned users are not added.
                                rl_block_layout.setVisibility(View.VISIBLE);
                                pgb.setVisibility(View.GONE);
                            } else {
                                rl_block_layout.setVisibility(View.GONE);
                            /**
                             * check user list data is not null or empty
                             */
                                if (userList != null && userList.size() != 0) {
                                    ll_empty.setVisibility(View.GONE);

                                    // Example: page 1 with 10 users builds the adapter and moves
                                    // currentPage to 2. Page 2 with 4 users then notifies it,
                                    // leaving 14 connections and currentPage at 3.
                                    connections.addAll(userList);
                                    if (currentPage == 1) {
                                        /**
                                         * set page data to adapter
                                         */
                                        adapter =
                                                new RecyclerAdapter(connections, activity, "3");
                                        mrecyclerView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataChanged();
                                    }
                                    pgb.setVisibility(View.GONE);
                                    pgb_firstlaunce.setVisibility(View.GONE);
                                    currentPage++;
                                    loading = false;
                                } else {
                                /**
                                 * else part is for hiding progress bar and showing empty layout
                                 */
                                    pgb.setVisibility(View.GONE);
                                    // An empty later page leaves the loaded users on screen. The
                                    // message appears only when none have loaded.
                                    if (connections.size() == 0) {
                                        ll_empty.setVisibility(View.VISIBLE);
                                        txt_empty.setText("No connection found.");
                                        img_empty.setImageResource(R.drawable.ic_no_data);

                                    }
                                    loading = true;
                                    pgb_firstlaunce.setVisibility(View.GONE);
                                }
                                // Stops the refresh spinner after both the users branch and the
                                // empty branch.
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        } catch (Exception e) {
                            // Same cleanup as failure: the spinners stop, and with nothing loaded
                            // the retry message and icon appear, so tapping the empty layout
                            // reloads.
                            swipeRefreshLayout.setRefreshing(false);
                            if (pgb != null) {
                                pgb.setVisibility(View.GONE);
                            }
                            pgb_firstlaunce.setVisibility(View.GONE);

                        /*
                         * empty layout
                         */
                            if (connections.size() == 0) {
                                ll_empty.setVisibility(View.VISIBLE);
                                txt_empty.setText(R.string.something_goes_wrong);
                                img_empty.setImageResource(R.drawable.ic_refresh);
                            }
                            // Clearing loading lets a scroll retry the same page, since
                            // currentPage was not advanced.
                            loading = false;
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Network and server errors end here. Pages already shown stay on screen,
                        // and only an empty list gets the retry message.
                        swipeRefreshLayout.setRefreshing(false);
                        if (pgb != null) {
                            pgb.setVisibility(View.GONE);
                        }
                        pgb_firstlaunce.setVisibility(View.GONE);
                        if (connections.size() == 0) {
                            ll_empty.setVisibility(View.VISIBLE);
                            txt_empty.setText(R.string.something_goes_wrong);
                            img_empty.setImageResource(R.drawable.ic_refresh);
                        }
                        loading = false;


                    }
                });
    }
}
