/*
 * Shows a paged list of notifications for the user id and token kept in shared preferences, ten
 * per request. onCreateView binds views, starts an ad and an analytics event, requests the first
 * page, and wires three triggers that call loadNotifications: scrolling to the end,
 * pull-to-refresh and tapping the empty-state panel. loadNotifications checks connectivity before
 * requestNotifications, whose callback appends results to the shared notifications list, advances
 * pageNumber and clears isLoading. The total_page value from each response bounds scroll paging,
 * and an is_blocked value of "1" shows a blocking overlay instead of adding rows.
 */
package com.belvatix.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.belvatix.adapters.NotificationListAdapter;
import com.belvatix.models.Notification;
import com.belvatix.rest.RestClient;
import com.belvatix.util.Util;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NotificationsFragment extends Fragment {


    LinearLayoutManager layoutManager;

    @InjectView(R.id.recyclerView)
    RecyclerView mrecyclerView;

    AppCompatActivity activity;
    NotificationListAdapter adapter;
    @InjectView(R.id.pgb)
    ProgressBar pgb;
    @InjectView(R.id.pgb_firstlaunce)
    ProgressBar pgb_firstlaunce;

    /**
     * The one list the adapter is built on; pages are appended to it in place and refresh clears
     * it, so the adapter only needs a notify call to show changes.
     */
    ArrayList<Notification> notifications;

    /**
     * The scroll trigger needs at least this many items before it loads more; the request sends
     * its page size as the literal "10", which matches this value.
     */
    public static final int PAGE_SIZE = 10;

    @InjectView(R.id.txt_empty)
    TextView txt_empty;

    String placeholderText = "";

    /**
     * Keeps scrolling from starting a second request while one is running; an empty page sets it
     * true, which holds scroll paging off until a later request clears it.
     */
    boolean isLoading;
    @InjectView(R.id.ll_empty)
    LinearLayout ll_empty;
    @InjectView(R.id.img_empty)
    ImageView img_empty;

    @InjectView(R.id.rl_block_layout)
    RelativeLayout rl_block_layout;

    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Flushed in onDestroy so events queued during this fragment's life are sent.
     */
    MixpanelAPI mixpanel;

    private AdView adView;

    /**
     * Set from "total_page" on every successful response; paging stops once pageNumber passes it.
     */
    int totalPages = 0;

    @Override
    public void onDestroy() {
        if (mixpanel != null) mixpanel.flush();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Throws ClassCastException if the host activity is not an AppCompatActivity.
        activity = (AppCompatActivity) getActivity();

        View v = inflater.inflate(R.layout.activity_request_list, container, false);

        // Must run before any bound field is touched; every view field below is null until it
        // does.
        ButterKnife.inject(this, v);

        adView = (AdView) v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        mixpanel = MixpanelAPI.getInstance(getActivity(), getString(R.string.mix_panel_token));
        try {
            JSONObject props = new JSONObject();
            props.put("Fragment", "NotificationsFragment");
            mixpanel.track("NotificationsFragment onCreateView()", props);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list has to exist before the first request, because its callback appends to it and
        // reads its size.
        notifications = new ArrayList<>();
        loadNotifications(mrecyclerView);

        layoutManager = new LinearLayoutManager(activity);
        mrecyclerView.setLayoutManager(layoutManager);

        mrecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with 10 items loaded, 6 visible from position 4, 6 + 4 = 10 reaches the
                // total, so if pageNumber is 2 and totalPages is 3 the next page is requested.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                if (notifications.size() == 0) {
                    pgb_firstlaunce.setVisibility(View.VISIBLE);
                } else {
                    pgb_firstlaunce.setVisibility(View.GONE);
                }
                Log.v("", "============== total item count: " + totalItemCount);
                // Fires when the last item is on screen, no request is in flight, at least one
                // full page is loaded and the last page has not been loaded. firstVisibleItem is
                // -1 while the list is empty, which that check excludes.
                if (!isLoading && visibleItemCount + firstVisibleItem >= totalItemCount && firstVisibleItem >= 0 && totalItemCount >= PAGE_SIZE && pageNumber <= totalPages) {
                    // Set before the call so scroll events that arrive while the request runs do
                    // not start another one.
                    isLoading = true;
                    loadNotifications(mrecyclerView);
                }

            }

        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again from page 1 makes the callback build a fresh adapter; the list is
                // cleared and the adapter notified first so old rows disappear while the request
                // runs.
                pageNumber = 1;
                notifications.clear();
                if (adapter != null) adapter.notifyDataChanged();
                loadNotifications(mrecyclerView);
            }
        });
        // When ll_empty is click then it will show same page again for fetch data
        ll_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_empty.setVisibility(View.GONE);
                loadNotifications(mrecyclerView);
            }
        });


        // The first request is answered through an asynchronous callback, so the list is normally
        // still empty here and the first-load spinner depends only on connectivity.
        if (notifications.size() == 0) {
            if (Util.isOnline(activity)) {
                pgb_firstlaunce.setVisibility(View.VISIBLE);
            } else {
                pgb_firstlaunce.setVisibility(View.GONE);
            }
        } else {
            pgb_firstlaunce.setVisibility(View.GONE);
        }

        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until the first page arrives, hence the check.
        if (adapter != null) {
            adapter.notifyDataChanged();
        }
    }


    private void loadNotifications(RecyclerView rv_info) {
        if (Util.isOnline(activity)) {
            requestNotifications(rv_info);
        } else {
            ll_empty.setVisibility(View.VISIBLE);
            txt_empty.setText("Please check your internet connection and try again!");
            pgb_firstlaunce.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            isLoading = false;
        }
    }


    private boolean stopped = false;
    private int pageNumber = 1;


    private void requestNotifications(final RecyclerView info) {
        pgb.setVisibility(View.VISIBLE);
        pgb_firstlaunce.setVisibility(View.VISIBLE);
        // Sends the stored user id and token, a page size of "10" and the current pageNumber as a
        // string.
        RestClient.getMutualTransfer().get_my_notifications(Util.ReadSharePrefrence(activity, "id"), Util.ReadSharePrefrence(activity, "token"), "10", "" + pageNumber, new Callback<ArrayList<Notification>>() {
            @Override
            public void success(ArrayList<Notification> notificationMainArray, Response response2) {
                try {
                    // The raw body is read again because total_page and is_blocked are not part of
                    // the parsed notification list; any read or JSON error falls into the catch
                    // below.
                    String response = Util.getString(response2.getBody().in());
                    JSONObject obj_response = new JSONObject(response);
                    // Updated before the list is checked, so even an empty page refreshes the
                    // paging bound used by the scroll listener.
                    totalPages = obj_response.getInt("total_page");
                    if (notificationMainArray != null && notificationMainArray.size() != 0) {
                        // A blocked account shows the overlay and returns early, leaving
                        // pageNumber, isLoading, the refresh indicator and the first-load spinner
                        // as they were.
                        if (obj_response.getString("is_blocked").equals("1")) {
                            rl_block_layout.setVisibility(View.VISIBLE);
                            pgb.setVisibility(View.GONE);
                            return;
                        } else {
                            rl_block_layout.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.GONE);
                            notifications.addAll(notificationMainArray);
                            // Page 1 creates the adapter over the shared list and attaches it;
                            // later pages only notify the adapter that already holds that list.
                            if (pageNumber == 1) {
                                adapter = new NotificationListAdapter(notifications, activity);
                                info.setAdapter(adapter);
                            } else {
                                adapter.notifyDataChanged();
                            }
                            pgb_firstlaunce.setVisibility(View.GONE);
                            pgb.setVisibility(View.GONE);
                            // pageNumber advances only after a non-empty, unblocked page, so a
                            // failed or empty request repeats the same page next time.
                            pageNumber++;
                            isLoading = false;
                        }
                    } else {
                        // Empty page: the no-data message appears only when nothing has been
                        // loaded yet, and isLoading stays true so scrolling stops asking for more.
                        pgb.setVisibility(View.GONE);
                        if (notifications.size() == 0) {
                            ll_empty.setVisibility(View.VISIBLE);
                            txt_empty.setText("No conversation found.");
                            img_empty.setImageResource(R.drawable.ic_no_data);
                        }
                        isLoading = true;
                        pgb_firstlaunce.setVisibility(View.GONE);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    // Parse or read errors end like a network failure: spinners stop, and a retry
                    // prompt shows only if the list is still empty.
                    swipeRefreshLayout.setRefreshing(false);
                    if (pgb != null) {
                        pgb.setVisibility(View.GONE);
                    }
                    pgb_firstlaunce.setVisibility(View.GONE);
                    if (notifications.size() == 0) {
                        ll_empty.setVisibility(View.VISIBLE);
                        txt_empty.setText(R.string.something_goes_wrong);
                        img_empty.setImageResource(R.drawable.ic_refresh);
                    }
                    isLoading = false;
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network failure leaves pageNumber unchanged, so tapping the retry panel or
                // refreshing asks for the same page again.
                swipeRefreshLayout.setRefreshing(false);
                if (notifications.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                    txt_empty.setText(R.string.something_goes_wrong);
                    img_empty.setImageResource(R.drawable.ic_refresh);
                }
                if (pgb != null) {
                    pgb.setVisibility(View.GONE);
                }
                pgb_firstlaunce.setVisibility(View.GONE);
                isLoading = false;
            }
        });


    }


}
