/*
 * Shows the user's conversation list in a paged RecyclerView, with a banner ad and a Mixpanel
 * event when the view is created. onCreateView wires the views, then loadMessages either shows an
 * offline message or calls requestMessages, whose Retrofit callback appends each returned page to
 * users and updates the adapter. A scroll listener asks for the next page when the end of the list
 * is visible, and pull-to-refresh or a tap on the empty panel starts loading again. The listeners
 * and the callback share page, totalPages and loadingMore, and these decide whether another page
 * may be fetched.
 */
package com.belvatix.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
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
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.belvatix.R;
import com.belvatix.adapters.MessageListAdapter;
import com.belvatix.models.User;
import com.belvatix.rest.RestClient;
import com.belvatix.util.Util;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MessagesFragment extends Fragment {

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
    LinearLayoutManager layoutManager;

    //data
    ArrayList<User> users;
    MessageListAdapter adapter;
    /**
     * Used both as the page size sent to the server and as the minimum item count before the
     * scroll listener will fetch more.
     */
    public static final int PAGE_SIZE=10;
    /**
     * Set from the response's total_page; it stays 0 until the first page arrives, so the scroll
     * listener fetches nothing before then.
     */
    int totalPages=0;
    /**
     * The next page to request: it starts at 1, is raised after each non-empty page, and is reset
     * to 1 by pull-to-refresh.
     */
    private int page = 1;
    /**
     * True while a scroll-triggered request is pending, so the scroll listener does not start a
     * second one.
     */
    private boolean  loadingMore=false;
    private AdView adView;
    AppCompatActivity activity;
    MixpanelAPI mixpanel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be an AppCompatActivity, or this cast throws.
        activity=(AppCompatActivity)getActivity();
        View v= inflater.inflate(R.layout.fragment_requestes,container,false);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Must run before any injected field is used below; adView is not injected and is looked
        // up by hand.
        ButterKnife.inject(this,v);

        adView = (AdView) v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);



        mixpanel= MixpanelAPI.getInstance(getActivity(), getString(R.string.mix_panel_token));

        // Mixpanel tracking
        try {
            JSONObject props = new JSONObject();
            props.put("Fragment", "MessagesFragment");
            mixpanel.track("MessagesFragment onCreateView()", props);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // users must exist before loadMessages, because the callback appends to it and the scroll
        // listener reads its size.
        users =new ArrayList<User>();

        loadMessages(mrecyclerView);
        toolbar.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(activity);
        mrecyclerView.setLayoutManager(layoutManager);
        mrecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // The listener uses these to tell whether the last item is on screen.
                int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                if(users.size()==0)
                    pgb_firstlaunce.setVisibility(View.VISIBLE);
                else
                    pgb_firstlaunce.setVisibility(View.GONE);
                Log.v("","============== total item count: "+totalItemCount);

                if (!loadingMore) {
                    // Example: 5 visible items starting at position 5 of 10 gives 5 + 5 >= 10, so
                    // with page 2 and totalPages 3 the next page is requested.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {

                        // Fetches no more when the first page came back short of PAGE_SIZE. It
                        // also stops once the page counter passes the server's total_page.
                        if(pastVisiblesItems>=0 && totalItemCount >=PAGE_SIZE && page<=totalPages) {
                            loadingMore=true;
                            loadMessages(mrecyclerView);
                        }
                    }
                }

            }
        });


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again at page 1 makes the success path build a new adapter over the
                // cleared list.
                page=1;
                users.clear();
                if (adapter!=null) adapter.notifyDataChanged();
                loadMessages(mrecyclerView);
            }
        });

        ll_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty panel also works as a retry button after a failure or an offline
                // message.
                ll_empty.setVisibility(View.GONE);
                loadMessages(mrecyclerView);
            }
        });

        if (users.size()==0) {
            // On first show, the full-screen spinner appears only when a request can actually be
            // made.
            if (Util.isOnline(activity)) {
                pgb_firstlaunce.setVisibility(View.VISIBLE);
            } else pgb_firstlaunce.setVisibility(View.GONE);
        } else pgb_firstlaunce.setVisibility(View.GONE);

        return v;
    }
    @Override
    public void onDestroy() {
        // Sends queued tracking events before the fragment goes away; mixpanel is null if the view
        // was never created.
        if (mixpanel!=null) mixpanel.flush();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    if (adapter!=null){
        adapter.notifyDataChanged();
    }

    }

    private void loadMessages(RecyclerView v) {
        // When offline, the progress indicators and loadingMore are reset so that a later scroll,
        // refresh or tap can try again.
        if (Util.isOnline(activity)) {
            requestMessages(v);
        }
        else{
            ll_empty.setVisibility(View.VISIBLE);
            txt_empty.setText("Please check your internet connection and try again!");
            pgb_firstlaunce.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            loadingMore=false;
        }

    }


    private void requestMessages(final RecyclerView recyclerView) {

        pgb.setVisibility(View.VISIBLE);
        pgb_firstlaunce.setVisibility(View.VISIBLE);
        // make a service call
        RestClient.getMutualTransfer().get_conversation_history_list(Util.ReadSharePrefrence(activity, "id"), Util.ReadSharePrefrence(activity, "token"), PAGE_SIZE + "", page + "", Util.ReadSharePrefrence(getActivity(), "emp_type"), new Callback() {
            @Override
            public void success(Object o, Response response) {

                // The converter's result is taken to be the list of users for this page.
                final ArrayList<User> list = (ArrayList<User>) o;
                handleResponse(list, response);

            }

            @Override
            public void failure(RetrofitError error) {


                // On failure with nothing loaded, the refresh icon and error text invite a retry
                // through the empty panel; any rows already shown stay in place.
                swipeRefreshLayout.setRefreshing(false);
                if (users.size()==0) {
                    ll_empty.setVisibility(View.VISIBLE);
                    txt_empty.setText(R.string.something_goes_wrong);
                    img_empty.setImageResource(R.drawable.ic_refresh);
                }
                if(pgb!=null)pgb.setVisibility(View.GONE);
                pgb_firstlaunce.setVisibility(View.GONE);
                loadingMore=false;
            }

            void handleResponse(ArrayList<User> users1, Response response) {
                try {
                    // total_page and is_blocked are not in the converted list, so the raw response
                    // body is parsed again as JSON to read them.
                    JSONObject object = new JSONObject(Util.getString(response.getBody().in()));
                    totalPages=object.getInt("total_page");

                        if (users1 != null && users1.size() != 0) {
                            // A blocked result shows the block layout and stops here, without
                            // adding the page to the list.
                            if (object.getString("is_blocked").equals("1")) {
                                rl_block_layout.setVisibility(View.VISIBLE);
                                pgb.setVisibility(View.GONE);
                                return;
                            } else {
                                rl_block_layout.setVisibility(View.GONE);
                            }


                            ll_empty.setVisibility(LinearLayout.GONE);
                            users.addAll(users1);

                            // Page 1 gets a new adapter over users; later pages only append to the
                            // same list and notify the adapter already set.
                            if (page == 1) {
                                adapter = new MessageListAdapter(users, activity);
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataChanged();
                            }
                            pgb_firstlaunce.setVisibility(View.GONE);
                            pgb.setVisibility(View.GONE);
                            // Advancing page after a successful append makes the next scroll
                            // request the following page.
                            page++;
                            loadingMore=false;


                        } else {
                            pgb.setVisibility(View.GONE);
                            if (users.size()==0) {
                                ll_empty.setVisibility(LinearLayout.VISIBLE);
                                txt_empty.setText("No conversation found.");
                                img_empty.setImageResource(R.drawable.ic_no_data);
                            }
                            // An empty page leaves loadingMore true, so the scroll listener stops
                            // fetching until a later successful page sets it back to false.
                            loadingMore=true;
                            pgb_firstlaunce.setVisibility(View.GONE);
                        }

                    swipeRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    swipeRefreshLayout.setRefreshing(false);
                    if(pgb!=null)pgb.setVisibility(View.GONE);
                    pgb_firstlaunce.setVisibility(View.GONE);
                    if (users.size()==0) {
                        ll_empty.setVisibility(LinearLayout.VISIBLE);
                        txt_empty.setText(R.string.something_goes_wrong);
                        img_empty.setImageResource(R.drawable.ic_refresh);
                    }
                    loadingMore=false;
                    e.printStackTrace();
                }
            }
        });
    }

}
