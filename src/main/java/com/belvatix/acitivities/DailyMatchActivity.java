/*
 * Shows a paged list of users fetched from the server, with pull-to-refresh, load-more on scroll
 * and an empty/error panel. onCreate wires the toolbar, reads the extras and starts the first
 * load. The scroll, refresh and panel listeners all go through loadMatches, which checks
 * connectivity before calling fetchMatches. The response callback appends each page to users and
 * advances pageNumber. It also stores total_page in totalPages and clears or keeps the loading
 * flag that gates the next scroll-triggered request. These fields are shared by every callback on
 * the main thread, so their updates must stay in step.
 */
package com.belvatix.acitivities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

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

public class DailyMatchActivity extends AppCompatActivity {
    /**
     * A scroll can start a load only once the adapter holds at least this many rows. The request
     * itself sends the literal "10" as its page size.
     */
    public static final int PAGE_SIZE = 10;
    public static final String ITEMS_COUNT_KEY = "RecommendationFragment$ItemsCount";
    @InjectView(R.id.pgb)
    ProgressBar pgb;
    @InjectView(R.id.pgb_firstlaunce)
    ProgressBar pgb_firstlaunce;
    /**
     * Created when page 1 arrives; for later pages only notifyDataChanged is called on it.
     */
    RecyclerAdapter adapter;
    /**
     * Collects the rows of every page received. Whether it is empty decides if the no-data or
     * error panel appears.
     */
    ArrayList<User> users;
    @InjectView(R.id.ll_empty)
    LinearLayout ll_empty;
    @InjectView(R.id.txt_empty)
    TextView txt_empty;
    @InjectView(R.id.img_empty)
    ImageView img_empty;
    @InjectView(R.id.recyclerView)
    RecyclerView mrecyclerView;
    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    String wttDistId,stateId;
    /**
     * The next page to request. It starts at 1, goes up by one after each non-empty page, and is
     * reset to 1 by pull-to-refresh.
     */
    private int pageNumber = 1;
    /**
     * Set before a scroll-triggered request so further scroll events don't start another one.
     * Failure, offline and non-empty success clear it; an empty page leaves it true.
     */
    private boolean loading=false;
    LinearLayoutManager layoutManager;
    View loadMoreView;
    /**
     * Filled from "total_page" in each response; while it is 0 the scroll listener requests no
     * page.
     */
    int totalPages=0;
    /**
     * These are replaced with null whenever the extras bundle exists but lacks the key, because
     * Bundle.getString returns null then.
     */
    String deptId="",subDeptId="",postId="",blankValue="";

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.inject(this);
        // Two stored search values are blanked each time this screen opens.
        Util.WriteSharePrefrence(DailyMatchActivity.this, "wtt_ids_search", "");
        Util.WriteSharePrefrence(DailyMatchActivity.this, "wtt_names_search", "");

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadMoreView = inflater.inflate(R.layout.loadmore, null, false);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(toolbar);
        toolbar.setTitle("Today's Matches");
        Drawable mDrawable = getResources().getDrawable(R.drawable.ic_right_arrow);
        // SRC_ATOP keeps the arrow's shape but paints all of its pixels white.
        mDrawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        getSupportActionBar().setHomeAsUpIndicator(mDrawable);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving by the toolbar closes this screen and opens MainActivity, with the same
                // slide animation as the back key.
                finish();
                Intent i = new Intent(DailyMatchActivity.this, MainActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
            }
        });

        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            deptId = mBundle.getString("dept_id");
            subDeptId = mBundle.getString("sub_dept_id");
            postId = mBundle.getString("post_id");
            wttDistId = mBundle.getString("wtt_dist_id");
            stateId = mBundle.getString("state_id");
        }
        users = new ArrayList<>();
        // The first request for page 1 starts before the layout manager and listeners are
        // attached; its callback arrives later on the main thread.
        loadMatches(mrecyclerView);
        layoutManager=new LinearLayoutManager(DailyMatchActivity.this);
        mrecyclerView.setLayoutManager(layoutManager);
        mrecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                Log.v("","============== total item count: "+totalItemCount);
                // Example: 5 visible rows starting at position 6 with 10 rows loaded gives 11 >=
                // 10. The list holds PAGE_SIZE rows, and pageNumber 2 <= totalPages 3, so page 2
                // is requested. While totalPages is still 0, no scroll load starts.
                if ((!loading && (visibleItemCount + pastVisiblesItems) >= totalItemCount && pastVisiblesItems >= 0) && totalItemCount>=PAGE_SIZE && pageNumber<=totalPages) {
                    loading = true;
                    loadMatches(mrecyclerView);
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 and emptying the list makes the next response take the
                // page-1 branch, which builds a fresh adapter.
                pageNumber=1;
                users.clear();
                if (adapter != null)
                    adapter.notifyDataChanged();
                loadMatches(mrecyclerView);
            }
        });

        ll_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty or error panel hides it and retries the same page.
                ll_empty.setVisibility(View.GONE);
                loadMatches(mrecyclerView);
            }
        });
    }

    /**
     * When offline, the panel text changes but not its image, so whatever image the panel last
     * showed is kept.
     */
    private void loadMatches(RecyclerView recyclerView){
        if(Util.isOnline(DailyMatchActivity.this)) {
            fetchMatches(recyclerView);
        }else {
            // When offline, the spinner is stopped and loading is cleared, so a later scroll or
            // tap can retry.
            ll_empty.setVisibility(View.VISIBLE);
            txt_empty.setText("Please check your internet connection and try again!");
            swipeRefreshLayout.setRefreshing(false);
            loading = false;
        }
    }

    private void fetchMatches(final RecyclerView recyclerView) {
        // This progress bar is hidden again on every outcome: success, empty page, exception or
        // failure.
        pgb.setVisibility(View.VISIBLE);
        // Sends the stored id, token and emp_type, a page size of "10" and the current pageNumber
        // as a string.
        RestClient.getMutualTransfer().get_auto_suggetion(Util.ReadSharePrefrence(DailyMatchActivity.this, "id"), Util.ReadSharePrefrence(DailyMatchActivity.this, "token"), "10", pageNumber + "", Util.ReadSharePrefrence(DailyMatchActivity.this, "emp_type").toString(), new Callback() {
            @Override
            public void success(Object o, Response response) {
                @SuppressWarnings("unchecked")
                ArrayList<User> users = (ArrayList<User>) o;
                handleResponse(users, response);
            }
            public void handleResponse(ArrayList<User> user, Response response) {
                try {
                    // Reads the raw response body again as JSON, only to get total_page. A body
                    // without that key throws and goes to the catch branch.
                    JSONObject obj=new JSONObject(Util.getString(response.getBody().in()));
                    totalPages=obj.getInt("total_page");
                    if (user != null && user.size() != 0) {
                        ll_empty.setVisibility(View.GONE);
                        users.addAll(user);
                        // Page 1 gets a new adapter over the field list. Later pages were appended
                        // above, so a notify is enough.
                        if (pageNumber == 1) {
                            adapter = new RecyclerAdapter(users, DailyMatchActivity.this,"1");
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataChanged();
                        }
                        pgb.setVisibility(View.GONE);
                        // The page counter advances only after rows arrive, so a failed or empty
                        // page is requested again with the same number.
                        pageNumber = pageNumber + 1;
                        loading = false;
                    } else {
                        pgb.setVisibility(View.GONE);
                        if (users.size() == 0) {
                            ll_empty.setVisibility(View.VISIBLE);
                            txt_empty.setText("No data found on your search criteria.");
                            img_empty.setImageResource(R.drawable.ic_no_data);
                        }
                        // An empty page leaves loading true, which stops scroll-triggered loads.
                        // Only a failure, going offline or a non-empty page clears it.
                        loading = true;
                    }
                    swipeRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    // The error panel is shown only when nothing is loaded yet; with rows on
                    // screen, the list stays as it is.
                    swipeRefreshLayout.setRefreshing(false);
                    pgb.setVisibility(View.GONE);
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
                // Failure resets the spinner, the flag and the progress bar in the same way as the
                // exception path above.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back also opens MainActivity after the default back handling closes this screen.
        startActivity(new Intent(DailyMatchActivity.this, MainActivity.class));
        overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
    }
}
