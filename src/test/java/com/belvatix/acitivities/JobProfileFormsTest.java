/*
 * Drives the central-government form (which also serves banks) and the state-government form
 * through Robolectric against the in-process BackendServer, then checks what the backend stored
 * for the user and what went into shared preferences. The @Before step registers and OTP-verifies
 * one mobile and stores its id and token, so each test starts at the job-profile step. The pick
 * helper does not build the picker screen: it takes the list from the intent the form started and
 * hands back a result built from the chosen Selection. saveWithoutCard taps Done, confirms going
 * on without a card, and waits until the next screen has been started.
 */
package com.belvatix.acitivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.belvatix.AppTestCase;
import com.belvatix.models.Selection;
import com.belvatix.util.Util;

import backend.BackendServer;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J10 and J11: the job-profile form for central government (and banks) and for state government. */
public class JobProfileFormsTest extends AppTestCase {

    /**
     * The same number is used to register in setup and to look up the saved record with
     * BackendServer.user in each test.
     */
    private static final String MOBILE = "9000000001";
    private Context app;

    /** Signed up and OTP verified: the job profile is the step left. */
    @Before
    public void signedUp() throws Exception {
        app = context();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Step one returns JSON whose data.id is needed for OTP verification; BackendServer.otpFor
        // supplies the code it expects, and data.token comes back from that call.
        String id = new JSONObject(BackendServer.call("/register-step-one.php", "first_name", "Asha", "last_name", "Rao",
                "mobile_num", MOBILE, "password", "secret")).getJSONObject("data").getString("id");
        String token = new JSONObject(BackendServer.call("/verify-otp.php", "id", id, "otp", BackendServer.otpFor(MOBILE)))
                .getJSONObject("data").getString("token");
        // Both values are in shared preferences before any form is built, so every test below
        // starts with them present.
        Util.WriteSharePrefrence(app, "id", id);
        Util.WriteSharePrefrence(app, "token", token);
    }

    @Test
    public void centralGovernmentProfileIsSavedWithSubDepartments() throws Exception {
        // The central form reads the employment type both from preferences and from the empType
        // extra; "0" is central government, while the bank test passes "3" and gets different
        // labels (see "Bank Name" below).
        Util.WriteSharePrefrence(app, "emp_type", "0");
        CentralGovtProfessionalDetailSetupUpActivity a = Robolectric.buildActivity(CentralGovtProfessionalDetailSetupUpActivity.class,
                new Intent(app, CentralGovtProfessionalDetailSetupUpActivity.class).putExtra("empType", "0")).setup().get();
        // The field is null because this form opens its state picker as soon as it is set up, so
        // pick only has to wait for that start.
        pick(a, null, "Maharashtra"); // the state picker opens at once
        pick(a, a.edt_selected_current_dist, "Pune");
        pick(a, a.edt_selected_dept, "Income Tax Department");
        // pick forwards the offered Selection's has_sub flag with the result; the department
        // picked here makes the sub-department row visible, and the sub-department picked next
        // does the same for the inner row.
        assertEquals(View.VISIBLE, a.ll_sub_dept.getVisibility());
        pick(a, a.edt_selected_sub_dept, "Assessment");
        assertEquals(View.VISIBLE, a.ll_inner_sub_dept.getVisibility());
        pick(a, a.edt_selected_inner_sub_dept, "Circle Office");
        a.edt_selected_posts.performClick();
        // Post dialog item index 1 is stored as post_id "2"; the state test's index 0 gives "1".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        a.edt_designation.setText("Inspector");
        a.edt_division.setText("Haveli");
        pick(a, a.edt_selected_wtt_state_opt1, "Gujarat");
        pick(a, a.edt_selected_wtt_dist_opt1, "Surat");
        a.chk_terms.setChecked(true);
        // saveWithoutCard returns the started intent; it must name MainActivity for the save to
        // count as finished.
        assertEquals(MainActivity.class.getName(), saveWithoutCard(a).getComponent().getClassName());
        Map<String, String> u = BackendServer.user(MOBILE);
        assertEquals("0", u.get("emp_type"));
        // The expected ids are the ones the backend fixture gives for the names picked above.
        assertEquals("2", u.get("state_id"));
        assertEquals("202", u.get("current_dist_id"));
        assertEquals("11", u.get("dept_id"));
        assertEquals("111", u.get("sub_dept_id"));
        assertEquals("1111", u.get("inner_sub_dept_id"));
        assertEquals("2", u.get("post_id"));
        assertEquals("Inspector", u.get("designation"));
        assertEquals("Haveli", u.get("sub_division"));
        // Work-transfer choices are saved as three comma-joined slots; only slot one was picked
        // here, so the value is "1,," and the district is "102,,".
        assertEquals("1,,", u.get("wtt_state_id"));
        assertEquals("102,,", u.get("wtt_dist_id"));
        // A successful save also marks the device as logged in and keeps the inner
        // sub-department's name locally.
        assertEquals("1", Util.ReadSharePrefrence(app, "isLogin"));
        assertEquals("Circle Office", Util.ReadSharePrefrence(app, "inner_sub_dept_name"));
    }

