/*
 * Shows the blocked users of the account whose id and token are stored in shared preferences, as a
 * paged, pull-to-refresh list. onCreateView binds the views and starts the first load. loadUsers
 * either shows an offline message or calls requestBlockedUsers, whose callback appends each page
 * to blockedUsers and advances currentPage. The scroll listener, the refresh listener and a tap on
 * the empty panel all reenter loadUsers. The shared fields isLoading, currentPage and totalPages
 * decide whether another page may be fetched.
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

public class BlockedUserFragment extends Fragment {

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
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Stays null until the first non-empty page arrives; later pages reuse it.
     */
    RecyclerAdapter adapter;
    LinearLayoutManager layoutManager;
    ArrayList<User> blockedUsers;
    /**
     * One-based number of the next page to request; it grows only after a page that returned
     * users.
     */
    private int currentPage = 1;
    public static final int PAGE_SIZE = 10;
    AppCompatActivity activity;
    /**
     * Keeps scroll events from starting overlapping requests; it is cleared when a request fails
     * or returns users.
     */
    private boolean isLoading = false;
    /**
     * Taken from total_page in the latest response. While it is still 0, scrolling cannot load
     * more, because currentPage 1 is greater than 0.
     */
    int totalPages = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (AppCompatActivity) getActivity();
        View view = inflater.inflate(R.layout.activity_search_result, container, false);
        ButterKnife.inject(this, view);

        // Must exist before loadUsers, because every callback reads or appends to this list.
        blockedUsers = new ArrayList<>();
        loadUsers(mrecyclerView);
        toolbar.setVisibility(View.GONE);

        layoutManager = new LinearLayoutManager(activity);
        mrecyclerView.setLayoutManager(layoutManager);

        mrecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                Log.v("", "============== total item count: " + totalItemCount);

                if (!isLoading) {
                    // Example: with 10 items, 6 of them visible from position 4, 4 + 6 = 10 is at
                    // least 10, and 10 is at least PAGE_SIZE. With currentPage 2 and totalPages 3,
                    // page 2 is requested. Lists shorter than one page never trigger this.
                    if ((visibleItemCount + firstVisibleItem) >= totalItemCount && firstVisibleItem >= 0 &&
                            totalItemCount >= PAGE_SIZE && currentPage <= totalPages) {
                        // Set before the request so further scroll events are ignored until the
                        // callback settles it.
                        isLoading = true;
                        loadUsers(mrecyclerView);

                    }
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes handleResponse build a new adapter over the cleared
                // list.
                currentPage = 1;
                blockedUsers.clear();
                if (adapter != null) adapter.notifyDataChanged();
                loadUsers(mrecyclerView);
            }
        });
        ll_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is hidden for the retry; a later failure or empty result shows it
                // again.
                ll_empty.setVisibility(View.GONE);
                loadUsers(mrecyclerView);
            }
        });
        return view;
    }

    private void loadUsers(RecyclerView recyclerView) {
        // Offline, the spinner and isLoading are reset so that a later scroll, refresh or tap can
        // try again.
        if (Util.isOnline(activity)) {
            requestBlockedUsers(recyclerView);
        } else {
            ll_empty.setVisibility(View.VISIBLE);
            txt_empty.setText("Please check your internet connection and try again!");
            swipeRefreshLayout.setRefreshing(false);
            isLoading = false;
        }
    }

    private void requestBlockedUsers(final RecyclerView recyclerView) {
        pgb.setVisibility(View.VISIBLE);

        // Sends the stored user id and token, a page size of "10" and the current page number, all
        // as strings.
        RestClient.getMutualTransfer().get_blocked_user(Util.ReadSharePrefrence(activity, "id"),
                Util.ReadSharePrefrence(activity, "token"), "10", "" + currentPage, new Callback() {

                    @Override
                    public void success(Object o, Response response) {
                        handleResponse((ArrayList<User>) o, response);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        swipeRefreshLayout.setRefreshing(false);
                        // The error panel appears only when nothing has been loaded, so rows from
                        // earlier pages stay on screen after a failed later page.
                        if (blockedUsers.size() == 0) {
                            ll_empty.setVisibility(View.VISIBLE);
                            txt_empty.setText(R.string.something_goes_wrong);
                            img_empty.setImageResource(R.drawable.ic_refresh);
                        }
                        pgb.setVisibility(View.GONE);
                        isLoading = false;
                    }

                    public void handleResponse(ArrayList<User> users, Response response1) {
                        try {
                            // The raw body is parsed as JSON only to read total_page. A missing
                            // key or an unreadable body throws into the catch below.
                            String response = Util.getString(response1.getBody().in());
                            JSONObject jsonObject = new JSONObject(response);
                            totalPages = jsonObject.getInt("total_page");
                            if (users == null || users.size() == 0) {
                                pgb.setVisibility(View.GONE);
                                if (blockedUsers.size() == 0) {
                                    ll_empty.setVisibility(View.VISIBLE);
                                    txt_empty.setText("No blocked user found.");
                                    img_empty.setImageResource(R.drawable.ic_no_data);
                                }
                                // isLoading stays true after an empty page, so scrolling requests
                                // nothing more until the flag is cleared.
                                isLoading = true;
                            } else {
                                ll_empty.setVisibility(View.GONE);
                                blockedUsers.addAll(users);
                                // Page 1 creates the adapter over blockedUsers. Later pages have
                                // already been appended to that same list, so notifying the
                                // adapter is enough.
                                if (currentPage == 1) {
                                    adapter = new RecyclerAdapter(blockedUsers, activity, "4");
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataChanged();
                                }
                                pgb.setVisibility(View.GONE);
                                // Advances only after users arrive, so a failed page is requested
                                // again with the same number.
                                currentPage = currentPage + 1;
                                isLoading = false;
                            }
                            swipeRefreshLayout.setRefreshing(false);
                        } catch (Exception e) {
                            swipeRefreshLayout.setRefreshing(false);
                            pgb.setVisibility(View.GONE);
                            if (blockedUsers.size() == 0) {
                                ll_empty.setVisibility(View.VISIBLE);
                                txt_empty.setText(R.string.something_goes_wrong);
                                img_empty.setImageResource(R.drawable.ic_refresh);
                            }
                            isLoading = false;
                            e.printStackTrace();
                        }
                    }
                });

    }
}
