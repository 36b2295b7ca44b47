/*
 * Shows the received requests as a paged list with pull-to-refresh, an ad banner, and panels for
 * the empty, offline, blocked and error states. onCreateView binds the views, starts the first
 * load and installs the scroll, refresh and retry listeners. Each of these goes through
 * loadRequests, which calls fetchRequests only when online. The server callback appends the page
 * to requests, builds the adapter for page one or notifies it for later pages, and advances
 * currentPage. requests, currentPage, isLoading and totalPages are shared between the listeners
 * and the callbacks, and isLoading stops the scroll listener from starting a second load while its
 * own is pending.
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

public class ReceiveRequestFragment extends Fragment {

    /**
     * Returns a fragment with no arguments; nothing in this class reads arguments.
     */
    public static ReceiveRequestFragment createInstance() {
        final ReceiveRequestFragment fragment = new ReceiveRequestFragment();
        return fragment;
    }

    /**
     * Set from "total_page" in each successful response; scrolling requests the next page only
     * while currentPage is at most this.
     */
    int totalPages = 0;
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
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.rl_block_layout)
    RelativeLayout rl_block_layout;
    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * adapter stays null until the first non-empty page arrives.
     */
    RecyclerAdapter adapter;
    AppCompatActivity activity;
    LinearLayoutManager layoutManager;
    //pagination
    public static final int PAGE_SIZE = 10;
    /**
     * Page number sent with the next request. It starts at 1 and is advanced only after a
     * non-empty page has been appended.
     */
    private int currentPage = 1;
    /**
     * True while a scroll-started load is pending, or after an empty page has arrived; the scroll
     * listener starts no load while it is set.
     */
    private boolean isLoading = false;

    ArrayList<User> requests;

    private AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        activity = (AppCompatActivity) getActivity();
        View rootView = inflater
                .inflate(R.layout.fragment_requestes, container, false);
        // inject must run before any bound field is used, because the fields are null until then.
        ButterKnife.inject(this, rootView);
        // A new ad is requested each time the view is created.
        adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Created before the first load so the callbacks and the scroll listener always find a
        // list, even when empty; a view made again starts over from page one.
        requests = new ArrayList<User>();
        currentPage = 1;
        loadRequests(mrecyclerView);
        toolbar.setVisibility(View.GONE);


        // layoutManager is set after the first load has started; the callbacks run later, and the
        // scroll listener reads its counts from it.
        layoutManager = new LinearLayoutManager(activity);
        mrecyclerView.setLayoutManager(layoutManager);
        mrecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // The first-launch spinner stays visible while nothing is loaded and hides once
                // any item is in the list.
                if ((requests.size() == 0))
                    pgb_firstlaunce.setVisibility(View.VISIBLE);
                else
                    pgb_firstlaunce.setVisibility(View.GONE);

                Log.v("", "============== total item count: " + totalItemCount);


                if (!isLoading) {
                    // Loads only when the last item is visible, the list holds at least one full
                    // page, and the next page is not past the last one. With 10 items, 6
                    // visible from position 4, 6 + 4 >= 10 triggers the next page.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0
                            && !(totalItemCount < PAGE_SIZE) && currentPage <= totalPages) {
                        // Set before the call so that further scroll events during the request
                        // start no duplicate load; the callbacks or the offline path clear it.
                        isLoading = true;
                        loadRequests(mrecyclerView);
                    }

                }

            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page one with an empty list. With currentPage back at 1, the
                // next success builds a new adapter instead of notifying the old one.
                currentPage = 1;
                requests.clear();
                // adapter is still null if no page has loaded yet.
                if (adapter != null)
                    adapter.notifyDataChanged();
                loadRequests(mrecyclerView);
            }
        });

        ll_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty panel hides it and retries the same currentPage; it leaves
                // isLoading untouched.
                ll_empty.setVisibility(View.GONE);
                loadRequests(mrecyclerView);
            }
        });

        // The list was just created and the load answers asynchronously, so the first-launch
        // spinner shows here only when online. When offline, loadRequests has already hidden it.
        if (requests.size() ==0) {
            if(Util.isOnline(activity))
                pgb_firstlaunce.setVisibility(View.VISIBLE);
            else
                pgb_firstlaunce.setVisibility(View.GONE);
        } else {
            pgb_firstlaunce.setVisibility(View.GONE);
        }


        return rootView;
    }


    /**
     * Checks connectivity first; offline it shows the empty panel with a message, stops the refresh
     * spinner and sends no request, so scrolling can ask again.
     */
    private void loadRequests(RecyclerView mrecyclerView) {
        if (Util.isOnline(activity))
            fetchRequests(mrecyclerView);
        else {
            swipeRefreshLayout.setRefreshing(false);
            isLoading = false;
            ll_empty.setVisibility(View.VISIBLE);
            txt_empty.setText("Please check your internet connection and try again!");
            pgb_firstlaunce.setVisibility(View.GONE);
        }
    }

    private void fetchRequests(final RecyclerView recyclerView) {
        // Both spinners show for every fetch, and each callback branch hides them again.
        pgb.setVisibility(View.VISIBLE);
        pgb_firstlaunce.setVisibility(View.VISIBLE);
        // Sends the saved "id", "token" and "emp_type" preferences, with PAGE_SIZE and currentPage
        // as strings. currentPage is read at call time, so a refresh that resets it first asks for
        // page 1.
        RestClient.getMutualTransfer().get_my_request(Util.ReadSharePrefrence(activity, "id"), Util.ReadSharePrefrence(activity, "token"),
                PAGE_SIZE+"",currentPage+"", Util.ReadSharePrefrence(getActivity(),"emp_type").toString(), new
                Callback() {
                    @Override
                    public void success(Object o, Response response) {
                        handleRequests((ArrayList<User>) o, response);
                    }

                    public void handleRequests(ArrayList<User> users, Response response) {
                        try {


                            // The raw body is read again as text to get the paging and block
                            // fields, which the parsed list does not carry.
                            String responseString = Util.getString(response.getBody().in());
                            JSONObject jsonObject = new JSONObject(responseString);
                            // A missing "total_page" or "is_blocked" throws JSONException and ends
                            // in the catch below, which shows the error panel when nothing is
                            // loaded.
                            totalPages = jsonObject.getInt("total_page");
                            // A blocked account shows the block overlay; no users are appended and
                            // currentPage stays where it is.
                            if(jsonObject.getString("is_blocked").equals("1")){
                                rl_block_layout.setVisibility(View.VISIBLE);
                                pgb.setVisibility(View.GONE);
                            } else {
                                rl_block_layout.setVisibility(View.GONE);

                                // An empty or null page means no more data. The "nothing received"
                                // panel shows only when no earlier page was loaded, so a later
                                // empty page leaves the list as it is.
                                if ((users == null) || (users.size() == 0)) {

                                    pgb.setVisibility(View.GONE);

                                    if (requests.size() == 0) {
                                        ll_empty.setVisibility(View.VISIBLE);
                                        txt_empty.setText("No requests you have received yet.");
                                        img_empty.setImageResource(R.drawable.ic_no_data);
                                    }

                                    // isLoading stays true so the scroll listener asks for no
                                    // further pages; a later failure, offline check or non-empty
                                    // page clears it.
                                    isLoading = true;
                                    pgb_firstlaunce.setVisibility(View.GONE);

                                } else {

                                    ll_empty.setVisibility(View.GONE);

                                    requests.addAll(users);
                                    // Page one gets a fresh adapter over the shared requests list.
                                    // Later pages only notify, since the adapter already holds
                                    // that same list.
                                    if(currentPage == 1) {
                                        adapter=new RecyclerAdapter(requests, activity, "2");
                                        recyclerView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataChanged();
                                    }
                                    pgb.setVisibility(View.GONE);
                                    pgb_firstlaunce.setVisibility(View.GONE);
                                    // Advancing after each page stops paging past the last one:
                                    // with totalPages 3, currentPage becomes 4 after page 3 loads,
                                    // and the scroll check 4 <= 3 fails.
                                    currentPage = currentPage + 1;

                                    isLoading = false;
                                }

                                swipeRefreshLayout.setRefreshing(false);
                            }
                        } catch (Exception e) {
                            swipeRefreshLayout.setRefreshing(false);
                            isLoading = false;
                            if (pgb != null)
                                pgb.setVisibility(View.GONE);
                            pgb_firstlaunce.setVisibility(View.GONE);
                            if (requests.size() == 0) {
                                ll_empty.setVisibility(View.VISIBLE);
                                txt_empty.setText(R.string.something_goes_wrong);
                                img_empty.setImageResource(R.drawable.ic_refresh);
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        swipeRefreshLayout.setRefreshing(false);
                        // Network failures leave loaded items visible and show the retry panel
                        // only when nothing is loaded; isLoading is reset so scrolling can retry.
                        isLoading = false;
                        if (requests.size() == 0) {
                            ll_empty.setVisibility(View.VISIBLE);
                            txt_empty.setText(R.string.something_goes_wrong);
                            img_empty.setImageResource(R.drawable.ic_refresh);
                        }

                        if (pgb != null)
                            pgb.setVisibility(View.GONE);
                        pgb_firstlaunce.setVisibility(View.GONE);
                    }
                });
    }


}
