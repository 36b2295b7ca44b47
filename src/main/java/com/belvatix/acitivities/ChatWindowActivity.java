/*
 * Shows a one-to-one chat with the user passed in the launching intent. It fills a custom action
 * bar with that user's name, last-seen text and picture, loads recent history through the REST
 * client, and lists messages through the static ChatAdapter. Typed messages are posted by
 * sendMessage and added to the list at once, whatever the server replies, and messages for this
 * user that arrive by local broadcast are added by the receiver. An interstitial ad is loaded on
 * creation and shown on leaving, and its close listener calls onBackPressed again to finish the
 * exit. chatAdapter is only created in findViews at the end of onCreate, so the history callback
 * and the receiver, which deliver later on the main thread, depend on that order.
 */
package com.belvatix.acitivities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.belvatix.R;
import com.belvatix.adapters.ChatAdapter;
import com.belvatix.localdb.DBManager;
import com.belvatix.models.Chat;
import com.belvatix.models.User;
import com.belvatix.rest.RestClient;
import com.belvatix.util.ChatMessage;
import com.belvatix.util.CommonMethods;
import com.belvatix.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Random;

import retrofit.RetrofitError;
import retrofit.client.Response;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class ChatWindowActivity extends AppCompatActivity {

    /**
     * Filled by the generated ChatWindowActivity$$ViewInjector when ButterKnife.inject runs in
     * onCreate; it is visible while history is loading.
     */
    @InjectView(R.id.pgb)
    ProgressBar pgb;
    /**
     * The chat partner, read from the "user" extra; its id drives the history request, sending,
     * the local delete and the filtering of broadcasts.
     */
    User user;
    DBManager dbManager;

    ListView messageListView;
    private EditText messageEditText;
    private InterstitialAd interstitialAd;
    private Random random;
    /**
     * Fixed ids passed to every ChatMessage built here, whichever side the message comes from.
     */
    private String senderId = "chatuser";
    private String receiverId = "chatuser1";
    String uname;
    Calendar calendar;
    MaterialShowcaseSequence showcaseSequence;

    /**
     * Static, so the list and adapter are shared through the class; findViews replaces both each
     * time the activity is created.
     */
    public static ArrayList chatlist;
    public static ChatAdapter chatAdapter;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.ChatTheme);
        setContentView(R.layout.activity_chat_screen);
        ButterKnife.inject(this);
        MobileAds.initialize(this, getResources().getString(R.string.banner_ad_unit_intertial));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_intertial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Only the close callback acts: it re-enters onBackPressed, so the exit that showed the ad
        // goes through once the ad is dismissed.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                ChatWindowActivity.this.onBackPressed();
            }
        });


        dbManager = new DBManager(this);
        dbManager.open();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // From Android 13, a receiver for a non-system action must state its export mode;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from within this app, and older versions
        // use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(receiver, new IntentFilter("com.mutualtransfer.util.FCM"), RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(receiver, new IntentFilter("com.mutualtransfer.util.FCM"));
        calendar = Calendar.getInstance();
        random = new Random();
        showcaseSequence = new MaterialShowcaseSequence(this, "Chat");
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500L); // half second between each showcase view
        showcaseSequence.setConfig(config);

        // The steps below read user's fields directly, so the launching intent is expected to
        // carry a "user" parcelable; uname is only stored.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            uname = b.getString("uname");
            user = b.getParcelable("user");
        }
        // Any exception from the delete, including one from a missing user, is printed and ignored
        // so the screen still opens.
        try {
            dbManager.delete(user.id);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Turning off the home icon and title lets the custom view inflated below fill the action
        // bar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.custom_action_bar_chat, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
        TextView txt_last_seen_status = (TextView) mCustomView.findViewById(R.id.txt_last_seen_status);
        mTitleTextView.setText(Util.capitalFirstLatter(user.first_name) + " " + Util.capitalFirstLatter(user.last_name));
        // A null status hides the line instead of showing the text "null".
        if (user.last_seen_status != null) {
            txt_last_seen_status.setText(user.last_seen_status + "");
        } else {
            txt_last_seen_status.setVisibility(View.GONE);
        }
        ImageView imageView = (ImageView) mCustomView.findViewById(R.id.img_back);
        CircleImageView profile_icon = (CircleImageView) mCustomView.findViewById(R.id.img_profile);

        // A non-empty image URL is loaded by Glide with all cache variants kept on disk; otherwise
        // a drawable is picked by gender, where only the exact string "Male" gives ic_man and any
        // other value gives ic_woman.
        if (!user.profile_image.equals("")) {
            Glide.with(this).load(user.profile_image).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(profile_icon);
        } else {
            if (user.gender.equals("Male"))
                profile_icon.setImageResource(R.drawable.ic_man);
            else
                profile_icon.setImageResource(R.drawable.ic_woman);

        }
        // The menu item step is appended later from onCreateOptionsMenu, after this start call.
        showcaseSequence.addSequenceItem(mTitleTextView, "Press here tot view Profile Details.", "GOT IT");
        showcaseSequence.start();

        // The picture and the title both open a details screen for user unless user.id is "916".
        // An "emp_type" preference of "2" selects UserDetailsActivity, and any other value selects
        // UserDetailsCentralActivity. Both pass type "3" and the user.
        profile_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!user.id.equals("916")) {
                    Intent intent = null;
                    if (Util.ReadSharePrefrence(ChatWindowActivity.this, "emp_type").equals("2"))
                        intent = new Intent(ChatWindowActivity.this, UserDetailsActivity.class);
                    else
                        intent = new Intent(ChatWindowActivity.this, UserDetailsCentralActivity.class);
                    intent.putExtra("type", "3");
                    intent.putExtra("user", user);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });
        // Same as the picture tap, but it also sets backTag to true.
        mTitleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!user.id.equals("916")) {
                    Intent intent = null;
                    if (Util.ReadSharePrefrence(ChatWindowActivity.this, "emp_type").equals("2"))
                        intent = new Intent(ChatWindowActivity.this, UserDetailsActivity.class);
                    else
                        intent = new Intent(ChatWindowActivity.this, UserDetailsCentralActivity.class);
                    intent.putExtra("type", "3");
                    intent.putExtra("user", user);
                    intent.putExtra("backTag", true);

                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        actionBar.setCustomView(mCustomView);
        actionBar.setDisplayShowCustomEnabled(true);

        // The request starts before findViews creates chatAdapter; its success callback, which
        // uses the adapter, runs later on the main thread after onCreate has returned.
        loadChatHistory(false);
        findViews();
    }

    /**
     * Reads text in yyyy/MM/dd HH:mm:ss form and writes it back as yyyy-MM-dd HH:mm:ss, so only
     * the date separators change. Text that does not parse prints a stack trace and yields null.
     */
    public String parseDateToddMMyyyy(String time) {
        String outputPattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        SimpleDateFormat inputFormat = new SimpleDateFormat(outputPattern);


        Date date = null;
        String str = null;

        try {
            date = sdf.parse(time);
            str = inputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Posts one message with the id, token and emp_type from shared preferences and the current
     * time. The success reply is ignored and a failure only shows a toast, because the caller adds
     * the message to the list itself.
     */
    private void sendMessage(String temp) {

        calendar = Calendar.getInstance();
        // The current time is formatted with Util.sdf and passed through Util.locatToUTC; that
        // result must be in yyyy/MM/dd HH:mm:ss form, or currtime becomes null.
        String currtime=parseDateToddMMyyyy(Util.locatToUTC(Util.sdf.format(calendar.getTime())));
        Log.v("", "=======Check current Time: " + currtime);
        RestClient.getMutualTransfer().send_message(Util.ReadSharePrefrence(this, "id"), Util.ReadSharePrefrence(this, "token"), temp, user.id, currtime, Util.ReadSharePrefrence(this, "emp_type"), new retrofit.Callback<ArrayList<User>>() {
            @Override
            public void success(ArrayList<User> model, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(ChatWindowActivity.this, "Message not sent, please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches message history with user and shows the progress bar until a reply arrives. onCreate
     * passes false; when the flag is true, a successful reply adds nothing.
     */
    private void loadChatHistory(final boolean newmessage) {

        pgb.setVisibility(View.VISIBLE);
        RestClient.getMutualTransfer().get_user_message_history(Util.ReadSharePrefrence(this, "id"), Util.ReadSharePrefrence(this, "token"), user.id, "1", "10", new retrofit.Callback<ArrayList<Chat>>() {
            @Override
            public void success(ArrayList<Chat> model, Response response) {

                if (!newmessage) {
                    // The server list is reversed in place, so the adapter receives the items in
                    // the opposite order from the reply.
                    Collections.reverse(model);
                    for (int i = 0; i < model.size(); i++) {
                        boolean is_from_receiver = false;
                        // A message is flagged true when its sender is the id in shared
                        // preferences, which matches the true flag used for locally typed
                        // messages.
                        if (model.get(i).from_user_id.equals(Util.ReadSharePrefrence(ChatWindowActivity.this, "id")))
                            is_from_receiver = true;
                        else
                            is_from_receiver = false;
                        // The id string is a random number from 0 to 999. The fields are then set
                        // again from the server record, with message_time used for both Date and
                        // Time and isLocal set to false.
                        ChatMessage chatMessage = new ChatMessage(senderId, receiverId, model.get(i).message,
                                "" + random.nextInt(1000), model.get(i).message_time, is_from_receiver, model.get(i).message_status, false);
                        chatMessage.setMsgID();
                        chatMessage.body = model.get(i).message;
                        chatMessage.Date = model.get(i).message_time;
                        chatMessage.Time = model.get(i).message_time;
                        chatMessage.isLocal = false;
                        chatMessage.message_status = model.get(i).message_status;
                        chatAdapter.add(chatMessage);
                        chatAdapter.notifyDataSetChanged();

                    }
                    pgb.setVisibility(View.GONE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request only hides the progress bar; the list stays empty.
                pgb.setVisibility(View.GONE);

            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat, menu);
        // The menu item's view is not laid out while the menu is still inflating, so the lookup is
        // posted to run on a later pass of the main thread.
        Handler handle = new Handler();
        handle.post(new Runnable() {
            @Override
            public void run() {
                View menuItemView = findViewById(R.id.action_chat);
                showcaseSequence.addSequenceItem(menuItemView, "Press here for some advices during chat.", "GOT IT");

            }
        });
        return true;
    }


    @Override
    public void onBackPressed() {

        // When an ad has loaded, it is shown first and onAdClosed calls this method again.
        // Otherwise the activity closes with a slide animation.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.action_chat:
                // Opens a fixed web address in a browser and reports the item as handled.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://goo.gl/TLb9Zx"));
                startActivity(browserIntent);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering throws if the receiver is not registered; the exception is printed and
        // ignored so destruction continues.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds the input, list and send button and creates the shared list and adapter; it has to run
     * before anything is added to chatAdapter.
     */
    private void findViews() {

        messageEditText = (EditText) findViewById(R.id.messageEditText);
        messageListView = (ListView) findViewById(R.id.msgListView);

        ImageView sendButton = (ImageView) findViewById(R.id.sendMessageButton);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                calendar = Calendar.getInstance();
                // Text that is blank after trimming sends nothing; otherwise the untrimmed text is
                // sent and shown.
                if (!messageEditText.getText().toString().trim().equals("")) {
                    String messageBody = messageEditText.getEditableText().toString();
                    // The message is sent before the bubble is added, and the bubble is added
                    // whether or not the send succeeds.
                    sendMessage(messageBody);
                    if (!messageBody.equalsIgnoreCase("")) {
                        // Locally typed messages get status "0", isLocal true and the current date
                        // and time from CommonMethods, and the input is cleared before the bubble
                        // is added.
                        final ChatMessage chatMessage = new ChatMessage(senderId, receiverId, messageBody,
                                "" + random.nextInt(1000), CommonMethods.getCurrentTime(), true, "0", false);
                        chatMessage.setMsgID();

                        chatMessage.body = messageBody;
                        chatMessage.Date = CommonMethods.getCurrentDate();
                        chatMessage.Time = CommonMethods.getCurrentTime();
                        chatMessage.isLocal = true;
                        chatMessage.message_status = "0";
                        messageEditText.setText("");

                        chatAdapter.add(chatMessage);
                        chatAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Always-scroll transcript mode, together with stacking from the bottom, keeps the newest
        // entry in view as items are added.
        messageListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        messageListView.setStackFromBottom(true);
        chatlist = new ArrayList();
        chatAdapter = new ChatAdapter(this, chatlist);
        messageListView.setAdapter(chatAdapter);
    }


    // Shows an incoming message when it comes from the user of this chat.
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.d("", "=========== broadcat receiver : " + intent.getStringExtra("message"));
            // The message is built from the "message" and "time" extras, with the time used as
            // both date and time, and is marked as from the receiver. A match on the "user_id"
            // extra adds it through addREceiver rather than add.
            final ChatMessage chatMessage = new ChatMessage(senderId, receiverId, intent.getStringExtra("message"),
                    "" + random.nextInt(1000), intent.getStringExtra("time"), false, "0", true);
            chatMessage.setMsgID();
            chatMessage.body = intent.getStringExtra("message");
            chatMessage.Date = intent.getStringExtra("time");
            chatMessage.Time = intent.getStringExtra("time");
            chatMessage.is_from_recvr = true;
            if (user.id.equals(intent.getStringExtra("user_id"))) {
                chatAdapter.addREceiver(chatMessage);
                chatAdapter.notifyDataSetChanged();
            }
        }
    };

}
