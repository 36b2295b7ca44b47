/*
 * Requests a password reset for an entered mobile number. The button click rejects an empty field,
 * hides the keyboard and calls requestPasswordReset. That method sends the number to the server
 * and shows the reply's message in a dialog; pressing OK there closes the screen. A network
 * failure shows a short toast, and the screen stays open for another try.
 */
package com.belvatix.acitivities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ForgetPasswordActivity extends AppCompatActivity {
    @InjectView(R.id.edt_mobile_number)
    EditText edt_mobile_number;
    @InjectView(R.id.btn_forget_pwd)
    Button btn_forget_pwd;
    @InjectView(R.id.pgb)
    ProgressBar pgb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.inject(this );
        Util.toolBarSetup(ForgetPasswordActivity.this, "Forget Password");
        edt_mobile_number.setHintTextColor(getResources().getColor(R.color.new_theme));
        btn_forget_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is rejected here. The field is marked with an error text and
                // an animation, and no request is sent.
                if (edt_mobile_number.getText().toString().equals("")) {
                    edt_mobile_number.setError("Please enter registered mobile number");
                    edt_mobile_number.startAnimation(CommonMethods.animation(getApplicationContext()));
                } else {
                    Util.hideSoftKeyboard(ForgetPasswordActivity.this);
                    requestPasswordReset();
                }
            }
        });
    }
    private void requestPasswordReset() {
        // Shown before the request and hidden in all three outcomes: success, exception and
        // failure.
        pgb.setVisibility(View.VISIBLE);
        RestClient.getMutualTransfer().forget_password(edt_mobile_number.getText().toString(), new Callback() {
            @Override
            public void success(Object o, Response response) {
                // The callback's first argument is cast to Response. Its body, not the second
                // response's, is what handleResponse parses.
                handleResponse((Response) o, response);
            }
            public void handleResponse(Response response, Response response2) {
                try {
                    pgb.setVisibility(View.GONE);
                    // A body that isn't JSON or lacks "message" throws. Then only the progress bar
                    // is hidden and no dialog appears.
                    JSONObject obj = new JSONObject(Util.getString(response.getBody().in()));
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(ForgetPasswordActivity.this);
                    alertDialog.setMessage(obj.getString("message").toString());
                    // Only confirming the dialog closes the screen, so the user must read the
                    // server's message first.
                    alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            pgb.setVisibility(View.GONE);
                            finish();
                            overridePendingTransition(R.anim.slide_out,R.anim.slide_in);
                        }
                    });
                    alertDialog.create().show();
                } catch (Exception e) {
                    pgb.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Only a transport or HTTP failure shows this toast; the entered number stays in
                // the field for another attempt.
                Toast.makeText(ForgetPasswordActivity.this, "Please try again.", Toast.LENGTH_SHORT).show();
                pgb.setVisibility(View.GONE);
            }
        });
    }
}
