/*
 * Builds the settings screen: it shows a banner ad, logs a Mixpanel event, shows the app version,
 * and restores two notification switches from shared preferences. Each switch change is sent to
 * the server, and the local preference is updated only when the server confirms it. The screen
 * also offers outside links, a logout that wipes local data, and a Facebook login or like area
 * whose visibility follows the current access token. Login results come back through
 * onActivityResult into callbackManager, and from there into the callback registered on
 * loginButton.
 */
package com.belvatix.fragments;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.widget.LikeView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.belvatix.R;
import com.belvatix.acitivities.LoginActivityForAdmin;
import com.belvatix.localdb.DBManager;
import com.belvatix.rest.RestClient;
import com.belvatix.util.Constant;
import com.belvatix.util.Util;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SettingsFragment extends Fragment {
    /**
     * Created in onCreateView and flushed in onDestroy, so events queued while the fragment lived
     * are sent before it goes away.
     */
    MixpanelAPI mixpanel;

    @InjectView(R.id.rl_logout)
    RelativeLayout rl_logout;

    @InjectView(R.id.swt_noti_email)
    Switch swt_noti_email;

    @InjectView(R.id.swt_noti_appearinsearch)
    Switch swt_noti_appearinsearch;

    @InjectView(R.id.txt_ver)
    TextView txt_ver;

    @InjectView(R.id.rl_about_us)
    RelativeLayout rl_about_us;

    @InjectView(R.id.rl_facebook)
    RelativeLayout rl_facebook;

    @InjectView(R.id.rl_twitter)
    RelativeLayout rl_twitter;

    AppCompatActivity activity;

    /*for facebook login*/


    public LikeView likeView;
    /**
     * Started in onCreateView, it keeps accessToken current after the user logs in or out, but it
     * does not change which views are visible.
     */
    private AccessTokenTracker accessTokenTracker;
    private AccessToken accessToken;
    public LoginButton loginButton;
    /**
     * Created in onCreateView and used by onActivityResult, so a login result can only be
     * delivered after the view has been built.
     */
    private CallbackManager callbackManager;
    private LinearLayout fbLoginLayout;

    @Override
    public void onDestroy() {
        // This relies on onCreateView having run, since that is the only place mixpanel is
        // assigned.
        mixpanel.flush();
        super.onDestroy();
    }

    private AdView adView;

    public SettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The cast is kept in activity because the dialog, the toasts and the preference reads and
        // writes below all use it as their Context.
        activity = (AppCompatActivity) getActivity();

        //facebook changes
        FacebookSdk.sdkInitialize(getActivity());
        AppEventsLogger.activateApp(getActivity());

        View view = inflater.inflate(R.layout.activity_settings, container, false);
        // The annotated fields above are filled from this inflated view, so none of them may be
        // used before this call.
        ButterKnife.inject(this, view);

        /*admob banner ad*/
        adView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        mixpanel = MixpanelAPI.getInstance(getActivity(), getString(R.string.mix_panel_token));
        try {
            JSONObject props = new JSONObject();
            props.put("Fragment", "SettingsFragment");
            mixpanel.track("SettingsFragment onCreateView()", props);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //facebook login
        loginButton = (LoginButton) view.findViewById(R.id.login_button);

        likeView = (LikeView) view.findViewById(R.id.likeView);
        fbLoginLayout = (LinearLayout) view.findViewById(R.id.linear_fblogin);

        // The callback picks the first visible state: with no token the login layout shows and the
        // like view is hidden, and with a token it is the other way round. In both cases
        // String.valueOf(accessToken) is stored, which gives the text "null" when logged out.
        FacebookSdk.sdkInitialize(getActivity(), new FacebookSdk.InitializeCallback() {

            @Override
            public void onInitialized() {
                accessToken = AccessToken.getCurrentAccessToken();

                if (accessToken == null) {
                    Util.WriteSharePrefrence(getActivity(), "is_status__pref", String.valueOf(accessToken));

                    likeView.setVisibility(View.GONE);
                    fbLoginLayout.setVisibility(View.VISIBLE);
                } else {
                    likeView.setVisibility(View.VISIBLE);
                    fbLoginLayout.setVisibility(View.GONE);

                    Util.WriteSharePrefrence(getActivity(), "is_status__pref", String.valueOf(accessToken));
                }
            }
        });

        PackageInfo pInfo = null;
        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);

            String version = pInfo.versionName;

            txt_ver.setText(Html.fromHtml("Copyright © 2018 <Html><b>Example App</b></Html> " + version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String email_noti_pref = Util.ReadSharePrefrence(activity, "settings_email_noti");
        String appear_in_search_pref = Util.ReadSharePrefrence(activity, "settings_appear_in_search");

        // Only the exact value "1" turns a switch on, so any other stored text shows it as off.
        if (email_noti_pref.equals("1")) {
            swt_noti_email.setChecked(true);
        } else {
            swt_noti_email.setChecked(false);
        }

        if (appear_in_search_pref.equals("1")) {
            swt_noti_appearinsearch.setChecked(true);
        } else {
            swt_noti_appearinsearch.setChecked(false);
        }

        // The listeners are attached only after setChecked has restored the saved state, so that
        // restoring does not send a request to the server.
        swt_noti_email.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton postCodeSwitchView, boolean isChecked) {
                // Turning the switch on sends the string "1", and turning it off sends "0".
                int conv = isChecked ? 1 : 0;
                sendEmailNotificationSetting(conv + "");
            }
        });

        setupLikeView(view);

        swt_noti_appearinsearch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton postCodeSwitchView, boolean isChecked) {
                int conv = isChecked ? 1 : 0;
                sendAppearInSearchSetting(conv + "");
            }
        });

        rl_about_us.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://app.example/about-us.php"));
                startActivity(intent);
            }
        });

        rl_facebook.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/example-page/"));
                startActivity(intent);
                // The slide animation is applied to the transition into the outside app opened by
                // the intent.
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        rl_twitter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://twitter.com/intent/user?screen_name=example_app"));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        rl_logout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                        activity);
                alertDialog.setTitle("Logout");
                alertDialog.setMessage("Are you sure you want to logout?");
                alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // commit writes the cleared preferences at once, before the activity is
                        // replaced, so the next screen sees no saved id or token.
                        SharedPreferences.Editor editor = activity.getSharedPreferences(Constant.SHRED_PR.SHARE_PREF, Context.MODE_PRIVATE).edit();
                        editor.clear();
                        editor.commit();
                        // The local database is removed along with the preferences, so no data
                        // from the previous user remains.
                        new DBManager(getActivity()).deleteDatabase(getActivity());

                        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancelAll();

                        startActivity(new Intent(activity, LoginActivityForAdmin.class));
                        getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        // Finishing the host activity stops Back from returning to the settings
                        // screen of the account that logged out.
                        activity.finish();
                    }
                });
                alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                alertDialog.show();
            }
        });

        accessTokenTracker = new AccessTokenTracker() {

            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken,
                                                       AccessToken currentAccessToken) {
                accessToken = currentAccessToken;

            }

        };

        // These read permissions are requested when the user logs in through loginButton.
        List<String> permissionNeeds = Arrays.asList("user_friends", "email",
                "user_birthday");
        loginButton.setReadPermissions(permissionNeeds);

        accessTokenTracker.startTracking();
        // This ties the login flow to this fragment, so its result reaches this fragment's
        // onActivityResult.
        loginButton.setFragment(this);

        callbackManager = CallbackManager.Factory.create();
        fbLoginLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the custom layout starts the same login as tapping the Facebook button
                // itself.
                loginButton.performClick();

            }
        });

        loginButton.registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {

                    @Override
                    public void onSuccess(LoginResult result) {
                        handleLoginResult(result);

                    }

                    public void handleLoginResult(LoginResult result) {

                        // The Graph request runs asynchronously, so the visibility set just below
                        // can be replaced later by onCompleted.
                        getUserDetails(result);
                        accessToken = result.getAccessToken();
                        if (accessToken == null) {
                            Util.WriteSharePrefrence(getActivity(), "is_status__pref", String.valueOf(accessToken));

                            likeView.setVisibility(View.GONE);
                            fbLoginLayout.setVisibility(View.VISIBLE);
                        } else {
                            likeView.setVisibility(View.VISIBLE);
                            fbLoginLayout.setVisibility(View.GONE);

                            Util.WriteSharePrefrence(getActivity(), "is_status__pref", String.valueOf(accessToken));
                        }


                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(activity, "Login Denied", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.e("Facebook Error", error.toString());
                        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();

                    }

                });

        return view;
    }

    /**
     * Requests the profile of the logged-in user. When the response contains an id, it shows a
     * toast, hides the login layout and shows the like view. When the request fails (no JSON
     * object) or JSON parsing fails, the views stay as they were.
     */
    protected void getUserDetails(LoginResult loginResult) {
        GraphRequest data_request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {


                    @Override
                    public void onCompleted(JSONObject json_object,
                                            GraphResponse response) {
                        if (json_object == null)
                            return;
                        try {

                            String id = json_object.getString("id");

                            if (id != null) {

                                Toast.makeText(activity, "Like Successfully", Toast.LENGTH_SHORT).show();

                                fbLoginLayout.setVisibility(View.GONE);
                                likeView.setVisibility(View.VISIBLE);


                            } else {
                                Toast.makeText(activity, "Login Invalid", Toast.LENGTH_SHORT).show();

                                fbLoginLayout.setVisibility(View.GONE);
                                likeView.setVisibility(View.GONE);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });


        Bundle permission_param = new Bundle();
        permission_param.putString("fields",
                "id,name,email, picture.width(120).height(120)");
        data_request.setParameters(permission_param);
        data_request.executeAsync();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This hands the login activity result to callbackManager, which then calls onSuccess,
        // onCancel or onError on the registered callback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    //Facebook like view
    private void setupLikeView(View view) {


        likeView.setLikeViewStyle(LikeView.Style.STANDARD);
        likeView.setFragment(this);
        likeView.setAuxiliaryViewPosition(LikeView.AuxiliaryViewPosition.INLINE);
        // The like button targets the page given by its address, as an Open Graph object.
        likeView.setObjectIdAndType(
                "https://www.facebook.com/example-page/",
                LikeView.ObjectType.OPEN_GRAPH);
    }

    /**
     * Sends the email notification choice along with the stored "id" and "token". The local
     * "settings_email_noti" is overwritten only when the reply's "status" is "1". For example,
     * switching on sends "1", the server answers status "1", "1" is stored, and the switch is
     * restored as on the next time the screen is built.
     */
    private void sendEmailNotificationSetting(final String status) {
        RestClient.getMutualTransfer().email_nofification_setting(Util.ReadSharePrefrence(activity, "id"), status, Util.ReadSharePrefrence(activity, "token"), new Callback() {
            @Override
            public void success(Object o, Response response) {
                handleResponse((Response) o, response);
            }

            public void handleResponse(Response jsonObject, Response s) {
                try {
                    // The raw response body is read into a string and parsed as JSON, and any
                    // exception while reading or parsing leaves the preference unchanged.
                    JSONObject jObj = new JSONObject(Util.getString(jsonObject.getBody().in()));
                    Log.v("", "==== Json: " + jObj.toString());
                    if (jObj.getString("status").toString().equals("1")) {
                        Util.WriteSharePrefrence(activity, "settings_email_noti", status);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }


    /**
     * Works the same way as sendEmailNotificationSetting, but for the appear-in-search choice:
     * "settings_appear_in_search" is written only when the reply's "status" is "1".
     */
    private void sendAppearInSearchSetting(final String status) {
        RestClient.getMutualTransfer().appear_in_search_settings(Util.ReadSharePrefrence(activity, "id"), status, Util.ReadSharePrefrence(activity, "token"), new Callback() {
            @Override
            public void success(Object o, Response response) {
                handleResponse((Response) o, response);
            }

            public void handleResponse(Response jsonObject, Response s) {
                try {
                    JSONObject jObj = new JSONObject(Util.getString(jsonObject.getBody().in()));
                    Log.v("", "==== Json: " + jObj.toString());
                    if (jObj.getString("status").toString().equals("1")) {
                        Util.WriteSharePrefrence(activity, "settings_appear_in_search", status);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }
}
