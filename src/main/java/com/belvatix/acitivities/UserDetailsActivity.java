/*
 * Shows one member's profile passed in the launching Intent, with handlers to send, accept or
 * reject a connection request, block or unblock, open chat, and view the card or profile image
 * full screen. onCreate injects views, reads the "type" and "user" extras, calls bindData to fill
 * the fields and choose which controls show, then wires the listeners. Each action button ends in
 * sendRequest or acceptRequest, which call RestClient and update the same views when the reply
 * arrives. The type string, user, pgb and rejectReason are shared by nearly every listener.
 */
package com.belvatix.acitivities;

import android.app.AlertDialog;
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
import android.support.design.widget.CoordinatorLayout;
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

import java.util.Random;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserDetailsActivity extends AppCompatActivity {

    /**
     * Analytics client bound to the token resource. It records an event in onCreate and is flushed
     * in onDestroy.
     */
    MixpanelAPI mixpanel;
    @InjectView(R.id.cv_block)
    CardView cv_block;
    @InjectView(R.id.iv_profile_pic)
    CircleImageView iv_profile_pic;
    @InjectView(R.id.txt_full_name)
    TextView txt_full_name;
    @InjectView(R.id.txt_last_seen_status)
    TextView txt_last_seen_status;
    @InjectView(R.id.txt_dept)
    TextView txt_dept;
    @InjectView(R.id.txt_sub_dept)
    TextView txt_sub_dept;
    @InjectView(R.id.txt_post)
    TextView txt_post;
    @InjectView(R.id.txt_designation)
    TextView txt_designation;
    @InjectView(R.id.txt_cur_district)
    TextView txt_cur_district;
    @InjectView(R.id.txt_wtt_district)
    TextView txt_wtt_district;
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
    @InjectView(R.id.img_req)
    ImageView img_req;
    @InjectView(R.id.txt_block)
    TextView txt_block;
    @InjectView(R.id.fab)
    FloatingActionButton fab;
    @InjectView(R.id.img_lock)
    ImageView img_lock;
    @InjectView(R.id.img_logo_transp)
    ImageView img_logo_transp;
    @InjectView(R.id.ll_inner_sub_dept)
    LinearLayout ll_inner_sub_dept;
    @InjectView(R.id.view_inner)
    View view_inner;
    @InjectView(R.id.scrollView)
    NestedScrollView scrollView;
    @InjectView(R.id.ll_sub_dept)
    LinearLayout ll_sub_dept;
    @InjectView(R.id.view_ll_sub_dept)
    View view_ll_sub_dept;
    Button sendRequestButton1;
    LinearLayout buttonLayout;
    LinearLayout buttonLayout1;
    LinearLayout sendRequestLayout;
    LinearLayout sendRequestLayout1;
    CoordinatorLayout mainLayout;
    Button acceptButton1, rejectButton1;
    int blockMode = 0;
    User user;
    /**
     * Extra that chooses the controls. "1" shows the send-request controls, "3" shows the chat
     * button, and any other value gets accept and reject. Types "2", "3" and "4" also show the
     * surname. The code calls equals on it in every branch, so it must not be null.
     */
    String type;
    @InjectView(R.id.toolbarECardImage)
    ImageView toolbarECardImage;
    View toolbarCardImageView;
    View profileImageView;
    @InjectView(R.id.pgb)
    ProgressBar pgb;
    String postNames[];
    /**
     * Read from the "backTag" extra. When true, back opens MyConnectionsListActivity instead of
     * returning normally.
     */
    public boolean backTag = false;
    Random random = new Random();
    /**
     * Reason sent with a reject. Both reject dialogs write it from their radio listeners, and it
     * keeps its value between dialogs. A dialog confirmed without a new choice sends the last
     * chosen reason, or "0" if none was ever chosen.
     */
    String rejectReason = "0";
    private AdView adView;
    /**
     * Read from the "isAccepted" extra. onBackPressed checks it before backTag.
     */
    Boolean accepted = false;


    @Override
    protected void onDestroy() {
        // Sends any events still queued in the analytics client before the activity is torn down.
        mixpanel.flush();
        super.onDestroy();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before inject, because inject finds every @InjectView id in the
        // inflated layout and throws if one is absent.
        setContentView(R.layout.activity_user_details);
        ButterKnife.inject(UserDetailsActivity.this);
        mixpanel = MixpanelAPI.getInstance(this, getString(R.string.mix_panel_token));

        // Starts loading a banner ad as the screen is created.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // A failure while building or tracking the event is only printed, so it never stops
        // onCreate.
        try {
            JSONObject props = new JSONObject();
            props.put("Activity", "UserDetailsActivity");
            mixpanel.track("UserDetailsActivity OncCreate()", props);
        } catch (Exception e) {
            e.printStackTrace();
        }

        iv_profile_pic.setImageResource(R.drawable.ic_man);
        mainLayout = (CoordinatorLayout) findViewById(R.id.mainLayout);

        buttonLayout = (LinearLayout) findViewById(R.id.buttonLayout);
        buttonLayout1 = (LinearLayout) findViewById(R.id.buttonLayout1);
        sendRequestLayout = (LinearLayout) findViewById(R.id.ll_send_req);

        sendRequestLayout1 = (LinearLayout) findViewById(R.id.ll_send_req1);
        acceptButton1 = (Button) findViewById(R.id.btn_accept1);
        rejectButton1 = (Button) findViewById(R.id.btn_reject1);
        sendRequestButton1 = (Button) findViewById(R.id.btn_send_req1);

        // Medium weight is used for the name and Regular for the detail fields.
        Typeface typeFace = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Medium.ttf");
        Typeface typeFaceReg = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Regular.ttf");

        // Allows vector drawables to be loaded from resources through the compat code paths on
        // older API levels.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        txt_full_name.setTypeface(typeFace);
        txt_dept.setTypeface(typeFaceReg);
        txt_sub_dept.setTypeface(typeFaceReg);
        txt_post.setTypeface(typeFaceReg);
        txt_designation.setTypeface(typeFaceReg);
        txt_cur_district.setTypeface(typeFaceReg);
        txt_wtt_district.setTypeface(typeFaceReg);

        // Plain View references to the same two injected views. The image click handlers use them
        // as shared-element sources.
        toolbarCardImageView = findViewById(R.id.toolbarECardImage);
        profileImageView = findViewById(R.id.iv_profile_pic);

        // Callers must supply "type" and "user" (a Parcelable User). Without extras both stay
        // null, and the calls below on type and user throw.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            type = b.getString("type");
            user = b.getParcelable("user");
            try {
                // getBoolean returns false for a missing key, so both flags default to false.
                backTag = b.getBoolean("backTag");
                accepted = b.getBoolean("isAccepted");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only type "2" shows the floating accept/reject bar at the start. The scroll listener
        // later slides it in and out.
        if (type.equals("2"))
            buttonLayout1.setVisibility(View.VISIBLE);
        else
            buttonLayout1.setVisibility(View.GONE);

        // A null status hides the line, and any other value is shown as text.
        if (user.last_seen_status != null)
            txt_last_seen_status.setText(user.last_seen_status + "");
        else
            txt_last_seen_status.setVisibility(View.GONE);

        // Must run before the getSupportActionBar call below, because bindData installs the
        // toolbar as the action bar.
        bindData();

        // SRC_ATOP tinting keeps the arrow's shape and paints it white.
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_right_arrow);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // Card tap opens ImageFullScreenActivity with the card URL. Types "2", "3" and "4" pass
        // the full name and blurOrClear true. Any other type passes only the first name and false.
        // Gender falls back to "Male" when null.
        toolbarECardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserDetailsActivity.this, ImageFullScreenActivity.class);
                intent.putExtra("img_url", user.card_image);
                if (type.equals("3") || type.equals("4") || type.equals("2")) {
                    intent.putExtra("user_name", user.first_name + " " + user.last_name);
                    intent.putExtra("blurOrClear", true);
                } else {
                    intent.putExtra("user_name", user.first_name);
                    intent.putExtra("blurOrClear", false);
                }
                if (user.gender != null)
                    intent.putExtra("gender", user.gender);
                else
                    intent.putExtra("gender", "Male");
                intent.putExtra("type", "cp");
                // On API 21 and above, the tapped view gets the transition name from R.string.open
                // and is paired under that name for a shared-element transition. Older versions
                // start the activity plainly. Both paths use the same slide animations.
                if (Build.VERSION.SDK_INT >= 21) {
                    toolbarECardImage.setTransitionName(getString(R.string.open));
                    Pair<View, String> p1 = Pair.create(toolbarCardImageView, toolbarCardImageView.getTransitionName());

                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(UserDetailsActivity.this, p1);

                    startActivity(intent, options.toBundle());
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });

        // Works like the card tap, but sends the profile URL and type "pp", and always passes
        // blurOrClear true.
        iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserDetailsActivity.this, ImageFullScreenActivity.class);
                intent.putExtra("img_url", user.profile_image);
                // Like bindData, only types "2", "3" and "4" show the last name.
                intent.putExtra("user_name", Util.capitalFirstLatter(type.equals("2") || type.equals("3") || type.equals("4") ? user.first_name + " " + user.last_name : user.first_name));
                intent.putExtra("blurOrClear", true);
                intent.putExtra("type", "pp");
                if (user.gender != null) {

                    intent.putExtra("gender", user.gender);
                } else
                    intent.putExtra("gender", "Male");

                if (Build.VERSION.SDK_INT >= 21) {

                    iv_profile_pic.setTransitionName(getString(R.string.open));
                    Pair<View, String> p1 = Pair.create(profileImageView, profileImageView.getTransitionName());

                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(UserDetailsActivity.this, p1);

                    startActivity(intent, options.toBundle());
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });

        // Three controls send a request: the inline button, the floating bar button and the
        // bouncing icon. Each one shows pgb first, and publickcallBack hides it again.
        btn_send_req.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pgb != null)
                    pgb.setVisibility(View.VISIBLE);
                sendRequest();
            }
        });

        sendRequestButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pgb != null)
                    pgb.setVisibility(View.VISIBLE);
                sendRequest();
            }
        });

        img_req.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pgb != null)
                    pgb.setVisibility(View.VISIBLE);
                sendRequest();
            }
        });

        // Asks for confirmation using the capitalised full name. YES sends code "1" with an empty
        // reason, and NO only closes the dialog. acceptButton1 below repeats this for the floating
        // bar.
        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(UserDetailsActivity.this);
                builder.setMessage("Do you want to connect with " + Util.capitalFirstLatter(user.first_name) + " " + Util.capitalFirstLatter(user.last_name));
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (pgb != null)
                            pgb.setVisibility(View.VISIBLE);
                        acceptRequest("1", "");

                    }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
                builder.create().show();
            }
        });

        acceptButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(UserDetailsActivity.this);
                builder.setMessage("Do you want to connect with " + Util.capitalFirstLatter(user.first_name) + " " + Util.capitalFirstLatter(user.last_name));
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (pgb != null)
                            pgb.setVisibility(View.VISIBLE);
                        acceptRequest("1", "");

                    }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
                builder.create().show();
            }
        });

        // Inflates a fresh reject_alert layout on each tap. The dialog cannot be dismissed by back
        // or an outside touch, only by No or Yes. Yes sends code "2" with the current
        // rejectReason.
        rejectButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View alertLayout = inflater.inflate(R.layout.reject_alert, null);
                RadioGroup radioGroup = (RadioGroup) alertLayout.findViewById(R.id.rdgReject);
                final RadioButton notExact = (RadioButton) alertLayout.findViewById(R.id.rbNotExact);
                final RadioButton other = (RadioButton) alertLayout.findViewById(R.id.rbOther);

                // Each radio choice maps to a fixed reason string. The value is read only when Yes
                // is pressed.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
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

                AlertDialog.Builder alert = new AlertDialog.Builder(UserDetailsActivity.this);
                alert.setTitle("Are you sure you want to reject this request?");
                alert.setView(alertLayout);
                alert.setCancelable(false);
                alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        acceptRequest("2", rejectReason);
                    }
                });
                alert.create().show();

            }
        });

        // Same reject dialog for the inline button; the floating bar version above describes the
        // flow.
        btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View alertLayout = inflater.inflate(R.layout.reject_alert, null);
                RadioGroup radioGroup = (RadioGroup) alertLayout.findViewById(R.id.rdgReject);
                final RadioButton notExact = (RadioButton) alertLayout.findViewById(R.id.rbNotExact);
                final RadioButton other = (RadioButton) alertLayout.findViewById(R.id.rbOther);

                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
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
                                rejectReason = "0";
                                break;
                        }
                    }
                });

                AlertDialog.Builder alert = new AlertDialog.Builder(UserDetailsActivity.this);
                alert.setTitle("Are you sure you want to reject this request?");
                alert.setView(alertLayout);
                alert.setCancelable(false);
                alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        acceptRequest("2", rejectReason);
                    }
                });
                alert.create().show();

            }
        });

        // The block card's tap handler. For type "3" it asks to Block and sends code "3". For any
        // other type it asks to Unblock and sends code "4".
        if (blockMode != 1) {
            cv_block.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(UserDetailsActivity.this);
                    if (type.equals("3"))
                        builder.setMessage("Are you sure you want to Block " + Util.capitalFirstLatter(user.first_name) + " " + Util.capitalFirstLatter(user.last_name) + "?");
                    else
                        builder.setMessage("Are you sure you want to Unblock " + Util.capitalFirstLatter(user.first_name) + " " + Util.capitalFirstLatter(user.last_name) + "?");
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (pgb != null)
                                pgb.setVisibility(View.VISIBLE);
                            if (type.equals("3"))
                                acceptRequest("3", "");
                            else
                                acceptRequest("4", "");

                        }
                    });
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });
                    builder.create().show();
                }
            });
        }

        // Opens ChatWindowActivity with the same User parcel this screen received.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent I = new Intent(UserDetailsActivity.this, ChatWindowActivity.class);
                I.putExtra("user", user);
                startActivity(I);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            }
        });

        // The lock is visible only for types other than "2", "3" and "4". Tapping it only explains
        // that full details need a connection.
        img_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(UserDetailsActivity.this);
                builder.setMessage("Please make connection to check full information of this member.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });

        // The title starts empty so the expanded header shows no text. The listener below sets a
        // name only when the bar is fully collapsed.
        final CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbar);
        collapsingToolbar.setTitle("");
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);

        final AppBarLayout appBar = (AppBarLayout) findViewById(R.id.appBar);
        // The collapsed flag and the cached range live inside the listener, so each offset change
        // is compared against the previous state.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private boolean collapsed = false;
            private int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

                // The range is read on the first callback, when the bar has been measured, and
                // then cached. The value -1 means it has not been read yet.
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }

                // offset runs from 0 when expanded down to minus the range when collapsed. For
                // example, range 400 with offset -400 sums to 0, so only a fully collapsed bar
                // shows the name. Types "3" and "4" show first and last name; the rest show only
                // the first name.
                if (totalScrollRange + offset == 0) {

                    if (type.equals("3") || type.equals("4"))
                        collapsingToolbar.setTitle(Util.capitalFirstLatter(user.first_name) + " " + Util.capitalFirstLatter(user.last_name));
                    else
                        collapsingToolbar.setTitle(Util.capitalFirstLatter(user.first_name));

                    collapsed = true;

                } else if (collapsed) {
                    // Leaving the collapsed state sets a single space. The collapsed flag stops
                    // this from repeating on every later offset.
                    collapsingToolbar.setTitle(" ");
                    collapsed = false;
                }
            }
        });

        // Type "1" shows the floating send-request bar at the start.
        if (type.equals("1"))
            sendRequestLayout1.setVisibility(View.VISIBLE);

        // For types "1" and "2", scrolling down slides the floating bar away and shows the inline
        // one. Scrolling up slides the floating bar back and hides the inline one. An unchanged
        // scrollY does nothing, and other types ignore scrolling.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                if (type.equals("1")) {
                    if (scrollY > oldScrollY) {
                        Log.i("scroll===>", "Scroll DOWN");
                        slideDown(sendRequestLayout1);
                        sendRequestLayout.setVisibility(View.VISIBLE);
                    }
                    if (scrollY < oldScrollY) {
                        Log.i("scroll===>", "Scroll UP");
                        slideUp(sendRequestLayout1);
                        sendRequestLayout.setVisibility(View.GONE);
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
                }
            }
        });

    }

    /**
     * Makes the view visible and moves it from one height below its place up to that place in 200
     * ms. For example, a height of 120 slides from +120 px to 0. fillAfter keeps the end position.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animate.setDuration(200);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Moves the drawing of the view down by its own height in 200 ms and leaves it there through
     * fillAfter. Its visibility and layout position are not changed.
     */
    public void slideDown(View view) {
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, view.getHeight());
        animate.setDuration(200);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Fills every field from user and sets which controls are visible for the type. card_image and
     * profile_image must be non-null. post_id must parse to a valid index in R.array.array_post,
     * or onCreate throws.
     */
    private void bindData() {
        // An empty card URL shows the fixed ID-card icon. Otherwise Glide loads the URL with full
        // disk caching and shows no_card_variety while it loads.
        if (!user.card_image.toString().equals("")) {
            Glide.with(this)
                    .load(user.card_image.toString())
                    .crossFade()
                    .centerCrop()
                    .placeholder(R.drawable.no_card_variety)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(toolbarECardImage);
        } else {
            toolbarECardImage.setImageResource(R.drawable.ic_id_card);
        }

        // With no profile URL the icon follows gender. "Female" gets the woman icon, and "Male",
        // null or any other value gets the man icon.
        if (!user.profile_image.equals("")) {
            Glide.with(this)
                    .load(user.profile_image.toString())
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_profile_pic);
        } else if (user.gender != null && user.gender.equals("Male")) {
            iv_profile_pic.setImageResource(R.drawable.ic_man);
        } else if (user.gender != null && user.gender.equals("Female")) {
            iv_profile_pic.setImageResource(R.drawable.ic_woman);
        } else
            iv_profile_pic.setImageResource(R.drawable.ic_man);

        // Types "2", "3" and "4" show the surname and logo and hide the lock. Other types show
        // only the first name and the lock.
        if (type.equals("2") || type.equals("3") || type.equals("4")) {
            img_logo_transp.setVisibility(View.VISIBLE);
            img_lock.setVisibility(View.GONE);
            txt_full_name.setText(Util.capitalFirstLatter(user.first_name) + " " + Util.capitalFirstLatter(user.last_name));
        } else {
            img_lock.setVisibility(View.VISIBLE);
            txt_full_name.setText(Util.capitalFirstLatter(user.first_name));
        }

        txt_dept.setText(user.dept_name);

        String inner_sub_dept_name = user.inner_sub_dept_name;
        // The row is only made visible here, never hidden. A null, empty or literal "null" name
        // leaves the layout's own visibility in place.
        if (inner_sub_dept_name != null && !inner_sub_dept_name.equals("") && !inner_sub_dept_name.equals("null")) {
            ll_inner_sub_dept.setVisibility(View.VISIBLE);
            txt_inner_sub_dept.setText(inner_sub_dept_name);
            view_inner.setVisibility(View.VISIBLE);
        }


        String sub_dept_name = user.sub_dept_name;
        if (sub_dept_name != null && !sub_dept_name.equals("") && !sub_dept_name.equals("null")) {
            ll_sub_dept.setVisibility(View.VISIBLE);
            txt_sub_dept.setText(sub_dept_name);
            view_ll_sub_dept.setVisibility(View.VISIBLE);
        }

        postNames = getResources().getStringArray(R.array.array_post);
        // post_id is a string index into the array. For example, "2" shows the third entry.
        txt_post.setText(postNames[Integer.parseInt(user.post_id)].toString());

        if (user.designation != null && !user.designation.equals(""))
            txt_designation.setText(Util.capitalFirstLatter(user.designation));

        if (user.sub_division != null) {
            // A space is added after each comma and the district is appended. For example,
            // sub_division "A,B" with district "C" shows "A, B - C".
            txt_cur_district.setText(user.sub_division.replaceAll(",", ", ") + " - " + user.district_name);
        } else
            txt_cur_district.setText(user.district_name);

        // When null or empty, the field keeps its layout text.
        if (user.wtt_dist_name != null && !user.wtt_dist_name.equals(""))
            txt_wtt_district.setText(user.wtt_dist_name.replaceAll(",", ", "));

        txt_email.setText(user.email);
        txt_mob.setText(user.mobile_num);

        // Installs the toolbar as the action bar with up navigation. The navigation listener below
        // sends taps to onBackPressed, so the custom back rules apply.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        // Setting toolbar as the ActionBar with setSupportActionBar() call
        setSupportActionBar(toolbar);
        toolbar.setTitle("");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Type "1" shows only the send-request controls, hides chat and block, and bounces img_req
        // with MyBounceInterpolator(10, 60). The card is then loaded blurred at radius 28, with a
        // 10% thumbnail first, into the same view as the sharp load above.
        if (type.equals("1")) {
            btn_accept.setVisibility(View.GONE);
            btn_reject.setVisibility(View.GONE);
            acceptButton1.setVisibility(View.GONE);
            rejectButton1.setVisibility(View.GONE);
            btn_send_req.setVisibility(View.VISIBLE);
            sendRequestButton1.setVisibility(View.VISIBLE);
            img_req.setVisibility(View.VISIBLE);
            fab.setVisibility(View.GONE);
            cv_block.setVisibility(View.GONE);
            Animation slide = AnimationUtils.loadAnimation(this, R.anim.btn_connected_bounce);
            slide.setInterpolator(new MyBounceInterpolator(10, 60));
            img_req.startAnimation(slide);

            if (!user.card_image.toString().equals("")) {
                Glide.with(this)
                        .load(user.card_image.toString())
                        .thumbnail(0.1f)
                        .bitmapTransform(new BlurTransformation(this, 28))
                        .into(toolbarECardImage);
            } else {
                Glide.with(this)
                        .load(R.drawable.no_card_variety)
                        .centerCrop()
                        .into(toolbarECardImage);
            }
        } else if (type.equals("3")) {
            // Type "3" hides all request controls and shows the chat fab, bounced with the milder
            // (2, 30) interpolator.
            btn_accept.setVisibility(View.GONE);
            btn_reject.setVisibility(View.GONE);
            acceptButton1.setVisibility(View.GONE);
            rejectButton1.setVisibility(View.GONE);
            btn_send_req.setVisibility(View.GONE);
            sendRequestButton1.setVisibility(View.GONE);
            img_req.setVisibility(View.GONE);
            fab.setVisibility(View.VISIBLE);
            cv_block.setVisibility(View.GONE);

            Animation slide = AnimationUtils.loadAnimation(this, R.anim.btn_connected_bounce);
            slide.setInterpolator(new MyBounceInterpolator(2, 30));
            fab.startAnimation(slide);

        } else {
            // Any other type, including "2" and "4", shows accept and reject and hides send and
            // chat.
            fab.setVisibility(View.GONE);
            cv_block.setVisibility(View.GONE);
            btn_accept.setVisibility(View.VISIBLE);
            btn_reject.setVisibility(View.VISIBLE);
            acceptButton1.setVisibility(View.VISIBLE);
            rejectButton1.setVisibility(View.VISIBLE);
            btn_send_req.setVisibility(View.GONE);
            sendRequestButton1.setVisibility(View.GONE);
            img_req.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up a drawable id by its resource name in this package. getIdentifier returns 0 when no
     * drawable matches.
     */
    public int getImage(String imageName) {

        int drawableResourceId = this.getResources().getIdentifier(imageName, "drawable", this.getPackageName());

        return drawableResourceId;
    }

    /**
     * Sends a request from the stored "id" preference to user.id, with the fixed text "message"
     * and the stored token. The reply goes to publickcallBack.
     */
    private void sendRequest() {
        RestClient.getMutualTransfer().send_request(Util.ReadSharePrefrence(UserDetailsActivity.this, "id"), user.id,
                "message", Util.ReadSharePrefrence(this, "token"), publickcallBack);
    }

    /**
     * Shared callback for every send-request control. pgb is hidden on failure, on a non-1 status,
     * on success and when parsing throws.
     */
    retrofit.Callback publickcallBack = new retrofit.Callback() {

        @Override
        public void success(Object o, retrofit.client.Response response) {

            // The reply body is read from o, the converted result, cast to Response.
            handleSuccess((retrofit.client.Response) o, response);
        }

        @Override
        public void failure(RetrofitError error) {
            if (pgb != null)
                pgb.setVisibility(View.GONE);
        }

        private void handleSuccess(retrofit.client.Response object, retrofit.client.Response response) {
            try {
                // A non-JSON body throws, skips the dialog, and just hides the progress bar. A status
                // other than 1 (e.g. a request already pending) shows the server's message instead.
                JSONObject object1 = new JSONObject(Util.getString(object.getBody().in()));
                Log.v("", "==== Json: " + object1.toString());
                if (object1.getInt("status") != 1) {
                    Toast.makeText(UserDetailsActivity.this, object1.getString("message"), Toast.LENGTH_SHORT).show();
                    if (pgb != null)
                        pgb.setVisibility(View.GONE);
                    return;
                }
                // On status 1 a dialog appears that only OK can close. OK hides all three
                // send-request controls.
                AlertDialog.Builder builder = new AlertDialog.Builder(UserDetailsActivity.this);
                builder.setMessage(R.string.connection_dialog_message);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        btn_send_req.setVisibility(View.GONE);
                        sendRequestButton1.setVisibility(View.GONE);
                        img_req.setVisibility(View.GONE);

                    }
                });
                builder.create().show();

                if (pgb != null)
                    pgb.setVisibility(View.GONE);

            } catch (Exception ex) {
                ex.printStackTrace();
                if (pgb != null)
                    pgb.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Sends an action on the current request. The dialogs above pass "1" to accept, "2" to reject
     * with a reason, "3" to block and "4" to unblock. request_id is turned into a string by
     * concatenation.
     */
    private void acceptRequest(final String id, String reason) {
        RestClient.getMutualTransfer().accept_request(Util.ReadSharePrefrence(this, "id"), user.id,
                user.request_id + "", id, Util.ReadSharePrefrence(this, "token"), reason, new retrofit.Callback() {
                    @Override
                    public void success(Object o, Response response) {
                        handleSuccess((retrofit.client.Response) o, response);
                    }

                    private void handleSuccess(Response object, Response response) {
                        try {
                            // Every parsed reply shows the server message, whatever its status. A
                            // body that fails to parse only hides pgb.
                            JSONObject object1 = new JSONObject(Util.getString(object.getBody().in()));
                            Toast.makeText(UserDetailsActivity.this, object1.getString("message"), Toast.LENGTH_SHORT).show();
                            // An accept with status 1 scrolls to the top, hides every request
                            // control, the lock and the floating bar, and shows the full name and
                            // the chat fab.
                            if (id.equals("1") && object1.getInt("status") == 1) {
                                scrollView.fullScroll(View.FOCUS_UP);
                                btn_accept.setVisibility(View.GONE);
                                btn_reject.setVisibility(View.GONE);
                                acceptButton1.setVisibility(View.GONE);
                                rejectButton1.setVisibility(View.GONE);
                                btn_send_req.setVisibility(View.GONE);
                                sendRequestButton1.setVisibility(View.GONE);
                                img_req.setVisibility(View.GONE);
                                img_lock.setVisibility(View.GONE);
                                txt_full_name.setText(Util.capitalFirstLatter(user.first_name) + " " + Util.capitalFirstLatter(user.last_name));
                                fab.setVisibility(View.VISIBLE);
                                buttonLayout1.setVisibility(View.GONE);

                            } else if (id.equals("2") && object1.getInt("status") == 1) {
                                // A reject with status 1 opens MainActivity with NEW_TASK,
                                // CLEAR_TOP and NO_HISTORY. Codes "3" and "4" only show the
                                // message.
                                Intent intent = new Intent(UserDetailsActivity.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                startActivity(intent);
                            }

                            if (pgb != null)
                                pgb.setVisibility(View.GONE);
                        } catch (Exception ex) {

                            ex.printStackTrace();
                            if (pgb != null)
                                pgb.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (pgb != null)
                            pgb.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // If opened from the request list with isAccepted set, back reopens that list with
        // CLEAR_TOP. If backTag is set, back opens the connections list. Either way this screen
        // finishes, so back on that list does not return here. Otherwise normal back applies.
        if (accepted) {
            Intent i = new Intent(this, RequestListActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        } else if (backTag) {
            startActivity(new Intent(this, MyConnectionsListActivity.class));
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }
    }

    /**
     * Damped cosine curve used for the bounce animations. Amplitude sets how slowly the swing dies
     * out, and frequency sets how fast it oscillates.
     */
    public class MyBounceInterpolator implements Interpolator {
        private double mAmplitude = 2;
        private double mFrequency = 30;

        MyBounceInterpolator(double amplitude, double frequency) {
            mAmplitude = amplitude;
            mFrequency = frequency;
        }

        /**
         * Returns 1 - e^(-t/a)·cos(f·t). At t=0 it gives 0. With a=2 and f=30 at t=1, e^-0.5 ≈
         * 0.607 and cos 30 ≈ 0.154, so the result is about 0.906, and the value keeps oscillating
         * around 1 as the swing dies out.
         */
        public float getInterpolation(float time) {
            return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) *
                    Math.cos(mFrequency * time) + 1);
        }
    }
}
