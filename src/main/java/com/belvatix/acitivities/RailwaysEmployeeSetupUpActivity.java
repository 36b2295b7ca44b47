/*
 * Runs the job-profile step of registration for a railway employee, or edits a saved profile. The
 * user picks a current zone, division, department, category and grade, types a designation,
 * chooses one to three wanted zone/division pairs, and may attach an ID card photo. The whole form
 * is then posted to the server. Each picker is another activity started for a result, and
 * onActivityResult copies the returned id and name into the String id fields and the matching
 * EditText. The zone, department and division lists are fetched only when needed. After validation
 * passes, registerProfile posts the form; on success it copies the response into shared
 * preferences and makes MainActivity the new task. In edit mode the form is prefilled from those
 * preferences.
 */
package com.belvatix.acitivities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.belvatix.R;
import com.belvatix.models.MultiSelection;
import com.belvatix.models.Selection;
import com.belvatix.rest.RestClient;
import com.belvatix.util.ChoosePhoto;
import com.belvatix.util.CommonMethods;
import com.belvatix.util.Constant;
import com.belvatix.util.TransparentProgressDialog;
import com.belvatix.util.Util;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * One activity holds all form state. Click handlers, onActivityResult, the loaders and
 * registerProfile all read and write the same fields, so a pick made in another screen reaches the
 * upload only through these fields.
 */
public class RailwaysEmployeeSetupUpActivity extends AppCompatActivity {

    /**
     * Shows the card image. In edit mode Glide loads it from the "card_image" preference. After a
     * crop it shows the cropped bitmap. Tapping it opens the photo picker through UploadCard2.
     */
    @InjectView(R.id.iv_card)
    ImageView iv_card;

    /**
     * Displays the current zone name; its id lives in stateId. Choosing a zone clears the
     * department and current division, because both depend on the zone.
     */
    @InjectView(R.id.edt_selected_curr_state)
    EditText edt_selected_state ;
    @InjectView(R.id.edt_selected_dept)
    EditText edt_selected_dept ;
    @InjectView(R.id.edt_designation)
    EditText edt_designation ;
    @InjectView(R.id.edt_selected_current_dist)
    EditText edt_selected_current_dist ;

    /**
     * Wanted-location option 1 is required by the Done checks. Each state field supplies the zone
     * id that its paired division field passes to loadDivisions.
     */
    @InjectView(R.id.edt_selected_wtt_state_opt1)
    EditText edt_selected_wtt_state_opt1 ;
    @InjectView(R.id.edt_selected_wtt_dist_opt1)
    EditText edt_selected_wtt_dist_opt1 ;

    @InjectView(R.id.edt_selected_wtt_state_opt2)
    EditText edt_selected_wtt_state_opt2 ;
    @InjectView(R.id.edt_selected_wtt_dist_opt2)
    EditText edt_selected_wtt_dist_opt2 ;

    @InjectView(R.id.edt_selected_wtt_state_opt3)
    EditText edt_selected_wtt_state_opt3 ;
    @InjectView(R.id.edt_selected_wtt_dist_opt3)
    EditText edt_selected_wtt_dist_opt3 ;

    /**
     * The rows for option 2 and option 3 are hidden in edit mode when the saved preferences list
     * fewer wanted zones.
     */
    @InjectView(R.id.wtt_location_info_opt2)
    LinearLayout wtt_location_info_opt2 ;
    @InjectView(R.id.wtt_location_info_opt3)
    LinearLayout wtt_location_info_opt3 ;

    @InjectView(R.id.edt_selected_posts)
    EditText edt_selected_posts ;

    @InjectView(R.id.edt_selected_category)
    EditText edt_selected_category ;

    /**
     * btn_done runs validation and then the upload. btn_card_error opens the photo picker. pgb
     * stays visible while the upload request is in flight.
     */
    @InjectView(R.id.btn_done)
    Button btn_done ;
    @InjectView(R.id.btn_card_error)
    Button btn_card_error ;
    @InjectView(R.id.pgb)
    ProgressBar pgb ;

    @InjectView(R.id.ll_dept)
    LinearLayout ll_dept ;
    @InjectView(R.id.ll_state)
    LinearLayout ll_state ;
    @InjectView(R.id.ll_wtt_dist)
    LinearLayout ll_wtt_dist ;
    @InjectView(R.id.ll_current_dist)
    LinearLayout ll_current_dist ;
    @InjectView(R.id.ll_post)
    LinearLayout ll_post ;
    /**
     * The row holding the terms checkbox. It is hidden in edit mode, where the box is pre-checked.
     */
    @InjectView(R.id.ll_chk)
    LinearLayout ll_chk ;
    @InjectView(R.id.txt_terms)
    TextView txt_terms ;

    /**
     * Zone list shared by all four zone pickers. loadZones clears and refills it, so it always
     * holds the latest server response.
     */
    ArrayList<Selection> stateList;
    /**
     * Filled by loadDepartments after a current zone is picked. The department field opens its
     * picker only while this list is non-empty.
     */
    ArrayList<Selection> departmentList;
    ArrayList<Selection> subDepartmentList;
    ArrayList<Selection> postList;
    /**
     * Divisions of the current zone. The list is cleared when the zone changes and on every
     * loadDivisions call, so the next tap fetches it again.
     */
    ArrayList<Selection> currentDivisionList;

    ArrayList<MultiSelection> multiSelectionList;
    /**
     * Cached division lists for wanted options 1 to 3. Each is cleared when its own zone changes,
     * and otherwise appended to by loadDivisions.
     */
    ArrayList<Selection> wttDivisionList1;
    ArrayList<Selection> wttDivisionList2;
    ArrayList<Selection> wttDivisionList3;
    /**
     * Caution texts whose strings switch on the chosen current zone id. A tap on txt_cau_2 also
     * opens the photo picker.
     */
    @InjectView(R.id.txt_cau_1)
    TextView txt_cau_1 ;
    @InjectView(R.id.txt_cau_2)
    TextView txt_cau_2 ;
    @InjectView(R.id.txt_upload)
    TextView txt_upload ;

    @InjectView(R.id.chk_terms)
    CheckBox chk_terms ;

    /**
     * Created once in onCreate and shown by every list loader until its callback dismisses it.
     */
    TransparentProgressDialog progressDialog ;

    /**
     * Read from R.array.array_post in edit mode and indexed by the saved postId to show the grade
     * label.
     */
    String[] postNames ;

    /**
     * Set from the boolean extra "type". It changes the toolbar setup, how zone taps behave,
     * whether an upload without a card asks for confirmation, and what the back button does.
     */
    boolean isEditMode = false ;
    /**
     * Sent unchanged as the employee type. The "empType" extra can overwrite it, and in edit mode
     * the "emp_type" preference does.
     */
    String empType = "1";

    //API Params
    String stateId = "";
    /**
     * Ids of the wanted zones. registerProfile joins them with commas in option order, so empty
     * options keep their position: "3", "", "" becomes "3,,".
     */
    String wttStateId1 = "", wttStateId2="", wttStateId3="";

    String currentDistId = "";

    /**
     * Ids of the wanted divisions, with brackets stripped. They are joined the same way: "12", "",
     * "" becomes "12,,".
     */
    String wttDistIds1= "",wttDistIds2= "",wttDistIds3= "";
    String deptId = "";
    String subDeptId = "";
    String innerSubDeptId = "";
    String postId = "";

    /**
     * Used only by the Done checks. The value posted to the server is the category text shown in
     * edt_selected_category, not this id.
     */
    String categoryId = "";

    /**
     * Initialised in onCreate and flushed in onDestroy, so events queued during the screen are
     * sent before it goes away.
     */
    MixpanelAPI mixpanel;

