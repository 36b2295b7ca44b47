/*
 * Shows the user's stored profile as a government employee and links to screens that edit it or
 * show its images full size. onCreate builds the fixed frame once: it binds the views through
 * ButterKnife, loads a banner ad, records an analytics event, picks a default avatar from the
 * saved gender and sets up the toolbar. onResume refills every text, the three wanted-transfer
 * options and both images from values read through Util.ReadSharePrefrence, so changes saved by
 * the edit screens appear when the user comes back. The share menu item composes a message from
 * the texts that onResume last set and hands it to one messaging app.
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

/**
 * All annotated fields below are filled by ButterKnife.inject in onCreate and must not be read
 * before that call.
 */
public class MyProfileCentralGovtActivity extends AppCompatActivity {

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

    @InjectView(R.id.txt_sub_dept)
    TextView txt_sub_dept;

    @InjectView(R.id.txt_post)
    TextView txt_post;

    @InjectView(R.id.txt_designation)
    TextView txt_designation;

    @InjectView(R.id.img_edit_personal)
    ImageView img_edit_personal;

    @InjectView(R.id.img_edit_professional)
    ImageView img_edit_professional;

    @InjectView(R.id.iv_profile_pic)
    CircleImageView iv_profile_pic;

    @InjectView(R.id.iv_card)
    ImageView iv_card;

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

    @InjectView(R.id.view_inner)
    View view_inner;

    @InjectView(R.id.view_ll_sub_dept)
    View view_ll_sub_dept;

    @InjectView(R.id.ll_inner_sub_dept)
    LinearLayout ll_inner_sub_dept;

    @InjectView(R.id.ll_sub_dept)
    LinearLayout ll_sub_dept;

    @InjectView(R.id.txt_inner_sub_dept)
    TextView txt_inner_sub_dept;

    @InjectView(R.id.txt_cur_sub_division)
    TextView txt_cur_sub_division;

    @InjectView(R.id.wtt_location_info_opt2)
    LinearLayout wtt_location_info_opt2;

    @InjectView(R.id.wtt_location_info_opt3)
    LinearLayout wtt_location_info_opt3;

    @InjectView(R.id.txt_dept_lable)
    TextView txt_dept_lable;

    /**
     * Looked up by the same ids as iv_profile_pic and iv_card. The click listeners pass them as
     * the shared element of the scene transition.
     */
    View profilePicView, cardView;

    /**
     * postTitles holds the array_post resource and is indexed by the saved post_id in onResume.
     * postNames receives the same array.
     */
    String[] postNames, postTitles;
    /**
     * Created in onCreate and flushed in onDestroy, so events tracked between the two are sent
     * before the activity goes away.
     */
    MixpanelAPI mixpanel;
    private AdView adView;

