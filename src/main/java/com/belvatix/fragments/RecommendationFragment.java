/*
 * Shows a paged list of matching users from a REST service, headed by dashboard rows, in a
 * RecyclerView with swipe-to-refresh. onCreateView binds the views and calls loadItems, which
 * requests the dashboard when online. The dashboard callback stores sharing settings in
 * preferences, appends header rows to users, and then calls createItemList for page currentPage.
 * Each non-empty page is appended to the same users list and advances currentPage. The scroll
 * listener asks for further pages while currentPage does not exceed totalPages, guarded by
 * loading. A swipe refresh or the registered broadcast resets to page 1 and reloads. onResume
 * opens a promotion activity when a promotional link or image is stored.
 */
package com.belvatix.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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
import com.belvatix.acitivities.PromotionDialogActivtiy;
import com.belvatix.adapters.RecyclerAdapterWithMultiViews;
import com.belvatix.models.User;
import com.belvatix.rest.RestClient;
import com.belvatix.util.Constant;
import com.belvatix.util.Util;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RecommendationFragment extends Fragment {

    /**
     * Used only as a threshold by the scroll listener: no further page is requested until the list
     * holds at least 10 items.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * These fields are filled by ButterKnife.inject in onCreateView and must not be read before
     * that call.
     */
    @InjectView(R.id.pgb)
    ProgressBar pgb;
    @InjectView(R.id.pgb_firstlaunce)
    ProgressBar pgb_firstlaunce;
    @InjectView(R.id.recyclerView)
    RecyclerView mrecyclerView;
    @InjectView(R.id.txt_empty)
    TextView txt_empty;
    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.ll_empty)
    LinearLayout ll_empty;
    @InjectView(R.id.img_empty)
    ImageView img_empty;

    @InjectView(R.id.rl_block_layout)
    RelativeLayout rl_block_layout;

    /**
     * Display height in pixels, read in onCreateView. Below 900, the empty-state image is shrunk
     * to 80 by 80 and the text to size 14.
     */
    int screenHeight;
    LinearLayoutManager layoutManager;
    /**
     * Created in createItemList when page 1 arrives, so it stays null until the first page
     * response. The refresh paths check for null before notifying it.
     */
    RecyclerAdapterWithMultiViews adapter;
    /**
     * The single list behind the adapter. Dashboard rows (types 1 to 4, or the fallback rows) come
     * first, and each page of results is appended after them. The adapter is built on this same
     * list object, so rows added later show after notifyDataChanged.
     */
    ArrayList<User> users;
    ArrayList<User> secondaryUsers;
    AdView adView;
    /**
     * Read from preferences in onResume. When either is non-empty, it is passed to
     * PromotionDialogActivtiy.
     */
    public String str_general_promotional_url, str_general_promotional_image;
    MixpanelAPI mixpanel;

    /**
     * Taken from total_page in the last non-empty page response. It stays 0 until then, and while
     * it is 0 the scroll listener sends no request.
     */
    int totalPages = 0;
    /**
     * The next page to request, starting at 1. It is incremented only after a non-empty page has
     * been added, and reset to 1 by a refresh or a broadcast.
     */
    private int currentPage = 1;
    /**
     * Keeps the scroll listener to one page request at a time. It is set true before a request and
     * false when a page arrives, fails or cannot be parsed. An empty page sets it true, so
     * scrolling asks for nothing more until a later page request clears it.
     */
    private boolean loading = false;
    private String promotionFlag;

    public static RecommendationFragment createInstance() {
        RecommendationFragment fragment = new RecommendationFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_recommendation_paralax_grid, container, false);
        // Must come before any use of the @InjectView fields below, loadItems included.
        ButterKnife.inject(this, view);

        // A fresh list is created each time the view is created, so rows from an earlier view are
        // not carried over.
        users = new ArrayList<User>();
        secondaryUsers = new ArrayList<User>();

        // Set to true before each full reload, both here and in onRefresh.
        Constant.isFirstTimeTotalRecord = true;
        // This only starts the dashboard request. The callbacks run later and use mixpanel and the
        // list set up further down in this method.
        loadItems(mrecyclerView);

        // Used to track each page request in createItemList, and flushed in onDestroy.
        mixpanel = MixpanelAPI.getInstance(getActivity(), getString(R.string.mix_panel_token));

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;

        screenHeight = displaymetrics.heightPixels;

        // This is a static, process-wide switch, so it also affects views outside this fragment.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // register broadcast receiver
        getActivity().registerReceiver(refreshReceiver, new IntentFilter("com.mutualtransfer.adapters.RecyclerAdapterWithMultiViews"));

        // The banner is looked up directly rather than through ButterKnife, and loadAd starts
        // fetching an ad for it.
        adView = (AdView) view.findViewById(R.id.adViewr);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The same layout manager serves the scroll listener and the scroll-position save and
        // restore methods.
        layoutManager = new LinearLayoutManager(getActivity());
        mrecyclerView.setLayoutManager(layoutManager);

        mrecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Any scroll hides the first-launch spinner, whether or not a page is then
                // requested.
                pgb_firstlaunce.setVisibility(View.GONE);
                // visibleItemCount is the number of rows on screen, and pastVisiblesItems is the
                // adapter position of the first of them. Example: 14 items, first visible 9, 5 on
                // screen gives 9 + 5 = 14 >= 14, so the end of the list has been reached.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                Log.v("", "============== total item count: " + totalItemCount);

                // pastVisiblesItems is -1 when no row is laid out, and that case is excluded so an
                // empty list never triggers a request.
                if (!loading && (visibleItemCount + pastVisiblesItems) >= totalItemCount && pastVisiblesItems >= 0) {

                    // A list shorter than PAGE_SIZE requests nothing more. For example, four
                    // dashboard rows plus a short first page of 3 gives 7, so scrolling stops
                    // there.
                    if (totalItemCount >= PAGE_SIZE) {

                        // currentPage is the next page to ask for: once it is past totalPages,
                        // or while totalPages is still 0, no request is sent.
                        if (currentPage <= totalPages) {
                            //get next page records
                            loading = true;
                            // When offline, loading is cleared again so a later scroll can retry
                            // the same page.
                            if (Util.isOnline(getActivity())) {
                                try {
                                    // The try keeps a failure while building the request from
                                    // escaping the scroll callback. loading stays true in that
                                    // case.
                                    createItemList(mrecyclerView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                loading = false;
                            }
                        }
                    }
                }
            }
        });

        // A refresh restarts the whole chain, dashboard first, from page 1.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page before clearing users makes the reload rebuild the adapter at
                // page 1. Clearing the recycled view pool drops cached row views, so none from the
                // old contents is reused.
                currentPage = 1;
                users.clear();
                mrecyclerView.getRecycledViewPool().clear();
                // No adapter yet (e.g. the first load was offline): nothing to notify.
                if (adapter != null) {
                    adapter.notifyDataChanged();
                }
                // Both Constant flags are reset, as on first creation, so the reload is treated as
                // a first load.
                Constant.isFirstTimeProfilePer = true;
                Constant.isFirstTimeTotalRecord = true;
                try {
                    // loadItems also stops the refresh spinner on its offline path, so a refresh
                    // offline does not keep spinning.
                    loadItems(mrecyclerView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // users was created empty above, so this shows the first-launch spinner unless a callback
        // has already added rows.
        if (users.size() != 0) {
            pgb_firstlaunce.setVisibility(View.GONE);
        } else {
            // Offline, loadItems has already shown the connection message, so no spinner is shown.
            if (Util.isOnline(getActivity())) {
                pgb_firstlaunce.setVisibility(View.VISIBLE);
            } else {
                pgb_firstlaunce.setVisibility(View.GONE);
            }
            pgb.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // restore RecyclerView state
        if (savedInstanceState != null) {
            // The key matches the one written in onSaveInstanceState. layoutManager is already
            // set, because onCreateView runs before this method.
            Parcelable listState = savedInstanceState.getParcelable("classname.recycler.layout");
            layoutManager.onRestoreInstanceState(listState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the scroll position under the key read back in onViewStateRestored.
        outState.putParcelable("classname.recycler.layout", layoutManager.onSaveInstanceState());

    }

    /**
     * The dashboard is always requested before any page. Offline, every spinner is stopped and the
     * empty panel shows a connection message instead.
     */
    private void loadItems(RecyclerView recyclerView) {
        if (Util.isOnline(getActivity())) {
            ll_empty.setVisibility(View.GONE);
            loadDashboard(recyclerView);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            pgb.setVisibility(View.GONE);
            pgb_firstlaunce.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
            txt_empty.setText("Please check your internet connection and try again!");
        }
    }

    /**
     * Requests page currentPage of users for the stored profile. An empty page 1 shows the
     * empty-state panel. A non-empty page is appended to users, sets totalPages and advances
     * currentPage.
     */
    public void createItemList(final RecyclerView recyclerView) {

        // Track Activity
        try {
            // Tracking sits in its own try, so a failure there does not stop the request below.
            JSONObject properties = new JSONObject();
            properties.put("Activity", "RecommendationFragment");
            mixpanel.track("RecommendationFragment getusers()", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The state id sent is "0" unless the stored emp_type is "2", in which case the stored
        // state_id is used.
        String str_state_id = "0";
        if (Util.ReadSharePrefrence(getActivity(), "emp_type").equals("2")) {
            str_state_id = Util.ReadSharePrefrence(getActivity(), "state_id");
        }
        pgb.setVisibility(View.VISIBLE);
        pgb_firstlaunce.setVisibility(View.VISIBLE);

        // The arguments are stored profile values, a page size of 10, the current page number, the
        // token and emp_type. The callback fires once, with either success or failure.
        RestClient.getMutualTransfer().getusers(Util.ReadSharePrefrence(getActivity(), "id"), str_state_id, Util.ReadSharePrefrence(getActivity(), "dept_id"), Util.ReadSharePrefrence(getActivity(), "sub_dept_id"), Util.ReadSharePrefrence(getActivity(), "post_id"), Util.ReadSharePrefrence(getActivity(), "designation"), Util.ReadSharePrefrence(getActivity(), "wtt_ids"), Util.ReadSharePrefrence(getActivity(), "wtt_state_ids"), "" + 10, "" + currentPage, Util.ReadSharePrefrence(getActivity(), "token"), Util.ReadSharePrefrence(getActivity(), "emp_type"), new Callback() {
            @Override
            public void success(Object o, Response response) {
                // Unchecked cast: the converted response body is taken to be a list of User.
                ArrayList<User> alPost = (ArrayList<User>) o;

                handleUsers(alPost, response);
            }

            public void handleUsers(ArrayList<User> alUsers, Response response) {
                try {
                    // The raw body is parsed again to read the paging fields. An unreadable body
                    // or a missing key lands in the catch below.
                    JSONObject object = new JSONObject(Util.getString(response.getBody().in()));

                    if (alUsers == null || alUsers.size() == 0) {
                        // Only an empty first page adds a blank row and builds the adapter. An
                        // empty later page adds nothing.
                        if (currentPage == 1) {
                            User articleData1 = new User();
                            users.add(articleData1);
                            adapter = new RecyclerAdapterWithMultiViews(users, getActivity());
                            recyclerView.setAdapter(adapter);

                            // Example: when the dashboard added no rows (status not 1), the blank
                            // row makes the size 1, so the empty panel shows. After the four
                            // dashboard rows the size is 5, and the panel stays hidden.
                            if (users.size() <= 2) {
                                ll_empty.setVisibility(View.VISIBLE);

                                // LayoutParams sizes are in pixels, so on screens under 900 pixels
                                // tall the image is fixed at 80 by 80.
                                if (screenHeight < 900) {
                                    img_empty.setImageResource(R.drawable.ic_looking_for_match);
                                    txt_empty.setTextSize(14);
                                    ViewGroup.LayoutParams params = img_empty.getLayoutParams();
                                    params.width = 80;
                                    params.height = 80;
                                    img_empty.setLayoutParams(params);
                                } else {
                                    img_empty.setImageResource(R.drawable.ic_looking_for_match);
                                }
                                // A stored state_id of "1" selects the first message. Any other
                                // value selects the English one.
                                if (Util.ReadSharePrefrence(getActivity(), "state_id").equals("1")) {
                                    txt_empty.setText("\u0a85\u0aae\u0ac7 \u0aa4\u0aae\u0abe\u0ab0\u0acb Mutual Match \u0ab6\u0acb\u0aa7\u0ac0 \u0ab0\u0ab9\u0acd\u0aaf\u0abe \u0a9b\u0ac0\u0a8f. \u0a85\u0aae\u0aa8\u0ac7 \u0aa4\u0aae\u0abe\u0ab0\u0acb Mutual Match \u0aae\u0ab3\u0aa4\u0abe \u0a9c \u0aa4\u0aae\u0aa8\u0ac7 Notification send \u0a95\u0ab0\u0ac0 \u0a86\u0aaa\u0ab6\u0ac1\u0a82. \u0aa4\u0acd\u0aaf\u0abe\u0a82 \u0ab8\u0ac1\u0aa7\u0ac0 \u0aa4\u0aae\u0ac7 \u0aa4\u0aae\u0abe\u0ab0\u0ac0 Profile Whatsapp \u0aae\u0abe\u0a82 Share \u0a95\u0ab0\u0aa4\u0abe \u0ab0\u0ab9\u0acb.");
                                } else {
                                    txt_empty.setText("We are looking for your Mutual Match. We will send you a notification once we found your mutual match. Till please share your profile in whatsapp");
                                }
                            }
                        }
                        // Setting loading here stops the scroll listener from asking again after
                        // an empty result.
                        loading = true;
                        pgb.setVisibility(View.GONE);
                        pgb_firstlaunce.setVisibility(View.GONE);
                    } else {

                        // getInt throws if either key is missing, which skips the append below and
                        // goes to the catch.
                        totalPages = object.getInt("total_page");
                        Constant.TOTAL_RECORDS = object.getInt("total_records");

                        ll_empty.setVisibility(View.GONE);

                        users.addAll(alUsers);
                        // On page 1 the adapter is built on users. On later pages the existing
                        // adapter, created at page 1, is notified.
                        if (currentPage == 1) {
                            adapter = new RecyclerAdapterWithMultiViews(users, getActivity());
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataChanged();
                        }

                        pgb.setVisibility(View.GONE);
                        pgb_firstlaunce.setVisibility(View.GONE);
                        // The page advances only after rows were added, so a failed or empty
                        // request is retried at the same number.
                        currentPage += 1;
                        loading = false;
                    }

                    swipeRefreshLayout.setRefreshing(false);

                } catch (Exception e) {
                    // On a parse failure, spinners stop and loading is cleared, and currentPage is
                    // left as it was.
                    swipeRefreshLayout.setRefreshing(false);
                    loading = false;
                    if (pgb != null) {
                        pgb.setVisibility(View.GONE);
                    }
                    pgb_firstlaunce.setVisibility(View.GONE);
                    e.printStackTrace();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // On a network or HTTP failure the page number is kept, so the next qualifying
                // scroll retries the same page.
                swipeRefreshLayout.setRefreshing(false);
                loading = false;
                if (pgb != null) {
                    pgb.setVisibility(View.GONE);
                }
                pgb_firstlaunce.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Requests dashboard data, stores sharing settings, and appends header rows to users. Unless
     * the account is blocked, it then calls createItemList, so page 1 is appended after those
     * rows.
     */
    private void loadDashboard(final RecyclerView recyclerView) {
        pgb.setVisibility(View.VISIBLE);
        pgb_firstlaunce.setVisibility(View.VISIBLE);

        // The fcm_token is read through ReadSharePrefrenceFCM, unlike the other values.
        RestClient.getMutualTransfer().get_dashboard_data(Util.ReadSharePrefrence(getActivity(), "id").toString(), Util.ReadSharePrefrence(getActivity(), "token").toString(), Util.ReadSharePrefrence(getActivity(), "emp_type").toString(), Util.ReadSharePrefrenceFCM(getActivity(), "fcm_token").toString(), new Callback() {
            @Override
            public void success(Object o, Response response) {
                ArrayList<User> alPost = (ArrayList<User>) o;

                handleDashboard(alPost, response);
            }

            public void handleDashboard(ArrayList<User> alUsers, Response response) {
                try {

                    // Any missing key from here on throws and leads to the fallback rows in the
                    // catch.
                    JSONObject object = new JSONObject(Util.getString(response.getBody().in()));

                    Util.WriteSharePrefrence(getActivity(), "fb_share_msg", object.getString("facebook_message"));
                    Util.WriteSharePrefrence(getActivity(), "tw_share_msg", object.getString("facebook_message"));
                    Util.WriteSharePrefrence(getActivity(), "wa_share_msg", object.getString("whatsapp_message"));
                    Util.WriteSharePrefrence(getActivity(), "share_img", object.getString("global_sharing_image"));
                    Util.WriteSharePrefrence(getActivity(), "is_cheeck_request", object.getString("total_request"));

                    // A blocked account shows the block layout, adds no rows and requests no page.
                    if (object.getString("is_blocked").equals("1")) {
                        rl_block_layout.setVisibility(View.VISIBLE);
                        pgb.setVisibility(View.GONE);
                        pgb_firstlaunce.setVisibility(View.GONE);
                    } else {
                        rl_block_layout.setVisibility(View.GONE);

                        // When status is 1, four rows are added in order: a summary (type 1), a
                        // promotion (type 2), a user row (type 3) and a second summary (type 4).
                        // Any other status adds none.
                        if (object.getInt("status") == 1) {
                            if (alUsers != null && alUsers.size() != 0) {

                                User articleData1 = new User();
                                // Counts are stored as strings, with the "" + prefix ensuring a
                                // String.
                                articleData1.connectionCount = "" + object.getString("total_connections");
                                articleData1.requestCount = "" + object.getString("total_request");
                                articleData1.type = 1;
                                users.add(articleData1);

                                User articleData5 = new User();
                                articleData5.promotional_image = "" + object.getString("promotional_image");
                                articleData5.promotional_url = "" + object.getString("promotional_url");

                                // is_dp is "1" when a profile image path is stored, and "0" when
                                // it is empty.
                                if (Util.ReadSharePrefrence(getActivity(), "profile_image").equals("")){
                                    articleData5.is_dp = "0";
                                } else {
                                    articleData5.is_dp = "1";
                                }

                                // is_card follows the same rule for the stored card image.
                                if (Util.ReadSharePrefrence(getActivity(), "card_image").equals("")){
                                    articleData5.is_card = "0";
                                } else {
                                    articleData5.is_card = "1";
                                }
                                articleData5.type = 2;
                                if (articleData5.is_card.equals("1") && articleData5.is_dp.equals("1")){
                                }

                                users.add(articleData5);


                                User articleData4 = new User();
                                for (int i = 0; i < alUsers.size(); i++) {
                                    articleData4.first_name = alUsers.get(i).first_name;
                                    articleData4.last_name = alUsers.get(i).last_name;
                                    articleData4.dept_name = alUsers.get(i).dept_name;
                                    articleData4.sub_dept_name = alUsers.get(i).sub_dept_name;
                                    articleData4.inner_sub_dept_name = alUsers.get(i).inner_sub_dept_name;
                                    articleData4.profile_image = alUsers.get(i).profile_image;
                                    articleData4.card_image = alUsers.get(i).card_image;
                                    articleData4.designation = alUsers.get(i).designation;
                                    articleData4.post = alUsers.get(i).post;
                                    articleData4.post_id = alUsers.get(i).post_id;
                                    articleData4.mobile_num = alUsers.get(i).mobile_num;
                                    articleData4.email = alUsers.get(i).email;
                                    articleData4.current_district = alUsers.get(i).current_district;
                                    articleData4.request_id = alUsers.get(i).request_id;
                                    articleData4.id = alUsers.get(i).id;
                                    articleData4.profile_image = alUsers.get(i).profile_image;
                                    articleData4.office_land_line_num = alUsers.get(i).office_land_line_num;
                                    articleData4.is_request_accepted = alUsers.get(i).is_request_accepted;
                                    articleData4.district_name = alUsers.get(i).district_name;
                                    articleData4.state_name = alUsers.get(i).state_name;
                                    articleData4.unique_id = alUsers.get(i).unique_id;
                                    articleData4.wtt_dist_name = alUsers.get(i).wtt_dist_name;
                                    articleData4.wtt_state_name = alUsers.get(i).wtt_state_name;
                                    articleData4.railway_category = alUsers.get(i).railway_category;
                                    articleData4.last_seen_status = alUsers.get(i).last_seen_status;
                                    articleData4.online_status = alUsers.get(i).online_status;
                                    articleData4.sub_division = alUsers.get(i).sub_division;
                                    articleData4.type = 3;

                                }
                                users.add(articleData4);

                                User articleData = new User();
                                articleData.connectionCount = "" + object.getString("total_connections");
                                articleData.requestCount = "" + object.getString("total_request");
                                articleData.type = 4;
                                users.add(articleData);
                            } else {

                                // No users came back: the same header rows are added, with a
                                // placeholder user row holding empty strings in place of real
                                // data.
                                User articleData1 = new User();
                                articleData1.connectionCount = "" + object.getString("total_connections");
                                articleData1.requestCount = "" + object.getString("total_request");
                                articleData1.type = 1;
                                users.add(articleData1);

                                User articleData5 = new User();
                                articleData5.promotional_image = "" + object.getString("promotional_image");
                                articleData5.promotional_url = "" + object.getString("promotional_url");

                                if (Util.ReadSharePrefrence(getActivity(), "profile_image").equals("")){
                                    articleData5.is_dp = "0";
                                } else {
                                    articleData5.is_dp = "1";
                                }

                                if (Util.ReadSharePrefrence(getActivity(), "card_image").equals("")){
                                    articleData5.is_card = "0";
                                } else {
                                    articleData5.is_card = "1";
                                }
                                articleData5.type = 2;
                                if (articleData5.is_card.equals("1") && articleData5.is_dp.equals("1")){
                                }

                                users.add(articleData5);

                                // The placeholder fills the type 3 position, so the adapter still
                                // gets four rows in the same order.
                                User articleData3 = new User();
                                articleData3.first_name = "";
                                articleData3.last_name = "";
                                articleData3.dept_name = "";
                                articleData3.sub_dept_name = "";
                                articleData3.profile_image = "";
                                articleData3.mobile_num = "";
                                articleData3.email = "";
                                articleData3.current_district = "";
                                articleData3.type = 3;
                                users.add(articleData3);

                                User articleData = new User();
                                articleData.connectionCount = "" + object.getString("total_connections");
                                articleData.requestCount = "" + object.getString("total_request");
                                articleData.type = 4;
                                users.add(articleData);
                            }
                        }
                        // Runs after the rows are added whatever the status, so page 1 always
                        // follows an unblocked dashboard.
                        createItemList(recyclerView);
                    }
                } catch (Exception e) {
                    // Fallback when the dashboard body cannot be handled: a zero-count summary
                    // (type 1) and a blank row (type 2), then a page request as usual.
                    ArrayList<User> pendingUsers = new ArrayList<User>();
                    User articleData = new User();
                    articleData.first_name = "No pending request";
                    pendingUsers.add(articleData);

                    User articleData1 = new User();
                    articleData1.connectionCount = "" + 0;
                    articleData1.requestCount = "" + 0;
                    articleData1.type = 1;
                    users.add(articleData1);

                    User articleData3 = new User();
                    articleData3.first_name = "";
                    articleData3.last_name = "";
                    articleData3.dept_name = "";
                    articleData3.sub_dept_name = "";
                    articleData3.profile_image = "";
                    articleData3.mobile_num = "";
                    articleData3.email = "";
                    articleData3.current_district = "";
                    articleData3.type = 2;
                    users.add(articleData3);

                    // The page request is wrapped separately, so its failure does not skip the
                    // spinner cleanup below.
                    try {
                        createItemList(recyclerView);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    if (pgb != null) {
                        pgb.setVisibility(View.GONE);
                    }
                    pgb_firstlaunce.setVisibility(View.GONE);
                    e.printStackTrace();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // On a network failure the same two fallback rows are added. The page is requested
                // only if the device is online again.
                ArrayList<User> alUsers = new ArrayList<User>();
                User articleData = new User();
                articleData.first_name = "No pending request";
                alUsers.add(articleData);

                User articleData1 = new User();
                articleData1.connectionCount = "" + 0;
                articleData1.requestCount = "" + 0;
                articleData1.type = 1;
                users.add(articleData1);

                User articleData3 = new User();
                articleData3.first_name = "";
                articleData3.last_name = "";
                articleData3.dept_name = "";
                articleData3.sub_dept_name = "";
                articleData3.profile_image = "";
                articleData3.mobile_num = "";
                articleData3.email = "";
                articleData3.current_district = "";
                articleData3.type = 2;
                users.add(articleData3);

                if (Util.isOnline(getActivity())) {
                    try {
                        createItemList(recyclerView);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                if (pgb != null) {
                    pgb.setVisibility(View.GONE);
                }
                pgb_firstlaunce.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Pending tracking events are flushed before the fragment goes away. The receiver
        // registered in onCreateView is unregistered here.
        mixpanel.flush();
        super.onDestroy();
        getActivity().unregisterReceiver(refreshReceiver);
    }

    /**
     * Reacts to the broadcast action registered in onCreateView by reloading the list from page 1.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast's "message" extra is only logged and does not affect the reload.
            Log.d("", "=========== broadcat receiver : " + intent.getStringExtra("message"));
            // A broadcast restarts from page 1, the same as a swipe refresh. Unlike a refresh, it
            // does not clear the recycled view pool before reloading.
            currentPage = 1;
            users.clear();
            if (adapter != null) {
                adapter.notifyDataChanged();
            }
            // As with a refresh, the dashboard is requested first and the pages follow from page
            // 1.
            loadItems(mrecyclerView);
        }
    };

    @Override
    public void onResume() {
        // Runs on every resume, so the promotion activity is started again each time while either
        // stored value is non-empty.
        super.onResume();

        // Both values are compared with equals below, so a missing preference must come back as a
        // non-null string.
        str_general_promotional_url = Util.ReadSharePrefrence(getActivity(), "promotional_link");
        str_general_promotional_image = Util.ReadSharePrefrence(getActivity(), "promotional_image");
        promotionFlag = Util.ReadSharePrefrence(getActivity(), "is_promotion");

        // open promotion activity
        if (!str_general_promotional_url.equals("") || !str_general_promotional_image.equals("")) {
            // The stored link goes under promotion_image_uri and the stored image under
            // promotion_image.
            Intent intentPv = new Intent(getActivity(), PromotionDialogActivtiy.class);
            intentPv.putExtra("promotion_image_uri", str_general_promotional_url);
            intentPv.putExtra("promotion_image", str_general_promotional_image);
            startActivity(intentPv);
        }
    }

}