    /**
     * Banner views for the top and bottom of the layout. Each gets its own fresh ad request in
     * onCreate.
     */
    private AdView topAdView,bottomAdView;

    /**
     * Adds nothing to the base onStart.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Setup order matters: set the content view, bind the views, load the ads, then track the
     * screen. After that the mode is decided and the listeners are attached, all before any picker
     * result can arrive.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_railways_professional_signup_new);

        // The @InjectView fields stay null until this call, so it must come before any of them is
        // touched.
        ButterKnife.inject(this);

        topAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        topAdView.loadAd(adRequest);

        bottomAdView = (AdView) findViewById(R.id.adView1);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        bottomAdView.loadAd(adRequest1);


        // Sends a screen-open event with an "Activity" property. A JSONException from put is
        // caught and printed, so tracking cannot stop the screen from opening.
        mixpanel = MixpanelAPI.getInstance(this, getString(R.string.mix_panel_token));
        // Track the screen opening in Mixpanel
        try {
            JSONObject props = new JSONObject();
            props.put("Activity", "RailwaysEmployeeSetupUpActivity");
            mixpanel.track("RailwaysEmployeeSetupUpActivity OncCreate()", props);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Keeps the soft keyboard closed on entry. onActivityResult repeats the call after every
        // returning picker.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        // A single dialog instance is reused by loadZones, loadDepartments and loadDivisions.
        progressDialog = new TransparentProgressDialog(RailwaysEmployeeSetupUpActivity.this, R.drawable.ic_settings, false);

        // The underline span covers the whole string, from index 0 to its length, so the text
        // reads as a link.
        SpannableString content = new SpannableString("CLICK HERE TO UPLOAD YOUR ID CARD OR APPOINTMENT LATTER'S FIRST PAGE");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        txt_upload.setText(content);

        SpannableString terms = new SpannableString("Terms & Conditions (Touch here to read)");
        terms.setSpan(new UnderlineSpan(), 0, terms.length(), 0);
        txt_terms.setText(terms);

        // When the "register_step" preference equals "2_2", empType is set to "1", the same as its
        // default. Intent extras read just below can still replace it.
        if(Util.ReadSharePrefrence(RailwaysEmployeeSetupUpActivity.this,"register_step").equals("2_2")){
            empType = "1";
        }

        // When extras exist, getBoolean falls back to false for a missing "type", but getString
        // returns null for a missing "empType". That null replaces the default empType.
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            isEditMode = extras.getBoolean("type");
            empType = extras.getString("empType");
        }

        // In edit mode the toolbar is set up inside populateFromPreferences. Otherwise this branch
        // installs the toolbar with a white-tinted arrow icon and a confirm-before-leaving
        // handler.
        if(isEditMode){
            populateFromPreferences();
        }else {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
            setSupportActionBar(toolbar);
            toolbar.setTitle("Setup Your Job Profile");

            Drawable upArrow = getResources().getDrawable(R.drawable.ic_right_arrow);
            upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            // isEditMode is false inside this branch, so a tap shows the confirmation. Yes only
            // finishes this activity, unlike onBackPressed, which leaves to the home screen and
            // ends the process.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEditMode){
                        RailwaysEmployeeSetupUpActivity.this.finish();
                    }else {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(RailwaysEmployeeSetupUpActivity.this);
                        dialog.setMessage("Are you sure you want to exit without setting your mutual match search preferences?");
                        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                RailwaysEmployeeSetupUpActivity.this.finish();
                            }
                        });
                        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alert = dialog.create();
                        alert.show();
                    }

                }
            });
        }
        // The lists are created after the mode branch. populateFromPreferences fills only the ids
        // and texts, so in edit mode every list starts empty.
        stateList = new ArrayList<Selection>();
        departmentList = new ArrayList<Selection>();
        subDepartmentList = new ArrayList<Selection>();
        postList = new ArrayList<Selection>();
        currentDivisionList = new ArrayList<Selection>();

        multiSelectionList = new ArrayList<MultiSelection>();

        wttDivisionList1 = new ArrayList<Selection>();
        wttDivisionList2 = new ArrayList<Selection>();
        wttDivisionList3 = new ArrayList<Selection>();

        // Default card path under external storage. registerProfile attaches it only when its
        // length is above 5 bytes, and a missing file has length 0, so until a crop replaces this
        // path nothing is uploaded.
        cardFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Constant.AppNameSuper + "/employee_card.jpg");

        // Creates the folder that holds the card image, if it is missing.
        createImageDirectory();


        // A new registration fetches the zones at once. loadZones("curr") then opens the
        // current-zone picker by itself, so the form starts on that choice.
        if (!isEditMode){
            loadZones("curr");
        }



        // Edit mode always fetches the zones again. Otherwise the cached stateList is reused when
        // it is non-empty. Request code 1 marks the result as the current zone.
        edt_selected_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isEditMode){
                    loadZones("curr");
                }else{
                    if (stateList.size()>0){
                        Intent intent = new Intent(RailwaysEmployeeSetupUpActivity.this,SelectionItemSerachActivity.class);
                        intent.putParcelableArrayListExtra("data",stateList);
                        intent.putExtra("type",1);
                        startActivityForResult(intent,1);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }else{
                        loadZones("curr");
                    }
                }
            }
        });

        // Same as the current zone, but request code 6 routes the result to wanted option 1.
        edt_selected_wtt_state_opt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isEditMode){
                    loadZones("opt1");
                }else {
                    if (stateList.size()>0){
                        Intent intent = new Intent(RailwaysEmployeeSetupUpActivity.this,SelectionItemSerachActivity.class);
                        intent.putParcelableArrayListExtra("data",stateList);
                        intent.putExtra("type",1);
                        startActivityForResult(intent,6);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }else{
                        loadZones("opt1");
                    }
                }
            }
        });

        // Request code 7 routes the result to wanted option 2.
        edt_selected_wtt_state_opt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isEditMode){
                    loadZones("opt2");
                }else {
                    if (stateList.size()>0){
                        Intent intent = new Intent(RailwaysEmployeeSetupUpActivity.this,SelectionItemSerachActivity.class);
                        intent.putParcelableArrayListExtra("data",stateList);
                        intent.putExtra("type",1);
                        startActivityForResult(intent,7);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }else{
                        loadZones("opt2");
                    }
                }
            }
        });

        // Request code 8 routes the result to wanted option 3.
        edt_selected_wtt_state_opt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isEditMode){
                    loadZones("opt3");
                }else {
                    if (stateList.size()>0){
                        Intent intent = new Intent(RailwaysEmployeeSetupUpActivity.this,SelectionItemSerachActivity.class);
                        intent.putParcelableArrayListExtra("data",stateList);
                        intent.putExtra("type",1);
                        startActivityForResult(intent,8);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }else{
                        loadZones("opt3");
                    }
                }
            }
        });

        // departmentList is empty until a current zone has been chosen. In that case a dialog asks
        // for the zone, and its OK opens the zone picker with code 1, whose result then loads the
        // departments.
        edt_selected_dept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (departmentList.size()>0){
                    Intent intent = new Intent(RailwaysEmployeeSetupUpActivity.this,SelectionItemSerachActivity.class);
                    intent.putParcelableArrayListExtra("data",departmentList);
                    intent.putExtra("type",2);
                    startActivityForResult(intent,2);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else{
                    AlertDialog.Builder dialog = new AlertDialog.Builder(RailwaysEmployeeSetupUpActivity.this);
                    dialog.setMessage("Please Select State");
                    dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(RailwaysEmployeeSetupUpActivity.this,SelectionItemSerachActivity.class);
                            intent.putParcelableArrayListExtra("data",stateList);
                            intent.putExtra("type",1);
                            startActivityForResult(intent,1);
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }
                    });
                    AlertDialog alert = dialog.create();
                    alert.show();
                }
            }
        });

        // Uses the cached divisions when present. Otherwise it needs stateId: with a zone it
        // fetches and opens the picker, and without one it marks the zone field. setFocus comes
        // first so requestFocus can land on the field, and clearFocuses comes after so later taps
        // click again.
        edt_selected_current_dist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentDivisionList.size()>0){
                    Intent intent = new Intent(RailwaysEmployeeSetupUpActivity.this,SelectionItemSerachActivity.class);
                    intent.putParcelableArrayListExtra("data",currentDivisionList);
                    intent.putExtra("type",5);
                    startActivityForResult(intent,5);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else{
                    if(stateId.equals("")){
                        setFocus();
                        edt_selected_state.requestFocus();
                        edt_selected_state.setError("Please select your current state first");
                        edt_selected_state.startAnimation(CommonMethods.animation(getApplicationContext()));
                        clearFocuses();
                    }else{
                        loadDivisions(stateId,"curr");
                    }

                }
            }
        });

        // Fetches the divisions of wanted zone 1 on first use, and loadDivisions then opens the
        // picker with code 9. Later taps reuse wttDivisionList1 until that zone changes.
        edt_selected_wtt_dist_opt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wttDivisionList1.size()>0){
                    Intent intent = new Intent(RailwaysEmployeeSetupUpActivity.this,SelectionItemSerachActivity.class);
                    intent.putParcelableArrayListExtra("data",wttDivisionList1);
                    intent.putExtra("type","Register");
                    startActivityForResult(intent,9);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else{
                    loadDivisions(wttStateId1,"wtt_opt1");
                }
            }
        });

        // Same flow as option 1, for wanted zone 2 with request code 10.
        edt_selected_wtt_dist_opt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wttDivisionList2.size()>0){
                    Intent intent = new Intent(RailwaysEmployeeSetupUpActivity.this,SelectionItemSerachActivity.class);
                    intent.putParcelableArrayListExtra("data",wttDivisionList2);
                    intent.putExtra("type","Register");
                    startActivityForResult(intent,10);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else{
                    loadDivisions(wttStateId2,"wtt_opt2");
                }
            }
        });

        // Same flow as option 1, for wanted zone 3 with request code 11.
        edt_selected_wtt_dist_opt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (wttDivisionList3.size()>0){
                    Intent intent = new Intent(RailwaysEmployeeSetupUpActivity.this,SelectionItemSerachActivity.class);
                    intent.putParcelableArrayListExtra("data",wttDivisionList3);
                    intent.putExtra("type","Register");
                    startActivityForResult(intent,11);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else{
                    loadDivisions(wttStateId3,"wtt_opt3");
                }
            }
        });

        // The checks run in a fixed order: zone, division, department, category, grade,
        // designation, wanted zone 1, wanted division 1. Only the first field that fails gets the
        // error and the shake. A division for option 2 or 3 is required only when that option's
        // zone is set.
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (stateId.equals("")){
                    setFocus();
                    edt_selected_state.requestFocus();
                    edt_selected_state.setError("Please select Your Current Zone");
                    edt_selected_state.startAnimation(CommonMethods.animation(getApplicationContext()));
                    clearFocuses();
                }else if(currentDistId.equals("")){
                    setFocus();
                    edt_selected_current_dist.requestFocus();
                    edt_selected_current_dist.setError("Please select Your Current Division");
                    edt_selected_current_dist.startAnimation(CommonMethods.animation(getApplicationContext()));
                    clearFocuses();
                }else if (deptId.equals("")){
                    setFocus();
                    edt_selected_dept.requestFocus();
                    edt_selected_dept.setError("Please select department");
                    edt_selected_dept.startAnimation(CommonMethods.animation(getApplicationContext()));
                    clearFocuses();
                }else if (categoryId.equals("")){
                    setFocus();
                    edt_selected_category.requestFocus();
                    edt_selected_category.setError("Please select your category");
                    edt_selected_category.startAnimation(CommonMethods.animation(getApplicationContext()));
                    clearFocuses();
                }else if (postId.equals("")){
                    setFocus();
                    edt_selected_posts.requestFocus();
                    edt_selected_posts.setError("Please select your CLASS/GRADE");
                    edt_selected_posts.startAnimation(CommonMethods.animation(getApplicationContext()));
                    clearFocuses();
                }else if (edt_designation.getText().toString().equals("")){
                    setFocus();
                    edt_designation.requestFocus();
                    edt_designation.setError("Please enter designation.");
                    edt_designation.startAnimation(CommonMethods.animation(getApplicationContext()));
                    clearFocuses();
                }else if (wttStateId1.equals("")){
                    setFocus();
                    edt_selected_wtt_state_opt1.requestFocus();
                    edt_selected_wtt_state_opt1.setError("Please select at least one Zone");
                    edt_selected_wtt_state_opt1.startAnimation(CommonMethods.animation(getApplicationContext()));
                    clearFocuses();
                }else if (wttDistIds1.equals("")){
                    setFocus();
                    edt_selected_wtt_dist_opt1.requestFocus();
                    edt_selected_wtt_dist_opt1.setError("Please select at least one Division");
                    edt_selected_wtt_dist_opt1.startAnimation(CommonMethods.animation(getApplicationContext()));
                    clearFocuses();
                }else if (!wttStateId2.toString().equals("") && wttDistIds2.toString().equals("")){
                    setFocus();
                    edt_selected_wtt_dist_opt2.requestFocus();
                    edt_selected_wtt_dist_opt2.setError("Please select district");
                    edt_selected_wtt_dist_opt2.startAnimation(CommonMethods.animation(getApplicationContext()));
                    clearFocuses();
                }else if (!wttStateId3.toString().equals("") && wttDistIds3.toString().equals("")){
                    setFocus();
                    edt_selected_wtt_dist_opt3.requestFocus();
                    edt_selected_wtt_dist_opt3.setError("Please select district");
                    edt_selected_wtt_dist_opt3.startAnimation(CommonMethods.animation(getApplicationContext()));
                    clearFocuses();
                }else{
                    // After the field checks come connectivity, then the terms box, then
                    // write-storage permission. A missing permission is requested with code 2, and
                    // onRequestPermissionsResult calls registerProfile once it is granted.
                    if(!Util.isOnline(RailwaysEmployeeSetupUpActivity.this)){
                        Toast.makeText(RailwaysEmployeeSetupUpActivity.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    }else if (!chk_terms.isChecked()){
                        Toast.makeText(RailwaysEmployeeSetupUpActivity.this, "Please accept terms and condition.", Toast.LENGTH_SHORT).show();
                    }else {
                        if(Util.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,RailwaysEmployeeSetupUpActivity.this)){
                            registerProfile();
                        }else {
                            ActivityCompat.requestPermissions(RailwaysEmployeeSetupUpActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        }


                    }
                }

            }
        });

        // Grade picker; it sets postId together with the field text.
        edt_selected_posts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPostPicker();
            }
        });


        // Category picker; it sets categoryId together with the field text.
        edt_selected_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategoryPicker();
            }
        });


    }

    /**
     * Rebuilds the form from the preferences that handleRegisterResponse wrote after an earlier
     * successful upload. It also disables the current zone, department and division fields.
     */
    private void populateFromPreferences(){

        Util.toolBarSetup(RailwaysEmployeeSetupUpActivity.this, Util.capitalFirstLatter(Util.ReadSharePrefrence(RailwaysEmployeeSetupUpActivity.this,"fname")) + " " + Util.capitalFirstLatter(Util.ReadSharePrefrence(RailwaysEmployeeSetupUpActivity.this,"sname")));
        empType = Util.ReadSharePrefrence(RailwaysEmployeeSetupUpActivity.this,"emp_type");

        edt_selected_state.setEnabled(false);
        edt_selected_dept.setEnabled(false);
        edt_selected_current_dist.setEnabled(false);

        // Restores the ids so the Done checks pass without re-picking, and so the same values are
        // posted again.
        stateId = Util.ReadSharePrefrence(RailwaysEmployeeSetupUpActivity.this,"state_id");
        deptId = Util.ReadSharePrefrence(RailwaysEmployeeSetupUpActivity.this,"dept_id");
        subDeptId = Util.ReadSharePrefrence(RailwaysEmployeeSetupUpActivity.this,"sub_dept_id");
        innerSubDeptId = Util.ReadSharePrefrence(RailwaysEmployeeSetupUpActivity.this,"inner_sub_dept_id");
        postId = Util.ReadSharePrefrence(RailwaysEmployeeSetupUpActivity.this,"post_id");
        currentDistId = Util.ReadSharePrefrence(RailwaysEmployeeSetupUpActivity.this,"current_dist_id");

        edt_selected_state.setText(Util.ReadSharePrefrence(RailwaysEmployeeSetupUpActivity.this,"state_name"));
        edt_selected_dept.setText(Util.ReadSharePrefrence(RailwaysEmployeeSetupUpActivity.this,"dept_name"));

        String wttStateNames = Util.ReadSharePrefrence(RailwaysEmployeeSetupUpActivity.this,"wtt_state_names");
        String wttDisName = Util.ReadSharePrefrence(RailwaysEmployeeSetupUpActivity.this,"wtt_names");
        String wttStateIds = Util.ReadSharePrefrence(RailwaysEmployeeSetupUpActivity.this,"wtt_state_ids");
        String wttDistIds = Util.ReadSharePrefrence(RailwaysEmployeeSetupUpActivity.this,"wtt_ids");

        // Splits each saved list on commas and trims the spaces around them: "A, B" gives
        // ["A","B"]. An empty preference gives a list with one empty string, so option 1 still
        // takes index 0.
        List<String> idsState = Arrays.asList(wttStateNames.split("\\s*,\\s*"));
        List<String> idsDist = Arrays.asList(wttDisName.split("\\s*,\\s*"));
        List<String> wttStateIdArr = Arrays.asList(wttStateIds.split("\\s*,\\s*"));
        List<String> wttDistIdsArr = Arrays.asList(wttDistIds.split("\\s*,\\s*"));

        // Zone names and zone ids are read at the same index. The id list must therefore have at
        // least as many entries as the name list. Options 2 and 3 are hidden when fewer than 2 or
        // 3 names are saved.
        if (idsState.size()>0 && idsState.get(0)!=null) {
            edt_selected_wtt_state_opt1.setText(idsState.get(0));
            wttStateId1 = wttStateIdArr.get(0);
        }
        if (idsState.size()>1 && idsState.get(1)!=null){
            edt_selected_wtt_state_opt2.setText(idsState.get(1));
            wttStateId2 = wttStateIdArr.get(1);
        }else{
            wtt_location_info_opt2.setVisibility(View.GONE);
        }
        if (idsState.size()>2 && idsState.get(2)!=null){
            edt_selected_wtt_state_opt3.setText(idsState.get(2));
            wttStateId3 = wttStateIdArr.get(2);
        }else{
            wtt_location_info_opt3.setVisibility(View.GONE);
        }


        // Division names and division ids are also read by matching index from their two lists.
        if (idsDist.size()>0 && idsDist.get(0)!=null){
            edt_selected_wtt_dist_opt1.setText(idsDist.get(0));
            wttDistIds1= wttDistIdsArr.get(0);
        }
        if (idsDist.size()>1 && idsDist.get(1)!=null){
            edt_selected_wtt_dist_opt2.setText(idsDist.get(1));
            wttDistIds2= wttDistIdsArr.get(1);
        }
        if (idsDist.size()>2 && idsDist.get(2)!=null){
            edt_selected_wtt_dist_opt3.setText(idsDist.get(2));
            wttDistIds3= wttDistIdsArr.get(2);
        }

        // postId must parse to an index inside array_post: "2" shows postNames[2]. The grade
        // picker stores "1" to "3".
        postNames= getResources().getStringArray(R.array.array_post);
        edt_selected_posts.setText(postNames[Integer.parseInt(postId)].toString());
        edt_designation.setText(Util.ReadSharePrefrence(RailwaysEmployeeSetupUpActivity.this,"designation"));

        edt_selected_category.setText(Util.ReadSharePrefrence(RailwaysEmployeeSetupUpActivity.this,"rail_category"));

        // Rebuilds categoryId from the saved text with the same mapping as showCategoryPicker. Any
        // other text leaves it empty, and the Done check then fails on the category.
        if (edt_selected_category.getText().toString().equals("OPEN/GENERAL")){
             categoryId = "1";
        }else if (edt_selected_category.getText().toString().equals("SC")){
             categoryId = "2";
        }else if (edt_selected_category.getText().toString().equals("ST")){
            categoryId = "3";
        }else if (edt_selected_category.getText().toString().equals("OBC")){
            categoryId = "4";
        }


        edt_selected_current_dist.setText(Util.ReadSharePrefrence(RailwaysEmployeeSetupUpActivity.this,"curr_dist"));

        // Loads the saved card image only when the preference is non-empty.
        if (!Util.ReadSharePrefrence(RailwaysEmployeeSetupUpActivity.this,"card_image").equals("")){
            Glide.with(RailwaysEmployeeSetupUpActivity.this).load(Util.ReadSharePrefrence(RailwaysEmployeeSetupUpActivity.this,"card_image")).into(iv_card);
        }

        // Points cardFile at a path built from the "profile_image_LOCAL_PATH" preference. If that
        // file is missing or has 5 bytes or fewer, the edit is posted with no file and without the
        // confirmation dialog.
        cardFile = new File(Environment.getExternalStorageDirectory().toString()+Constant.AppNameSuper+"/"+Util.ReadSharePrefrence(RailwaysEmployeeSetupUpActivity.this,"profile_image_LOCAL_PATH"));
        // The terms checkbox is hidden in edit mode, and counts as accepted (Done still checks it).
        ll_chk.setVisibility(View.GONE);
        chk_terms.setChecked(true);

    }


