/*
 * Shows the signed-in user's sent requests as a paged list, with an empty-state layout, a block
 * layout and a banner ad. onCreateView inflates and injects the views and requests the first page
 * through loadRequests. A scroll listener, swipe-to-refresh and a tap on the empty layout call
 * loadRequests again. fetchSentRequests sends one page request, and its callback appends the
 * users, attaches or notifies the adapter and advances the page. The scroll listener and the
 * callbacks share users, currentPage, totalPages and loading, which together decide whether
 * another page is requested.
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

public class SentRequestFragment extends Fragment {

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
     * Created by the first successful page and wrapping the same users list, so later pages only
     * append to that list and notify; it stays null until then, which is why refresh checks it.
     */
    RecyclerAdapter adapter;
    /**
     * Holds every page loaded so far and is emptied on refresh; its size decides whether the empty
     * or error layout appears when a page brings nothing or fails.
     */
    ArrayList<User> users;
    /**
     * Comes from "total_page" in each response. Paging stops once currentPage is past it.
     */
    int totalPages = 0;
    /**
     * Page number sent with the next request; it is advanced only after a non-empty page arrives
     * and is reset to 1 on view creation and on refresh.
     */
    private int currentPage = 1;
    /**
     * True while a page is being fetched or no further pages are expected.
     */
    private boolean loading = false;
    private AdView adView;
    LinearLayoutManager layoutManager;

    AppCompatActivity activity;

    public SentRequestFragment() {
        // Empty constructor required for fragment subclasses
    }

    public static SentRequestFragment createInstance() {
        SentRequestFragment fragment = new SentRequestFragment();
        return fragment;
    }

    /**
     * Fetches only when online. Offline, it stops the refresh spinner, lets scrolling ask again and
     * shows the empty layout with a connectivity message instead. Tapping that layout retries.
     */
    private void loadRequests(RecyclerView recyclerView) {
        if (Util.isOnline(activity)) {
            fetchSentRequests(recyclerView);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            loading = false;
            ll_empty.setVisibility(View.VISIBLE);
            pgb_firstlaunce.setVisibility(View.GONE);
            txt_empty.setText("Please check your internet connection and try again!");
        }
    }

    /**
     * Sent as the per-page count, and also the threshold below which scrolling never asks for
     * more: a list of fewer than 10 items is treated as a single page.
     */
    public static final int PAGE_SIZE = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        activity = (AppCompatActivity) getActivity();
        View rootView = inflater.inflate(R.layout.fragment_requestes, container, false);
        // Injection must follow inflation and precede any use of the annotated fields below.
        ButterKnife.inject(this, rootView);
        adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        users = new ArrayList<User>();
        // A view made again starts over from page one with its new list.
        currentPage = 1;
        // The request is asynchronous; its callback attaches the adapter to this RecyclerView once
        // page one arrives.
        loadRequests(mrecyclerView);
        toolbar.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(activity);
        mrecyclerView.setLayoutManager(layoutManager);

        mrecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: 10 items, 6 attached children, first visible position 4 gives 6 + 4 >=
                // 10, so the end is reached. findFirstVisibleItemPosition returns -1 when nothing
                // is shown, which the check for >= 0 filters out.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                Log.v("", "============== total item count: " + totalItemCount);
                // While no user has loaded, the first-launch spinner stays visible during
                // scrolling.
                if (users.size() == 0) {
                    pgb_firstlaunce.setVisibility(View.VISIBLE);
                } else {
                    pgb_firstlaunce.setVisibility(View.GONE);
                }
                if (!loading) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        if (pastVisiblesItems >= 0) {
                            if (totalItemCount >= PAGE_SIZE) {
                                // The next page is requested while it is not past the last
                                // page the server reported.
                                if (currentPage <= totalPages) {
                                    // Set before the request so further scroll events do not send
                                    // a second request for the same page; a callback clears it.
                                    loading = true;
                                    loadRequests(mrecyclerView);
                                }
                            }

                        }

                    }

                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Restarts from page one with an emptied list, notifying any adapter so the old
                // rows disappear. loadRequests is called without checking loading, so a refresh
                // also reopens paging.
                currentPage = 1;
                users.clear();
                if (adapter != null) {
                    adapter.notifyDataChanged();
                }
                loadRequests(mrecyclerView);
            }
        });
        ll_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the empty layout and retries the current page, whether the earlier attempt
                // failed offline, on error or came back empty.
                ll_empty.setVisibility(View.GONE);
                loadRequests(mrecyclerView);
            }
        });
        // First-launch spinner shows only for an empty list while online, since the offline path
        // in loadRequests already hid it.
        if (users.size() == 0) {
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

    private void fetchSentRequests(final RecyclerView recyclerView) {
        // Both spinners are shown for every page request; each callback path hides them again.
        pgb.setVisibility(View.VISIBLE);
        pgb_firstlaunce.setVisibility(View.VISIBLE);
        // Sends the id and token read from shared preferences, the page size and page number as
        // strings, and the stored emp_type.
        RestClient.getMutualTransfer().get_people_request(Util.ReadSharePrefrence(activity, "id"), Util.ReadSharePrefrence(activity, "token"),
                "" + PAGE_SIZE, "" + currentPage, Util.ReadSharePrefrence(getActivity(), "emp_type").toString(), new Callback<ArrayList<User>>() {
                    @Override
                    public void success(ArrayList<User> mUsers, Response response) {
                        handleResponse(mUsers, response);

                    }

                    private void handleResponse(ArrayList<User> mUsers, Response response) {
                        try {
                            // The raw body is parsed again for total_page and is_blocked, which
                            // sit outside the user list; a missing key or unparsable body throws
                            // into the catch below.
                            JSONObject jsonObj = new JSONObject(Util.getString(response.getBody().in()));
                            totalPages = jsonObj.getInt("total_page");

                            String block = jsonObj.getString("is_blocked");
                            // A blocked account shows the block layout and appends no users;
                            // currentPage is not advanced on this path.
                            if (block.equals("1")) {
                                rl_block_layout.setVisibility(View.VISIBLE);
                                pgb.setVisibility(View.GONE);
                            } else {
                                rl_block_layout.setVisibility(View.GONE);
                                if (mUsers == null || mUsers.size() == 0) {
                                    pgb.setVisibility(View.GONE);
                                    if (users.size() == 0) {
                                        ll_empty.setVisibility(View.VISIBLE);
                                        txt_empty.setText("No requests you have sent yet.");
                                        img_empty.setImageResource(R.drawable.ic_no_data);
                                    }
                                    // After an empty page, paging by scroll stays off until
                                    // another load ends, e.g. after a swipe refresh.
                                    loading = true;
                                    pgb_firstlaunce.setVisibility(View.GONE);

                                } else {
                                    ll_empty.setVisibility(View.GONE);
                                    users.addAll(mUsers);
                                    // Page one builds a new adapter over users and attaches it;
                                    // later pages reuse that adapter and only notify it, since
                                    // users already holds the new items.
                                    if (currentPage == 1) {
                                        adapter = new RecyclerAdapter(users, activity, "1");
                                        recyclerView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataChanged();
                                    }

                                    pgb.setVisibility(View.GONE);
                                    pgb_firstlaunce.setVisibility(View.GONE);
                                    // Advancing here, after a successful append, makes an empty,
                                    // failed or blocked page be requested again with the same
                                    // number.
                                    currentPage++;
                                    loading = false;
                                }
                                swipeRefreshLayout.setRefreshing(false);
                            }


                        } catch (Exception e) {
                            // Error path while handling a successful response: spinners stop,
                            // paging reopens, and only an empty list shows the retry layout with
                            // the refresh image.
                            swipeRefreshLayout.setRefreshing(false);
                            if (pgb != null) {
                                pgb.setVisibility(View.GONE);
                            }
                            pgb_firstlaunce.setVisibility(View.GONE);
                            // loading is cleared on this path and in failure(). After an error
                            // partway through paging, scrolling requests the page again.
                            loading = false;
                            if (users.size() == 0) {
                                ll_empty.setVisibility(View.VISIBLE);
                                txt_empty.setText(R.string.something_goes_wrong);
                                img_empty.setImageResource(R.drawable.ic_refresh);
                            }
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Network or HTTP failure, handled like a parse error: the refresh spinner
                        // stops, scrolling may request the same page again, and only an empty list
                        // shows the retry layout.
                        swipeRefreshLayout.setRefreshing(false);
                        loading = false;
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


}
