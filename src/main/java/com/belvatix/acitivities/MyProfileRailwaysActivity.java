/*
 * Shows a railway employee's profile, read by key through Util.ReadSharePrefrence, and links to
 * screens for editing it, viewing its images full screen and sharing it on WhatsApp. onCreate sets
 * up the layout, view binding, analytics, the banner ad and the toolbar. onResume then refills
 * every text and image and re-attaches the click listeners, so stored values that changed
 * elsewhere appear when the user comes back. Mixpanel events are tracked on creation and on share,
 * and queued events are flushed in onDestroy.
 */
package com.belvatix.acitivities;

import android.content.ActivityNotFoundException;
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
import android.widget.EditText;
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

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class MyProfileRailwaysActivity extends AppCompatActivity {
    /**
     * These fields are assigned by ButterKnife.inject in onCreate and are null until then, so
     * nothing may use them before that call.
     */
    @InjectView(R.id.txt_name)
    TextView txt_name;
    @InjectView(R.id.txt_emp_code)
    TextView txt_emp_code;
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
    @InjectView(R.id.txt_post)
    TextView txt_post;
    @InjectView(R.id.txt_designation)
    TextView txt_designation;
    @InjectView(R.id.txt_inner_sub_dept)
    TextView txt_inner_sub_dept;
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
    @InjectView(R.id.wtt_location_info_opt2)
    LinearLayout wtt_location_info_opt2;
    @InjectView(R.id.wtt_location_info_opt3)
    LinearLayout wtt_location_info_opt3;



    @InjectView(R.id.txt_category)
    TextView txt_category;
    @InjectView(R.id.img_edit_personal)
    ImageView img_edit_personal;
    @InjectView(R.id.img_edit_professional)
    ImageView img_edit_professional;
    @InjectView(R.id.iv_profile_pic)
    CircleImageView iv_profile_pic;
    @InjectView(R.id.iv_card)
    ImageView iv_card;
    @InjectView(R.id.view_inner)
    View view_inner;
    @InjectView(R.id.view_ll_sub_dept)
    View view_ll_sub_dept;
    /**
     * Created in onCreate from the token string resource and flushed in onDestroy. Both the
     * creation event and the share event go through it.
     */
    MixpanelAPI mixpanel;

    /**
     * postNames is reloaded from R.array.array_post on every resume and indexed by the stored
     * post_id.
     */
    String[] postNames, postNamesArray;

    static {
        // Runs once when the class is loaded, before any instance exists, so AppCompat can inflate
        // vector drawables referenced from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    private com.google.android.gms.ads.AdView adView;


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, because inject looks up each bound id
        // in the content view. In the reverse order every required lookup would fail.
        setContentView(R.layout.activity_my_profile_rail);

        ButterKnife.inject(this);

        mixpanel = MixpanelAPI.getInstance(this, getString(R.string.mix_panel_token));

        adView = (com.google.android.gms.ads.AdView)findViewById(R.id.adViews);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad request uses default settings and is loaded once per creation, not on each
        // resume.
        adView.loadAd(adRequest);


        // JSONObject.put declares a checked JSONException. Any failure here is only printed, so
        // analytics never stops the screen from opening.
        try{
            JSONObject props = new JSONObject();
            props.put("Activity", "MyProfileRailwaysActivity");
            mixpanel.track("MyProfileRailwaysActivity OncCreate()", props);
        }catch (Exception ex){ex.printStackTrace();}




        // Sets a placeholder picture by gender before onResume loads any stored photo. Only the
        // exact value "Female" picks the woman icon; any other value gives the man icon.
        if(Util.ReadSharePrefrence(this, "gender").toString().equals("Female")){
            iv_profile_pic.setImageResource(R.drawable.ic_woman);
        }else {
            iv_profile_pic.setImageResource(R.drawable.ic_man);
        }

        // These are the same views as iv_card and iv_profile_pic. The click handlers use them as
        // the shared elements of the scene transition.
        cardView = findViewById(R.id.iv_card);
        profilePicView = findViewById(R.id.iv_profile_pic);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(toolbar);
        toolbar.setTitle("My Profile");

        // The arrow drawable is tinted white with SRC_ATOP so it matches the white title text.
        final Drawable upArrow = getResources().getDrawable(R.drawable.ic_right_arrow);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);


        // Up navigation just finishes this activity, so whatever screen is below it on the back
        // stack shows again.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs after onCreate and on every return to the foreground, so all texts, images and
     * listeners are rebuilt each time. Setting a new listener replaces the old one instead of
     * adding a second.
     */
    @Override
    protected void onResume() {
        super.onResume();
        postNamesArray = this.getResources().getStringArray(R.array.array_post);


        // The first and last names are capitalised separately and then joined with a single space.
        txt_name.setText(Util.capitalFirstLatter(Util.ReadSharePrefrence(this, "fname")) + " " + Util.capitalFirstLatter(Util.ReadSharePrefrence(this, "sname")));

        txt_emp_code.setText(Util.ReadSharePrefrence(this, "unique_id"));
        txt_dob.setText(Util.changeDOBFormate(Util.ReadSharePrefrence(this, "dob")));
        txt_mob.setText(Util.ReadSharePrefrence(this, "mobile_num"));
        txt_email.setText(Util.ReadSharePrefrence(this, "email"));
        // Shows the state, then the district, e.g. "Goa" and "North Goa" give "Goa, North Goa".
        txt_state.setText(Util.ReadSharePrefrence(this, "state_name") + ", " + Util.ReadSharePrefrence(this, "curr_dist"));
        txt_dept.setText(Util.ReadSharePrefrence(this, "dept_name"));
        txt_category.setText(Util.ReadSharePrefrence(this, "rail_category"));

        String wtt_state_names = Util.ReadSharePrefrence(this, "wtt_state_names");
        String wtt_names = Util.ReadSharePrefrence(this, "wtt_names");

        // The pattern splits on commas and drops the spaces around them, e.g. "Kerala , Goa,Bihar"
        // gives ["Kerala", "Goa", "Bihar"]. Indexes 0, 1 and 2 feed options 1, 2 and 3.
        List<String> wtt_states = Arrays.asList(wtt_state_names.split("\\s*,\\s*"));
        List<String> wtt_locations = Arrays.asList(wtt_names.split("\\s*,\\s*"));

        if(wtt_states.size() > 0 && wtt_states.get(0) != null){
            edt_selected_wtt_state_opt1.setText(wtt_states.get(0));
        }


        // The option 2 row is shown only when at least two states are stored. Otherwise it is set
        // to GONE, so it takes no space in the layout.
        if(wtt_states.size()>1 && wtt_states.get(1) != null){
            edt_selected_wtt_state_opt2.setText(wtt_states.get(1));
            wtt_location_info_opt2.setVisibility(View.VISIBLE);
        }else{
            wtt_location_info_opt2.setVisibility(View.GONE);
        }

        // A third state is shown only if at least three comma-separated names are stored; a row
        // hidden on an earlier resume is shown again once later resumes have more entries.
        if(wtt_states.size()>2 && wtt_states.get(2) != null){
            edt_selected_wtt_state_opt3.setText(wtt_states.get(2));
            wtt_location_info_opt3.setVisibility(View.VISIBLE);
        }else{
            wtt_location_info_opt3.setVisibility(View.GONE);
        }

        // District fields are filled from their own list, independently of the state count, and
        // never change row visibility. For example, one state and two districts set the district 2
        // text while wtt_location_info_opt2 is GONE.
        if(wtt_locations.size() > 0 && wtt_locations.get(0) !=null){
            edt_selected_wtt_dist_opt1.setText(wtt_locations.get(0));
        }

        if(wtt_locations.size() >1 && wtt_locations.get(1) !=null){
            edt_selected_wtt_dist_opt2.setText(wtt_locations.get(1));
        }

        if(wtt_locations.size() >2 && wtt_locations.get(2) !=null){
            edt_selected_wtt_dist_opt3.setText(wtt_locations.get(2));
        }


        // post_id is parsed as a zero-based index into array_post, so "2" shows the third entry. A
        // non-numeric value throws NumberFormatException, and an index past the end of the array
        // throws ArrayIndexOutOfBoundsException.
        postNames = getResources().getStringArray(R.array.array_post);
        txt_post.setText(postNames[Integer.parseInt(Util.ReadSharePrefrence(this, "post_id"))].toString());

        Util.ReadSharePrefrence(this, "office_landline_num");
        txt_designation.setText(Util.capitalFirstLatter(Util.ReadSharePrefrence(this, "designation")));


        // Each edit icon opens its own screen with a slide animation, and both pass type=true.
        // Only the personal screen also receives isEdit=true.
        img_edit_personal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MyProfileRailwaysActivity.this, MyProfilePersonalActivity.class);
                i.putExtra("type", true);
                i.putExtra("isEdit", true);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        img_edit_professional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MyProfileRailwaysActivity.this, RailwaysEmployeeSetupUpActivity.class);
                i.putExtra("type", true);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        // A stored profile image URL replaces the gender placeholder. Without one, the placeholder
        // set in onCreate stays.
        if (!Util.ReadSharePrefrence(this, "profile_image").equals("")) {
            // thumbnail(0.5f) first shows the image at half size while the full one loads.
            // CircleTransform crops it round, and DiskCacheStrategy.ALL caches both the source and
            // the transformed result on disk.
            Glide.with(this).load(Util.ReadSharePrefrence(this, "profile_image")).crossFade().thumbnail(0.5f).bitmapTransform(new CircleTransform(this)).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_profile_pic);
        }

        if (!Util.ReadSharePrefrence(this, "card_image").equals("")) {
            Glide.with(this).load(Util.ReadSharePrefrence(this, "card_image")).crossFade().thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_card);
        } else {
            // With no stored card image, the card view shows a bundled drawable instead.
            Glide.with(this).load(R.drawable.no_card_variety).into(iv_card);
        }


        // Opens the card full screen with type "cp" and the stored card URL. The extras match
        // those of the profile-picture handler except for type, img_url and the way user_name is
        // capitalised.
        iv_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MyProfileRailwaysActivity.this, ImageFullScreenActivity.class);
                i.putExtra("type", "cp");
                i.putExtra("blurOrClear", true);
                i.putExtra("gender", Util.ReadSharePrefrence(MyProfileRailwaysActivity.this, "gender"));
                i.putExtra("img_url", Util.ReadSharePrefrence(MyProfileRailwaysActivity.this, "card_image"));
                i.putExtra("user_name", Util.capitalFirstLatter(Util.ReadSharePrefrence(MyProfileRailwaysActivity.this, "fname")) + " " + Util.capitalFirstLatter(Util.ReadSharePrefrence(MyProfileRailwaysActivity.this, "sname")));

                // Shared-element transitions need API 21, so older versions start the activity
                // without one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    // The transition name is set before the Pair is built because cardView is this
                    // same view, so getTransitionName then returns the R.string.open name. The
                    // started screen pairs its view with this one by that name.
                    iv_card.setTransitionName(getString(R.string.open));
                    android.support.v4.util.Pair<View, String> pair = android.support.v4.util.Pair.create(cardView, cardView.getTransitionName());


                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(MyProfileRailwaysActivity.this, pair);

                    // start the new activity
                    startActivity(i, options.toBundle());
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    // start the new activity the normal way
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }

            }
        });


        // Works like the card handler but for the profile picture, with type "pp". Here the whole
        // joined name is capitalised as one string.
        iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MyProfileRailwaysActivity.this, ImageFullScreenActivity.class);
                i.putExtra("type", "pp");
                i.putExtra("blurOrClear", true);
                i.putExtra("gender", Util.ReadSharePrefrence(MyProfileRailwaysActivity.this, "gender"));
                i.putExtra("img_url", Util.ReadSharePrefrence(MyProfileRailwaysActivity.this, "profile_image"));
                i.putExtra("user_name", Util.capitalFirstLatter(Util.ReadSharePrefrence(MyProfileRailwaysActivity.this, "fname") + " " + Util.ReadSharePrefrence(MyProfileRailwaysActivity.this, "sname")));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    iv_profile_pic.setTransitionName(getString(R.string.open));
                    android.support.v4.util.Pair<View, String> pair = android.support.v4.util.Pair.create(profilePicView, profilePicView.getTransitionName());


                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(MyProfileRailwaysActivity.this, pair);

                    // start the new activity
                    startActivity(i, options.toBundle());
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    // start the new activity the normal way
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Sends queued Mixpanel events before the activity is torn down.
        mixpanel.flush();
        super.onDestroy();
    }

    /**
     * Set in onCreate from the same ids as iv_card and iv_profile_pic.
     */
    View cardView, profilePicView;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_profile, menu);




        // Posting to the main thread's queue delays the lookup until after the menu has been
        // inflated, so the action_share view exists in the toolbar when it is looked up.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                View view = findViewById(R.id.action_share);
                // singleUse("profile") makes the library remember this showcase under that id, so
                // the hint appears only the first time. A touch anywhere dismisses it.
                new MaterialShowcaseView.Builder(MyProfileRailwaysActivity.this)
                        .setTarget(view)
                        .setDismissText("GOT IT")
                        .setContentText("Share your profile in WhatsApp and get maximum connection requests. And you have maximum chance to find your mutual match.")
                        .singleUse("profile")
                        .setDismissOnTouch(true)
                        .show();
            }
        });

        return true;
    }

    /**
     * Only the share item is handled here; every other item goes to the superclass. The up arrow
     * is handled by the toolbar listener set in onCreate.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_share:{
                try{
                    JSONObject props = new JSONObject();
                    props.put("Activity", "MyProfileRailwaysActivity");
                    mixpanel.track("MyProfileRailwaysActivity WhatsApp Share My Profile()", props);
                }catch (Exception ex){ex.printStackTrace();}


                // ACTION_SEND with type text/plain carries the share message in EXTRA_TEXT.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");

                String whatsAppNumber = "7****";



                // Limiting the intent to the WhatsApp package means startActivity throws
                // ActivityNotFoundException if that app is not installed, which shows a toast.
                i.setPackage("com.whatsapp");
                i.putExtra("jid", whatsAppNumber + "@s.whatsapp.net"); //phone number without "+" prefix
                i.putExtra(Intent.EXTRA_SUBJECT, "M-Trans");
                // The message is built from the texts now on screen, so it reflects what the last
                // onResume loaded. Only the option 1 state and district are included.
                i.putExtra(Intent.EXTRA_TEXT, "I am a " + "government employee" + " and " + "*M-Trans*" + " member. I am searching for *"+ "Mutual Transfer"+ "* match."+"Please find my details as below and search me with my M-Trans Emp code in *M-Trans*.\n\n*Department:* " + txt_dept.getText()
                        + "\n\n*Current State and District:* " + txt_state.getText()
                        + "\n\n*Want to transfer in:* " + edt_selected_wtt_state_opt1.getText() + ", " + edt_selected_wtt_dist_opt1.getText()
                        + "\n\nMy M-Trans Emp code: *"+ Util.ReadSharePrefrence(this, "unique_id") +"*" + "\n\nPlease find my full details in M-Trans mobile application OR Help me to share my profile in your other groups." + "\n\n*Install now* 👉🏽 https://app.example/install");
                i.setPackage("com.whatsapp");
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Whatsapp is not installed in this device", Toast.LENGTH_SHORT).show();
                }




                // Returning true marks the item as handled, so the superclass never receives it.
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }


}