    /**
     * cardFile is what registerProfile uploads. The two request codes mark results from the
     * gallery and camera intents started in showImagePickerDialog.
     */
    private File cardFile = null;
    private int galleryRequestCode = 1;
    private int cameraRequestCode = 2;
    private ChoosePhoto choosePhoto = null;

    /**
     * Needs camera permission. Without it, the permission is requested with code 1, and a grant
     * opens the picker from onRequestPermissionsResult. txt_cau_2 and iv_card use the same flow.
     */
    @OnClick(R.id.btn_card_error)
    public void UploadCard(View view){
        if(Util.checkPermission(Manifest.permission.CAMERA,RailwaysEmployeeSetupUpActivity.this)) {
            showImagePickerDialog();
        }
        else {
            ActivityCompat.requestPermissions(RailwaysEmployeeSetupUpActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @OnClick(R.id.txt_cau_2)
    public void UploadCardFromTxt(View view){
        if(Util.checkPermission(Manifest.permission.CAMERA,RailwaysEmployeeSetupUpActivity.this)) {
            showImagePickerDialog();
        }
        else {
            ActivityCompat.requestPermissions(RailwaysEmployeeSetupUpActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    /**
     * Opens the terms page in whatever app handles ACTION_VIEW for the link.
     */
    @OnClick(R.id.txt_terms)
    public void OpenBrowserTerms(View view){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://transfer-app.example/website/terms_and_conditions.php"));
        startActivity(browserIntent);
    }

    @OnClick(R.id.iv_card)
    public void UploadCard2(View view){
        if(Util.checkPermission(Manifest.permission.CAMERA,RailwaysEmployeeSetupUpActivity.this)) {
            showImagePickerDialog();
        }
        else {
            ActivityCompat.requestPermissions(RailwaysEmployeeSetupUpActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    /**
     * The result of mkdirs is ignored. If the folder cannot be created, later checks simply find
     * no card file there.
     */
    private void createImageDirectory(){
        File imagesFolder = new File(Environment.getExternalStorageDirectory() + "/" + Constant.AppNameSuper);
        if (!imagesFolder.exists()) {
            imagesFolder.mkdirs();
        }
    }

    /**
     * Flushes before super so queued analytics events are sent before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        mixpanel.flush();
        super.onDestroy();
    }

    /**
     * Tests the crop flows first, then the picker results. The picker screens report a selection
     * with resultCode 100, and every other code leaves the fields as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        try {


            // A gallery pick sends its content Uri to the cropper. The camera branch reads
            // "CardPic.jpeg" from the external cache, the same file showImagePickerDialog passed
            // as EXTRA_OUTPUT, so the two paths must stay identical.
            if (requestCode == galleryRequestCode && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                CropImage.activity(data.getData())
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        .start(RailwaysEmployeeSetupUpActivity.this);
            } else if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
                File file = new File(getExternalCacheDir().getPath(), "CardPic.jpeg");
                CropImage.activity(Uri.fromFile(file))
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        .start(RailwaysEmployeeSetupUpActivity.this);

            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    Uri resultUri = result.getUri();
                    cardFile = new File(resultUri.getPath());
                    Bitmap bitmapImage = Util.decodeFile(new File(resultUri.getPath()));
                    iv_card.setImageBitmap(bitmapImage);
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                }
            }else if (requestCode == 1) {
                if (resultCode == 100) {
                    try {


                        stateId = data.getStringExtra("id");
                        String name = data.getStringExtra("name");

                        edt_selected_state.setText(name);
                        if (name.length() > 0) {
                            edt_selected_state.clearFocus();
                            edt_selected_state.setError(null);
                        }

                        edt_selected_dept.setText("Departments");
                        edt_selected_current_dist.setText("Select division");
                        deptId = "";
                        currentDistId = "";
                        subDepartmentList.clear();
                        currentDivisionList.clear();
                        multiSelectionList.clear();
                        loadDepartments();

                        if (stateId.equals("1")) {
                            txt_cau_1.setText(R.string.guj_cuation1);
                            txt_cau_2.setText(R.string.guj_cuation2);
                        } else {
                            txt_cau_1.setText(R.string.eng_cuation1);
                            txt_cau_2.setText(R.string.eng_cuation2);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            } else if (requestCode == 2) {
                if (resultCode == 100) {
                    try {

                        deptId = data.getStringExtra("id");
                        String name = data.getStringExtra("name");
                        String hasSub = data.getStringExtra("has_sub");

                        edt_selected_dept.setText(name);
                        if (name.length() > 0) {
                            edt_selected_dept.clearFocus();
                            edt_selected_dept.setError(null);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            } else if (requestCode == 3) {
                if (resultCode == 100) {
                    try {

                        subDeptId = data.getStringExtra("id");
                        String name = data.getStringExtra("name");
                        String hasInnerSub = data.getStringExtra("has_inner");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            } else if (requestCode == 4) {
                if (resultCode == 100) {
                    try {

                        innerSubDeptId = data.getStringExtra("id");
                        String name = data.getStringExtra("name");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            } else if (requestCode == 5) {
                if (resultCode == 100) {
                    try {
                        currentDistId = data.getStringExtra("id");
                        String name = data.getStringExtra("name");

                        edt_selected_current_dist.setText(name);
                        if (name.length() > 0) {
                            edt_selected_current_dist.clearFocus();
                            edt_selected_current_dist.setError(null);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            } else if (requestCode == 6) {
                if (resultCode == 100) {
                    try {

                        wttStateId1 = data.getStringExtra("id").replaceAll("\\[", "").replaceAll("\\]","");
                        String name = data.getStringExtra("name").replaceAll("\\[", "").replaceAll("\\]","");

                        edt_selected_wtt_state_opt1.setText(name);
                        if (name.length() > 0) {
                            edt_selected_wtt_state_opt1.clearFocus();
                            edt_selected_wtt_state_opt1.setError(null);
                        }
                        edt_selected_wtt_dist_opt1.setText("Division where you want to transfer");
                        wttDistIds1 = "";
                        wttDivisionList1.clear();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            } else if (requestCode == 7) {
                if (resultCode == 100) {
                    try {

                        wttStateId2 = data.getStringExtra("id").replaceAll("\\[", "").replaceAll("\\]","");
                        String name = data.getStringExtra("name").replaceAll("\\[", "").replaceAll("\\]","");

                        edt_selected_wtt_state_opt2.setText(name);
                        if (name.length() > 0) {
                            edt_selected_wtt_state_opt2.clearFocus();
                            edt_selected_wtt_state_opt2.setError(null);
                        }
                        wttDivisionList2.clear();
                        edt_selected_wtt_dist_opt2.setText("Division where you want to transfer");
                        wttDistIds2 = "";
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            } else if (requestCode == 8) {
                if (resultCode == 100) {
                    try {

                        wttStateId3 = data.getStringExtra("id").replaceAll("\\[", "").replaceAll("\\]","");
                        String name = data.getStringExtra("name").replaceAll("\\[", "").replaceAll("\\]","");

                        edt_selected_wtt_state_opt3.setText(name);
                        if (name.length() > 0) {
                            edt_selected_wtt_state_opt3.clearFocus();
                            edt_selected_wtt_state_opt3.setError(null);
                        }
                        wttDivisionList3.clear();
                        edt_selected_wtt_dist_opt3.setText("Division where you want to transfer");
                        wttDistIds3 = "";
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            } else if(requestCode == 9 ) {
                wttDistIds1 = data.getStringExtra("id").replaceAll("\\[", "").replaceAll("\\]","");
                String name = data.getStringExtra("name").replaceAll("\\[", "").replaceAll("\\]","");
                edt_selected_wtt_dist_opt1.setText(name);
                if (name.length() > 0) {
                    edt_selected_wtt_dist_opt1.clearFocus();
                    edt_selected_wtt_dist_opt1.setError(null);
                }
            }else if(requestCode == 10 ) {
                wttDistIds2 = data.getStringExtra("id").replaceAll("\\[", "").replaceAll("\\]","");
                String name = data.getStringExtra("name").replaceAll("\\[", "").replaceAll("\\]","");
                edt_selected_wtt_dist_opt2.setText(name);
                if (name.length() > 0) {
                    edt_selected_wtt_dist_opt2.clearFocus();
                    edt_selected_wtt_dist_opt2.setError(null);
                }
            }else if(requestCode == 11 ) {
                wttDistIds3 = data.getStringExtra("id").replaceAll("\\[", "").replaceAll("\\]","");
                String name = data.getStringExtra("name").replaceAll("\\[", "").replaceAll("\\]","");
                edt_selected_wtt_dist_opt3.setText(name);
                if (name.length() > 0) {
                    edt_selected_wtt_dist_opt3.clearFocus();
                    edt_selected_wtt_dist_opt3.setError(null);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Builds the optional multipart file, reads the auth id and token from preferences, and posts
     * the form. Without a card on a new registration it first asks whether to continue.
     */
    private void registerProfile(){
        TypedFile typedFile = null;

        if (cardFile != null && cardFile.length() > 5) {
            File file = new File("" + cardFile);
            typedFile = new TypedFile("image/*", file);
        }
        final String authId = Util.ReadSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "id");
        final String authToken = Util.ReadSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "token");

        // Only a new registration without a file reaches this dialog. Yes posts with a null file
        // part, and the other button opens the photo picker. Edit mode goes straight to the
        // request below.
        if (typedFile == null && ! isEditMode) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(RailwaysEmployeeSetupUpActivity.this);
            builder.setTitle("ID CARD");
            builder.setMessage("Are you sure you want to enter in M-Trans without attaching your ID Card Or Appointment latter first page?");
            final TypedFile finalTypedFile = typedFile;
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The progress bar and FLAG_NOT_TOUCHABLE block input until the callback ends.
                    // Every callback path clears the flag: success, a status other than "1", a
                    // parse exception, and failure.
                    pgb.setVisibility(View.VISIBLE);
                    // Block touches while the upload is running
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    // Positional arguments: auth id, token, zone, department, sub-department,
                    // post, designation, current division, joined wanted division ids, inner
                    // sub-department, an empty string, joined wanted zone ids, employee type, an
                    // empty string, category text, and the file.
                    RestClient.getMutualTransfer().register_step_two(new TypedString(authId), new TypedString(authToken), new TypedString(stateId),
                            new TypedString(deptId), new TypedString(subDeptId), new TypedString(postId), new TypedString(edt_designation.getText().toString()),
                            new TypedString(currentDistId), new TypedString(wttDistIds1 + "," + wttDistIds2 + "," + wttDistIds3), new TypedString(innerSubDeptId),
                            new TypedString(""), new TypedString(wttStateId1 + "," + wttStateId2 + "," + wttStateId3), new TypedString(empType), new TypedString(""),
                            new TypedString(edt_selected_category.getText().toString()), finalTypedFile, new retrofit.Callback() {
                                @Override
                                public void success(Object o, Response response) {
                                    // The success object is cast to Response, and its body stream
                                    // is read as text through Util.getString and parsed as JSON.
                                    handleRegisterResponse((Response) o, response);
                                }

                                public void handleRegisterResponse(Response responseData, Response response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(Util.getString(responseData.getBody().in()));
                                        String status = jsonObject.getString("status");

                                        // Status "1" means saved. The "data" fields are copied
                                        // into the preference keys that populateFromPreferences
                                        // reads, with some keys renamed, for example wtt_dist_id
                                        // into "wtt_ids". A missing field throws a JSONException,
                                        // caught below, so the later keys and the navigation are
                                        // skipped.
                                        if (status.toString().equals("1")) {
                                            if(isEditMode){
                                                Toast.makeText(RailwaysEmployeeSetupUpActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                            }else {
                                                Toast.makeText(RailwaysEmployeeSetupUpActivity.this, "Profile created successfully", Toast.LENGTH_SHORT).show();
                                            }
                                            JSONObject dataObject = jsonObject.getJSONObject("data");
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "id", dataObject.getString("id").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "token", dataObject.getString("token").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "dept_id", dataObject.getString("dept_id").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "post_id", dataObject.getString("post_id").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "state_id", dataObject.getString("state_id").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "state_name", dataObject.getString("state_name").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "dept_name", dataObject.getString("dept_name").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "fname", dataObject.getString("first_name").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "sname", dataObject.getString("last_name").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "gender", dataObject.getString("gender").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "mobile_num", dataObject.getString("mobile_num").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "email", dataObject.getString("email").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "dob", dataObject.getString("dob").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "designation", dataObject.getString("designation").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "office_landline_num", dataObject.getString("office_landline_num").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "current_dist_id", dataObject.getString("current_dist_id").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "card_image", dataObject.getString("card_image").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "profile_image", dataObject.getString("profile_image").toString());
                                            // "isLogin" is set to "1" and the installed version
                                            // name is stored with the profile.
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "isLogin", "1");
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "wtt_ids", dataObject.getString("wtt_dist_id").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "wtt_names", dataObject.getString("wtt_dist_name").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "wtt_state_ids", dataObject.getString("wtt_state_id").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "wtt_state_names", dataObject.getString("wtt_state_name").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "curr_dist", dataObject.getString("district_name").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "settings_email_noti", dataObject.getString("email_notification").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "settings_appear_in_search", dataObject.getString("appear_in_search").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "unique_id", dataObject.getString("unique_id").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "emp_type", dataObject.getString("emp_type").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "sub_division", dataObject.getString("sub_division").toString());
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "rail_category", dataObject.getString("railway_category").toString());
                                            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                                            Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "current_app_version", versionName);

                                            pgb.setVisibility(View.GONE);
                                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                                            // NEW_TASK together with CLEAR_TASK drops this
                                            // activity and everything under it, so back cannot
                                            // return to the form.
                                            Intent intent = new Intent(new Intent(RailwaysEmployeeSetupUpActivity.this, MainActivity.class));
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);

                                        } else {
                                            Toast.makeText(RailwaysEmployeeSetupUpActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                        }
                                        pgb.setVisibility(View.GONE);
                                        clearFocuses();
                                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        pgb.setVisibility(View.GONE);
                                        clearFocuses();
                                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }
                                }

                                // Network or HTTP errors restore touch input and show a generic
                                // message. The entered values are kept.
                                @Override
                                public void failure(RetrofitError error) {
                                    pgb.setVisibility(View.GONE);
                                    clearFocuses();
                                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    Toast.makeText(RailwaysEmployeeSetupUpActivity.this, "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
                                }
                            });
                    }
            });
            // Nothing is posted on this path. After capturing a card, the user has to press Done
            // again.
            builder.setNegativeButton("NO, Capture Card", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(Util.checkPermission(Manifest.permission.CAMERA,RailwaysEmployeeSetupUpActivity.this)) {
                                showImagePickerDialog();
                            }
                            else {
                                ActivityCompat.requestPermissions(RailwaysEmployeeSetupUpActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                            }
                        }
                    });


