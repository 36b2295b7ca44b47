/*
 * Drives the OTP step of registration. onCreate marks register_step as "2", wires the verify and
 * resend buttons, and schedules the resend button to be enabled three seconds later. Verify sends
 * the stored "id" with the typed OTP through RestClient's verify_otp call, and resend sends the
 * stored "mobile_num" through resend_otp. Both show the progress bar before the request and hide
 * it again in their Retrofit callbacks, whether the call succeeds or fails.
 */
package com.belvatix.acitivities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.belvatix.R;
import com.belvatix.rest.RestClient;
import com.belvatix.util.CommonMethods;
import com.belvatix.util.Util;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Checks the entered OTP against the server for the stored user id and, on success, saves the
 * returned token and moves on to the employment type choice.
 */
public class VerifyOTPActivity extends AppCompatActivity {
    @InjectView(R.id.edt_otp)
    EditText edt_otp;
    @InjectView(R.id.btn_otp_verify)
    Button btn_otp_verify;
    @InjectView(R.id.btn_resend)
    Button btn_resend;
    @InjectView(R.id.pgb)
    ProgressBar pgb;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate so it applies to the layout inflated next.
        setTheme(R.style.AppThemeRed);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);
        // Injection must follow setContentView so the views exist, and it must come before the
        // listeners below use the injected fields.
        ButterKnife.inject(VerifyOTPActivity.this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(toolbar);

        toolbar.setTitle("Verify OTP");
        // The step is saved as soon as the screen opens, before any verification. On the next
        // launch SplashActivity maps step "2" to SelectEmployementTypeActivity.
        Util.WriteSharePrefrence(VerifyOTPActivity.this, "register_step", "2");


        btn_otp_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.hideSoftKeyboard(VerifyOTPActivity.this);
                // Only empty input is rejected here. There is no check on length or digits before
                // the request.
                if (edt_otp.getText().toString().equals("")) {
                    edt_otp.setError("Please enter OTP");
                    edt_otp.startAnimation(CommonMethods.animation(getApplicationContext()));
                } else if (!Util.isOnline(VerifyOTPActivity.this)) {
                    Toast.makeText(VerifyOTPActivity.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
                } else {
                    if (pgb != null)
                        pgb.setVisibility(View.VISIBLE);


                    // The user id is read at click time from the value an earlier step saved.
                    String id = Util.ReadSharePrefrence(VerifyOTPActivity.this, "id");

                    verifyOtp(id);
                }
            }


        });

        btn_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Util.isOnline(VerifyOTPActivity.this)) {
                    Toast.makeText(VerifyOTPActivity.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
                } else {
                    if (pgb != null)
                        pgb.setVisibility(View.VISIBLE);
                    resendOtp(Util.ReadSharePrefrence(VerifyOTPActivity.this, "mobile_num"));
                }
            }
        });

        handler = new Handler();
        // The resend button becomes enabled 3000 ms after onCreate, through resendRunnable.
        handler.postDelayed(resendRunnable, 3000);


    }


    /**
     * Field initializers run when the activity object is built, so this runnable already exists
     * when onCreate posts it.
     */
    Runnable resendRunnable = new Runnable() {
        @Override
        public void run() {
            btn_resend.setEnabled(true);
        }
    };

    // Asks the server to send a new OTP to the stored mobile number and shows its message.
    private void resendOtp(String mobile) {

        // On success the response body is parsed as JSON and its "message" is shown. A parse error
        // is only logged, and the spinner has already been hidden by then.
        RestClient.getMutualTransfer().resend_otp(mobile, new retrofit.Callback<Response>() {
            @Override
            public void success(Response o, Response response) {
                if (pgb != null)
                    pgb.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(Util.getString(o.getBody().in()));
                    Toast.makeText(VerifyOTPActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (pgb != null)
                    pgb.setVisibility(View.GONE);
                Toast.makeText(VerifyOTPActivity.this, "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void verifyOtp(String userid) {

        // The raw Callback type means success receives an Object, which is cast to a Retrofit
        // Response before the body is read.
        RestClient.getMutualTransfer().verify_otp(userid, edt_otp.getText().toString(), new retrofit.Callback() {
            @Override
            public void success(Object o, Response response) {
                handleResponse((retrofit.client.Response) o, response);

            }

            public void handleResponse(retrofit.client.Response result, Response response) {
                try {

                    String json = Util.getString(result.getBody().in());
                    JSONObject  jsonObject = new JSONObject(json);

                    // The token comes from data.token. If "data" or "token" is missing, the getter
                    // throws and the catch hides the spinner, so the user stays on this screen
                    // with no message.
                    Util.WriteSharePrefrence(VerifyOTPActivity.this, "token", jsonObject.getJSONObject("data").getString("token").toString());
                    startActivity(new Intent(VerifyOTPActivity.this, SelectEmployementTypeActivity.class));

                    // Finishing here takes this screen off the back stack once the next activity
                    // has been started.
                    finish();
                    overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
                    if (pgb != null)
                        pgb.setVisibility(View.GONE);
                } catch (Exception e) {
                    if (pgb != null)
                        pgb.setVisibility(View.GONE);

                    e.printStackTrace();
                }
            }

            // Covers network and HTTP errors from Retrofit with a generic toast after hiding the
            // spinner.
            @Override
            public void failure(RetrofitError error) {
                if (pgb != null)
                    pgb.setVisibility(View.GONE);
                Toast.makeText(VerifyOTPActivity.this, "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();

            }
        });

    }

}
