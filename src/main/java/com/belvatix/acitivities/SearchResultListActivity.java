/*
 * Lists search results for the criteria passed in the intent extras, fetched ten at a time from
 * the server and appended to one shared list. onCreate binds the views, loads a banner ad, clears
 * two stored search values, reads the criteria and requests the first page through loadPage, which
 * checks connectivity before fetchSearchResults calls the REST client. The callback updates page,
 * totalPages and loading, and the scroll listener reads these to decide when to ask for more;
 * swipe-to-refresh restarts from page 1, and a tap on the empty panel retries.
 */
package com.belvatix.acitivities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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

public class SearchResultListActivity extends AppCompatActivity {

    @InjectView(R.id.pgb)
    ProgressBar pgb;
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
    public static final int PAGE_SIZE = 10;
    int totalPages = 0;
    private AdView adView;
    public static final String ITEMS_COUNT_KEY = "RecommendationFragment$ItemsCount";

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_result);
        ButterKnife.inject(this);
        // adView is not bound by ButterKnife and is looked up here, so R.id.adView must exist in
        // this layout.
        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);


        // The stored wtt_ids_search and wtt_names_search values are reset to empty strings each
        // time this screen opens.
        Util.WriteSharePrefrence(this, "wtt_ids_search", "");
        Util.WriteSharePrefrence(this, "wtt_names_search", "");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadMoreView = inflater.inflate(R.layout.loadmore, null, false);

        Util.toolBarSetup(this, "Search Result");
        Bundle bundle = getIntent().getExtras();
        // Extras are optional; without them deptId, subDeptId and postId keep their empty defaults
        // and wttDistId stays null. The request sends the stored state_id, not the stateId read
        // here.
        if (bundle != null) {

            deptId = bundle.getString("dept_id");
            subDeptId = bundle.getString("sub_dept_id");
            postId = bundle.getString("post_id");
            wttDistId = bundle.getString("wtt_dist_id");
            stateId = bundle.getString("state_id");
        }
        users = new ArrayList<User>();
        // The list was just created, so this always hides pgb; fetchSearchResults shows it again
        // when online, and offline it stays hidden.
        if (users.size() == 0) {
            pgb.setVisibility(View.GONE);
        }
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
                Log.v("", "============== total item count: " + totalItemCount);
                // Load the next page once the end of the list is reached
                if (!loading) {
                    // Example: 5 rows visible from position 5 of 10 gives 10 >= 10, and with page
                    // 2 and totalPages 2 the next page is requested; after it arrives page becomes
                    // 3, and no further requests are made.
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        // -1 means no row is laid out yet.
                        if (pastVisibleItems >= 0) {
                            // Paging needs at least one full page on screen and stops once page
                            // is past the server's total_page.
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
                // Emptying the shared list and resetting page to 1 makes the callback build a new
                // adapter instead of appending.
                page = 1;
                users.clear();
                if (adapter != null)
                    adapter.notifyDataChanged();
                loadPage(mrecyclerView);
            }
        });

        ll_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is hidden before the retry, and the callback shows it again if the
                // retry still returns nothing or fails.
                ll_empty.setVisibility(View.GONE);
                loadPage(mrecyclerView);
            }
        });

    }

    /**
     * Offline, the empty panel shows a connectivity message, and loading and the refresh spinner
     * are reset so that scrolling or pull-to-refresh can retry; pgb is left as it is.
     */
    private void loadPage(RecyclerView mrecyclerView) {
        if (Util.isOnline(this)) {
            fetchSearchResults(mrecyclerView);
        } else {
            ll_empty.setVisibility(View.VISIBLE);
            txt_empty.setText("Please check your internet connection and try again!");
            swipeRefreshLayout.setRefreshing(false);
            loading = false;
        }

    }

    private void fetchSearchResults(final RecyclerView mrecyclerView) {
        pgb.setVisibility(View.VISIBLE);

        // Sends the stored id, state_id, token and emp_type with the search criteria from the
        // extras, plus the page size and page number as strings such as "10" and "1".
        RestClient.getMutualTransfer().search_new(Util.ReadSharePrefrence(this, "id"), Util.ReadSharePrefrence(this, "state_id"), deptId, subDeptId, postId, wttDistId, "" + PAGE_SIZE, "" + page, Util.ReadSharePrefrence(this, "token"), Util.ReadSharePrefrence(this, "emp_type").toString(), new Callback<ArrayList<User>>() {
            @Override
            public void success(ArrayList<User> users1, Response response) {

                handleResponse(users1, response);
            }

            public void handleResponse(ArrayList<User> users1, Response response) {

                try {
                    JSONObject object = new JSONObject(Util.getString(response.getBody().in()));

                    // optString returns an empty string when is_blocked is missing, so such a
                    // response counts as not blocked instead of throwing.
                    String blockStatus = object.optString("is_blocked");
                    if (blockStatus.equals("1")) {
                        rl_block_layout.setVisibility(View.VISIBLE);
                        pgb.setVisibility(View.GONE);
                    } else {
                        rl_block_layout.setVisibility(View.GONE);

                        // An empty page stops paging by leaving loading true; the no-data message
                        // appears only when nothing is listed yet.
                        if (users1 == null || users1.size() == 0) {
                            pgb.setVisibility(View.GONE);
                            if (users.size() == 0) {

                                ll_empty.setVisibility(View.VISIBLE);
                                txt_empty.setText("No data found on your search criteria.");
                                img_empty.setImageResource(R.drawable.ic_no_data);

                            }
                            loading = true;
                        } else {
                            // total_page is read only when rows came back, and a missing key
                            // throws into the catch below.
                            totalPages = object.getInt("total_page");
                            ll_empty.setVisibility(View.GONE);
                            users.addAll(users1);
                            // Page 1 gets a new adapter over the shared list; later pages were
                            // already added by addAll, so notifying the existing adapter shows
                            // them.
                            if (page == 1) {
                                adapter = new RecyclerAdapter(users, SearchResultListActivity.this, "1");
                                mrecyclerView.setAdapter(adapter);

                            } else {
                                adapter.notifyDataChanged();

                            }
                            pgb.setVisibility(View.GONE);
                            // page advances only after rows are added, so a retry after an error
                            // requests the same page.
                            page++;
                            loading = false;
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    swipeRefreshLayout.setRefreshing(false);
                    loading = false;

                    pgb.setVisibility(View.GONE);
                    // Rows already listed stay visible after an error; the retry panel is shown
                    // only for an empty list.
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
                // A failed request clears loading so that the next scroll or tap can retry the
                // same page.
                swipeRefreshLayout.setRefreshing(false);
                loading = false;
                if (users.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                    txt_empty.setText(R.string.something_goes_wrong);
                    img_empty.setImageResource(R.drawable.ic_refresh);

                }
                pgb.setVisibility(View.GONE);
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
     * 1-based number of the next page to request.
     */
    private int page = 1;
    View loadMoreView;
    private boolean loading = false;
    ArrayList<User> users;

    LinearLayoutManager layoutManager;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called after super.onBackPressed, and the transition animations are applied to
        // the closing activity.
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);

    }

}
