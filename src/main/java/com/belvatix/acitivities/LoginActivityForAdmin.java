/*
 * Logs a user in from a single mobile-number field: the click handler checks that the field is not
 * blank and that the device is online, then login() posts the trimmed number through RestClient's
 * login_new_for_view call. A reply with status "1" hands its data object to
 * LoginActivity.storeUser, sets the shared preference isLogin to "1" and starts MainActivity as a
 * fresh task. Any other status shows the server's message and stays here. The progress bar is
 * shown before the request and hidden at the start of both callbacks.
 */
package com.belvatix.acitivities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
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
 * Opened on logout: logs a user in by mobile number alone (login_new_for_view_table.php),
 * stores the user as LoginActivity does, then opens the main screen.
 */
public class LoginActivityForAdmin extends AppCompatActivity {

    EditText edt_mobile_number;
    Button btn_login;
    ProgressBar pgb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_for_admin);

        edt_mobile_number = (EditText) findViewById(R.id.edt_mobile_number);
        btn_login = (Button) findViewById(R.id.btn_login);
        pgb = (ProgressBar) findViewById(R.id.pgb);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs on every tap, whether or not the checks below pass.
                Util.hideSoftKeyboard(LoginActivityForAdmin.this);
                // Trimmed first, so a field of only spaces counts as empty and gets the error and
                // the CommonMethods animation without any request.
                if (edt_mobile_number.getText().toString().trim().equals("")) {
                    edt_mobile_number.setError("Please enter mobile number");
                    edt_mobile_number.startAnimation(CommonMethods.animation(getApplicationContext()));
                } else if (!Util.isOnline(LoginActivityForAdmin.this)) {
                    Toast.makeText(LoginActivityForAdmin.this, "Please check your internet connection and try again!", Toast.LENGTH_SHORT).show();
                } else {
                    login();
                }
            }
        });
    }

    private void login() {
        pgb.setVisibility(View.VISIBLE);
        // Sends the same trimmed text that passed the check; the reply arrives in one of the two
        // callbacks below.
        RestClient.getMutualTransfer().login_new_for_view(edt_mobile_number.getText().toString().trim(), new Callback<Response>() {
            @Override
            public void success(Response o, Response response) {
                pgb.setVisibility(View.GONE);
                try {
                    // The raw body is read into a string and parsed. A body that is not JSON, or
                    // that lacks status, data or message, falls into the catch, which only prints
                    // the trace, so the user sees nothing more and the bar is already hidden.
                    JSONObject jsonObject = new JSONObject(Util.getString(o.getBody().in()));
                    if (jsonObject.getString("status").equals("1")) {
                        LoginActivity.storeUser(LoginActivityForAdmin.this, jsonObject.getJSONObject("data"));
                        Util.WriteSharePrefrence(LoginActivityForAdmin.this, "isLogin", "1");
                        Intent intent = new Intent(LoginActivityForAdmin.this, MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes this screen and everything
                        // under it, so Back from MainActivity does not come back here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        Toast.makeText(LoginActivityForAdmin.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Every RetrofitError gets the same generic message; the error's details are not
                // shown.
                pgb.setVisibility(View.GONE);
                Toast.makeText(LoginActivityForAdmin.this, "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
