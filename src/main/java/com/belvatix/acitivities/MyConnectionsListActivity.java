/*
 * Shows the signed-in user's connections as a paged list, fetched from the REST service and
 * appended to one shared users list. onCreate starts the first load and wires three triggers that
 * all go through loadConnections: scrolling to the end, swipe-to-refresh, and tapping the empty
 * view. loadConnections checks connectivity before calling requestConnections. The callback reads
 * total_page and is_blocked from the raw body, appends the parsed users and advances currentPage.
 * Scroll-triggered loads are gated by isLoading, currentPage and totalPages, which the callbacks
 * update.
 */
package com.belvatix.acitivities;

import android.content.Intent;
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

public class MyConnectionsListActivity extends AppCompatActivity {

    public static final String ITEMS_COUNT_KEY = "RecommendationFragment$ItemsCount";
    /**
     * Scroll paging starts only once the adapter holds at least this many items; the request
     * itself passes its page size as the literal "10".
     */
    public static final int PAGE_SIZE = 10;
    @InjectView(R.id.pgb)
    ProgressBar pgb;
    /**
     * Set from "total_page" on every response. While it is 0 (no response yet), the currentPage <=
     * totalPages check blocks every scroll load.
     */
    int totalPages = 0;
    @InjectView(R.id.pgb_firstlaunce)
    ProgressBar pgb_firstlaunce;
    @InjectView(R.id.img_empty)
    ImageView img_empty;
    @InjectView(R.id.txt_empty)
    TextView txt_empty;
    @InjectView(R.id.ll_empty)
    LinearLayout ll_empty;
    @InjectView(R.id.recyclerView)
    RecyclerView mrecyclerView;
    LinearLayoutManager layoutManager;
    @InjectView(R.id.rl_block_layout)
    RelativeLayout rl_block_layout;
    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    String deptId = "", subDeptId = "", postId = "", stateId, wttDistId, extraText = "";
    /**
     * While true, scroll loads are blocked. A non-empty page, a failure, a parse error or being
     * offline sets it false, while an empty page sets it true.
     */
    private boolean isLoading = false;
    /**
     * One-based number of the next page to request, sent as a string. It advances only after a
     * non-empty page, and a refresh resets it to 1.
     */
    private int currentPage = 1;
    /**
     * The adapter is built over this same list, so appending pages or clearing it in place is what
     * the adapter shows after a notify.
     */
    ArrayList<User> users;
    RecyclerAdapter adapter;
    MixpanelAPI mixpanel;

