/*
 * Drives the app's start-up flow under Robolectric: the splash screen's routing, the intro slider,
 * sign-up and OTP verification. Each test either builds an activity directly or follows the intent
 * that the previous screen started. It moves the paused main looper's clock forward so delayed
 * work runs without real sleeping. Preferences written through Util decide where the splash sends
 * the user, and the BackendServer fake is read to check what the app sent to it. Preferences build
 * up within a test, so later routing checks depend on the values written before them.
 */
package com.belvatix.acitivities;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvatix.AppTestCase;
import com.belvatix.R;
import com.belvatix.application.MainApplication;
import com.belvatix.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash routing, the intro slider, sign-up and OTP. */
public class LaunchTest extends AppTestCase {

    /** Launches the splash as the launcher does and lets its delay pass; returns the splash. */
    private static SplashActivity launch() {
        // setup() takes the splash through create, start and resume. Its routing waits on a delay,
        // so nothing may have started yet.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Moving the main looper forward 2000 ms runs the main-thread work posted within that
        // time, including the splash's delayed routing. After that the splash has finished itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        return splash;
    }

    /**
     * Returns the class name of the screen the splash routes to. getNextStartedActivity consumes
     * the intent, so each call launches a new splash and reads the state saved at that moment.
     */
    private static String routed() {
        return shadowOf(launch()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashRoutesByTheSavedState() {
        assertTrue(context() instanceof MainApplication);
        // With no saved id, the splash routes to the intro slider.
        assertEquals(com.belvatix.introslider.MainActivity.class.getName(), routed());

        // A saved id together with register_step 2 sends a user who is partway through
        // registration to the employment-type choice. These values stay saved for the next launch.
        Util.WriteSharePrefrence(context(), "id", "7");
        Util.WriteSharePrefrence(context(), "register_step", "2");
        assertEquals(SelectEmployementTypeActivity.class.getName(), routed());

        // With isLogin set to 1, the routing goes to the main screen even though register_step 2
        // is still saved.
        Util.WriteSharePrefrence(context(), "isLogin", "1");
        assertEquals(MainActivity.class.getName(), routed());
    }

    @Test
    public void introSliderAdvancesAndItsButtonsOpenLogin() throws Exception {
        com.belvatix.introslider.MainActivity intro = next(launch(), com.belvatix.introslider.MainActivity.class);
        final ViewPager pager = (ViewPager) intro.findViewById(R.id.pager);
        TabLayout dots = (TabLayout) intro.findViewById(R.id.tabDots);
        // Four dots, one for each page index 0 to 3 used below.
        assertEquals(4, dots.getTabCount());

        // It moves on by itself (its timer shows page 0 at 2 s, page 1 at 4 s); the login link turns white.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getCurrentItem() == 1;
            }
        });
        assertEquals(1, dots.getSelectedTabPosition());
        assertEquals(intro.getResources().getColor(R.color.white),
                ((TextView) intro.findViewById(R.id.txt_login)).getCurrentTextColor());
        // Its own moves do not stop it: page 2 follows at 6 s.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getCurrentItem() == 2;
            }
        });
        pager.setCurrentItem(3); // the last pages are made and run their animations
        // idle() runs everything posted so far on the main looper, so the page change and its
        // animations complete before the buttons are clicked.
        shadowOf(Looper.getMainLooper()).idle();

        // "Register": login in sign-up mode, which opens the sign-up form over itself.
        intro.findViewById(R.id.btn_register).performClick();
        // Sign-up mode is the type extra set to false. The default given here is true, so a
        // missing extra would fail this check.
        assertFalse(shadowOf(intro).peekNextStartedActivity().getBooleanExtra("type", true));
        LoginActivity login = next(intro, LoginActivity.class);
        // In sign-up mode, the login screen starts the sign-up form as soon as it is built.
        assertEquals(PersonalSignUpActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // Drains the work left from the register click before the login link is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        intro.findViewById(R.id.txt_login).performClick();
        login = next(intro, LoginActivity.class);
        // Opened from the login link, the login screen starts nothing further and shows its own
        // login button.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_login).getVisibility());

        // Closed within a second of showing its third page, it neither fails nor moves on.
        ActivityController<com.belvatix.introslider.MainActivity> closed =
                Robolectric.buildActivity(com.belvatix.introslider.MainActivity.class).setup();
        ViewPager closedPager = (ViewPager) closed.get().findViewById(R.id.pager);
        // Jumping to page 2 without animation, and then tearing down the activity, tests whether
        // the slider's timer still acts after the screen is gone.
        closedPager.setCurrentItem(1, false);
        closedPager.setCurrentItem(2, false);
        closed.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle(2500);
        // One second plus 2500 ms more passes the time the next timed move would land, yet the
        // page must still be 2.
        assertEquals(2, closedPager.getCurrentItem());
    }

    @Test
    public void signUpThenAWrongOtpThenTheRightOne() throws Exception {
        final PersonalSignUpActivity signUp = Robolectric.buildActivity(PersonalSignUpActivity.class).setup().get();
        EditText firstName = (EditText) signUp.findViewById(R.id.edt_first_name);
        // Submitting the form while it is empty puts an error on the first-name field and starts
        // nothing.
        signUp.findViewById(R.id.btn_personal_signup).performClick();
        assertNotNull(firstName.getError());
        assertNull(shadowOf(signUp).peekNextStartedActivity());

        // fields and values are parallel arrays: fields[i] receives values[i], so the two must
        // keep the same length and order.
        int[] fields = {R.id.edt_first_name, R.id.edt_last_name, R.id.edt_dob, R.id.edt_mob, R.id.edt_email, R.id.edt_password};
        String[] values = {"Kiran", "Shah", "1990-5-17", "9811111111", "kiran@mail.test", "secret9"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) signUp.findViewById(fields[i])).setText(values[i]);
        }
        // Female is chosen by clicking the radio button. The server record's gender later confirms
        // that the choice was sent.
        signUp.findViewById(R.id.rb_signup_female).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        signUp.findViewById(R.id.btn_personal_signup).performClick();
        // The submit finishes asynchronously, so the test polls until an intent appears instead of
        // idling once.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(signUp).peekNextStartedActivity() != null;
            }
        });
        Map<String, String> user = BackendServer.user("9811111111");
        assertEquals("Female", user.get("gender"));
        // The id saved on the device must equal the id the server gave the new user.
        assertEquals(user.get("id"), Util.ReadSharePrefrence(signUp, "id"));

        final VerifyOTPActivity verify = next(signUp, VerifyOTPActivity.class);
        EditText otp = (EditText) verify.findViewById(R.id.edt_otp);
        // An empty OTP is rejected on the device with a field error, before any request is made.
        verify.findViewById(R.id.btn_otp_verify).performClick();
        assertNotNull(otp.getError());

        // A wrong OTP: the server answers status 0 with no data, so nothing is stored and the screen stays.
        String right = BackendServer.otpFor("9811111111");
        // Picks a six-digit code that differs from the right one: if the right code is 000000 the
        // test sends 111111, otherwise it sends 000000.
        otp.setText(right.equals("000000") ? "111111" : "000000");
        shadowOf(Looper.getMainLooper()).idle();
        verify.findViewById(R.id.btn_otp_verify).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // A failed check starts no screen that could be waited on, so the progress bar
                // returning to GONE marks the end of the request.
                return verify.findViewById(R.id.pgb).getVisibility() == View.GONE;
            }
        });
        assertNull(shadowOf(verify).peekNextStartedActivity());
        assertEquals("", Util.ReadSharePrefrence(verify, "token"));

        // Resend, enabled after three seconds, sends a new OTP to the signed-up number; the new one verifies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        verify.findViewById(R.id.btn_resend).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The toast text is the only sign that the resend succeeded, so the wait matches
                // it exactly.
                return "OTP has been sent to your mobile number.".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        right = BackendServer.otpFor("9811111111");
        otp.setText(right);
        shadowOf(Looper.getMainLooper()).idle();
        verify.findViewById(R.id.btn_otp_verify).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(verify).peekNextStartedActivity() != null;
            }
        });
        // A verified OTP routes to the employment-type choice, the same screen the splash chooses
        // for register_step 2.
        next(verify, SelectEmployementTypeActivity.class);
        assertEquals("1", BackendServer.user("9811111111").get("is_verified"));
        // The server marks the user verified, and the token saved on the device must equal the
        // server's token for that user.
        assertEquals(BackendServer.user("9811111111").get("token"), Util.ReadSharePrefrence(verify, "token"));
    }
}
