/*
 * Shows a profile form prefilled from shared preferences, lets the user capture or pick a photo
 * and crop it, and posts the fields plus the image through RestClient. The picture flow is:
 * picture tap, then the storage permission check, then a source dialog, then the camera (request
 * 101) or gallery (201). onActivityResult then calls startCrop, and the crop result (301) is
 * decoded from profilePicFile into the image view. imageUri, imageType and profilePicFile are the
 * state that these steps share. On a successful save, the server's returned profile replaces the
 * stored session values and the activity finishes.
 */
package com.belvatix.acitivities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.belvatix.R;
import com.belvatix.rest.RestClient;
import com.belvatix.util.Constant;
import com.belvatix.util.CropingOption;
import com.belvatix.util.CropingOptionAdapter;
import com.belvatix.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public class MyProfilePersonalActivity extends AppCompatActivity {
    /**
     * Starting date handed to the picker in onCreateDialog; nothing in this class assigns them, so
     * they hold their int default.
     */
    private int year, month, day;

    @InjectView(R.id.edt_first_name)
    EditText edt_first_name;
    @InjectView(R.id.edt_last_name)
    EditText edt_last_name;
    @InjectView(R.id.edt_dob)
    EditText edt_dob;
    @InjectView(R.id.edt_mob)
    EditText edt_mob;
    @InjectView(R.id.edt_email)
    EditText edt_email;
    @InjectView(R.id.btn_personal_signup)
    Button btn_personal_signup;
    @InjectView(R.id.radioSexGroup)
    RadioGroup radioSexGroup;
    @InjectView(R.id.pgb)
    ProgressBar pgb;
    @InjectView(R.id.iv_profile_pic)
    ImageView iv_profile_pic;

    /**
     * Set in savePersonalDetails and read again inside the success callback, where its label is
     * stored as the gender.
     */
    RadioButton selectedRadioButton;
    /**
     * Created in onCreate and flushed in onDestroy, so queued events are sent before the activity
     * goes away.
     */
    MixpanelAPI mixpanel;

    /**
     * Set to the profile_pic.jpg file URI when a source is chosen and replaced by the picked
     * item's URI on a gallery result. startCrop reads it as the crop input, and the crop chooser's
     * cancel path deletes it.
     */
    private Uri imageUri;
    /**
     * Copied from showImageSourceDialog's argument; startCrop uses it to choose the output size
     * and file, and every call in this class passes 2.
     */
    private int imageType = 0;
    /**
     * Output of the 2:1 crop branch in startCrop, taken only when imageType isn't 2.
     */
    private File cropFile = null;
    /**
     * Points at profile_pic.jpg in the app directory, which is both the camera's output file and
     * the crop's output file. savePersonalDetails uploads from it.
     */
    private File profilePicFile = null;


    //gives you a callback when a date has been selected
    private DatePickerDialog.OnDateSetListener dateSetListener = new
            DatePickerDialog.OnDateSetListener() {
                // DatePicker months are zero-based, hence the +1, and no padding is added: year
                // 2020, month 0, day 5 gives "2020-1-5".
                public void onDateSet(DatePicker view, int selectedYear, int selectedMonth,
                                      int selectedDay) {
                    edt_dob.setText((selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay));
                }

            };


    /**
     * Answers showDialog(999) from the date field's click listener; any other id gets null,
     * meaning no dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 999) {
            return new DatePickerDialog(this, dateSetListener, year, month, day);
        }
        return null;
    }


    @Override
    protected void onDestroy() {
        mixpanel.flush();
        super.onDestroy();
    }
    /**
     * setTheme must precede super.onCreate and setContentView for the theme to apply.
     * ButterKnife.inject must follow setContentView, since the views it binds have to exist first.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppThemeRed);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myprofile_personal_signup);
        ButterKnife.inject(this);

        mixpanel = MixpanelAPI.getInstance(this, getString(R.string.mix_panel_token));

        // Any exception from building or tracking the event is printed and ignored, so analytics
        // never stops the screen from opening.
        try {
            JSONObject ob = new JSONObject();
            ob.put("Activity", "MyProfilePersonalActivity");
            mixpanel.track("MyProfilePersonalActivity OncCreate()", ob);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The title joins the capitalised stored first and last names directly, with no separator
        // added here.
        Util.toolBarSetup(this, Util.capitalFirstLatter(Util.ReadSharePrefrence(this, "fname")) + Util.capitalFirstLatter(Util.ReadSharePrefrence(this, "sname")));

        edt_first_name.setText(Util.ReadSharePrefrence(this, "fname"));
        edt_last_name.setText(Util.ReadSharePrefrence(this, "sname"));
        edt_dob.setText(Util.ReadSharePrefrence(this, "dob"));
        edt_mob.setText(Util.ReadSharePrefrence(this, "mobile_num"));
        edt_email.setText(Util.ReadSharePrefrence(this, "email"));
        // The layout checks "Male"; a stored "Female" is checked instead, so a save keeps it.
        if (Util.ReadSharePrefrence(this, "gender").equals("Female"))
            radioSexGroup.check(R.id.rb_female);

        // An empty stored value means no picture has been saved yet, so the layout's default image
        // stays.
        if (!Util.ReadSharePrefrence(this, "profile_image").equals(""))
            Glide.with(this).load(Util.ReadSharePrefrence(this, "profile_image")).into(iv_profile_pic);

        // File that receives the cropped profile picture
        profilePicFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Constant.AppNameSuper + "/profile_pic.jpg");
        // The camera and the crop app both write profile_pic.jpg into this directory, so it has to
        // exist before either is started.
        createAppDirectory();

        //Show Date Dailog on click
        edt_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showDialog(999);
            }
        });

        btn_personal_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePersonalDetails();
            }
        });

    }

    /**
     * Builds the directory path from external storage and Constant.AppNameSuper; an existing
     * directory is left as is, and the mkdirs result isn't checked.
     */
    private void createAppDirectory() {
        //Create APP defined directory
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + Constant.AppNameSuper);
        if (!dir.exists())
            dir.mkdirs();
    }

    /**
     * Reached through the click listener the injector attaches. With storage permission, it opens
     * the source dialog at once. Without it, it asks with request code 1, which
     * onRequestPermissionsResult answers.
     */
    @OnClick(R.id.iv_profile_pic)
    public void UploadProfilePic(View v) {
        if (Util.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, MyProfilePersonalActivity.this)) {
            showImageSourceDialog(2);
        } else {
            ActivityCompat.requestPermissions(MyProfilePersonalActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
    }


    /**
     * The progress bar shown here is hidden on a successful save, on an exception while reading
     * the reply, and on a network failure.
     */
    private void savePersonalDetails() {
        pgb.setVisibility(View.VISIBLE);

        // get selected radio button from radioGroup
        int selectedId = radioSexGroup.getCheckedRadioButtonId();

        // One gender is always checked (the layout's "Male" or the stored one from onCreate), so
        // findViewById finds its button.
        selectedRadioButton = (RadioButton) findViewById(selectedId);

        TypedFile user_image = null;

        // File.length is 0 for a missing file, so both a missing picture and one of 5 bytes or
        // fewer only show the toast. The request below is still sent, with user_image left null.
        if (profilePicFile == null || profilePicFile.length() <= 5) {
            Toast.makeText(MyProfilePersonalActivity.this, "Please upload profile picture.", Toast.LENGTH_SHORT).show();
        } else {
            // Builds a File from profilePicFile's path string, so it names the same file.
            File file = new File("" + profilePicFile);
            user_image = new TypedFile("image/*", file);
        }

        // Sends the stored id and token, the form's text fields and the checked radio button's
        // label as separate multipart strings, plus the picture part if one was attached.
        RestClient.getMutualTransfer().save_personal_details(
                new TypedString(Util.ReadSharePrefrence(this, "id")),
                new TypedString(Util.ReadSharePrefrence(this, "token")),
                new TypedString(edt_first_name.getText().toString()),
                new TypedString(edt_last_name.getText().toString()),
                new TypedString(edt_dob.getText().toString()),
                new TypedString(edt_email.getText().toString()),
                new TypedString(selectedRadioButton.getText().toString()),
                user_image,
                new Callback() {
                    @Override
                    public void success(Object o, retrofit.client.Response response) {
                        // The callback is untyped, so the body object is cast to Response before
                        // its stream is read.
                        handleResponse(((retrofit.client.Response) o), response);
                    }

                    public void handleResponse(retrofit.client.Response mainResponse, retrofit.client.Response response) {

                        try {
                            // The raw body stream is read into a string and parsed. A parse error,
                            // or any missing key below, jumps to the catch, which hides the
                            // progress bar.
                            JSONObject obj = new JSONObject(Util.getString(mainResponse.getBody().in()));
                            Log.v("", "==== Json: " + obj.toString());

                            // Status "1" marks success. Any other value shows the server's message
                            // and leaves the form open.
                            if (obj.getString("status").toString().equals("1")) {// true
                                Toast.makeText(MyProfilePersonalActivity.this, obj.getString("message"), Toast.LENGTH_SHORT).show();
                                JSONObject jsonObj = obj.getJSONObject("data");
                                Util.WriteSharePrefrence(MyProfilePersonalActivity.this, "id", jsonObj.getString("id").toString());
                                Util.WriteSharePrefrence(MyProfilePersonalActivity.this, "token", jsonObj.getString("token").toString());
                                Util.WriteSharePrefrence(MyProfilePersonalActivity.this, "dept_id", jsonObj.getString("dept_id").toString());
                                Util.WriteSharePrefrence(MyProfilePersonalActivity.this, "sub_dept_id", jsonObj.getString("sub_dept_id").toString());
                                Util.WriteSharePrefrence(MyProfilePersonalActivity.this, "post_id", jsonObj.getString("post_id").toString());
                                Util.WriteSharePrefrence(MyProfilePersonalActivity.this, "fname", jsonObj.getString("first_name").toString());
                                Util.WriteSharePrefrence(MyProfilePersonalActivity.this, "sname", jsonObj.getString("last_name").toString());
                                Util.WriteSharePrefrence(MyProfilePersonalActivity.this, "mobile_num", jsonObj.getString("mobile_num").toString());
                                Util.WriteSharePrefrence(MyProfilePersonalActivity.this, "email", jsonObj.getString("email").toString());
                                // Gender is taken from the radio button that was sent, not from
                                // the response.
                                Util.WriteSharePrefrence(MyProfilePersonalActivity.this, "gender", selectedRadioButton.getText().toString());
                                Util.WriteSharePrefrence(MyProfilePersonalActivity.this, "dob", jsonObj.getString("dob").toString());
                                Util.WriteSharePrefrence(MyProfilePersonalActivity.this, "designation", jsonObj.getString("designation").toString());
                                Util.WriteSharePrefrence(MyProfilePersonalActivity.this, "office_landline_num", jsonObj.getString("office_landline_num").toString());
                                Util.WriteSharePrefrence(MyProfilePersonalActivity.this, "current_dist_id", jsonObj.getString("current_dist_id").toString());
                                Util.WriteSharePrefrence(MyProfilePersonalActivity.this, "card_image", jsonObj.getString("card_image").toString());
                                Util.WriteSharePrefrence(MyProfilePersonalActivity.this, "profile_image", jsonObj.getString("profile_image").toString());
                                // Every stored session field, including id and token, is replaced
                                // by the server's copy (the gender by the one sent); a missing key
                                // throws and skips the rest, so a partial set may be written.
                                Util.WriteSharePrefrence(MyProfilePersonalActivity.this, "isLogin", "1");
                                // The response's wtt_dist_id and wtt_dist_name are stored under
                                // the keys wtt_ids and wtt_names.
                                Util.WriteSharePrefrence(MyProfilePersonalActivity.this, "wtt_ids", jsonObj.getString("wtt_dist_id").toString());
                                Util.WriteSharePrefrence(MyProfilePersonalActivity.this, "wtt_names", jsonObj.getString("wtt_dist_name").toString());
                                pgb.setVisibility(View.GONE);
                                // Closing happens only after every write above has succeeded,
                                // returning to the previous screen.
                                finish();
                            } else {
                                Toast.makeText(MyProfilePersonalActivity.this, obj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            pgb.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }

                    // A network or HTTP failure only hides the progress bar; no message is shown.
                    @Override
                    public void failure(RetrofitError retrofitError) {
                        pgb.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * A gallery result replaces imageUri with the picked item's URI, while a camera result keeps
     * imageUri as the file the camera wrote to; both then go to startCrop. The crop result (301)
     * is handled whatever its resultCode. If data is null, getExtras throws, the catch prints it,
     * and the image view keeps its old picture.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 201 && resultCode == RESULT_OK) {
            if (data != null) {
                imageUri = data.getData();
                System.out.println("Gallery Image URI : " + imageUri);
                startCrop();
            }
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            System.out.println("Camera Image URI : " + imageUri);
            startCrop();
        } else if (requestCode == 301) {
            try {
                data.getExtras();
                // The crop app writes into profilePicFile, so the view shows the file only if it
                // exists; otherwise a toast reports the failure.
                if (profilePicFile.exists()) {
                    Bitmap photo = Util.decodeFile(profilePicFile);
                    iv_profile_pic.setImageBitmap(photo);
                } else {
                    Toast.makeText(getApplicationContext(), "Error while save image", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Choices are matched by their label text, so renaming an item means changing both the array
     * and the comparisons. Both paths record imageType before starting the activity, and startCrop
     * reads it once the result comes back.
     */
    private void showImageSourceDialog(final int imageType) {
        AlertDialog.Builder builder = null;
        final CharSequence[] items = {"Capture Photo", "Choose from Gallery",
                "Cancel"};
        builder = new AlertDialog.Builder(this);

        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Capture Photo")) {
                    // EXTRA_OUTPUT makes the camera write the full image to profile_pic.jpg. The
                    // crop later reads that file through imageUri and writes its result to the
                    // same path.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Constant.AppNameSuper + "/profile_pic.jpg");
                    MyProfilePersonalActivity.this.imageType = imageType;
                    imageUri = Uri.fromFile(f);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            imageUri);
                    intent.putExtra("type", imageType);
                    startActivityForResult(intent, 101);
                } else if (items[item].equals("Choose from Gallery")) {
                    File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Constant.AppNameSuper + "/profile_pic.jpg");
                    // This file URI is replaced by the picked item's URI when the gallery result
                    // arrives.
                    imageUri = Uri.fromFile(f);
                    Intent intent = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.putExtra("type", imageType);
                    MyProfilePersonalActivity.this.imageType = imageType;
                    startActivityForResult(intent, 201);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    /**
     * Finds every activity that handles the crop action for images. If there are none, it shows a
     * toast and returns. If there is one, it launches it directly. If there are several, it shows
     * a non-cancelable chooser. For imageType 2 the output is 512x500 at aspect 1:1 into
     * profilePicFile; otherwise it is 512x256 at aspect 2:1 into cropFile.
     */
    private void startCrop() {
        final ArrayList<CropingOption> cropOptions = new ArrayList<CropingOption>();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setType("image/*");
        // The query uses the type-only intent. The setData call below clears that type, so the
        // launched intent carries just the image URI.
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
        int size = list.size();
        if (size == 0) {
            Toast.makeText(this, "Cann't find image croping app", Toast.LENGTH_SHORT).show();
            return;
        } else {
            intent.setData(imageUri);
            intent.putExtra("outputX", 512);
            if (imageType == 2) {
                intent.putExtra("outputY", 500);
                intent.putExtra("aspectX", 1);
                intent.putExtra("output", Uri.fromFile(profilePicFile));
            } else {
                intent.putExtra("outputY", 256);
                intent.putExtra("aspectX", 2);
                intent.putExtra("output", Uri.fromFile(cropFile));
            }
            intent.putExtra("aspectY", 1);
            intent.putExtra("scale", true);
            intent.putExtra("type", imageType);
            // Each launched intent is a copy pinned to one app's component, so it goes straight to
            // that crop activity and returns with request code 301.
            if (size == 1) {
                Intent i = new Intent(intent);
                ResolveInfo res = list.get(0);
                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                startActivityForResult(i, 301);
            } else {
                // Each option keeps the app's label, icon and its own pinned copy of the crop
                // intent. The adapter gets this list, so the chooser's row positions match the
                // indexes of cropOptions.
                for (ResolveInfo res : list) {
                    final CropingOption co = new CropingOption();
                    co.title = getPackageManager().getApplicationLabel(res.activityInfo.applicationInfo);
                    co.icon = getPackageManager().getApplicationIcon(res.activityInfo.applicationInfo);
                    co.appIntent = new Intent(intent);
                    co.appIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                    cropOptions.add(co);
                }

                CropingOptionAdapter adapter = new CropingOptionAdapter(getApplicationContext(), cropOptions);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Choose Croping App");
                builder.setCancelable(false);
                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // item is the tapped row's position, used to pick the matching option's
                        // intent.
                        startActivityForResult(cropOptions.get(item).appIntent,
                                301);
                    }
                });

                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {

                        // Deletes the source image behind imageUri through the content resolver
                        // and clears the field, so no later step reuses it.
                        if (imageUri != null) {
                            getContentResolver().delete(imageUri, null, null);
                            imageUri = null;
                        }
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    /**
     * Request code 1 comes from UploadProfilePic. An empty grantResults means the request was
     * cancelled, which is treated as a denial. A grant opens the source dialog, and a denial shows
     * an explanation.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showImageSourceDialog(2);
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setMessage("Kindly grant all permission, we respect your privacy and data!");
                    dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The app details settings screen is opened only on API levels above
                            // 22, where permissions are granted at runtime; on lower levels YES
                            // just closes the dialog.
                            if(Build.VERSION.SDK_INT > 22) {
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                            }
                        }
                    });
                    dialog.setNegativeButton("DISMISS", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dialog.create().show();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and the transition set right after it becomes
        // the closing animation.
        super.onBackPressed();

        // slide back to the previous screen
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);

    }
}
