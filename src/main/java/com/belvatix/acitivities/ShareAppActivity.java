/*
 * Share screen that offers WhatsApp, Twitter and Facebook routes for a promotional message.
 * onCreate sets up the Facebook SDK, a share dialog with its callback, the views and the Twitter
 * SDK, and reads any existing Twitter session. onResume attaches all click handlers through
 * setupListeners, so no listener exists before the first resume. WhatsApp sends the stored
 * wa_share_msg as plain text, and Twitter either composes a tweet from fb_share_msg or logs in
 * first. Facebook either logs in and fetches the profile for FacebookPostActivity or shows
 * FacebookFragment. Results from the login flows come back through onActivityResult, which passes
 * them to both SDKs.
 */
package com.belvatix.acitivities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.belvatix.R;
import com.belvatix.fragments.FacebookFragment;
import com.belvatix.util.Util;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import org.json.JSONObject;

public class ShareAppActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Replaced in setupListeners on every resume. onActivityResult forwards to whichever instance
     * is current, which is the one the Facebook login button was last registered with.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    RelativeLayout whatsappButton,twitterButton;
    private RelativeLayout fbLoginLayout;
    private LoginButton facebookLoginButton;
    private boolean canShowShareDialog;
    RelativeLayout mainLayout;
    TwitterLoginButton twitterLoginButton;
    /**
     * Read once in onCreate; the Twitter button checks this stored value and does not ask the
     * session manager again.
     */
    TwitterSession twitterSession;
    Context context = this;

    enum PendingAction {
        NONE,
        POST_PHOTO,
        POST_STATUS_UPDATE
    }
    private PendingAction pendingAction = PendingAction.NONE;
    private final String pendingActionKey = "com.example.hellofacebook:PendingAction";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Facebook SDK setup comes before the ShareDialog is built and before setContentView
        // inflates the LoginButton.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        // Share outcomes reach shareCallback through this callbackManager.
        shareDialog.registerCallback(callbackManager, shareCallback);

         setContentView(R.layout.activity_share_app);
        Util.toolBarSetup(this, "Share");
        bindViews();


        TwitterAuthConfig authConfig =  new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY","YOUR_TWITTER_CONSUMER_SECRET");
        // Must run before TwitterCore.getInstance below, which relies on the configured SDK.
        Twitter.initialize(
        new TwitterConfig.Builder(this)
        .logger(new DefaultLogger(Log.DEBUG))
        .twitterAuthConfig(authConfig)
        .debug(true)
        .build());

        // Null when no Twitter user is logged in, which sends the Twitter button through the login
        // flow.
        twitterSession = TwitterCore.getInstance().getSessionManager().getActiveSession();




        // True only when the installed Facebook setup can show a photo share dialog.
        canShowShareDialog = ShareDialog.canShow(SharePhotoContent.class);
    }

    /**
     * Plain findViewById lookups; each cast throws at once if an id points at a different widget
     * type.
     */
    private void bindViews() {
        whatsappButton = (RelativeLayout) findViewById(R.id.img_whatsapp);
        twitterButton  = (RelativeLayout) findViewById(R.id.img_twitter);
        mainLayout = (RelativeLayout) findViewById(R.id.rl_layout_main);
        fbLoginLayout = (RelativeLayout) findViewById(R.id.linear_fblogin);
        facebookLoginButton = (LoginButton) findViewById(R.id.login_button);

        twitterLoginButton = (TwitterLoginButton) findViewById(R.id.login_buttontw);

    }



    /**
     * Called from onResume, so it runs on every return to the screen; each setOnClickListener call
     * replaces the listener set before.
     */
    private void setupListeners() {

        whatsappButton.setOnClickListener(this);
        Util.WriteSharePrefrence(this, "is_status__pref", "0");
        if (Util.ReadSharePrefrence(this, "is_status__pref").equalsIgnoreCase("0")) {
            fbLoginLayout.setVisibility(View.VISIBLE);
        }else{
            fbLoginLayout.setVisibility(View.VISIBLE);
        }

        callbackManager = CallbackManager.Factory.create();


        // A tap on the backdrop closes the screen.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fbLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // An empty is_fblogin_status means no stored Facebook login, so a click on the
               // login button is simulated to start the login flow.
               if (Util.ReadSharePrefrence(ShareAppActivity.this,"is_fblogin_status").equalsIgnoreCase("")){
                facebookLoginButton.performClick();

               }
                else {
                   // Otherwise a new FacebookFragment is added to fragment_container on each tap.
                   FragmentManager fm = getSupportFragmentManager();
                   Fragment mFragment = fm.findFragmentById(R.id.fragment_container);

                   // Create fragment
                   mFragment = new FacebookFragment();

                   // Add Fragment to FrameLayout (fragment_container), using FragmentManager
                   FragmentTransaction fragmentTransaction = fm.beginTransaction();
                   fragmentTransaction.add(R.id.fragment_container, mFragment).commit();
               }

            }
        });

        // Raw FacebookCallback, so the success object is cast to LoginResult. Cancel and error do
        // nothing.
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        LoginResult loginResult = (LoginResult) o;
                        handleLoginResult(loginResult);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {

                    }

                    public void handleLoginResult(LoginResult loginResult) {
                    getUserDetails(loginResult);
                    }
                }
        );



        // On a successful login, ComposerActivity opens with the fresh session, a fixed
        // promotional text and the #mtrans hashtag.
        twitterLoginButton.setCallback(new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                Log.v("","==========Twitter Success");
                TwitterSession session =
                        TwitterCore.getInstance().getSessionManager().getActiveSession();
                Intent intent = new ComposerActivity.Builder(ShareAppActivity.this)
                .session(session)
                .text("M-Trans is a first government social networking app. If you find your mutual transfer for transfer, then register in this app and find your mutual transfer from it.")
                        .hashtags("#mtrans")
                .createIntent();
                startActivity(intent);
            }

            @Override
            public void failure(TwitterException exception) {
                Log.v("","==========Twitter Fail: " + exception.getMessage());
            }
        });

        twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Uses the session read in onCreate. When there is none, the login button's click
                // starts the Twitter login instead.
                if (twitterSession != null) {
                    TweetComposer.Builder builder = new TweetComposer.Builder(ShareAppActivity.this).text(Util.ReadSharePrefrence(ShareAppActivity.this,"fb_share_msg"));
                    builder.show();

                } else {
                    twitterLoginButton.performClick();
                }
            }
        });

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_whatsapp:
                // shareToWhatsapp is marked as requiring API level DONUT, so this check meets that
                // annotation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT){
                    shareToWhatsapp();
                }
                break;
        }


    }

    @RequiresApi(api = Build.VERSION_CODES.DONUT)
    private void shareToWhatsapp() {
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setType("text/plain");



        whatsappIntent.putExtra(Intent.EXTRA_TEXT, Util.ReadSharePrefrence(this,"wa_share_msg"));
        whatsappIntent.putExtra("jid", "7****" + "@s.whatsapp.net");
        // Limiting the intent to the WhatsApp package makes resolveActivity return null when
        // WhatsApp is absent, and the toast is shown instead of starting an activity that cannot
        // be found.
        whatsappIntent.setPackage("com.whatsapp");

        if (whatsappIntent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "Whatsapp is not installed on this device", Toast.LENGTH_SHORT).show();
        }
        else {
            startActivity(whatsappIntent);
            // The screen closes only after the share intent has started.
            finish();
        }
    }


    /**
     * Receives the results of shareDialog, which was registered with it in onCreate.
     */
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            handleSuccess(result);
        }

        @Override
        public void onCancel() {
            Log.d("FacebookFragment", "Canceled");
        }

        @Override
        public void onError(FacebookException e) {
            Log.d("FacebookFragment", String.format("Error: %s", e.toString()));
            showDialog(getString(R.string.error), e.getMessage());
        }

        public void handleSuccess(Sharer.Result result) {
            Log.d("FacebookFragment", "Success!");
            // No dialog is shown when the SDK reports no post id.
            if (result.getPostId() != null) {
                String title = getString(R.string.success);
                String id = result.getPostId();
                showDialog(title, getString(R.string.successfully_posted_post));
            }
        }

        private void showDialog(String title, String message) {
            new AlertDialog.Builder(ShareAppActivity.this)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to both SDKs, because either login flow may have produced this result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        twitterLoginButton.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SDK setup and activation repeat on each resume, paired with deactivateApp in onPause.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // Listeners are bound here and not in onCreate, so they are rebuilt on every resume.
        setupListeners();




    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    /**
     * Asks the Graph API for the logged-in user's id, name, email and a 120 by 120 picture. The
     * callback then passes the JSON text, if the request gave one, to FacebookPostActivity and
     * closes this screen.
     */
    protected void getUserDetails(LoginResult loginResult) {
        GraphRequest data_request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject json_object, GraphResponse response) {
                        Intent intent = new Intent(ShareAppActivity.this, FacebookPostActivity.class);
                        // A failed request (no network, no permission) gives no JSON object.
                        if (json_object != null)
                            intent.putExtra("userProfile", json_object.toString());
                        startActivity(intent);
                        finish();
                    }
                });
        Bundle permission_param = new Bundle();
        permission_param.putString("fields", "id,name,email, picture.width(120).height(120)");
        data_request.setParameters(permission_param);
        // Returns at once; the activity switch happens later in onCompleted.
        data_request.executeAsync();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Plays the reverse slide used when leaving this screen.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