            builder.show();
        }else{

            // Reached when a file is attached, or in edit mode even without one. The request and
            // its callback match the dialog path, except that a slide transition follows the start
            // of MainActivity.
            pgb.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            String des = edt_designation.getText().toString();

            RestClient.getMutualTransfer().register_step_two(new TypedString(authId), new TypedString(authToken), new TypedString(stateId),
                    new TypedString(deptId), new TypedString(subDeptId), new TypedString(postId), new TypedString(des),
                    new TypedString(currentDistId), new TypedString(wttDistIds1 + "," + wttDistIds2 + "," + wttDistIds3), new TypedString(innerSubDeptId),
                    new TypedString(""), new TypedString(wttStateId1 + "," + wttStateId2 + "," + wttStateId3), new TypedString(empType), new TypedString(""),
                    new TypedString(edt_selected_category.getText().toString()), typedFile, new retrofit.Callback() {
                        @Override
                        public void success(Object o, Response response) {
                            handleRegisterResponse((Response) o, response);
                        }

                        public void handleRegisterResponse(Response responseData, Response response) {
                            try {
                                JSONObject jsonObject = new JSONObject(Util.getString(responseData.getBody().in()));
                                String status = jsonObject.getString("status");

                                if (status.toString().equals("1")) {
                                    if(isEditMode){
                                        Toast.makeText(RailwaysEmployeeSetupUpActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    }else {
                                        Toast.makeText(RailwaysEmployeeSetupUpActivity.this, "Profile created successfully", Toast.LENGTH_SHORT).show();
                                    }
                                    JSONObject dataObject = jsonObject.getJSONObject("data");
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "id", dataObject.getString("id").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "token", dataObject.getString("token").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "dept_id", dataObject.getString("dept_id").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "post_id", dataObject.getString("post_id").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "state_id", dataObject.getString("state_id").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "state_name", dataObject.getString("state_name").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "dept_name", dataObject.getString("dept_name").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "fname", dataObject.getString("first_name").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "sname", dataObject.getString("last_name").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "gender", dataObject.getString("gender").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "mobile_num", dataObject.getString("mobile_num").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "email", dataObject.getString("email").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "dob", dataObject.getString("dob").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "designation", dataObject.getString("designation").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "office_landline_num", dataObject.getString("office_landline_num").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "current_dist_id", dataObject.getString("current_dist_id").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "card_image", dataObject.getString("card_image").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "profile_image", dataObject.getString("profile_image").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "isLogin", "1");
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "wtt_ids", dataObject.getString("wtt_dist_id").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "wtt_names", dataObject.getString("wtt_dist_name").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "wtt_state_ids", dataObject.getString("wtt_state_id").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "wtt_state_names", dataObject.getString("wtt_state_name").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "curr_dist", dataObject.getString("district_name").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "settings_email_noti", dataObject.getString("email_notification").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "settings_appear_in_search", dataObject.getString("appear_in_search").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "unique_id", dataObject.getString("unique_id").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "emp_type", dataObject.getString("emp_type").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "sub_division", dataObject.getString("sub_division").toString());
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "rail_category", dataObject.getString("railway_category").toString());
                                    String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                                    Util.WriteSharePrefrence(RailwaysEmployeeSetupUpActivity.this, "current_app_version", versionName);

                                    pgb.setVisibility(View.GONE);
                                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                                    Intent intent = new Intent(new Intent(RailwaysEmployeeSetupUpActivity.this, MainActivity.class));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);


                                    // Plays the slide animation while moving to MainActivity.
                                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                } else {
                                    Toast.makeText(RailwaysEmployeeSetupUpActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                                pgb.setVisibility(View.GONE);
                                clearFocuses();
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                            } catch (Exception e) {
                                e.printStackTrace();
                                clearFocuses();
                                pgb.setVisibility(View.GONE);
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            pgb.setVisibility(View.GONE);
                            clearFocuses();
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            Toast.makeText(RailwaysEmployeeSetupUpActivity.this, "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
                        }
                    });

        }



    }

    /**
     * Code 1 is the camera, and a grant opens the photo picker. Code 2 is storage, and a grant
     * runs registerProfile. A denial offers the app settings screen, and the YES button opens it
     * only above API 22, where runtime permissions exist.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showImagePickerDialog();
                } else {
                    AlertDialog.Builder alert = new AlertDialog.Builder(RailwaysEmployeeSetupUpActivity.this);
                    alert.setMessage("Kindly grant all permission, we respect your privacy and data!");
                    alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (Build.VERSION.SDK_INT > 22) {
                                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
                            }

                        }
                    });
                    alert.setNegativeButton("DISMISS", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    AlertDialog dialog = alert.create();
                    dialog.show();
                }

                break;
            }

           case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    registerProfile();
                } else {
                    AlertDialog.Builder alert = new AlertDialog.Builder(RailwaysEmployeeSetupUpActivity.this);
                    alert.setMessage("Kindly grant all permission, we respect your privacy and data!");
                    alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (Build.VERSION.SDK_INT > 22) {
                                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
                            }

                        }
                    });
                    alert.setNegativeButton("DISMISS", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    AlertDialog dialog = alert.create();
                    dialog.show();
                }

                break;
            }

        }
    }


    /**
     * Options are matched by their label string, so the labels in the array and in the checks must
     * stay equal. A camera capture is written to the cache file that onActivityResult reads. A
     * gallery pick goes through a chooser over ACTION_GET_CONTENT.
     */
    private void showImagePickerDialog()
    {
        final CharSequence[] options = { "Capture Photo", "Choose from Gallery", "Cancel" };

        AlertDialog.Builder builder = new AlertDialog.Builder(RailwaysEmployeeSetupUpActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Capture Photo"))
                {

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File file = new File(getExternalCacheDir().getPath(), "CardPic.jpeg");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    startActivityForResult(intent, cameraRequestCode);

                } else if (options[item].equals("Choose from Gallery"))
                {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent,"Select Picture"), galleryRequestCode);
                }
                else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Clears stateList and then fetches the zones. type chooses the request code for the picker
     * that opens afterwards: "curr" gives 1, and "opt1" to "opt3" give 6 to 8. An empty response
     * or a failure only dismisses the dialog, and no picker opens.
     */
    private void loadZones(final String type){
        progressDialog.show();
        stateList.clear();
        RestClient.getMutualTransfer().get_zone_list(
                new retrofit.Callback() {
                    @Override
                    public void success(Object o, Response response) {
                        handleZones((ArrayList<Selection>) o, response);
                    }

                    public void handleZones(ArrayList<Selection> stateRes, Response response) {
                        progressDialog.dismiss();
                        try {

                            if(stateRes.size()!=0){
                                stateList.addAll(stateRes);

                                if (type.equals("curr")){
                                    Intent intent = new Intent(RailwaysEmployeeSetupUpActivity.this,SelectionItemSerachActivity.class);
                                    intent.putParcelableArrayListExtra("data",stateList);
                                    intent.putExtra("type",1);
                                    startActivityForResult(intent,1);
                                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                }else if (type.equals("opt1")){
                                    Intent intent = new Intent(RailwaysEmployeeSetupUpActivity.this,SelectionItemSerachActivity.class);
                                    intent.putParcelableArrayListExtra("data",stateList);
                                    intent.putExtra("type",1);
                                    startActivityForResult(intent,6);
                                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                }
                                else if (type.equals("opt2")){
                                    Intent intent = new Intent(RailwaysEmployeeSetupUpActivity.this,SelectionItemSerachActivity.class);
                                    intent.putParcelableArrayListExtra("data",stateList);
                                    intent.putExtra("type",1);
                                    startActivityForResult(intent,7);
                                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                }else if (type.equals("opt3")){
                                    Intent intent = new Intent(RailwaysEmployeeSetupUpActivity.this,SelectionItemSerachActivity.class);
                                    intent.putParcelableArrayListExtra("data",stateList);
                                    intent.putExtra("type",1);
                                    startActivityForResult(intent,8);
                                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                }


                            }
                        } catch (Exception e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Refills departmentList without opening a picker; the department field opens it on its next
     * tap. The request does not take stateId, so the same list comes back for any zone.
     */
    private void loadDepartments(){
        departmentList.clear();
        progressDialog.show();
        RestClient.getMutualTransfer().get_rail_departments(
                new retrofit.Callback() {
                    @Override
                    public void success(Object o, Response response) {
                        handleDepartments((ArrayList<Selection>) o, response);
                    }

                    public void handleDepartments(ArrayList<Selection> stateRes, Response response) {
                        try {
                            departmentList.addAll(stateRes);
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Always clears currentDivisionList, whatever type is given, and appends the response to the
     * list chosen by type. It then opens the picker: code 5 for "curr", and 9 to 11 for the wanted
     * options.
     */
    private void loadDivisions(String id, final String type){
        currentDivisionList.clear();
        progressDialog.show();
        RestClient.getMutualTransfer().get_division_list(
                id,
                new retrofit.Callback() {
                    @Override
                    public void success(Object o, Response response) {
                        handleDepartments((ArrayList<Selection>) o, response);
                    }

                    public void handleDepartments(ArrayList<Selection> stateRes, Response response) {
                        try {
                            if (type.equals("curr")) {
                                currentDivisionList.addAll(stateRes);
                            } else if (type.equals("wtt_opt1")) {
                                wttDivisionList1.addAll(stateRes);
                            } else if (type.equals("wtt_opt2")) {
                                wttDivisionList2.addAll(stateRes);
                            } else if (type.equals("wtt_opt3")) {
                                wttDivisionList3.addAll(stateRes);
                            }
                            progressDialog.dismiss();
                           if (type.equals("curr")){
                               Intent intent = new Intent(RailwaysEmployeeSetupUpActivity.this,SelectionItemSerachActivity.class);
                               intent.putParcelableArrayListExtra("data",currentDivisionList);
                               intent.putExtra("type",5);
                               startActivityForResult(intent,5);
                               overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                           }else if (type.equals("wtt_opt1")){
                               edt_selected_wtt_dist_opt1.setText(stateRes.get(0).name);
                               Intent intent = new Intent(RailwaysEmployeeSetupUpActivity.this,SelectionItemSerachActivity.class);
                               intent.putParcelableArrayListExtra("data",wttDivisionList1);
                               intent.putExtra("type",5);
                               startActivityForResult(intent,9);
                               overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                            }else if (type.equals("wtt_opt2")){
                               edt_selected_wtt_dist_opt2.setText(stateRes.get(0).name);
                               Intent intent = new Intent(RailwaysEmployeeSetupUpActivity.this,SelectionItemSerachActivity.class);
                               intent.putParcelableArrayListExtra("data",wttDivisionList2);
                               intent.putExtra("type",5);
                               startActivityForResult(intent,10);
                               overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                            }else if (type.equals("wtt_opt3")){
                               edt_selected_wtt_dist_opt3.setText(stateRes.get(0).name);
                               Intent intent = new Intent(RailwaysEmployeeSetupUpActivity.this,SelectionItemSerachActivity.class);
                               intent.putParcelableArrayListExtra("data",wttDivisionList3);
                               intent.putExtra("type",5);
                               startActivityForResult(intent,11);
                               overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                            }

                        } catch (Exception e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * The label chosen maps to postId: II to "1", III to "2", IV to "3". Each choice also clears
     * the validation error on the field.
     */
    private void showPostPicker(){
        final CharSequence[] options = { "CLASS/GRADE II", "CLASS/GRADE III", "CLASS/GRADE IV"};

        AlertDialog.Builder builder = new AlertDialog.Builder(RailwaysEmployeeSetupUpActivity.this);

        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("CLASS/GRADE II"))
                {
                    edt_selected_posts.setText("CLASS/GRADE II");
                    postId = "1";
                    clearFocuses();
                    edt_selected_posts.setError(null);
                } else if (options[item].equals("CLASS/GRADE III"))
                {
                    edt_selected_posts.setText("CLASS/GRADE III");
                    postId = "2";
                    clearFocuses();
                    edt_selected_posts.setError(null);
                }
                else if (options[item].equals("CLASS/GRADE IV")) {
                    edt_selected_posts.setText("CLASS/GRADE IV");
                    postId = "3";
                    clearFocuses();
                    edt_selected_posts.setError(null);
                }
            }
        });
        builder.show();
    }

    /**
     * OPEN/GENERAL maps to "1", SC to "2", ST to "3" and OBC to "4". populateFromPreferences uses
     * the same mapping when it restores the category.
     */
    private void showCategoryPicker(){
        final CharSequence[] options = { "OPEN/GENERAL", "SC", "ST", "OBC"};

        AlertDialog.Builder builder = new AlertDialog.Builder(RailwaysEmployeeSetupUpActivity.this);

        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("OPEN/GENERAL")) {
                    edt_selected_category.setText("OPEN/GENERAL");
                    categoryId = "1";
                    clearFocuses();
                    edt_selected_category.setError(null);
                } else if (options[item].equals("SC")) {
                    edt_selected_category.setText("SC");
                    categoryId = "2";
                    clearFocuses();
                    edt_selected_category.setError(null);
                } else if (options[item].equals("ST")) {
                    edt_selected_category.setText("ST");
                    categoryId = "3";
                    clearFocuses();
                    edt_selected_category.setError(null);
                } else if (options[item].equals("OBC")) {
                    edt_selected_category.setText("OBC");
                    categoryId = "4";
                    clearFocuses();
                    edt_selected_category.setError(null);
                }
            }
        });
        builder.show();
    }

    /**
     * The showcase is posted through a Handler so it runs after the menu item view exists.
     * singleUse("help") shows it only once for that id.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.register_menu, menu);
        // Show a one-time showcase hint on the help menu item
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                View menuItemView = findViewById(R.id.action_help);
                new MaterialShowcaseView.Builder(RailwaysEmployeeSetupUpActivity.this)
                        .setTarget(menuItemView)
                        .setDismissText("GOT IT")
                        .setContentText("If you find any difficulties in registration process, you can get help from here.")
                        .singleUse("help")
                        .setDismissOnTouch(true)
                        .show();
            }
        });
        return true;
    }

    /**
     * The help item opens the help screen. Every other item, including home, goes to the base
     * handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        boolean b = false;

        switch (id) {
            case R.id.action_help:
                startActivity(new Intent(RailwaysEmployeeSetupUpActivity.this,HELPActivity.class));
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                b = true;
                break;


            default:
                b = super.onOptionsItemSelected(item);
        }
        return b;
    }

    /**
     * Turns off touch-mode focus on the picker fields, so a single tap fires the click listener
     * instead of only focusing the field. edt_designation is not in this list, so it stays
     * typable.
     */
    public void clearFocuses(){
        edt_selected_state.setFocusableInTouchMode(false);
        edt_selected_current_dist.setFocusableInTouchMode(false);
        edt_selected_dept.setFocusableInTouchMode(false);
        edt_selected_category.setFocusableInTouchMode(false);
        edt_selected_posts.setFocusableInTouchMode(false);
        edt_selected_wtt_state_opt1.setFocusableInTouchMode(false);
        edt_selected_wtt_dist_opt1.setFocusableInTouchMode(false);
        edt_selected_wtt_dist_opt2.setFocusableInTouchMode(false);
        edt_selected_wtt_dist_opt3.setFocusableInTouchMode(false);
    }

    /**
     * Turns touch-mode focus back on for the picker fields, so requestFocus can move to the field
     * that failed validation. Callers follow with clearFocuses.
     */
    public void setFocus(){
        edt_selected_state.setFocusableInTouchMode(true);
        edt_selected_current_dist.setFocusableInTouchMode(true);
        edt_selected_dept.setFocusableInTouchMode(true);
        edt_selected_category.setFocusableInTouchMode(true);
        edt_selected_posts.setFocusableInTouchMode(true);
        edt_selected_wtt_state_opt1.setFocusableInTouchMode(true);
        edt_selected_wtt_dist_opt1.setFocusableInTouchMode(true);
        edt_selected_wtt_dist_opt2.setFocusableInTouchMode(true);
        edt_selected_wtt_dist_opt3.setFocusableInTouchMode(true);
    }

    /**
     * In edit mode this is a plain back with a slide animation. For a new registration, Yes opens
     * the home screen, finishes, and ends the process with System.exit(0).
     */
    @Override
    public void onBackPressed() {
        if(isEditMode){
            super.onBackPressed();
            overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);
        }else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(RailwaysEmployeeSetupUpActivity.this);
            dialog.setMessage("Are you sure you want to exit without setting your mutual match search preferences?");
            dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(startMain);
                    finish();
                    System.exit(0);
                }
            });
            dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = dialog.create();
            alert.show();
        }
    }
}