    @Override
    protected void onDestroy() {
        // Sends queued analytics events before the activity is torn down.
        mixpanel.flush();
        super.onDestroy();

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.inject(this);
        pgb.setVisibility(View.GONE);
        mixpanel = MixpanelAPI.getInstance(this, getString(R.string.mix_panel_token));
        try {
            JSONObject props = new JSONObject();
            props.put("Activity", "MyConnectionsListActivity");
            mixpanel.track("MyConnectionsListActivity OncCreate()", props);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Util.toolBarSetup(this, "Connections");

        // getString returns null for a missing key, so any absent extra replaces the "" default
        // with null.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            deptId = b.getString("dept_id");
            subDeptId = b.getString("sub_dept_id");
            postId = b.getString("post_id");
            wttDistId = b.getString("wtt_dist_id");
            stateId = b.getString("state_id");
        }

        users = new ArrayList<>();
        loadConnections(mrecyclerView);

        layoutManager = new LinearLayoutManager(this);
        mrecyclerView.setLayoutManager(layoutManager);
        mrecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with 10 items loaded, 6 children on screen and first visible position
                // 4, 6 + 4 = 10 >= 10, so the end is reached.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                // While nothing has loaded, every scroll keeps the first-launch spinner visible.
                if (users.size() == 0) {
                    pgb_firstlaunce.setVisibility(View.VISIBLE);
                    pgb.setVisibility(View.GONE);
                } else {
                    pgb_firstlaunce.setVisibility(View.GONE);
                }
                Log.v("", "============== total item count: " + totalItemCount);
                // Pagination.
                if (!isLoading && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    // findFirstVisibleItemPosition returns -1 when nothing is laid out. A first
                    // page shorter than PAGE_SIZE also never triggers paging.
                    if (pastVisiblesItems >= 0 && totalItemCount >= PAGE_SIZE) {
                        // currentPage already names the next page, so <= lets the last page load.
                        // With totalPages 3, pages 2 and 3 load, then currentPage becomes 4 and
                        // loading stops.
                        if (currentPage <= totalPages) {
                            // Set before the request so repeated scroll callbacks don't issue
                            // duplicate page requests. It is cleared when a non-empty page arrives
                            // or the load fails.
                            isLoading = true;
                            loadConnections(mrecyclerView);
                        }
                    }
                }

            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the response build a fresh adapter over the cleared
                // list instead of notifying the old one.
                currentPage = 1;
                users.clear();
                if (adapter != null)
                    adapter.notifyDataChanged();
                loadConnections(mrecyclerView);

            }
        });

        ll_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries with currentPage unchanged, so the same page is requested again.
                loadConnections(mrecyclerView);
            }
        });


        // users was just created empty, so this always shows the first-launch spinner and hides
        // pgb.
        if (users.size() == 0) {
            pgb_firstlaunce.setVisibility(View.VISIBLE);
            pgb.setVisibility(View.GONE);
        } else {
            pgb_firstlaunce.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBackPressed() {
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought forward
        // and the activities above it, including this one, are closed. super.onBackPressed is not
        // called.
        Intent intent = new Intent(MyConnectionsListActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }


    private void loadConnections(RecyclerView mRecyclerView) {


        if (Util.isOnline(this)) {
            requestConnections(mRecyclerView);

        } else {
            // Offline, no request is made. The message, spinners, refresh indicator and isLoading
            // are reset so a later scroll, swipe or tap can retry.
            ll_empty.setVisibility(View.VISIBLE);
            txt_empty.setText("Please check your internet connection and try again!");
            pgb_firstlaunce.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            isLoading = false;
        }

    }

    private void requestConnections(final RecyclerView recyclerView) {

        pgb.setVisibility(View.VISIBLE);
        pgb_firstlaunce.setVisibility(View.VISIBLE);
        // The user id, token and emp_type come from shared preferences, and currentPage is sent as
        // a string.
        RestClient.getMutualTransfer().get_my_connections(Util.ReadSharePrefrence(this, "id"), Util.ReadSharePrefrence(this, "token"), "10", "" + currentPage, Util.ReadSharePrefrence(this, "emp_type").toString(), new Callback() {
            @Override
            public void success(Object o, Response response) {
                // Retrofit hands over the converted body as Object, and it is cast to the user
                // list here.
                handleResponse((ArrayList<User>) o, response);
            }


            public void handleResponse(ArrayList<User> resource, Response response) {
                try {
                    // Parses the raw body separately to read the top-level total_page and
                    // is_blocked fields. A missing key makes getInt or getString throw, which
                    // leads to the catch block.
                    String jsonBody = Util.getString(response.getBody().in());

                    JSONObject jsonObject = new JSONObject(jsonBody);
                    totalPages = jsonObject.getInt("total_page");

                    String isBlocked = jsonObject.getString("is_blocked");
                    // When blocked, the overlay is shown and the list, currentPage and isLoading
                    // are left as they were.
                    if (isBlocked.equals("1")) {
                        rl_block_layout.setVisibility(View.VISIBLE);
                        pgb.setVisibility(View.GONE);
                    } else {

                        rl_block_layout.setVisibility(View.GONE);
                        if (resource != null && resource.size() != 0) {

                            ll_empty.setVisibility(View.GONE);
                            users.addAll(resource);
                            // Page 1 builds a new adapter in mode "3" over the shared list, and
                            // later pages only notify the existing one.
                            if (currentPage == 1) {
                                adapter = new RecyclerAdapter(users, MyConnectionsListActivity.this, "3");
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataChanged();
                            }

                            pgb.setVisibility(View.GONE);
                            pgb_firstlaunce.setVisibility(View.GONE);
                            // The page number advances only here, so failed or empty responses
                            // repeat the same page on the next load.
                            currentPage++;
                            isLoading = false;
                        } else {
                            pgb.setVisibility(View.GONE);
                            if (users.size() == 0) {
                                ll_empty.setVisibility(View.VISIBLE);
                                txt_empty.setText("No connections found.");
                                img_empty.setImageResource(R.drawable.ic_no_data);
                            }
                            // An empty page ends scroll paging. Swipe-to-refresh and the
                            // empty-view tap do not check isLoading and can still load.
                            isLoading = true;
                            pgb_firstlaunce.setVisibility(View.GONE);
                        }

                        swipeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception ex) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (pgb != null)
                        pgb.setVisibility(View.GONE);
                    pgb_firstlaunce.setVisibility(View.GONE);
                    isLoading = false;
                    if (users.size() == 0) {
                        ll_empty.setVisibility(View.VISIBLE);
                        txt_empty.setText(R.string.something_goes_wrong);
                        img_empty.setImageResource(R.drawable.ic_refresh);
                    }
                    ex.printStackTrace();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                swipeRefreshLayout.setRefreshing(false);

                // As in the parse-error path, the error view replaces the list only when it is
                // empty.
                isLoading = false;
                if (users.size() == 0) {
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
