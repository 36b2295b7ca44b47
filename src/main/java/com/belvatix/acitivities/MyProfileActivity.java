/*
 * Shows the signed-in user's stored profile, opens the edit and full-screen image screens, and
 * shares a profile summary through WhatsApp. onCreate inflates the layout, binds the views, loads
 * a banner ad, records an analytics event and sets up the toolbar. onResume then re-reads every
 * shown value from shared preferences through Util, so edits made in the other screens appear on
 * return. The share menu copies text already placed in the department and district views, so it
 * relies on onResume having run. The analytics client is created in onCreate and flushed in
 * onDestroy.
 */
package com.belvatix.acitivities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.belvatix.util.CircleTransform;
import com.belvatix.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONObject;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class MyProfileActivity extends AppCompatActivity {
    /**
     * Analytics client. It is assigned in onCreate and again when sharing. onDestroy flushes it
     * and assumes onCreate has set it.
     */
    MixpanelAPI mixpanel;
    @InjectView(R.id.ll_sub_dept)
    LinearLayout ll_sub_dept;
    @InjectView(R.id.ll_inner_sub_dept)
    LinearLayout ll_inner_sub_dept;
    @InjectView(R.id.ll_landline)
    LinearLayout ll_landline;
    @InjectView(R.id.txt_name)
    TextView txt_name;
    @InjectView(R.id.txt_landline)
    TextView txt_landline;
    @InjectView(R.id.txt_dob)
    TextView txt_dob;
    @InjectView(R.id.txt_mob)
    TextView txt_mob;
    @InjectView(R.id.txt_email)
    TextView txt_email;
    @InjectView(R.id.txt_state)
    TextView txt_state;
    @InjectView(R.id.txt_dept)
    TextView txt_dept;
    @InjectView(R.id.txt_sub_dept)
    TextView txt_sub_dept;
    @InjectView(R.id.txt_inner_sub_dept)
    TextView txt_inner_sub_dept;
    @InjectView(R.id.txt_post)
    TextView txt_post;
    @InjectView(R.id.txt_designation)
    TextView txt_designation;
    @InjectView(R.id.txt_cur_district)
    TextView txt_cur_district;
    @InjectView(R.id.txt_wtt_district)
    TextView txt_wtt_district;
    @InjectView(R.id.iv_profile_pic)
    CircleImageView iv_profile_pic;
    @InjectView(R.id.iv_card)
    ImageView iv_card;
    @InjectView(R.id.img_edit_personal)
    ImageView img_edit_personal;
    @InjectView(R.id.img_edit_professional)
    ImageView img_edit_professional;
    @InjectView(R.id.view_inner)
    View view_inner;
    @InjectView(R.id.view_landline)
    View view_landline;
    @InjectView(R.id.view_ll_sub_dept)
    View view_ll_sub_dept;
    @InjectView(R.id.txt_emp_code)
    TextView txt_emp_code;
    /**
     * Found again with findViewById on the same ids as iv_card and iv_profile_pic. These serve as
     * the shared elements for the full-screen transitions.
     */
    View cardView, profilePicView;
    String[] postArray;
    /**
     * Post titles from array_post. The stored post_id is used as an index into this array.
     */
    String[] postItems;
    private AdView adView;

    static {
        // Runs once when the class loads, before any instance's onCreate. It lets AppCompat
        // inflate vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Sends any queued analytics events before the activity is torn down.
        mixpanel.flush();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // overridePendingTransition must come right after finish so these animations replace the
        // default exit animation.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        // Must follow setContentView, because the injector looks up views in the inflated layout.
        ButterKnife.inject(this);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        mixpanel = MixpanelAPI.getInstance(this, getString(R.string.mix_panel_token));
        // A JSONException from put is caught here, so a tracking failure never stops the screen
        // setup.
        try {
            JSONObject props = new JSONObject();
            props.put("Activity", "MyProfileActivity");
            mixpanel.track("MyProfileActivity OncCreate()", props);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only an exact stored value of "Female" picks the woman placeholder; any other value
        // picks the man placeholder. onResume may later replace it with the stored photo.
        if (Util.ReadSharePrefrence(this, "gender").toString().equals("Female")) {
            iv_profile_pic.setImageResource(R.drawable.ic_woman);
        } else {
            iv_profile_pic.setImageResource(R.drawable.ic_man);
        }
        cardView = findViewById(R.id.iv_card);
        profilePicView = findViewById(R.id.iv_profile_pic);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(toolbar);
        toolbar.setTitle("My Profile");
        final Drawable upArrow = getResources().getDrawable(R.drawable.ic_right_arrow);
        // SRC_ATOP tints the arrow white while keeping its shape's transparency.
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // The toolbar's navigation button closes the screen with the same animation pair as the
        // back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);


            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        postArray = getResources().getStringArray(R.array.array_post);
        // The first name and surname are each passed through Util.capitalFirstLatter separately,
        // then joined with one space.
        txt_name.setText(Util.capitalFirstLatter(Util.ReadSharePrefrence(MyProfileActivity.this, "fname")) + " " + Util.capitalFirstLatter(Util.ReadSharePrefrence(MyProfileActivity.this, "sname")));
        txt_emp_code.setText(Util.ReadSharePrefrence(MyProfileActivity.this, "unique_id"));
        // The stored date of birth is reformatted by Util.changeDOBFormate before display.
        txt_dob.setText(Util.changeDOBFormate(Util.ReadSharePrefrence(MyProfileActivity.this, "dob")));
        txt_mob.setText(Util.ReadSharePrefrence(MyProfileActivity.this, "mobile_num"));
        txt_email.setText(Util.ReadSharePrefrence(MyProfileActivity.this, "email"));
        txt_state.setText(Util.ReadSharePrefrence(MyProfileActivity.this, "state_name"));
        txt_dept.setText(Util.ReadSharePrefrence(MyProfileActivity.this, "dept_name"));
        String inner_sub_dept = Util.ReadSharePrefrence(MyProfileActivity.this, "inner_sub_dept_name");
        // An optional row is shown only when its stored value is non-empty and is not the literal
        // text "null". This branch only ever makes rows visible and never hides them.
        if (!inner_sub_dept.equals("") && inner_sub_dept != null && !inner_sub_dept.equals("null")) {
            ll_inner_sub_dept.setVisibility(View.VISIBLE);
            txt_inner_sub_dept.setText(inner_sub_dept);
            view_ll_sub_dept.setVisibility(View.VISIBLE);
        }
        String sub_dept_name = Util.ReadSharePrefrence(MyProfileActivity.this, "sub_dept_name");
        if (!sub_dept_name.equals("") && sub_dept_name != null && !sub_dept_name.equals("null")) {
            ll_sub_dept.setVisibility(View.VISIBLE);
            txt_sub_dept.setText(sub_dept_name);
            view_ll_sub_dept.setVisibility(View.VISIBLE);
        }
        postItems = getResources().getStringArray(R.array.array_post);
        // post_id is stored as decimal text and used as a zero-based index. For example, "3"
        // selects postItems[3], the fourth title. A non-numeric or out-of-range value throws here.
        txt_post.setText(postItems[Integer.parseInt(Util.ReadSharePrefrence(MyProfileActivity.this, "post_id"))].toString());
        String landline_num = Util.ReadSharePrefrence(MyProfileActivity.this, "office_landline_num");
        // Unlike the sub-department rows, both branches set visibility. This hides the landline
        // row again if the number was cleared in an edit screen.
        if (!landline_num.equals("") && landline_num != null && !landline_num.equals("null")) {
            ll_landline.setVisibility(View.VISIBLE);
            view_landline.setVisibility(View.VISIBLE);
            txt_landline.setVisibility(View.VISIBLE);
            txt_landline.setText(Util.ReadSharePrefrence(MyProfileActivity.this, "office_landline_num"));
        } else {
            ll_landline.setVisibility(View.GONE);
            view_landline.setVisibility(View.GONE);
            txt_landline.setVisibility(View.GONE);
        }
        txt_designation.setText(Util.capitalFirstLatter(Util.ReadSharePrefrence(MyProfileActivity.this, "designation")));
        txt_cur_district.setText(Util.ReadSharePrefrence(MyProfileActivity.this, "curr_dist"));
        txt_wtt_district.setText(Util.ReadSharePrefrence(MyProfileActivity.this, "wtt_names"));

        // These listeners are reattached on every resume, and each call replaces the previous
        // listener. The personal edit screen receives both "type" and "isEdit" as true.
        img_edit_personal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MyProfileActivity.this, MyProfilePersonalActivity.class);
                i.putExtra("type", true);
                i.putExtra("isEdit", true);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        img_edit_professional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The professional setup screen receives only the "type" flag.
                Intent i = new Intent(MyProfileActivity.this, ProfessionalDetailSetupUpActivity.class);
                i.putExtra("type", true);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        // Fill data from UTIL here
        if (!Util.ReadSharePrefrence(MyProfileActivity.this, "profile_image").equals("")) {
            Glide.with(this).load(Util.ReadSharePrefrence(MyProfileActivity.this, "profile_image"))
                    .crossFade()
                    .bitmapTransform(new CircleTransform(this))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_profile_pic);
        }
        // thumbnail(0.5f) shows a half-size version first while the full card image loads. With no
        // stored URL, the bundled no_card_variety drawable is shown instead.
        if (!Util.ReadSharePrefrence(MyProfileActivity.this, "card_image").equals("")) {
            Glide.with(this).load(Util.ReadSharePrefrence(MyProfileActivity.this, "card_image"))
                    .crossFade()
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_card);
        } else {
            Glide.with(this).load(R.drawable.no_card_variety).into(iv_card);
        }

        iv_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-screen screen is told the image kind ("cp" for card), its URL, the blur
                // flag, the gender and the display name.
                Intent intent = new Intent(MyProfileActivity.this, ImageFullScreenActivity.class);
                intent.putExtra("type", "cp");
                intent.putExtra("img_url", Util.ReadSharePrefrence(MyProfileActivity.this, "card_image"));
                intent.putExtra("blurOrClear", true);
                intent.putExtra("gender", Util.ReadSharePrefrence(MyProfileActivity.this, "gender"));
                intent.putExtra("user_name", Util.capitalFirstLatter(Util.ReadSharePrefrence(MyProfileActivity.this, "fname")) + " " + Util.capitalFirstLatter(Util.ReadSharePrefrence(MyProfileActivity.this, "sname")));
                // On Lollipop and later, a shared-element transition is used. The transition name
                // is set on iv_card first, because cardView is the same view and its
                // getTransitionName supplies the Pair's name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    iv_card.setTransitionName(getString(R.string.open));
                    Pair<View, String> p1 = Pair.create(cardView, cardView
                            .getTransitionName());
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(MyProfileActivity.this, p1);

                    // start the new activity
                    startActivity(intent, options.toBundle());
                    // Both branches apply the same slide animations after starting the screen.
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });

        iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the card listener, but with type "pp" and the stored profile photo URL.
                Intent intent = new Intent(MyProfileActivity.this, ImageFullScreenActivity.class);
                intent.putExtra("type", "pp");
                intent.putExtra("blurOrClear", true);
                intent.putExtra("gender", Util.ReadSharePrefrence(MyProfileActivity.this, "gender"));
                intent.putExtra("img_url", Util.ReadSharePrefrence(MyProfileActivity.this, "profile_image"));
                intent.putExtra("user_name", Util.capitalFirstLatter((Util.ReadSharePrefrence(MyProfileActivity.this, "fname") + " " + Util.ReadSharePrefrence(MyProfileActivity.this, "sname"))));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The transition name must be set before profilePicView.getTransitionName() is
                    // read just below.
                    iv_profile_pic.setTransitionName(getString(R.string.open));
                    Pair<View, String> p1 = Pair.create(profilePicView, profilePicView.getTransitionName());
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(MyProfileActivity.this, p1);
                    // start the new activity
                    startActivity(intent, options.toBundle());
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else {
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        Handler handler = new Handler();
        // Posting to the handler delays the lookup until after the menu's item views exist, so
        // findViewById can find the share item. singleUse("profile") makes the showcase appear
        // only once for that id.
        handler.post(new Runnable() {
            @Override
            public void run() {
                View menuItemView = findViewById(R.id.action_share);
                // Sets a minimum height of 40 pixels on the share item before it is used as the
                // showcase target.
                menuItemView.setMinimumHeight(40);
                new MaterialShowcaseView.Builder(MyProfileActivity.this)
                        .setTarget(menuItemView)
                        .setDismissText("GOT IT")
                        .setContentText("Share your profile in WhatsApp and get maximum connection requests. And you have maximum chance to find your mutual match.")
                        .singleUse("profile") // provide a unique ID used to ensure it is only shown once
                        .setDismissOnTouch(true)
                        .show();
            }
        });
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_share:
                // Fetches the analytics instance again, then tracks a share event.
                mixpanel = MixpanelAPI.getInstance(this, getString(R.string.mix_panel_token));
                try {
                    JSONObject props = new JSONObject();
                    props.put("Activity", "MyProfileActivity");
                    mixpanel.track("MyProfileActivity WhatsApp Share My Profile()", props);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {

                    // setPackage limits the send intent to the WhatsApp app. If that app is
                    // missing, startActivity throws, and the catch below shows a toast.
                    Intent whatsAppIntent = new Intent(Intent.ACTION_SEND);
                    whatsAppIntent.setType("text/plain");
                    whatsAppIntent.setPackage("com.whatsapp");
                    whatsAppIntent.putExtra(Intent.EXTRA_SUBJECT, "M-Trans");
                    String whatsappContactId = "7****" + "@s.whatsapp.net";
                    whatsAppIntent.putExtra("jid", whatsappContactId);
                    // The message is built from the text currently in the department and district
                    // views, plus the stored unique_id.
                    whatsAppIntent.putExtra(Intent.EXTRA_TEXT, "I am a government employee and *M-Trans* member. I am searching for *Mutual Transfer* match.Please find my details as below and search me with my M-Trans Emp code in *M-Trans*." + "\n\n" + "*Department:* " + txt_dept.getText() + "\n" +
                                    "\n*Current District: " + txt_cur_district.getText() + "\n" +
                                    "\n*Want to transfer in:* " + txt_wtt_district.getText() + "\n\n" +
                                    "My M-Trans Emp code: *" + Util.ReadSharePrefrence(MyProfileActivity.this, "unique_id") + "*" + "\n\n" +
                                    "Please find my full details in M-Trans mobile application OR Help me to share my profile in your other groups." + "\n" +
                                    "\n*Install now* \uD83D\uDC49\uD83C\uDFFD https://app-install.example/share"
                    );
                    whatsAppIntent.setPackage("com.whatsapp");
                    startActivity(whatsAppIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Whatsapp is not installed in this device", Toast.LENGTH_SHORT).show();
                }
                // The share item is consumed here; any other item falls through to the default
                // handling.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
