/*
 * Shows the splash layout, records a Mixpanel event and starts the Firebase instance-ID service,
 * then after a fixed delay picks the next screen from values saved in shared preferences and
 * closes itself. The routing reads "id" first, then "isLogin", then "register_step". When a user
 * id is stored, the first matching branch starts its activity with the slide animations. The
 * Mixpanel instance made in onCreate is flushed in onDestroy, so onDestroy relies on onCreate
 * having set it.
 */
package com.belvatix.acitivities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.InjectView;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.belvatix.R;
import com.belvatix.util.MyFirebaseInstanceIDService;
import com.belvatix.util.Util;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before the routing runnable runs, so 2000 keeps the splash on screen
     * for two seconds.
     */
    private static int splashDelay = 2000;
    private MixpanelAPI mixpanel;
    @InjectView(R.id.ic_logo)
    ImageView ic_logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The project token comes from string resources, and getInstance hands back the Mixpanel
        // client this activity tracks with and later flushes.
        mixpanel = MixpanelAPI.getInstance(this, getString(R.string.mix_panel_token));
        // Any failure while building or sending the event is caught and logged, so tracking can
        // never stop the splash flow.
        try {
            JSONObject props = new JSONObject();
            props.put("Activity", "Splash Screen");
            mixpanel.track("Splash Screen OncCreate()", props);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The service is started right away, before the delay, so it runs while the splash is
        // still showing.
        startService(new Intent(SplashActivity.this, MyFirebaseInstanceIDService.class));

        // The Handler is created on the main thread inside onCreate, so run executes on the UI
        // thread once splashDelay has passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

            try {

                // With no stored "id", no branch runs and the runnable only calls finish below.
                if (Util.ReadSharePrefrence(SplashActivity.this, "id") != null){

                    // A logged-in flag of "1" wins over any register_step value. If this read
                    // returns null, equals throws, the catch below logs it, and the activity just
                    // finishes.
                    if (Util.ReadSharePrefrence(SplashActivity.this, "isLogin").equals("1")) {
                        Intent gotoMainActivity = new Intent(SplashActivity.this, MainActivity.class);
                        SplashActivity.this.startActivity(gotoMainActivity);
                        SplashActivity.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (Util.ReadSharePrefrence(SplashActivity.this, "register_step").equals("")) {
                        Intent gotoMainActivity = new Intent(SplashActivity.this, com.belvatix.introslider.MainActivity.class);
                        SplashActivity.this.startActivity(gotoMainActivity);
                        SplashActivity.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (Util.ReadSharePrefrence(SplashActivity.this, "register_step").equals("0")) {
                        Intent gotoMainActivity = new Intent(SplashActivity.this, LoginActivity.class);
                        SplashActivity.this.startActivity(gotoMainActivity);
                        SplashActivity.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (Util.ReadSharePrefrence(SplashActivity.this, "register_step").equals("1")) {
                        Intent gotoMainActivity = new Intent(SplashActivity.this, PersonalSignUpActivity.class);
                        SplashActivity.this.startActivity(gotoMainActivity);
                        SplashActivity.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (Util.ReadSharePrefrence(SplashActivity.this, "register_step").equals("2")) {
                        // Steps "2", "3" and "4" all lead to SelectEmployementTypeActivity.
                        Intent gotoMainActivity = new Intent(SplashActivity.this, SelectEmployementTypeActivity.class);
                        SplashActivity.this.startActivity(gotoMainActivity);
                        SplashActivity.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (Util.ReadSharePrefrence(SplashActivity.this, "register_step").equals("3")) {
                        Intent gotoMainActivity = new Intent(SplashActivity.this, SelectEmployementTypeActivity.class);
                        SplashActivity.this.startActivity(gotoMainActivity);
                        SplashActivity.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (Util.ReadSharePrefrence(SplashActivity.this, "register_step").equals("4")) {
                        Intent gotoMainActivity = new Intent(SplashActivity.this, SelectEmployementTypeActivity.class);
                        SplashActivity.this.startActivity(gotoMainActivity);
                        SplashActivity.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (Util.ReadSharePrefrence(SplashActivity.this, "register_step").equals("2_1")) {
                        // The "2_x" sub-steps pick a detail screen. "2_3" and "2_4" share
                        // ProfessionalDetailSetupUpActivity, and a step value matching no branch
                        // starts nothing.
                        Intent gotoMainActivity = new Intent(SplashActivity.this, CentralGovtProfessionalDetailSetupUpActivity.class);
                        SplashActivity.this.startActivity(gotoMainActivity);
                        SplashActivity.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (Util.ReadSharePrefrence(SplashActivity.this, "register_step").equals("2_2")) {
                        Intent gotoMainActivity = new Intent(SplashActivity.this, RailwaysEmployeeSetupUpActivity.class);
                        SplashActivity.this.startActivity(gotoMainActivity);
                        SplashActivity.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (Util.ReadSharePrefrence(SplashActivity.this, "register_step").equals("2_3")) {
                        Intent gotoMainActivity = new Intent(SplashActivity.this, ProfessionalDetailSetupUpActivity.class);
                        SplashActivity.this.startActivity(gotoMainActivity);
                        SplashActivity.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (Util.ReadSharePrefrence(SplashActivity.this, "register_step").equals("2_4")) {
                        Intent gotoMainActivity = new Intent(SplashActivity.this, ProfessionalDetailSetupUpActivity.class);
                        SplashActivity.this.startActivity(gotoMainActivity);
                        SplashActivity.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }


                }
            } catch (Exception e) {
                // Any exception in the routing is only logged, and control still reaches finish.
                e.printStackTrace();
            }
            // This method will be executed once the timer is over
                finish();
           }
        }, splashDelay);
    }

    @Override
    protected void onDestroy() {
        // Sends any queued Mixpanel events before the activity goes away.
        mixpanel.flush();
        super.onDestroy();
    }

}
