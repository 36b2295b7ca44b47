/*
 * Second registration step: shows four employment-type rows, and a tap records the choice and a
 * sub-step in shared preferences, then opens the matching detail-setup screen as the root of a
 * fresh task. onCreate inflates the layout, has ButterKnife fill the row fields, logs a Mixpanel
 * event and marks register_step as "2". Each click listener then writes emp_type "0" to "3" and
 * register_step "2_1" to "2_4" before starting the next activity. The same code also goes out as
 * the empType intent extra, so the next screen can read it from the extra or from preferences.
 * onDestroy flushes the Mixpanel queue.
 */
package com.belvatix.acitivities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.belvatix.R;
import com.belvatix.util.Util;

import org.json.JSONObject;

public class SelectEmployementTypeActivity extends AppCompatActivity{

    @InjectView(R.id.rl_central)
    RelativeLayout rl_central;
    @InjectView(R.id.rl_railways)
    RelativeLayout rl_railways;
    @InjectView(R.id.rl_state)
    RelativeLayout rl_state;
    @InjectView(R.id.rl_bank)
    RelativeLayout rl_bank;

    @InjectView(R.id.rl_main)
    RelativeLayout rl_main;

    /**
     * Created in onCreate and flushed in onDestroy, so both calls use the same instance.
     */
    MixpanelAPI mixpanel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_emp_type);
        // Must follow setContentView, because the injector looks the rows up in the inflated
        // layout; without it the listeners below would be set on null fields.
        ButterKnife.inject(this);


        mixpanel = MixpanelAPI.getInstance(this, getString(R.string.mix_panel_token));
        // A failure while building or tracking the analytics event is printed and swallowed, so
        // the screen still opens.
        try {
            JSONObject props = new JSONObject();
            props.put("Activity", "SelectEmployementTypeActivity");
            mixpanel.track("SelectEmployementTypeActivity OncCreate()", props);
        } catch (Exception e) {

            e.printStackTrace();
        }

        // Written on every create, so coming back here resets a sub-step such as "2_3" to "2".
        Util.WriteSharePrefrence(this,"register_step","2");
        rl_central  .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(new Intent(SelectEmployementTypeActivity.this, CentralGovtProfessionalDetailSetupUpActivity.class));
                // NEW_TASK together with CLEAR_TASK removes this selector and everything under it,
                // so Back from the detail screen does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("empType","0");
                Util.WriteSharePrefrence(SelectEmployementTypeActivity.this,"emp_type","0");
                Util.WriteSharePrefrence(SelectEmployementTypeActivity.this,"register_step","2_1");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            }
        });

        rl_railways.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(new Intent(SelectEmployementTypeActivity.this, RailwaysEmployeeSetupUpActivity.class));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("empType","1");
                // emp_type "1" is what SelectionItemSerachActivity checks to title its lists Zone
                // and Division instead of State and District.
                Util.WriteSharePrefrence(SelectEmployementTypeActivity.this,"emp_type","1");
                Util.WriteSharePrefrence(SelectEmployementTypeActivity.this,"register_step","2_2");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        rl_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(new Intent(SelectEmployementTypeActivity.this, ProfessionalDetailSetupUpActivity.class));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("empType","2");
                Util.WriteSharePrefrence(SelectEmployementTypeActivity.this,"emp_type","2");
                Util.WriteSharePrefrence(SelectEmployementTypeActivity.this,"register_step","2_3");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        rl_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CentralGovtProfessionalDetailSetupUpActivity
                Intent intent = new Intent(new Intent(SelectEmployementTypeActivity.this, CentralGovtProfessionalDetailSetupUpActivity.class));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Bank opens the same central-government setup screen, and only empType "3" and
                // sub-step "2_4" separate it from the central row.
                intent.putExtra("empType","3");
                Util.WriteSharePrefrence(SelectEmployementTypeActivity.this,"emp_type","3");
                Util.WriteSharePrefrence(SelectEmployementTypeActivity.this,"register_step","2_4");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Sends the queued events from this screen, including the onCreate event, before the
        // activity is torn down.
        mixpanel.flush();
        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }
}
