/*
 * Shows a paged list of received requests for the signed-in user, fetched from the server ten at a
 * time and appended to one shared list. onCreate binds the views, logs an analytics event, reads
 * the intent extras and asks for the first page through loadPage, which checks connectivity before
 * fetchRequests calls the REST client. The callback updates page, totalPages and loading, and the
 * scroll listener reads these to decide whether to request the next page; swipe-to-refresh and a
 * tap on the empty panel start loading again. Each outcome toggles the spinners, the empty panel
 * and the block panel.
 */
package com.belvatix.acitivities;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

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

public class RequestListActivity extends AppCompatActivity {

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
    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.rl_block_layout)
    RelativeLayout rl_block_layout;
    /**
     * Sent to the server as the page size, and also the smallest item count at which scrolling may
     * request another page.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Set from total_page in each successful response; paging stops once page exceeds it.
     */
    int totalPages = 0;

    public static final String ITEMS_COUNT_KEY = "RecommendationFragment$ItemsCount";
    @Override
    protected void onDestroy() {
        // Sends any queued analytics events before the activity is torn down.
        mixpanel.flush();
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_result);
        // Views must be bound here, after setContentView and before any listener or loadPage
        // touches them.
        ButterKnife.inject(this);
        mixpanel = MixpanelAPI.getInstance(this, getString(R.string.mix_panel_token));
        try {
            JSONObject props = new JSONObject();
            props.put("Activity", "RequestListActivity");
            mixpanel.track("RequestListActivity OncCreate()",props);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Util.toolBarSetup(this, "Received Requests");
        // Extras are optional; without them the five id fields keep their defaults, and
        // fetchRequests sends none of them.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            deptId = bundle.getString("dept_id");
            subDeptId = bundle.getString("sub_dept_id");
            postId = bundle.getString("post_id");
            wttDistId = bundle.getString("wtt_dist_id");
            stateId = bundle.getString("state_id");
        }
        // users must exist before loadPage, since both the callback and the scroll listener read
        // it.
        users = new ArrayList<User>();
        loadPage(mrecyclerView);
        layoutManager = new LinearLayoutManager(this);
        mrecyclerView.setLayoutManager(layoutManager);

        mrecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount;
                int totalItemCount;
                int pastVisibleItems;
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                if (users.size() == 0) {
                    pgb_firstlaunce.setVisibility(View.VISIBLE);
                } else
                    pgb_firstlaunce.setVisibility(View.GONE);
                Log.v("", "============== total item count: " + totalItemCount);
                // Load the next page once the end of the list is reached
                if (!loading) {
                    // Example: 4 rows visible from position 6 of 10 gives 4 + 6 >= 10, so the
                    // bottom is reached; with page 2 and totalPages 3 the next page is requested,
                    // and loading blocks repeat requests until the callback clears it.
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        // findFirstVisibleItemPosition returns -1 when no rows are laid out, and
                        // this check skips that case.
                        if (pastVisibleItems >= 0) {
                            // With fewer than PAGE_SIZE items the first page was already the last
                            // one; page <= totalPages stops requests once the server's page count
                            // has been fetched.
                            if (totalItemCount >= PAGE_SIZE && page <= totalPages) {
                                loading = true;
                                loadPage(mrecyclerView);
                            }
                        }
                    }
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and empties the shared list first, so the page-1
                // branch in the callback builds a fresh adapter instead of appending.
                page = 1;
                users.clear();
                if (adapter != null) {
                    adapter.notifyDataChanged();
                }
                loadPage(mrecyclerView);
            }
        });

        ll_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty or error panel retries the current page number.
                loadPage(mrecyclerView);
            }
        });
        if (users.size() == 0) {
            pgb_firstlaunce.setVisibility(View.VISIBLE);
            pgb.setVisibility(View.GONE);
        } else {
            pgb_firstlaunce.setVisibility(View.GONE);

        }
    }

    /**
     * Offline, no request is made: the empty panel shows a connectivity message, and both the
     * refresh spinner and loading are reset so that pull-to-refresh and scrolling can retry.
     */
    private void loadPage(RecyclerView mrecyclerView) {

        if (Util.isOnline(this)) {
            fetchRequests(mrecyclerView);
        } else {
            ll_empty.setVisibility(View.VISIBLE);
            txt_empty.setText("Please check your internet connection and try again!");
            pgb_firstlaunce.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            loading = false;
        }
    }

    private void fetchRequests(final RecyclerView mrecyclerView) {
        pgb.setVisibility(View.VISIBLE);
        pgb_firstlaunce.setVisibility(View.VISIBLE);


        // Sends the stored id and token, the page size and page number as strings (for example
        // "10" and "1"), and the stored emp_type; the result arrives asynchronously in the
        // callback below.
        RestClient.getMutualTransfer().get_my_request(Util.ReadSharePrefrence(this, "id"), Util.ReadSharePrefrence(this, "token"), "" + PAGE_SIZE, "" + page, Util.ReadSharePrefrence(this, "emp_type").toString(), new Callback<ArrayList<User>>() {
            @Override
            public void success(ArrayList<User> users, Response response) {
                handleResponse(users, response);
            }

            // users1 is the page just parsed, while users inside this method is the activity's
            // accumulated list.
            public void handleResponse(ArrayList<User> users1, Response response) {

                try {

                    // The raw body is parsed again as JSON to read total_page and is_blocked; if
                    // either key is missing, getInt or getString throws, and the catch below
                    // handles it like a failed load.
                    JSONObject object = new JSONObject(Util.getString(response.getBody().in()));
                    totalPages = object.getInt("total_page");
                    String blockStatus = object.getString("is_blocked");

                    // A blocked account shows the block panel and adds nothing to the list.
                    if (blockStatus.equals("1")) {
                        rl_block_layout.setVisibility(View.VISIBLE);
                        pgb.setVisibility(View.GONE);
                    } else {

                        rl_block_layout.setVisibility(View.GONE);
                        if (users1 != null && users1.size() != 0) {
                            ll_empty.setVisibility(View.GONE);

                            users.addAll(users1);

                            // Page 1 gets a new adapter over the shared list; later pages are
                            // already in that list after addAll, so notifying the existing adapter
                            // is enough.
                            if (page == 1) {
                                adapter = new RecyclerAdapter(users, RequestListActivity.this, "2");
                                mrecyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataChanged();

                            }
                            pgb.setVisibility(View.GONE);
                            pgb_firstlaunce.setVisibility(View.GONE);
                            // page advances only after a non-empty page, so a retry after an error
                            // asks for the same page again.
                            page++;
                            loading = false;
                        } else {
                            pgb.setVisibility(View.GONE);
                            if (users.size() == 0) {
                                ll_empty.setVisibility(View.VISIBLE);
                                txt_empty.setText("No request found.");
                                pgb_firstlaunce.setVisibility(View.GONE);
                                img_empty.setImageResource(R.drawable.ic_no_data);
                            }
                            // An empty page leaves loading true, so the scroll listener stops
                            // requesting until a later successful page, failure or offline check
                            // sets it false.
                            loading = true;
                            pgb_firstlaunce.setVisibility(View.GONE);

                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (pgb != null) {
                        pgb.setVisibility(View.GONE);
                    }
                    pgb_firstlaunce.setVisibility(View.GONE);
                    loading = false;
                    // The error panel appears only when nothing is listed yet; rows already shown
                    // stay in place.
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
                // A network or HTTP failure resets the same state as the parse-error path, so the
                // next scroll or tap can retry.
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

    String wttDistId, stateId;
    String deptId = "";
    String subDeptId = "";
    String postId = "";
    String placeholder = "";
    RecyclerAdapter adapter;
    /**
     * 1-based number of the next page to request, reset to 1 on refresh.
     */
    private int page = 1;
    private boolean loading = false;
    ArrayList<User> users;
    MixpanelAPI mixpanel;
    LinearLayoutManager layoutManager;
}