    static {
        // Runs once when the class loads, before any instance inflates its layout, so vector
        // drawables referenced from resources can be loaded through the compat library on older
        // platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile_central_govt);
        // Must follow setContentView: the injector looks up every annotated id in the inflated
        // layout and fails if one is missing.
        ButterKnife.inject(this);

        adView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // The request carries no targeting options, and loadAd works asynchronously, so the rest
        // of onCreate continues without waiting for the ad.
        adView.loadAd(adRequest);

        // Initialize the Mixpanel library for tracking.
        mixpanel = MixpanelAPI.getInstance(this, getString(R.string.mix_panel_token));

        // JSONObject.put declares the checked JSONException, so the event is built inside try. A
        // failure is only printed, and the screen still opens.
        try {
            JSONObject props = new JSONObject();
            props.put("Activity", "MyProfileCentralGovtActivity");
            mixpanel.track("MyProfileCentralGovtActivity OncCreate()", props);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // An exact, case-sensitive match on Female; any other stored value, including an empty
        // one, gives the male icon. This is only a placeholder, which onResume replaces whenever a
        // profile_image value is stored.
        if (Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "gender").toString().equals("Female")) {
            iv_profile_pic.setImageResource(R.drawable.ic_woman);
        } else {
            iv_profile_pic.setImageResource(R.drawable.ic_man);
        }

        cardView = findViewById(R.id.iv_card);
        profilePicView = findViewById(R.id.iv_profile_pic);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar's action bar only after setSupportActionBar has
        // installed it, so this order is required.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(toolbar);
        toolbar.setTitle("My Profile");
        // The arrow is tinted white with SRC_ATOP, which keeps the drawable's shape and replaces
        // its colour, so it matches the white title text.
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_right_arrow);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // Toolbar navigation simply finishes this screen, returning to the activity beneath it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Sends queued analytics events before teardown. mixpanel is never null here, because
        // onCreate always assigns it first.
        mixpanel.flush();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only emp_type 3 relabels the department row as Bank Name; for any other value the label
        // keeps its layout text.
        if (Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "emp_type").equals("3")) {
            txt_dept_lable.setText("Bank Name");
        }

        // get post name from resource
        postNames = getResources().getStringArray(R.array.array_post);
        // get saved preferance value and set our view

        txt_name.setText(Util.capitalFirstLatter(Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "fname")) + " " + Util.capitalFirstLatter(Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "sname")));
        txt_emp_code.setText(Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "unique_id"));
        txt_dob.setText(Util.changeDOBFormate(Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "dob")));
        txt_mob.setText(Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "mobile_num"));
        txt_email.setText(Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "email"));
        // Joins state and district with a comma and a space; for example, state_name StateA and
        // curr_dist DistB show as StateA, DistB.
        txt_state.setText(Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "state_name") + ", " + Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "curr_dist"));
        txt_dept.setText(Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "dept_name"));
        txt_cur_sub_division.setText(Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "sub_division"));


        String wttStateNames = Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "wtt_state_names");
        String wttNames = Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "wtt_names");

        // Both preferences are comma-separated lists in matching order, and the regex also strips
        // spaces around each comma, so StateA , StateB,StateC splits into three clean names. An
        // empty string yields one empty element, so option 1 gets empty text and options 2 and 3
        // are hidden.
        List<String> WTTStateList = Arrays.asList(wttStateNames.split("\\s*,\\s*"));
        List<String> WTTDistList = Arrays.asList(wttNames.split("\\s*,\\s*"));


        if (WTTStateList.size() > 0 && (WTTStateList.get(0) != null)) {
            edt_selected_wtt_state_opt1.setText(WTTStateList.get(0));
        }

        // Visibility of the option 2 and 3 rows follows the state list only. With two states and
        // three districts, rows 1 and 2 show, and the third district is still written to
        // edt_selected_wtt_dist_opt3 while wtt_location_info_opt3 stays hidden.
        if (WTTStateList.size() > 1 && (WTTStateList.get(1) != null)) {
            edt_selected_wtt_state_opt2.setText(WTTStateList.get(1));
            wtt_location_info_opt2.setVisibility(View.VISIBLE);
        } else {
            // GONE is set explicitly because onResume runs on every return, so a row shown earlier
            // is hidden again once the stored list has shrunk.
            wtt_location_info_opt2.setVisibility(View.GONE);
        }
        if (WTTStateList.size() > 2 && (WTTStateList.get(2) != null)) {
            edt_selected_wtt_state_opt3.setText(WTTStateList.get(2));
            wtt_location_info_opt3.setVisibility(View.VISIBLE);
        } else {
            wtt_location_info_opt3.setVisibility(View.GONE);
        }

        if (WTTDistList.size() > 0 && (WTTDistList.get(0) != null)) {
            edt_selected_wtt_dist_opt1.setText(WTTDistList.get(0));
        }
        if (WTTDistList.size() > 1 && (WTTDistList.get(1) != null)) {
            edt_selected_wtt_dist_opt2.setText(WTTDistList.get(1));
        }

        if (WTTDistList.size() > 2 && (WTTDistList.get(2) != null)) {
            edt_selected_wtt_dist_opt3.setText(WTTDistList.get(2));
        }

        postTitles = getResources().getStringArray(R.array.array_post);

        // post_id must parse as an int that is a valid index into array_post. A non-numeric value
        // throws NumberFormatException and an out-of-range one throws
        // ArrayIndexOutOfBoundsException. For post_id 2 the text is the third array entry.
        txt_post.setText(postTitles[Integer.parseInt(Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "post_id"))].toString());

        txt_designation.setText(Util.capitalFirstLatter(Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "designation")));

        //personal detail edit option
        img_edit_personal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // setOnClickListener replaces the listener set on the previous resume, so repeated
                // resumes never stack handlers on the same view.
                Intent i = new Intent(MyProfileCentralGovtActivity.this, MyProfilePersonalActivity.class);
                // The personal-details edit screen for the current user.
                i.putExtra("type", true);
                i.putExtra("isEdit", true);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        //professional detail edit option
        img_edit_professional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent i = new Intent(MyProfileCentralGovtActivity.this, CentralGovtProfessionalDetailSetupUpActivity.class);
                i.putExtra("type", true);
                // emp_type is passed on as the String read from preferences, unparsed, so the
                // receiver gets the same value that the label check above compares with 3.
                i.putExtra("empType", Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "emp_type"));
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });


        // An empty profile_image keeps the gender placeholder from onCreate. Otherwise Glide loads
        // the stored value, shows a half-size thumbnail first, applies CircleTransform and caches
        // both source and transformed result on disk.
        if (!Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "profile_image").equals("")) {

            Glide.with(this)
                    .load(Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "profile_image"))
                    .crossFade()
                    .thumbnail(0.5f)
                    .bitmapTransform(new CircleTransform(MyProfileCentralGovtActivity.this))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_profile_pic);
        }

        // The card has no gender-specific fallback: without a stored value it shows the generic ID
        // card drawable, and no transform is applied when one is loaded.
        if (!Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "card_image").equals("")) {

            Glide.with(this)
                    .load(Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "card_image"))
                    .crossFade()
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_card);

        } else {

            iv_card.setImageResource(R.drawable.ic_id_card);
        }

        iv_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent i = new Intent(MyProfileCentralGovtActivity.this, ImageFullScreenActivity.class);
                // type cp tags the card for the full-screen viewer, which receives the raw
                // card_image value; that value may be empty when the default drawable is showing.
                i.putExtra("type", "cp");
                i.putExtra("blurOrClear", true);
                i.putExtra("img_url", Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "card_image"));
                // Each name part is capitalised separately here, while the profile picture
                // listener passes the already joined string to capitalFirstLatter in one call.
                i.putExtra("user_name", Util.capitalFirstLatter(Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "fname")) + " " + Util.capitalFirstLatter(Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "sname")));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    // The transition name is set before it is read two lines below. cardView was
                    // looked up by the same id as iv_card, so the pair carries the name just set.
                    // Scene transitions need Lollipop, hence the version check.
                    iv_card.setTransitionName(getString(R.string.open));
                    Pair[] pair = new Pair[1];
                    pair[0] = Pair.create(cardView, cardView.getTransitionName());
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(MyProfileCentralGovtActivity.this,
                                    pair);
                    startActivity(i, options.toBundle());

                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else {

                    // Below Lollipop the viewer opens with the slide animation alone, without a
                    // shared element.
                    startActivity(i);

                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });


        iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(MyProfileCentralGovtActivity.this, ImageFullScreenActivity.class);
                // type pp tags the profile picture. Unlike the card, gender is passed as well,
                // along with the raw profile_image value, which may be empty when the placeholder
                // icon is showing.
                i.putExtra("type", "pp");
                i.putExtra("blurOrClear", true);
                i.putExtra("gender", Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "gender"));
                i.putExtra("img_url", Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "profile_image"));
                i.putExtra("user_name", Util.capitalFirstLatter(Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "fname") + " " + Util.ReadSharePrefrence(MyProfileCentralGovtActivity.this, "sname")));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    iv_profile_pic.setTransitionName(getString(R.string.open));
                    Pair[] pair = new Pair[1];
                    pair[0] = Pair.create(profilePicView, profilePicView.getTransitionName());
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(MyProfileCentralGovtActivity.this,
                                    pair);
                    startActivity(i, options.toBundle());
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else {

                    startActivity(i);

                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }

            }
        });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates menu_profile, whose action_share item is handled in onOptionsItemSelected.
        // Returning true lets the menu be shown.
        getMenuInflater().inflate(R.menu.menu_profile, menu);

        new Handler().post(new Runnable() {
            @Override
            public void run() {
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            case R.id.action_share:

                try {
                    JSONObject props = new JSONObject();
                    props.put("Activity", "MyProfileCentralGovtActivity");
                    // Tracked before the intent is sent, so the event is recorded even when the
                    // target app turns out to be missing.
                    mixpanel.track("MyProfileCentralGovtActivity WhastApp Share My Profile()", props);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent waIntent = new Intent(Intent.ACTION_SEND);
                waIntent.setType("text/plain");
                String text = "";


                // The message is rebuilt on each tap from the views' current text, so it matches
                // what onResume last displayed rather than re-reading every preference.
                text = "I am a government employee and *M-Trans* member. I am searching for *Mutual Transfer* match." +
                        "Please find my details as below and search me with my M-Trans Emp code in *M-Trans*.\n\n";

                // Only the first wanted state and district go into the message; options 2 and 3
                // are left out even when shown.
                text = text + "*Department:* " + txt_dept.getText() +
                        "\n\n*Current State and District:* " + txt_state.getText() +
                        "\n\n*Want to transfer in:* " + edt_selected_wtt_state_opt1.getText() + ", " + edt_selected_wtt_dist_opt1.getText() +
                        "\n\nMy M-Trans Emp code: *" + Util.ReadSharePrefrence(this, "unique_id") + "*\n\n" +
                        "Please find my full details in M-Trans mobile application OR Help me to share my profile in your other groups.\n\n" +
                        "*Install now* \uD83D\uDC49\uD83C\uDFFD https://install.example/app";


                String toNumber = "7****"; // mobile phone number without +Sign or leading zeros.
                // The intent is restricted to the WhatsApp package. startActivity throws
                // ActivityNotFoundException if that app is not installed, which shows a toast.
                waIntent.setPackage("com.whatsapp");
                waIntent.putExtra(Intent.EXTRA_SUBJECT, "M-Trans");
                // The jid extra carries toNumber joined to a fixed domain suffix.
                waIntent.putExtra("jid", toNumber + "@s.whatsapp.net");
                waIntent.putExtra(Intent.EXTRA_TEXT, text);
                waIntent.setPackage("com.whatsapp");
                try {
                    startActivity(waIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Whatsapp is not installed in this device", Toast.LENGTH_SHORT).show();
                }


                // Returns true, marking the item as handled, also when the app was missing and
                // only the toast was shown.
                return true;


            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);

        }
    }
}
