/*
 * Shows one member's profile and lets the viewer act on their connection, with the behaviour
 * driven by the "type" extra. onCreate binds the views (through Butter Knife, plus findViewById
 * for the duplicate sliding button bars) and reads "type", "user", "backTag" and "isAccepted" from
 * the intent. populateViews then fills in the fields and decides which controls are visible. The
 * listeners send connect, accept, reject and block actions through sendConnectionRequest and
 * respondToRequest. Those two methods call the REST service and update the same views when the
 * reply arrives. Every listener depends on the shared fields user and type, and pgb is shown
 * before most requests and hidden on every callback path.
 */
package com.belvatix.acitivities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.belvatix.R;
import com.belvatix.models.User;
import com.belvatix.rest.RestClient;
import com.belvatix.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserDetailsCentralActivity extends AppCompatActivity {

    /**
     * Created in onCreate and flushed in onDestroy. Every analytics event on this screen is
     * tracked through this one instance.
     */
    MixpanelAPI mixpanel;
    @InjectView(R.id.pgb)
    ProgressBar pgb;
    @InjectView(R.id.toolbarECardImage)
    ImageView toolbarECardImage;
    @InjectView(R.id.img_lock)
    ImageView img_lock;
    @InjectView(R.id.img_logo_transp)
    ImageView img_logo_transp;
    @InjectView(R.id.ll_inner_sub_dept)
    LinearLayout ll_inner_sub_dept;
    @InjectView(R.id.txt_dept)
    TextView txt_dept;

    @InjectView(R.id.txt_dept_title)
    TextView txt_dept_title;

    @InjectView(R.id.txt_sub_dept)
    TextView txt_sub_dept;
    @InjectView(R.id.txt_post)
    TextView txt_post;
    @InjectView(R.id.txt_designation)
    TextView txt_designation;
    @InjectView(R.id.txt_cur_district)
    TextView txt_cur_district;
    @InjectView(R.id.txt_inner_sub_dept)
    TextView txt_inner_sub_dept;
    @InjectView(R.id.txt_email)
    TextView txt_email;
    @InjectView(R.id.txt_mob)
    TextView txt_mob;
    @InjectView(R.id.btn_send_req)
    Button btn_send_req;
    @InjectView(R.id.btn_reject)
    Button btn_reject;
    @InjectView(R.id.btn_accept)
    Button btn_accept;
    @InjectView(R.id.img_block)
    ImageView img_block;
    @InjectView(R.id.txt_block)
    TextView txt_block;
    @InjectView(R.id.img_req)
    ImageView img_req;
    @InjectView(R.id.fab)
    FloatingActionButton fab;
    @InjectView(R.id.iv_profile_pic)
    CircleImageView iv_profile_pic;
    @InjectView(R.id.txt_full_name)
    TextView txt_full_name;
    @InjectView(R.id.txt_last_seen_status)
    TextView txt_last_seen_status;
    @InjectView(R.id.cv_block)
    CardView cv_block;
    @InjectView(R.id.view_inner)
    View view_inner;
    @InjectView(R.id.v_cat)
    View v_cat;
    @InjectView(R.id.edt_selected_wtt_state_opt1)
    EditText edt_selected_wtt_state_opt1;
    @InjectView(R.id.edt_selected_wtt_dist_opt1)
    EditText edt_selected_wtt_dist_opt1;
    @InjectView(R.id.edt_selected_wtt_state_opt2)
    EditText edt_selected_wtt_state_opt2;
    @InjectView(R.id.edt_selected_wtt_dist_opt2)
    EditText edt_selected_wtt_dist_opt2;
    @InjectView(R.id.edt_selected_wtt_state_opt3)
    EditText edt_selected_wtt_state_opt3;
    @InjectView(R.id.edt_selected_wtt_dist_opt3)
    EditText edt_selected_wtt_dist_opt3;
    @InjectView(R.id.txt_category)
    TextView txt_category;
    @InjectView(R.id.txt_current_state_lbl)
    TextView txt_current_state_lbl;
    /**
     * Unpacked from the "user" extra. onCreate dereferences it straight after reading the extras,
     * so the intent has to carry it, and every click handler reads it later.
     */
    User user;
    /**
     * Comes from the "type" extra and is compared as a string. "1" shows the send-request
     * controls, "3" shows the chat button, and any other value shows accept and reject. The values
     * "2", "3" and "4" also reveal the member's last name.
     */
    String type;
    /**
     * This and profileImageView are the same views as toolbarECardImage and iv_profile_pic, found
     * again by id. They serve as the shared-element sources for the full-screen image transition.
     */
    View toolbarCardView;
    View profileImageView;
    /**
     * Filled in populateViews and indexed by the member's numeric post_id.
     */
    String[] postTitles;
    /**
     * buttonLayout is the accept/reject bar inside the scrolling content, and buttonLayout1 is the
     * separate copy that the scroll listener slides in and out when type is "2".
     */
    LinearLayout buttonLayout;
    LinearLayout buttonLayout1;
    @InjectView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Same arrangement as buttonLayout and buttonLayout1, but for the send-request bar, which the
     * scroll listener toggles when type is "1".
     */
    LinearLayout sendReqLayout;
    LinearLayout sendReqLayout1;
    @InjectView(R.id.ll_sub_dept)
    LinearLayout ll_sub_dept;
    @InjectView(R.id.wtt_location_info_opt2)
    LinearLayout wtt_location_info_opt2;
    @InjectView(R.id.wtt_location_info_opt3)
    LinearLayout wtt_location_info_opt3;
    @InjectView(R.id.ll_cat)
    LinearLayout ll_cat;
    @InjectView(R.id.view_ll_sub_dept)
    View view_ll_sub_dept;
    /**
     * These buttons sit in the sliding copies of the bars. Each one gets the same kind of handler
     * as its injected twin, so both copies trigger the same request.
     */
    Button acceptButton1;
    Button rejectButton1;
    Button sendReqButton1;
    /**
     * Read only once, in onCreate. cv_block gets its click handler only when this value is not 1.
     */
    int blockFlag = 0;
    /**
     * Read from the "backTag" extra. onBackPressed uses it to open the connections list instead of
     * simply going back.
     */
    public boolean backTag = false;
    /**
     * Sent as the reject reason. It starts as "0", so pressing Yes before choosing a radio button
     * sends "0". Because it is a field, a choice made in an earlier reject dialog carries over to
     * the next one.
     */
    String rejectReason = "0";
    Random random = new Random();
    private AdView adView;
    /**
     * Read from the "isAccepted" extra and checked first in onBackPressed.
     */
    Boolean isAccepted = false;


    /**
     * Flushing before super.onDestroy sends any queued analytics events while the context is still
     * valid.
     */
    @Override
    protected void onDestroy() {
        mixpanel.flush();
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before inject, because inject looks up every bound id in this
        // layout and throws if any of them is missing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_central_user_details);
        ButterKnife.inject(UserDetailsCentralActivity.this);
        // Both fonts are loaded from the app's assets. createFromAsset throws at runtime if a file
        // is missing, which would abort onCreate.
        Typeface boldtf = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        Typeface normaltf = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");

        /*Mixpanel initialization*/
        mixpanel = MixpanelAPI.getInstance(this, getString(R.string.mix_panel_token));
        // The banner ad is requested once per screen creation, with a default AdRequest.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // JSONObject.put declares JSONException, so the analytics call is wrapped; a failure is
        // only printed and setup carries on.
        try {
            JSONObject jobj_mixpanel = new JSONObject();
            jobj_mixpanel.put("Activity", "UserDetailsCentralActivity");
            mixpanel.track("UserDetailsCentralActivity OncCreate()", jobj_mixpanel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These views carry no @InjectView, so they are looked up by id here. That only works
        // after setContentView.
        buttonLayout = (LinearLayout) findViewById(R.id.buttonLayout);
        buttonLayout1 = (LinearLayout) findViewById(R.id.buttonLayout1);
        sendReqLayout = (LinearLayout) findViewById(R.id.ll_send_req);
        sendReqLayout1 = (LinearLayout) findViewById(R.id.ll_send_req1);
        acceptButton1 = (Button) findViewById(R.id.btn_accept1);
        rejectButton1 = (Button) findViewById(R.id.btn_reject1);
        sendReqButton1 = (Button) findViewById(R.id.btn_send_req1);
        /*THIS CODE ENABLES VECTOR DRAWABLES FROM RESOURCES*/
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);


        txt_full_name.setTypeface(boldtf);
        txt_dept.setTypeface(normaltf);
        txt_sub_dept.setTypeface(normaltf);
        txt_post.setTypeface(normaltf);
        txt_designation.setTypeface(normaltf);
        txt_cur_district.setTypeface(normaltf);
        edt_selected_wtt_dist_opt1.setTypeface(normaltf);
        edt_selected_wtt_dist_opt2.setTypeface(normaltf);
        edt_selected_wtt_dist_opt3.setTypeface(normaltf);
        edt_selected_wtt_state_opt1.setTypeface(normaltf);
        edt_selected_wtt_state_opt2.setTypeface(normaltf);
        edt_selected_wtt_state_opt3.setTypeface(normaltf);
        txt_full_name.setTypeface(boldtf);

        toolbarCardView = findViewById(R.id.toolbarECardImage);
        profileImageView = findViewById(R.id.iv_profile_pic);
        // getBoolean returns false for a missing key, so backTag and isAccepted default to false
        // when the caller leaves them out.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
            user = bundle.getParcelable("user");
            try {
                backTag = bundle.getBoolean("backTag");
                isAccepted = bundle.getBoolean("isAccepted");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /*SHOW LAST SEEN STATUS OF THE USER, OR HIDE IT WHEN IT IS NOT AVAILABLE*/
        if (user.last_seen_status != null)
            txt_last_seen_status.setText("" + user.last_seen_status);
        else
            txt_last_seen_status.setVisibility(View.GONE);

        // populateViews needs user and type to be set already. It also installs the toolbar as the
        // support action bar, and the up-arrow tint on the following lines is applied to that
        // toolbar.
        populateViews();
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_right_arrow);
        // SRC_ATOP keeps the arrow's shape and replaces its colour with white.
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // Opens the ID card image full screen. What the next screen shows depends on type.
        toolbarECardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserDetailsCentralActivity.this, ImageFullScreenActivity.class);
                intent.putExtra("img_url", user.card_image);

                // Types "2", "3" and "4" pass the full name with blurOrClear true; any other type
                // passes only the first name with false. For example, type "1" sends just
                // first_name with blurOrClear false.
                if (type.equals("3") || type.equals("4") || type.equals("2")) {
                    intent.putExtra("user_name", user.first_name + " " + user.last_name);
                    intent.putExtra("blurOrClear", true);
                } else {
                    intent.putExtra("user_name", user.first_name);
                    intent.putExtra("blurOrClear", false);
                }

                // A missing gender is sent as "Male", so the full-screen screen always receives a
                // value.
                if (user.gender != null) {
                    intent.putExtra("gender", user.gender);
                } else {
                    intent.putExtra("gender", "Male");
                }

                // "cp" marks the card image. The profile-picture handler sends "pp" instead.
                intent.putExtra("type", "cp");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The transition name is set on the view first, and then read back through
                    // toolbarCardView. Since toolbarCardView is the same view, the pair carries
                    // the name that was just set.
                    toolbarECardImage.setTransitionName(getString(R.string.open));
                    Pair<View, String> pair = Pair.create(toolbarCardView, toolbarCardView.getTransitionName());
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(UserDetailsCentralActivity.this, pair);
                    startActivity(intent, options.toBundle());
                    // Called right after startActivity so that the slide animations replace the
                    // default window transition on both API paths.
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });
        // Differs from the card handler in two ways: only types "3" and "4" send the capitalised
        // full name, and blurOrClear is always true.
        iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserDetailsCentralActivity.this, ImageFullScreenActivity.class);
                intent.putExtra("img_url", user.profile_image);
                if (type.equals("3") || type.equals("4")) {
                    intent.putExtra("user_name", Util.capitalFirstLatter(user.first_name + " " + user.last_name));
                } else {
                    intent.putExtra("user_name", user.first_name);
                }

                if (user.gender != null) {
                    intent.putExtra("gender", user.gender);
                } else {
                    intent.putExtra("gender", "Male");
                }

                intent.putExtra("blurOrClear", true);
                intent.putExtra("type", "pp");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    iv_profile_pic.setTransitionName(getString(R.string.open));
                    Pair<View, String> pair = Pair.create(profileImageView, profileImageView.getTransitionName());
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(UserDetailsCentralActivity.this, pair);
                    startActivity(intent, options.toBundle());
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });

        // Each of the three send triggers shows pgb and calls sendConnectionRequest. btn_send_req
        // and img_req also track an analytics event first; sendReqButton1 does not.
        btn_send_req.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pgb != null)
                    pgb.setVisibility(View.VISIBLE);
                try {
                    JSONObject jobj_mixpanel = new JSONObject();
                    jobj_mixpanel.put("Activity", "UserDetailsCentralActivity Send Request");

                    mixpanel.track("UserDetailsCentralActivity Send Request", jobj_mixpanel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sendConnectionRequest();
            }

        });

        sendReqButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pgb != null)
                    pgb.setVisibility(View.VISIBLE);
                sendConnectionRequest();
            }

        });

        img_req.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pgb != null)
                    pgb.setVisibility(View.VISIBLE);
                try {
                    JSONObject jobj_mixpanel = new JSONObject();
                    jobj_mixpanel.put("Activity", "UserDetailsCentralActivity Send Image Request");

                    mixpanel.track("UserDetailsCentralActivity Send Image Request", jobj_mixpanel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sendConnectionRequest();
            }
        });

        // Only types "1" and "2" react to scrolling. Scrolling down slides the floating bar away
        // and shows the inline bar; scrolling up does the opposite. A scroll event that leaves
        // scrollY unchanged changes nothing.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (type.equals("1")) {
                    if (scrollY > oldScrollY) {
                        Log.i("scroll===>", "Scroll DOWN");
                        slideDown(sendReqLayout1);
                        sendReqLayout.setVisibility(View.VISIBLE);
                    }
                    if (scrollY < oldScrollY) {
                        Log.i("scroll===>", "Scroll UP");
                        slideUp(sendReqLayout1);
                        sendReqLayout.setVisibility(View.GONE);
                    }
                }
                if (type.equals("2")) {
                    if (scrollY > oldScrollY) {
                        Log.i("scroll===>", "Scroll DOWN");
                        slideDown(buttonLayout1);
                        buttonLayout.setVisibility(View.VISIBLE);
                    }
                    if (scrollY < oldScrollY) {
                        Log.i("scroll===>", "Scroll UP");
                        slideUp(buttonLayout1);
                        buttonLayout.setVisibility(View.GONE);
                    }

                    if (scrollY == 0)
                        Log.i("scroll==>", "TOP SCROLL");

                    // The largest scrollY is the child's height minus the viewport's height. For
                    // example, content 2000 px tall in a 1200 px viewport reaches the bottom at
                    // 800. These checks only write to the log.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()))
                        Log.i("Scroll==>", "BOTTOM SCROLL");
                }
            }
        });


        // Asks for confirmation first. On YES it sends action "1" (accept) with an empty reason.
        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(UserDetailsCentralActivity.this);
                builder.setMessage("Do you want to connect with " + Util.capitalFirstLatter(user.first_name) +
                        " " + Util.capitalFirstLatter(user.last_name));
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (pgb != null)
                            pgb.setVisibility(View.VISIBLE);
                        try {
                            JSONObject jobj_mixpanel = new JSONObject();
                            jobj_mixpanel.put("Activity", "UserDetailsCentralActivity Accept");

                            mixpanel.track("UserDetailsCentralActivity Accept", jobj_mixpanel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        respondToRequest("1", "");
                    }
                });
                // An empty handler is enough, because the dialog dismisses itself when any of its
                // buttons is pressed.
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
                builder.create().show();
            }
        });

        acceptButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(UserDetailsCentralActivity.this);
                builder.setMessage("Do you want to connect with " + Util.capitalFirstLatter(user.first_name) +
                        " " + Util.capitalFirstLatter(user.last_name));
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (pgb != null)
                            pgb.setVisibility(View.VISIBLE);
                        try {
                            JSONObject jobj_mixpanel = new JSONObject();
                            jobj_mixpanel.put("Activity", "UserDetailsCentralActivity Accept");

                            mixpanel.track("UserDetailsCentralActivity Accept", jobj_mixpanel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        respondToRequest("1", "");
                    }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
                builder.create().show();
            }
        });


        // A new reject_alert view is inflated on every click, so radio selections from one dialog
        // do not carry over into the next dialog's view.
        rejectButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View rejectAlertView = li.inflate(R.layout.reject_alert, null);
                RadioGroup rdgReject = (RadioGroup) rejectAlertView.findViewById(R.id.rdgReject);
                RadioButton rbNotExact = (RadioButton) rejectAlertView.findViewById(R.id.rbNotExact);
                RadioButton rbOther = (RadioButton) rejectAlertView.findViewById(R.id.rbOther);
                rdgReject.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Maps the checked radio id to the reason text. The default branch also
                        // covers -1, which the group reports when its selection is cleared.
                        switch (checkedId) {
                            case R.id.rbNotExact:
                                rejectReason = "Not my exact match";
                                break;
                            case R.id.rbOther:
                                rejectReason = "Other";
                                break;
                            default:
                                rejectReason = "";
                                break;
                        }
                    }
                });
                AlertDialog.Builder rejectAlert = new AlertDialog.Builder(UserDetailsCentralActivity.this);
                rejectAlert.setTitle("Are you sure you want to reject this request?");
                rejectAlert.setView(rejectAlertView);
                // The dialog cannot be cancelled, so it closes only through Yes or No.
                rejectAlert.setCancelable(false);
                rejectAlert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

                rejectAlert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Reads rejectReason at the moment Yes is pressed, so it sends whatever
                        // the last radio change stored.
                        respondToRequest("2", rejectReason);
                    }
                });

                rejectAlert.create().show();
            }
        });

        btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View rejectAlertView = li.inflate(R.layout.reject_alert, null);
                RadioGroup rdgReject = (RadioGroup) rejectAlertView.findViewById(R.id.rdgReject);
                RadioButton rbNotExact = (RadioButton) rejectAlertView.findViewById(R.id.rbNotExact);
                RadioButton rbOther = (RadioButton) rejectAlertView.findViewById(R.id.rbOther);
                rdgReject.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.rbNotExact:
                                rejectReason = "Not my exact match";
                                break;
                            case R.id.rbOther:
                                rejectReason = "Other";
                                break;
                            default:
                                rejectReason = "";
                                break;
                        }
                    }
                });
                AlertDialog.Builder rejectAlert = new AlertDialog.Builder(UserDetailsCentralActivity.this);
                rejectAlert.setTitle("Are you sure you want to reject this request?");
                rejectAlert.setView(rejectAlertView);
                rejectAlert.setCancelable(false);
                rejectAlert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

                rejectAlert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        respondToRequest("2", rejectReason);
                    }
                });

                rejectAlert.create().show();
            }
        });
        if (blockFlag != 1) {
            cv_block.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(UserDetailsCentralActivity.this);
                    // The same card serves both actions. Type "3" asks to block and sends "3";
                    // every other type asks to unblock and sends "4".
                    if (type.equals("3"))
                        builder.setMessage("Are you sure you want to Block " + Util.capitalFirstLatter(user.first_name) +
                                " " + Util.capitalFirstLatter(user.last_name) + "?");
                    else
                        builder.setMessage("Are you sure you want to Unblock " + Util.capitalFirstLatter(user.first_name) +
                                " " + Util.capitalFirstLatter(user.last_name) + "?");

                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            if (pgb != null)
                                pgb.setVisibility(View.VISIBLE);
                            if (type.equals("3"))
                                respondToRequest("3", "");
                            else
                                respondToRequest("4", "");
                        }
                    });

                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });
                    builder.create().show();
                }
            });
        }


        // Opens the chat screen with the capitalised display name, the member's id, their profile
        // image URL and the whole user parcel.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserDetailsCentralActivity.this, ChatWindowActivity.class);
                intent.putExtra("uname", Util.capitalFirstLatter(user.first_name) + " " + Util.capitalFirstLatter(user.last_name));
                intent.putExtra("uid", user.id); // passing buddy id here
                intent.putExtra("url", user.profile_image);
                intent.putExtra("user", user);
                startActivity(intent);
            }
        });

        // The lock icon only explains that full details need a connection; it sends no request.
        img_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(UserDetailsCentralActivity.this);
                builder.setMessage("Please make connection to check full information of this member.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });

        final CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbar);
        collapsingToolbar.setTitle("");
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // These fields live inside the anonymous listener and keep their values across
            // callbacks. The value -1 means the scroll range has not been measured yet.
            boolean isCollapsed = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //Initialize the size of the scroll only once
                if (scrollRange == -1) {
                    // verticalOffset runs from 0 when fully expanded to minus the total scroll
                    // range when collapsed. For example, with a range of 300, an offset of -300
                    // sums to 0 and counts as collapsed. The range is read once, on the first
                    // callback after layout.
                    scrollRange = appBarLayout.getTotalScrollRange();
                }

                //Check if the view is collapsed
                if (scrollRange + verticalOffset == 0) {
                    // Types "3" and "4" show the full name in the collapsed bar. Other types show
                    // only the first name and also set a solid new_theme background.
                    if (type.equals("3") || type.equals("4")) {
                        collapsingToolbar.setTitle(Util.capitalFirstLatter(user.first_name) + " " + Util.capitalFirstLatter(user.last_name));
                    } else {
                        collapsingToolbar.setTitle(Util.capitalFirstLatter(user.first_name));
                        collapsingToolbar.setBackgroundColor(getResources().getColor(R.color.new_theme));
                    }
                    isCollapsed = true;
                } else if (isCollapsed) {
                    // This runs only when leaving the collapsed state, because isCollapsed gates
                    // it, so the title is cleared once per transition and not on every offset
                    // change.
                    collapsingToolbar.setTitle(" ");
                    isCollapsed = false;
                }
            }
        });


    }

    /**
     * Fills every field from user, then sets the toolbar and chooses controls by type. card_image,
     * profile_image, post_id, wtt_state_name and wtt_dist_name are dereferenced without null
     * checks, so they must be present.
     */
    private void populateViews() {

        /*EMPLOYEE CARD POPULATE CODE */
        if (!user.card_image.equalsIgnoreCase("")) {
            // DiskCacheStrategy.ALL keeps both the source image and the resized result on disk, so
            // reopening the screen does not refetch the card.
            Glide.with(UserDetailsCentralActivity.this).load(user.card_image.toString())
                    .crossFade()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(toolbarECardImage);
        } else {
            // An empty card URL shows the bundled card icon, scaled to fit rather than cropped.
            toolbarECardImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            toolbarECardImage.setImageResource(R.drawable.ic_id_card);
        }
        /*EMPLOYEE CARD POPULATE CODE */

        /*EMPLOYEE PROFILE IMAGE POPULATE CODE */
        if (!user.profile_image.equals("")) {
            // A missing image falls back by gender. "Female" gets the woman icon, while "Male",
            // null and any other value get the man icon.
            Glide.with(this).load(user.profile_image.toString()).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_profile_pic);
        } else if (user.gender != null && user.gender.equals("Male")) {
            iv_profile_pic.setImageResource(R.drawable.ic_man);
        } else if (user.gender != null && user.gender.equals("Female")) {
            iv_profile_pic.setImageResource(R.drawable.ic_woman);
        } else {
            iv_profile_pic.setImageResource(R.drawable.ic_man);
        }

        /*EMPLOYEE PROFILE IMAGE POPULATE CODE */


        /*FULL NAME OF A EMPLOYEE CODE START */
        if (type.equals("3") || type.equals("4") || type.equals("2")) {
            // Types "2", "3" and "4" are treated as unlocked: the lock is hidden, the transparent
            // logo is shown, and the full name appears.
            img_lock.setVisibility(View.GONE);
            img_logo_transp.setVisibility(View.VISIBLE);
            txt_full_name.setText(Util.capitalFirstLatter(user.first_name) + " " + Util.capitalFirstLatter(user.last_name));
        } else {
            img_lock.setVisibility(View.VISIBLE);
            img_logo_transp.setVisibility(View.GONE);
            txt_full_name.setText(Util.capitalFirstLatter(user.first_name));
        }
        /*FULL NAME OF A EMPLOYEE CODE END */

        /*DEPARTMENT OF A EMPLOYEE START */
        txt_dept.setText(user.dept_name);

        String sub_dept_inner = user.inner_sub_dept_name;
        // The literal text "null" is treated as absent, just like null and the empty string. This
        // code only makes the row visible; it never hides it.
        if (sub_dept_inner != null && !sub_dept_inner.equals("") && !sub_dept_inner.equals("null")) {
            ll_inner_sub_dept.setVisibility(View.VISIBLE);
            txt_inner_sub_dept.setText(sub_dept_inner);
            view_inner.setVisibility(View.VISIBLE);
        }
        String sub_dept = user.sub_dept_name;
        if (sub_dept != null && !sub_dept.equals("") && !sub_dept.equals("null")) {
            ll_sub_dept.setVisibility(View.VISIBLE);
            txt_sub_dept.setText(sub_dept);
            view_ll_sub_dept.setVisibility(View.VISIBLE);
        }

        postTitles = getResources().getStringArray(R.array.array_post);
        // post_id is parsed as an index into array_post. For example, "2" picks the third title. A
        // non-numeric value throws NumberFormatException, and an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        txt_post.setText(postTitles[Integer.parseInt(user.post_id)]);

        if (user.designation != null && !user.designation.equals("")) {
            txt_designation.setText(Util.capitalFirstLatter(user.designation));
        }
        /*DEPARTMENT OF A EMPLOYEE END */


        /*CURRENT LOCATION OF A EMPLOYEE START */
        txt_cur_district.setText(user.state_name + ", " + user.district_name);
        /*CURRENT LOCATION OF A EMPLOYEE END */

        txt_email.setText(user.email);
        txt_mob.setText(user.mobile_num);


        String wtt_state_names = user.wtt_state_name;
        String wtt_dist_names = user.wtt_dist_name;

        // The pattern also trims spaces around each comma, so "A , B" becomes ["A", "B"]. split
        // never returns null elements, and text with no comma gives one element, so option 1
        // always receives a value.
        List<String> wtt_states = Arrays.asList(wtt_state_names.split("\\s*,\\s*"));
        List<String> wtt_dists = Arrays.asList(wtt_dist_names.split("\\s*,\\s*"));

        if (wtt_states.size() > 0 && wtt_states.get(0) != null) {
            edt_selected_wtt_state_opt1.setText(wtt_states.get(0));
        }
        if (wtt_states.size() > 1 && wtt_states.get(1) != null) {
            edt_selected_wtt_state_opt2.setText(wtt_states.get(1));
        } else {
            // Whether rows 2 and 3 are visible depends only on the number of states. A district
            // list of a different length just leaves the extra fields unset.
            wtt_location_info_opt2.setVisibility(View.GONE);
        }
        if (wtt_states.size() > 2 && wtt_states.get(2) != null) {
            edt_selected_wtt_state_opt3.setText(wtt_states.get(2));
        } else {
            wtt_location_info_opt3.setVisibility(View.GONE);
        }

        if (wtt_dists.size() > 0 && wtt_dists.get(0) != null) {
            edt_selected_wtt_dist_opt1.setText(wtt_dists.get(0));
        }
        if (wtt_dists.size() > 1 && wtt_dists.get(1) != null) {
            edt_selected_wtt_dist_opt2.setText(wtt_dists.get(1));
        }
        if (wtt_dists.size() > 2 && wtt_dists.get(2) != null) {
            edt_selected_wtt_dist_opt3.setText(wtt_dists.get(2));
        }

        // The "emp_type" preference decides extra labels. "1" shows the railway category and
        // renames the current-location label, while every other value hides the category row and
        // its divider.
        if (Util.ReadSharePrefrence(this, "emp_type").equals("1")) {
            txt_category.setText(user.railway_category);
            txt_current_state_lbl.setText("Current Zone and Division");
        } else {
            ll_cat.setVisibility(View.GONE);
            v_cat.setVisibility(View.GONE);
        }

        // With "emp_type" equal to "3", the department heading reads "Bank Name"; the value still
        // comes from dept_name.
        if (Util.ReadSharePrefrence(this, "emp_type").equals("3"))
            txt_dept_title.setText("Bank Name");


        /* TOOLBAR CODE WHICH ACTIVATES THE BACK ARROW AND CLOSES THE SCREEN */
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Once the toolbar is the support action bar, getSupportActionBar refers to it, both for
        // the up button here and for the tinted up indicator set later in onCreate.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        // The toolbar's back arrow only finishes the screen, so it skips the isAccepted and
        // backTag routing that onBackPressed applies.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            }
        });
        /* TOOLBAR CODE WHICH ACTIVATES THE BACK ARROW AND CLOSES THE SCREEN */


        /*CHECKING THE TYPE FOR VISIBILITY OF CONNECT OR BLOCK BUTTON*/
        if (type.equals("1")) {

            // Type "1" shows only the send-request controls and hides chat, accept, reject and the
            // block card.
            btn_accept.setVisibility(View.GONE);
            btn_reject.setVisibility(View.GONE);
            acceptButton1.setVisibility(View.GONE);
            rejectButton1.setVisibility(View.GONE);
            btn_send_req.setVisibility(View.VISIBLE);
            sendReqButton1.setVisibility(View.VISIBLE);
            img_req.setVisibility(View.VISIBLE);
            fab.setVisibility(View.GONE);
            cv_block.setVisibility(View.GONE);
            //ANIMATION FOR REQUEST ICON
            final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.btn_connected_bounce);
            // Decay 2 and frequency 30 give a quick wobble that settles as the animation runs.
            MyBounceInterpolator interpolator = new MyBounceInterpolator(2, 30);
            myAnim.setInterpolator(interpolator);
            img_req.startAnimation(myAnim);
            //ANIMATION FOR REQUEST ICON

            if (!user.card_image.toString().equals("")) {
                if (!user.card_image.toString().equals("")) {
                    // This blurred load replaces the clear card loaded earlier into the same view.
                    // Blur radius is 25, and thumbnail(0.1f) shows a tenth-size version first.
                    Glide.with(UserDetailsCentralActivity.this).load(user.card_image.toString())
                            .bitmapTransform(new BlurTransformation(this, 25))
                            .thumbnail(0.1f)
                            .into(toolbarECardImage);

                } else {
                    Glide.with(UserDetailsCentralActivity.this).load(R.drawable.no_card_variety)
                            .centerCrop()
                            .into(toolbarECardImage);
                }

            }
        } else if (type.equals("3")) {
            // Type "3" leaves only the chat button, which bounces to draw attention.
            btn_accept.setVisibility(View.GONE);
            btn_reject.setVisibility(View.GONE);
            acceptButton1.setVisibility(View.GONE);
            rejectButton1.setVisibility(View.GONE);
            btn_send_req.setVisibility(View.GONE);
            sendReqButton1.setVisibility(View.GONE);
            img_req.setVisibility(View.GONE);
            fab.setVisibility(View.VISIBLE);
            cv_block.setVisibility(View.GONE);
            //ANIMATION FOR CHAT ICON
            final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.btn_connected_bounce);
            MyBounceInterpolator interpolator = new MyBounceInterpolator(2, 30);
            myAnim.setInterpolator(interpolator);
            fab.startAnimation(myAnim);
            //ANIMATION FOR CHAT ICON

        } else {
            // Every other type, including "2" and "4", shows accept and reject in both bars.
            fab.setVisibility(View.GONE);
            cv_block.setVisibility(View.GONE);
            btn_accept.setVisibility(View.VISIBLE);
            btn_reject.setVisibility(View.VISIBLE);
            acceptButton1.setVisibility(View.VISIBLE);
            rejectButton1.setVisibility(View.VISIBLE);
            btn_send_req.setVisibility(View.GONE);
            sendReqButton1.setVisibility(View.GONE);
            img_req.setVisibility(View.GONE);

        }
        /*CHECKING THE TYPE FOR VISIBILITY OF CONNECT OR BLOCK BUTTON */
    }

    /**
     * Sends a connection request from the stored user "id" to the shown member. A reply with
     * status 1 shows a non-cancelable dialog, and the send controls are hidden once it is
     * dismissed; any other status shows the server's message.
     */
    private void sendConnectionRequest() {
        // Sends the viewer's stored "id", the member's id, the fixed text "message" and the stored
        // "token".
        RestClient.getMutualTransfer().send_request(Util.ReadSharePrefrence(UserDetailsCentralActivity.this, "id"), user.id, "message",
                Util.ReadSharePrefrence(UserDetailsCentralActivity.this, "token"),
                new Callback() {
                    @Override
                    public void success(Object responseData, Response response) {
                        // The callback is untyped, so the raw Response arrives as responseData;
                        // its body is what gets parsed.
                        handleResponse((Response)responseData, response);
                    }

                    public void handleResponse(Response s, Response response) {
                        try {
                            // If the body is not JSON or lacks "status", execution jumps to the
                            // catch block, which hides pgb without showing any message.
                            JSONObject jobj = new JSONObject(Util.getString(s.getBody().in()));
                            // A status other than 1 (e.g. a request already pending) shows the
                            // server's message instead of the dialog.
                            if (jobj.getInt("status") != 1) {
                                Toast.makeText(UserDetailsCentralActivity.this, jobj.getString("message"), Toast.LENGTH_SHORT).show();
                                if (pgb != null)
                                    pgb.setVisibility(View.GONE);
                                return;
                            }
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(UserDetailsCentralActivity.this);
                            alertDialog.setMessage(R.string.connection_dialog_message);
                            alertDialog.setCancelable(false);
                            // The send controls are hidden only after OK is pressed, not as soon
                            // as the reply arrives.
                            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    btn_send_req.setVisibility(View.GONE);
                                    sendReqButton1.setVisibility(View.GONE);
                                    img_req.setVisibility(View.GONE);
                                }
                            });
                            alertDialog.create().show();
                            if (pgb != null)
                                pgb.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (pgb != null)
                                pgb.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void failure(RetrofitError e) {
                        // A network or HTTP failure only hides pgb; the user sees no message.
                        if (pgb != null)
                            pgb.setVisibility(View.GONE);
                    }
                }
        );
    }

    /**
     * The action codes are "1" accept and "2" reject, and "3" or "4" come from the block card.
     * reason is non-empty only for rejects. request_id is turned into a string by concatenating it
     * with "".
     */
    private void respondToRequest(final String action, String reason) {
        RestClient.getMutualTransfer().accept_request(Util.ReadSharePrefrence(UserDetailsCentralActivity.this, "id"), user.id,
                user.request_id + "", action, Util.ReadSharePrefrence(UserDetailsCentralActivity.this, "token"), reason,
                new Callback() {
                    @Override
                    public void success(Object responseData, Response response) {
                        handleResponse((Response) responseData, response);
                    }

                    public void handleResponse(Response s, Response response) {
                        try {
                            JSONObject jobj = new JSONObject(Util.getString(s.getBody().in()));
                            // The server's message is shown for every reply that parses, whatever
                            // its status.
                            Toast.makeText(UserDetailsCentralActivity.this, jobj.getString("message"), Toast.LENGTH_SHORT).show();
                            // A successful accept turns the screen into the connected view in
                            // place: it scrolls to the top, hides every request control and the
                            // lock, shows the full name and reveals the chat button.
                            if (action.equals("1") && jobj.getInt("status") == 1) {
                                scrollView.fullScroll(View.FOCUS_UP);
                                btn_accept.setVisibility(View.GONE);
                                btn_reject.setVisibility(View.GONE);
                                acceptButton1.setVisibility(View.GONE);
                                rejectButton1.setVisibility(View.GONE);
                                btn_send_req.setVisibility(View.GONE);
                                sendReqButton1.setVisibility(View.GONE);
                                img_req.setVisibility(View.GONE);
                                img_lock.setVisibility(View.GONE);
                                txt_full_name.setText(Util.capitalFirstLatter(user.first_name) + " " + Util.capitalFirstLatter(user.last_name));
                                fab.setVisibility(View.VISIBLE);
                            } else if (action.equals("2") && jobj.getInt("status") == 1) {
                                // A successful reject opens MainActivity with CLEAR_TOP; if
                                // MainActivity is already in the task, every activity above it,
                                // this one included, is finished. Actions "3" and "4" change
                                // nothing beyond the message.
                                Intent mIntent = new Intent(UserDetailsCentralActivity.this, MainActivity.class);
                                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(mIntent);
                            }
                            if (pgb != null)
                                pgb.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (pgb != null)
                                pgb.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void failure(RetrofitError e) {
                        if (pgb != null)
                            pgb.setVisibility(View.GONE);
                    }
                }
        );
    }

    // slide the view from below itself to the current position
    public void slideUp(View view) {
        // Making the view visible first lets it show during the animation. The move runs from one
        // view height below to its place over 200 ms. For example, a 120 px bar starts 120 px
        // lower.
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                view.getHeight(),     // fromYDelta
                0);                     // toYDelta
        animate.setDuration(200);
        // Without fillAfter the view would snap back to its start offset once the animation ends.
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    // slide the view from its current position to below itself
    public void slideDown(View view) {
        // Visibility is left unchanged. fillAfter keeps the view drawn one full height below its
        // layout position after the 200 ms run.
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                0,
                view.getHeight());    // toYDelta
        animate.setDuration(200);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * An Interpolator whose output oscillates around 1 with a decaying amplitude, giving a bounce
     * effect.
     */
    public class MyBounceInterpolator implements Interpolator {
        private double decay = 2.0;
        private double frequency = 30.0;

        MyBounceInterpolator(double decay, double frequency) {
            this.decay = decay;
            this.frequency = frequency;
        }

        public float getInterpolation(float time) {
            // Computes 1 − e^(−t/decay)·cos(frequency·t). At t = 0 it returns 0; with decay 2 and
            // frequency 30 it returns about 0.91 at t = 1, where the swing amplitude has shrunk to
            // e^(−0.5) ≈ 0.61.
            return (float) (-1.0 * Math.pow(Math.E, -time / decay) * Math.cos(frequency * time) + 1.0);
        }
    }

    @Override
    public void onBackPressed() {
        // isAccepted goes to the request list with CLEAR_TOP. backTag opens the connections list.
        // Either way this screen finishes, so back on that list does not return here. Otherwise
        // the default back action runs.
        if (isAccepted) {
            Intent intent = new Intent(UserDetailsCentralActivity.this, RequestListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        } else if (backTag) {
            startActivity(new Intent(UserDetailsCentralActivity.this, MyConnectionsListActivity.class));
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }
    }

    public int getImage(String imageName) {
        // Looks up a drawable's resource id by its name in this app's package. getIdentifier
        // returns 0 when no drawable has that name.
        int drawableId = getResources().getIdentifier(imageName, "drawable", getPackageName());
        return drawableId;
    }
}
