package com.belvatix.acitivities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belvatix.R;
import com.belvatix.rest.RestClient;
import com.belvatix.util.CommonMethods;
import com.belvatix.util.Util;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Logs a user in by mobile number and password, then opens the main screen, or the sign-up
 * step still pending (see openNextScreen). Opened with the boolean extra "type" = false (the intro
 * slider's "Register") it shows the sign-up form on top of itself.
 */
public class LoginActivity extends AppCompatActivity {

    EditText edt_mobile_number;
    EditText edt_password;
    Button btn_login;
    TextView txt_sign_up;
    TextView txt_forget_password;
    ProgressBar pgb;

    /**
     * Pref key and the key of the user row it is read from, as the profile forms write them.
     */
    static final String[][] USER_KEYS = {
            {"id", "id"}, {"token", "token"}, {"fname", "first_name"}, {"sname", "last_name"},
            {"gender", "gender"}, {"mobile_num", "mobile_num"}, {"email", "email"}, {"dob", "dob"},
            {"profile_image", "profile_image"}, {"card_image", "card_image"}, {"emp_type", "emp_type"},
            {"unique_id", "unique_id"},
            {"state_id", "state_id"}, {"state_name", "state_name"},
            {"dept_id", "dept_id"}, {"dept_name", "dept_name"},
            {"sub_dept_id", "sub_dept_id"}, {"sub_dept_name", "sub_dept_name"},
            {"inner_sub_dept_id", "inner_sub_dept_id"}, {"inner_sub_dept_name", "inner_sub_dept_name"},
            {"post_id", "post_id"}, {"designation", "designation"}, {"office_landline_num", "office_landline_num"},
            {"current_dist_id", "current_dist_id"}, {"curr_dist", "district_name"},
            {"wtt_ids", "wtt_dist_id"}, {"wtt_names", "wtt_dist_name"},
            {"wtt_state_ids", "wtt_state_id"}, {"wtt_state_names", "wtt_state_name"},
            {"sub_division", "sub_division"}, {"rail_category", "railway_category"},
            {"settings_email_noti", "email_notification"}, {"settings_appear_in_search", "appear_in_search"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        edt_mobile_number = (EditText) findViewById(R.id.edt_mobile_number);
        edt_password = (EditText) findViewById(R.id.edt_password);
        btn_login = (Button) findViewById(R.id.btn_login);
        txt_sign_up = (TextView) findViewById(R.id.txt_sign_up);
        txt_forget_password = (TextView) findViewById(R.id.txt_forget_password);
        pgb = (ProgressBar) findViewById(R.id.pgb);

        // Splash routes register_step "0" here; this screen records it, as the later steps do.
        Util.WriteSharePrefrence(this, "register_step", "0");

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.hideSoftKeyboard(LoginActivity.this);
                if (edt_mobile_number.getText().toString().trim().equals("")) {
                    edt_mobile_number.setError("Please enter mobile number");
                    edt_mobile_number.startAnimation(CommonMethods.animation(getApplicationContext()));
                } else if (edt_password.getText().toString().equals("")) {
                    edt_password.setError("Please enter password");
                    edt_password.startAnimation(CommonMethods.animation(getApplicationContext()));
                } else if (!Util.isOnline(LoginActivity.this)) {
                    Toast.makeText(LoginActivity.this, "Please check your internet connection and try again!", Toast.LENGTH_SHORT).show();
                } else {
                    login();
                }
            }
        });

        txt_sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, PersonalSignUpActivity.class));
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        txt_forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        // "type" false comes only from the intro slider's "Register": the user wants to sign up,
        // so the sign-up form opens over this screen, and Back from it leaves the login here.
        if (!getIntent().getBooleanExtra("type", true) && savedInstanceState == null) {
            txt_sign_up.performClick();
        }
    }

    private void login() {
        pgb.setVisibility(View.VISIBLE);
        RestClient.getMutualTransfer().login(Build.MODEL, Build.VERSION.RELEASE, Util.ReadSharePrefrenceFCM(this, "fcm_token"),
                edt_mobile_number.getText().toString().trim(), edt_password.getText().toString(), new Callback<Response>() {
                    @Override
                    public void success(Response o, Response response) {
                        pgb.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(Util.getString(o.getBody().in()));
                            String status = jsonObject.getString("status");
                            if (!status.equals("1")) {
                                Toast.makeText(LoginActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                            if (status.equals("1") || status.equals("2")) {
                                storeUser(LoginActivity.this, jsonObject.getJSONObject("data"));
                                openNextScreen(status, jsonObject.getJSONObject("data").optString("emp_type"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        pgb.setVisibility(View.GONE);
                        Toast.makeText(LoginActivity.this, "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Opens the sign-up step still pending, as SplashActivity does by register_step: status "2"
     * (mobile number not verified yet; the server has sent a new OTP) is the OTP step, and a user
     * row with no emp_type has its job profile pending (step "2", the employment type choice).
     * Otherwise the user is marked logged in and the main screen opens.
     */
    private void openNextScreen(String status, String empType) {
        Class<?> next;
        if (status.equals("2")) {
            next = VerifyOTPActivity.class;
        } else if (empType.equals("")) {
            next = SelectEmployementTypeActivity.class;
        } else {
            Util.WriteSharePrefrence(this, "isLogin", "1");
            next = MainActivity.class;
        }
        Intent intent = new Intent(this, next);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Writes the keys of the server's user row that it holds to prefs, under the names the other
     * screens read (see USER_KEYS). Used by this screen, LoginActivityForAdmin, the sign-up and the job-profile form.
     */
    public static void storeUser(Context context, JSONObject data) {
        for (String[] key : USER_KEYS) {
            if (data.has(key[1])) {
                Util.WriteSharePrefrence(context, key[0], data.optString(key[1]));
            }
        }
    }
}
