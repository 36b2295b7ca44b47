/*
 * Shows a help form with a query box and a contact number prefilled from saved preferences, checks
 * both on submit, and posts them through the REST client. onCreate binds the views and installs
 * the submit listener, which calls sendHelpRequest only when both fields are non-blank. The
 * request callback hides the progress bar in every outcome. It swaps the form for the confirmation
 * layout only when the reply's status is "1".
 */
package com.belvatix.acitivities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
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

public class HELPActivity extends AppCompatActivity {
    @InjectView(R.id.edt_message)
    EditText edt_message;

    @InjectView(R.id.edt_mob)
    EditText edt_mob;

    @InjectView(R.id.txt_submitted)
    TextView txt_submitted;

    @InjectView(R.id.btn_submit)
    Button btn_submit;

    @InjectView(R.id.ll_post)
    LinearLayout ll_post;

    @InjectView(R.id.ll_thumb)
    LinearLayout ll_thumb;

    @InjectView(R.id.pgb)
    ProgressBar pgb;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Plays the reverse slide animation when leaving this screen.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Must follow setContentView, because the binding looks the views up in the layout just
        // inflated.
        ButterKnife.inject(this);
        Util.toolBarSetup(this, "HELP");

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Util.ReadSharePrefrence(HELPActivity.this, "mobile_num").toString();
        // Prefills the contact field with the number stored under "mobile_num", so the user need
        // not retype it.
        edt_mob.setText(Util.ReadSharePrefrence(HELPActivity.this, "mobile_num").toString());
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.hideSoftKeyboard(HELPActivity.this);
                // The checks run in order: a blank or whitespace-only message is reported first,
                // and the number is checked only once the message passes, so at most one field
                // shows an error per tap.
                if (edt_message.getText().toString().trim().equals("")) {
                    edt_message.setError("Please type your query here.");
                    edt_message.startAnimation(CommonMethods.animation(getApplicationContext()));
                } else if (edt_mob.getText().toString().trim().equals("")) {
                    edt_mob.setError("Please enter your contact number.");
                    edt_mob.startAnimation(CommonMethods.animation(getApplicationContext()));
                } else {
                    sendHelpRequest();
                }
            }
        });
    }

    private void sendHelpRequest() {
        // Shown before the call; each branch of the callback hides it again.
        pgb.setVisibility(View.VISIBLE);
        // The number is trimmed but the message is sent as typed, with any surrounding spaces
        // kept.
        RestClient.getMutualTransfer().get_help(edt_mob.getText().toString().trim(), edt_message.getText().toString(), new Callback() {
            @Override
            public void success(Object o, Response response) {

                try {
                    // The callback's first argument is cast to Response and its body read into a
                    // string, then parsed as JSON. A cast, read or parse failure falls to the
                    // catch, which only hides the progress bar.
                    JSONObject json = new JSONObject(Util.getString(((Response) o).getBody().in()));
                    Log.v("", "==== Json: " + json.toString());
                    // Only status "1" hides the form and shows ll_thumb; any other status leaves
                    // the form in place with no message. A missing "status" key throws and lands
                    // in the catch.
                    if (json.getString("status").toString().equals("1")) {
                        ll_post.setVisibility(View.GONE);
                        ll_thumb.setVisibility(View.VISIBLE);
                    }
                    pgb.setVisibility(View.GONE);
                } catch (Exception e) {
                    pgb.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                pgb.setVisibility(View.GONE);
                // A network or HTTP failure hides the progress bar and asks the user to retry,
                // leaving both typed fields as they were.
                Toast.makeText(HELPActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
