/*
 * Collects the sign-up form, checks it field by field from top to bottom, and posts it as a
 * multipart request made of TypedString parts plus an optional TypedFile picture. The picture
 * arrives in two steps through onActivityResult: the gallery chooser's result goes to the cropper,
 * and the cropper's result becomes profilePicFile and the preview. registerStepOne adds the
 * checked gender button's label, the stored FCM token, the device model and the Android release.
 * On status "1" it stores the reply's data, sets register_step to "1" and replaces this screen
 * with VerifyOTPActivity.
 */
package com.belvatix.acitivities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.belvatix.R;
import com.belvatix.rest.RestClient;
import com.belvatix.util.CommonMethods;
import com.belvatix.util.Util;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.json.JSONObject;

import java.io.File;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * Registration step one: personal details, password and an optional profile picture sent to
 * register-step-one.php. On success the new user's id and step are stored and the OTP screen
 * opens. Editing these details later is MyProfilePersonalActivity's job.
 */
public class PersonalSignUpActivity extends AppCompatActivity {

    /**
     * Request code for the gallery chooser only; the cropper replies under its own request code,
     * which onActivityResult checks separately.
     */
    private static final int galleryRequestCode = 201;

    EditText edt_first_name;
    EditText edt_last_name;
    EditText edt_dob;
    EditText edt_mob;
    EditText edt_email;
    EditText edt_password;
    RadioGroup radioSexGroup;
    ImageView iv_profile_pic;
    Button btn_personal_signup;
    ProgressBar pgb;

    /**
     * The cropped picture; null until one is picked.
     */
    File profilePicFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the red theme is in place before the layout is inflated.
        setTheme(R.style.AppThemeRed);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_signup);
        Util.toolBarSetup(this, "Personal Details");

        edt_first_name = (EditText) findViewById(R.id.edt_first_name);
        edt_last_name = (EditText) findViewById(R.id.edt_last_name);
        edt_dob = (EditText) findViewById(R.id.edt_dob);
        edt_mob = (EditText) findViewById(R.id.edt_mob);
        edt_email = (EditText) findViewById(R.id.edt_email);
        edt_password = (EditText) findViewById(R.id.edt_password);
        radioSexGroup = (RadioGroup) findViewById(R.id.radioSexGroup);
        iv_profile_pic = (ImageView) findViewById(R.id.iv_profile_pic);
        btn_personal_signup = (Button) findViewById(R.id.btn_personal_signup);
        pgb = (ProgressBar) findViewById(R.id.pgb);

        edt_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Written as "Y-M-D" without zero padding, as MyProfilePersonalActivity does.
                new DatePickerDialog(PersonalSignUpActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months start at 0, so 5 March 1995 arrives as month 2 and is
                        // written "1995-3-5". Clearing the error removes a message left by a
                        // failed submit.
                        edt_dob.setText(year + "-" + (month + 1) + "-" + day);
                        edt_dob.setError(null);
                    }
                }, 1990, 0, 1).show();
            }
        });

        iv_profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // The chooser lets the user pick any app that returns an image; its result comes
                // back under galleryRequestCode.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), galleryRequestCode);
            }
        });

        btn_personal_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.hideSoftKeyboard(PersonalSignUpActivity.this);
                // Fields and messages are paired by index. The first blank field gets its message,
                // focus and the animation, and the return stops the loop there, so later blank
                // fields are not marked on the same tap.
                EditText[] fields = {edt_first_name, edt_last_name, edt_dob, edt_mob, edt_email, edt_password};
                String[] errors = {"Please enter first name", "Please enter last name", "Please select date of birth",
                        "Please enter mobile number", "Please enter email", "Please enter password"};
                for (int i = 0; i < fields.length; i++) {
                    if (fields[i].getText().toString().trim().equals("")) {
                        fields[i].setError(errors[i]);
                        fields[i].requestFocus();
                        fields[i].startAnimation(CommonMethods.animation(getApplicationContext()));
                        return;
                    }
                }
                // RadioGroup returns -1 when no button is checked. Gender is checked only once
                // every text field is filled, and connectivity only after that.
                if (radioSexGroup.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(PersonalSignUpActivity.this, "Please select gender", Toast.LENGTH_SHORT).show();
                } else if (!Util.isOnline(PersonalSignUpActivity.this)) {
                    Toast.makeText(PersonalSignUpActivity.this, "Please check your internet connection and try again!", Toast.LENGTH_SHORT).show();
                } else {
                    registerStepOne();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: the picked URI is sent to the cropper with guidelines off. A cancelled
        // pick, or one with no data, does nothing.
        if (requestCode == galleryRequestCode && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            CropImage.activity(data.getData())
                    .setGuidelines(CropImageView.Guidelines.OFF)
                    .start(PersonalSignUpActivity.this);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri resultUri = CropImage.getActivityResult(data).getUri();
            // A later crop replaces the earlier file.
            profilePicFile = new File(resultUri.getPath());
            iv_profile_pic.setImageBitmap(Util.decodeFile(profilePicFile));
        }
    }

    private void registerStepOne() {
        TypedFile profileImage = null;
        // A file of 5 bytes or less counts as no picture, so profileImage stays null.
        if (profilePicFile != null && profilePicFile.length() > 5) {
            profileImage = new TypedFile("image/*", profilePicFile);
        }
        // Sends the checked button's visible label, so changing that label's text changes the
        // value sent.
        String gender = ((RadioButton) findViewById(radioSexGroup.getCheckedRadioButtonId())).getText().toString();
        final String mobile = edt_mob.getText().toString().trim();

        pgb.setVisibility(View.VISIBLE);
        // Argument order must match register_step_one's parameters: first name, last name, date of
        // birth as shown, mobile, email, FCM token, password untrimmed, device model, Android
        // release, gender, an empty string, then the picture.
        RestClient.getMutualTransfer().register_step_one(new TypedString(edt_first_name.getText().toString().trim()),
                new TypedString(edt_last_name.getText().toString().trim()), new TypedString(edt_dob.getText().toString()),
                new TypedString(mobile), new TypedString(edt_email.getText().toString().trim()),
                new TypedString(Util.ReadSharePrefrenceFCM(this, "fcm_token")), new TypedString(edt_password.getText().toString()),
                new TypedString(Build.MODEL), new TypedString(Build.VERSION.RELEASE), new TypedString(gender),
                new TypedString(""), profileImage, new Callback<Response>() {
                    @Override
                    public void success(Response o, Response response) {
                        pgb.setVisibility(View.GONE);
                        try {
                            // A body that is not JSON, or that lacks a needed key, falls into the
                            // catch, which only prints the trace while the bar is already hidden.
                            JSONObject jsonObject = new JSONObject(Util.getString(o.getBody().in()));
                            if (jsonObject.getString("status").equals("1")) {
                                // The new id is what VerifyOTPActivity sends with the OTP.
                                LoginActivity.storeUser(PersonalSignUpActivity.this, jsonObject.getJSONObject("data"));
                                Util.WriteSharePrefrence(PersonalSignUpActivity.this, "register_step", "1");
                                startActivity(new Intent(PersonalSignUpActivity.this, VerifyOTPActivity.class));
                                // Finishing here means Back from the OTP screen does not return to
                                // this form.
                                finish();
                                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                            } else {
                                Toast.makeText(PersonalSignUpActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        pgb.setVisibility(View.GONE);
                        // Every RetrofitError gets the same generic message, and the form keeps
                        // its values for another try.
                        Toast.makeText(PersonalSignUpActivity.this, "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