    @Test
    public void stateGovernmentProfilePicksDepartmentsAndDistrictsOfItsState() throws Exception {
        // No intent is passed here, so the state form has only the emp_type preference to go on.
        Util.WriteSharePrefrence(app, "emp_type", "2"); // Splash opens the form with no extras
        ProfessionalDetailSetupUpActivity a = Robolectric.buildActivity(ProfessionalDetailSetupUpActivity.class).setup().get();
        // This form hides the work-transfer state field, yet wtt_state_id below still gets a first
        // slot ("3,,") without any state being picked for it.
        assertEquals(View.GONE, a.edt_selected_wtt_state_opt1.getVisibility());
        pick(a, null, "Rajasthan");
        pick(a, a.edt_selected_current_dist, "Jaipur");
        pick(a, a.edt_selected_dept, "Revenue Department"); // a department of the state list
        a.edt_selected_posts.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        a.edt_designation.setText("Clerk");
        // Udaipur must appear in this list for pick to succeed; otherwise pick fails with "is not
        // offered".
        pick(a, a.edt_selected_wtt_dist_opt1, "Udaipur"); // offered from the districts of Rajasthan
        a.chk_terms.setChecked(true);
        assertEquals(MainActivity.class.getName(), saveWithoutCard(a).getComponent().getClassName());
        Map<String, String> u = BackendServer.user(MOBILE);
        assertEquals("2", u.get("emp_type"));
        assertEquals("23", u.get("dept_id"));
        assertEquals("301", u.get("current_dist_id"));
        assertEquals("1", u.get("post_id"));
        assertEquals("3,,", u.get("wtt_state_id"));
        assertEquals("303,,", u.get("wtt_dist_id"));
    }

    @Test
    public void bankFormStopsAtAnEmptyDesignation() throws Exception {
        Util.WriteSharePrefrence(app, "emp_type", "3");
        CentralGovtProfessionalDetailSetupUpActivity a = Robolectric.buildActivity(CentralGovtProfessionalDetailSetupUpActivity.class,
                new Intent(app, CentralGovtProfessionalDetailSetupUpActivity.class).putExtra("empType", "3")).setup().get();
        assertEquals("Bank Name", a.txt_lbl1.getText().toString());
        pick(a, null, "Karnataka");
        pick(a, a.edt_selected_current_dist, "Mysuru");
        // A null name takes the first bank offered; the returned list lets the last assertion
        // compare against that bank's name.
        ArrayList<Selection> banks = pick(a, a.edt_selected_dept, null);
        a.edt_selected_posts.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        a.chk_terms.setChecked(true);
        // Cleared so that a null next-started activity below proves Done started nothing.
        shadowOf(a).clearNextStartedActivities();
        a.btn_done.performClick();

        // Designation is the one field left empty, and validation stops there with its error.
        assertEquals("Please enter designation.", a.edt_designation.getError().toString());
        // settle gives any pending work time to run, so the null check below cannot pass only
        // because a start had not happened yet.
        settle(300);
        assertNull(shadowOf(a).getNextStartedActivity());
        // An empty emp_type means the backend holds no job profile for this user, so nothing was
        // sent.
        assertEquals("", BackendServer.user(MOBILE).getOrDefault("emp_type", ""));
        // The failed check leaves the chosen bank in its field.
        assertEquals(banks.get(0).name, a.edt_selected_dept.getText().toString());
    }

    /** Taps Done, confirms going on without an ID card, and returns the screen started next. */
    private static Intent saveWithoutCard(CentralGovtProfessionalDetailSetupUpActivity a) throws Exception {
        // Cleared first so the wait below can only be met by a screen started after this Done tap.
        shadowOf(a).clearNextStartedActivities();
        a.btn_done.performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda hand back the intent, since it cannot assign a local
        // variable.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps the field (null: the picker is already open), waits for the list, and returns the item
     *  named (null: the first) as the picker would. Returns the list offered. */
    private static ArrayList<Selection> pick(Activity a, View field, String name) throws Exception {
        // A null field means the picker is already started and only its intent has to be taken.
        if (field != null) {
            field.performClick();
        }
        ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        // getNextStartedActivityForResult consumes the entry, so each call to pick answers exactly
        // one picker start.
        waitUntil(() -> (opened[0] = shadowOf(a).getNextStartedActivityForResult()) != null);
        ShadowActivity.IntentForResult started = opened[0];
        assertEquals(SelectionItemSerachActivity.class.getName(), started.intent.getComponent().getClassName());
        // The offered items travel in the "data" extra; the lookup below runs over this list, not
        // over a screen.
        ArrayList<Selection> list = started.intent.getParcelableArrayListExtra("data");
        for (Selection s : list) {
            // The first match wins; with a null name that is the first item of the list.
            if (name == null || s.name.equals(name)) {
                // Result code 100 and the id, name, has_sub and has_inner extras are what the real
                // picker returns (its own test checks 100, id and name).
                shadowOf(a).receiveResult(started.intent, 100, new Intent().putExtra("id", s.id).putExtra("name", s.name)
                        .putExtra("has_sub", s.has_sub_category).putExtra("has_inner", s.has_inner_sub_category));
                return list;
            }
        }
        fail(name + " is not offered");
        // Never reached after fail, but the compiler requires a return.
        return null;
    }
}
