/*
 * Shows the signed-in user's notifications as a paged list that grows as the user scrolls. Each
 * page request sends the user id and token from shared preferences together with PAGE_SIZE and
 * currentPage. Its callback appends results to the shared notifications list, reads total_page and
 * is_blocked from the raw JSON body, and then advances currentPage. The scroll listener,
 * pull-to-refresh and the tap-to-retry empty view all go through loadNotifications. The loading
 * flag keeps the scroll listener from starting a second request while one is under way.
 */
package com.belvatix.acitivities;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belvatix.R;
import com.belvatix.adapters.NotificationListAdapter;
import com.belvatix.models.Notification;
import com.belvatix.rest.RestClient;
import com.belvatix.util.Util;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NotificationListActivity extends AppCompatActivity {
    /**
     * Number of rows asked for per request; it is also the minimum item count before scrolling may
     * ask for another page.
     */
    public static final int PAGE_SIZE = 10;
    @InjectView(R.id.img_empty)
    ImageView img_empty;
    @InjectView(R.id.ll_empty)
    LinearLayout ll_empty;
    @InjectView(R.id.recyclerView)
    RecyclerView mrecyclerView;
    NotificationListAdapter adapter;
    /**
     * Set true when a scroll-triggered request starts. A successful non-empty page or a failed load
     * resets it to false.
     */
    boolean loading;
    @InjectView(R.id.pgb)
    ProgressBar pgb;
    @InjectView(R.id.pgb_firstlaunce)
    ProgressBar pgb_firstlaunce;
    /**
     * Backing list given to the adapter. Every page is appended here, and the refresh listener
     * clears it.
     */
    ArrayList<Notification> notifications;
    @InjectView(R.id.rl_block_layout)
    RelativeLayout rl_block_layout;
    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.txt_empty)
    TextView txt_empty;
    AppCompatActivity activity;
    String text = "";
    /**
     * Filled from total_page in every successful response. It stays 0 until the first response
     * arrives.
     */
    int totalPages = 0;
    LinearLayoutManager layoutManager;
    private boolean pending = false;
    /**
     * One-based number of the next page to request. It is incremented only after a non-empty,
     * unblocked page has been added.
     */
    private int currentPage = 1;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_list);
        ButterKnife.inject(this);
        // The Context used below (isOnline, prefs, the adapter); set here as NotificationsFragment sets its own.
        activity = this;
        notifications = new ArrayList<>();
        // The first request starts before the layout manager and listeners are set up. This works
        // because the callback runs asynchronously, after onCreate has finished.
        loadNotifications(mrecyclerView);
        layoutManager = new LinearLayoutManager(activity);
        mrecyclerView.setLayoutManager(layoutManager);

        mrecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // While nothing has loaded yet, the first-launch spinner stays visible during
                // scrolling.
                if (notifications.size() == 0) {
                    pgb_firstlaunce.setVisibility(View.VISIBLE);
                } else {
                    pgb_firstlaunce.setVisibility(View.GONE);
                }
                Log.v("", "============== total item count: " + totalItemCount);

                // Loads the next page when the last visible row reaches the end of the list. For
                // example, with 10 items, the first visible row at 4 and 6 rows on screen, 4 + 6
                // >= 10, so a request is made. Lists shorter than PAGE_SIZE, and the state where
                // currentPage is past totalPages, never trigger a load.
                if (!loading && (visibleItemCount + firstVisibleItemPosition >= totalItemCount) && (firstVisibleItemPosition >= 0) && (totalItemCount >= PAGE_SIZE) && (currentPage <= totalPages)) {
                    loading = true;
                    loadNotifications(mrecyclerView);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again from page 1 makes the next success build a new adapter instead of
                // only notifying the old one.
                currentPage = 1;
                notifications.clear();
                if (adapter != null) {
                    adapter.notifyDataChanged();
                }
                loadNotifications(mrecyclerView);
            }
        });
        ll_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with whatever currentPage is set to now; it is not reset.
                ll_empty.setVisibility(View.GONE);
                loadNotifications(mrecyclerView);
            }
        });
        // The request above is asynchronous, so the list is still empty here and only connectivity
        // decides whether the spinner shows.
        if (notifications.size() == 0) {
            if (Util.isOnline(activity)) {
                pgb_firstlaunce.setVisibility(View.VISIBLE);
            } else {
                pgb_firstlaunce.setVisibility(View.GONE);
            }
        } else {
            pgb_firstlaunce.setVisibility(View.GONE);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // An adapter exists only after the first successful non-empty page, so it can be null
        // here.
        if (adapter != null) {
            adapter.notifyDataChanged();
        }
    }

    private void loadNotifications(RecyclerView mrecyclerView) {
        // When offline, no request is made and the empty view shows a connectivity message
        // instead.
        if (Util.isOnline(activity)) {
            fetchNotifications(mrecyclerView);
        } else {
            ll_empty.setVisibility(View.VISIBLE);
            txt_empty.setText("Please check your internet connection and try again!");
            pgb_firstlaunce.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            loading = false;
        }
    }

    private void fetchNotifications(final RecyclerView mrecyclerView) {
        pgb.setVisibility(View.VISIBLE);
        pgb_firstlaunce.setVisibility(View.VISIBLE);
        RestClient.getMutualTransfer().get_my_notifications(Util.ReadSharePrefrence(activity , "id"), Util.ReadSharePrefrence(activity ,"token"), "" + PAGE_SIZE, "" + currentPage, new Callback<ArrayList<Notification>>() {


            @Override
            public void success(ArrayList<Notification> notifications, Response response) {
                try {
                    // Reads the raw response body again to get the paging and blocked fields that
                    // sit outside the converted list.
                    JSONObject jsonObject = new JSONObject(Util.getString(response.getBody().in()));
                    totalPages = jsonObject.getInt("total_page");
                    // Here the parameter notifications hides the field, which is why the field is
                    // reached through NotificationListActivity.this.
                    if (notifications != null && notifications.size() != 0) {
                        String isBlockedstring = jsonObject.getString("is_blocked");
                        // A blocked account shows the block layout and returns early. The page is
                        // not added, and neither loading nor the refresh indicator is changed.
                        if (isBlockedstring.equals("1")) {
                            rl_block_layout.setVisibility(View.VISIBLE);
                            pgb.setVisibility(View.GONE);
                            return;
                        } else {
                            rl_block_layout.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.GONE);
                            NotificationListActivity.this.notifications.addAll(notifications);
                            // Page 1 creates and attaches the adapter. Later pages only notify the
                            // existing one that the shared list has grown.
                            if (currentPage == 1) {
                                adapter = new NotificationListAdapter(NotificationListActivity.this.notifications, activity);
                                mrecyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataChanged();
                            }
                            pgb_firstlaunce.setVisibility(View.GONE);
                            pgb.setVisibility(View.GONE);
                            currentPage++;
                            loading = false;
                        }

                    } else {
                        pgb.setVisibility(View.GONE);
                        if (NotificationListActivity.this.notifications.size() == 0) {
                            ll_empty.setVisibility(View.VISIBLE);
                            txt_empty.setText("No conversation found.");
                            img_empty.setImageResource(R.drawable.ic_no_data);
                        }
                        // An empty page leaves loading true, so the scroll listener stops asking
                        // for more pages.
                        loading = true;
                        pgb_firstlaunce.setVisibility(View.GONE);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (pgb != null) {
                        pgb.setVisibility(View.GONE);
                    }
                    pgb_firstlaunce.setVisibility(View.GONE);
                    loading = false;
                    if (NotificationListActivity.this.notifications.size() == 0) {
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
                loading = false;
                // No parameter hides the field in this method, so notifications here is the
                // activity's list.
                if (notifications.size() == 0) {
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
