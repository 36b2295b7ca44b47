/*
 * Covers the employment-type chooser, the railway form end to end from Splash (zone, department,
 * division and work-transfer pickers, category and post dialogs, the ID card through gallery and
 * cropper, then save and edit), the form's field checks, the picker's search filter, help with its
 * one-time hint, and forgot password. Unlike the other form test, pick here builds a real
 * SelectionItemSerachActivity from the intent the form started, taps the named row, hands the
 * picker's own result back to the form, and uses fieldFor to check that the matching field now
 * shows the name. Background work is awaited with waitUntil, and click drains the main looper
 * before each tap.
 */
package com.belvatix.acitivities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvatix.AppTestCase;
import com.belvatix.R;
import com.belvatix.models.Selection;
import com.belvatix.util.Util;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The job profile step: employment type, the railway form and its picker, help, forgot password. */
public class JobProfileTest extends AppTestCase {

    @Test
    public void eachEmploymentTypeRowOpensItsForm() {
        // Row i must open forms[i] with empType String.valueOf(i); central (0) and bank (3) both
        // open the central form.
        int[] rows = {R.id.rl_central, R.id.rl_railways, R.id.rl_state, R.id.rl_bank};
        Class<?>[] forms = {CentralGovtProfessionalDetailSetupUpActivity.class, RailwaysEmployeeSetupUpActivity.class,
                ProfessionalDetailSetupUpActivity.class, CentralGovtProfessionalDetailSetupUpActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // A fresh chooser each round: on start it sets register_step to "2", and the tap then
            // records "2_" plus the row number, so the railway row (i = 1) gives "2_2".
            SelectEmployementTypeActivity types = Robolectric.buildActivity(SelectEmployementTypeActivity.class).setup().get();
            assertEquals("2", Util.ReadSharePrefrence(types, "register_step"));
            types.findViewById(rows[i]).performClick();
            Intent started = shadowOf(types).getNextStartedActivity();
            assertEquals(forms[i].getName(), started.getComponent().getClassName());
            // NEW_TASK with CLEAR_TASK starts the form as a new task and removes the chooser from
            // the back stack.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
            assertEquals(String.valueOf(i), started.getStringExtra("empType"));
            assertEquals(String.valueOf(i), Util.ReadSharePrefrence(types, "emp_type"));
            assertEquals("2_" + (i + 1), Util.ReadSharePrefrence(types, "register_step"));
        }
    }

    @Test
    public void railwayProfileIsSavedFromTheAppsStartThenEdited() throws Exception {
        // signedUp leaves register_step at "2", the state that should route Splash to the
        // employment-type chooser.
        signedUp("9800000101");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs main-looper tasks due within three seconds, giving Splash time to start its next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        SelectEmployementTypeActivity types = next(splash, SelectEmployementTypeActivity.class);
        types.findViewById(R.id.rl_railways).performClick();
        final RailwaysEmployeeSetupUpActivity form = next(types, RailwaysEmployeeSetupUpActivity.class);

        // Request code 1 is the zone picker, which fieldFor maps to edt_selected_curr_state.
        pick(form, 1, "Western Railway");           // the zone picker opens at once
        // The department picker is opened only after departmentList has items.
        departmentsLoad(form);                      // departments load for the zone
        click(form, R.id.edt_selected_dept);
        pick(form, 2, "Electrical");
        click(form, R.id.edt_selected_current_dist);
        pick(form, 5, "Vadodara");
        click(form, R.id.edt_selected_category);
        // Item index 1 is stored as railway_category "SC".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);    // SC
        click(form, R.id.edt_selected_posts);
        // Index 1 is saved as post_id "2" and shows as CLASS/GRADE III when the profile is edited.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);    // CLASS/GRADE III
        ((EditText) form.findViewById(R.id.edt_designation)).setText("Station Master");
        // Two work-transfer slots are filled (codes 6 and 9, then 7 and 10) and the third is left
        // empty, which yields "2,3," and "1012,1021," below.
        click(form, R.id.edt_selected_wtt_state_opt1);
        pick(form, 6, "Central Railway");
        click(form, R.id.edt_selected_wtt_dist_opt1);
        pick(form, 9, "Pune");
        click(form, R.id.edt_selected_wtt_state_opt2);
        pick(form, 7, "Northern Railway");
        click(form, R.id.edt_selected_wtt_dist_opt2);
        pick(form, 10, "Delhi");

        // The ID card: from the gallery, through the cropper.
        click(form, R.id.iv_card);
        // Item index 1 of the photo dialog is the gallery, answered with request code 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);    // Choose from Gallery
        // The type is null because only the request code identifies the gallery intent.
        ShadowActivity.IntentForResult gallery = startedFor(form, 1, null);
        // The gallery answers with a file URI to a PNG written to the cache directory.
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        ShadowActivity.IntentForResult crop = startedFor(form, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, CropImageActivity.class);
        // A real cropper is built from the form's intent so that its own result code and intent
        // are what the form receives.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(form).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        click(form, R.id.chk_terms);
        click(form, R.id.btn_done);
        // -1 waits for a plain start of MainActivity, not a start for result.
        startedFor(form, -1, MainActivity.class);
        assertEquals("Profile created successfully", ShadowToast.getTextOfLatestToast());
        Map<String, String> user = BackendServer.user("9800000101");
        assertEquals("1", user.get("emp_type"));
        assertEquals("1", user.get("state_id"));
        assertEquals("1002", user.get("current_dist_id"));
        assertEquals("42", user.get("dept_id"));
        assertEquals("2", user.get("post_id"));
        assertEquals("SC", user.get("railway_category"));
        // Slot ids are joined with a comma after each filled slot, so two picks give a trailing
        // comma.
        assertEquals("2,3,", user.get("wtt_state_id"));
        assertEquals("1012,1021,", user.get("wtt_dist_id"));
        assertFalse(user.get("card_image").isEmpty());
        assertEquals("1", Util.ReadSharePrefrence(form, "isLogin"));
        assertEquals(user.get("unique_id"), Util.ReadSharePrefrence(form, "unique_id"));
        assertEquals(user.get("card_image"), Util.ReadSharePrefrence(form, "card_image"));
        // The zone's name is kept as state_name and the division's as curr_dist.
        assertEquals("Western Railway", Util.ReadSharePrefrence(form, "state_name"));
        assertEquals("Vadodara", Util.ReadSharePrefrence(form, "curr_dist"));
        // Stored names are joined without a trailing comma, unlike the id fields.
        assertEquals("Pune,Delhi", Util.ReadSharePrefrence(form, "wtt_names"));

        // Edit mode, as the profile screen opens it: the form shows the saved profile, slot by slot.
        final RailwaysEmployeeSetupUpActivity edit = Robolectric.buildActivity(RailwaysEmployeeSetupUpActivity.class,
                new Intent(context(), RailwaysEmployeeSetupUpActivity.class).putExtra("type", true)).setup().get();
        // With the "type" extra set to true the form opens in edit mode, filled from the saved
        // profile.
        assertEquals("Western Railway", text(edit, R.id.edt_selected_curr_state));
        assertEquals("CLASS/GRADE III", text(edit, R.id.edt_selected_posts));
        assertEquals("Pune", text(edit, R.id.edt_selected_wtt_dist_opt1));
        assertEquals("Delhi", text(edit, R.id.edt_selected_wtt_dist_opt2));
        // Only two work-transfer slots were saved, so the third row stays hidden.
        assertEquals(View.GONE, edit.findViewById(R.id.wtt_location_info_opt3).getVisibility());
        ((EditText) edit.findViewById(R.id.edt_designation)).setText("Chief Station Master");
        click(edit, R.id.btn_done);
        startedFor(edit, -1, MainActivity.class);
        user = BackendServer.user("9800000101");
        assertEquals("Chief Station Master", user.get("designation"));
        // Saving after the edit leaves the work-transfer districts as they were.
        assertEquals("1012,1021,", user.get("wtt_dist_id"));
        assertEquals("Chief Station Master", Util.ReadSharePrefrence(edit, "designation"));
    }

    @Test
    public void theFormsChecksStopAtTheFirstEmptyField() throws Exception {
        signedUp("9800000102");
        // "2_2" is the value the chooser records for the railway row.
        Util.WriteSharePrefrence(context(), "register_step", "2_2");
        final RailwaysEmployeeSetupUpActivity form = Robolectric.buildActivity(RailwaysEmployeeSetupUpActivity.class).setup().get();
        // The zone picker started at setup is taken here and never answered, leaving the zone
        // empty.
        startedFor(form, 1, null);      // the zone picker, left without a pick
        click(form, R.id.btn_done);
        assertEquals("Please select Your Current Zone", ((EditText) form.findViewById(R.id.edt_selected_curr_state)).getError().toString());

        click(form, R.id.edt_selected_curr_state);
        pick(form, 1, "Central Railway");
        click(form, R.id.btn_done);
        // A picked zone clears its error, and the check moves on to the division.
        assertNull(((EditText) form.findViewById(R.id.edt_selected_curr_state)).getError());
        assertEquals("Please select Your Current Division", ((EditText) form.findViewById(R.id.edt_selected_current_dist)).getError().toString());

        // Department and division picked, then another zone: both are asked for again.
        departmentsLoad(form);
        click(form, R.id.edt_selected_dept);
        pick(form, 2, "Electrical");
        click(form, R.id.edt_selected_current_dist);
        pick(form, 5, "Pune");
        click(form, R.id.edt_selected_curr_state);
        pick(form, 1, "Western Railway");
        // The earlier division was dropped when the zone changed, so the division is the first
        // missing field again.
        click(form, R.id.btn_done);
        assertEquals("Please select Your Current Division", ((EditText) form.findViewById(R.id.edt_selected_current_dist)).getError().toString());
        click(form, R.id.edt_selected_current_dist);
        pick(form, 5, "Vadodara");
        click(form, R.id.btn_done);
        // After the division, the department is reported as missing: it was also dropped when the
        // zone changed.
        assertEquals("Please select department", ((EditText) form.findViewById(R.id.edt_selected_dept)).getError().toString());
        // No check passed, so nothing was saved for this user.
        assertNull(BackendServer.user("9800000102").get("emp_type"));
    }

    @Test
    public void pickerFiltersItsListAndReturnsTheTappedItem() throws Exception {
        // With emp_type "1" and picker type 1, the toolbar title reads "Select Zone".
        Util.WriteSharePrefrence(context(), "emp_type", "1");
        ArrayList<Selection> zones = new ArrayList<>();
        for (String[] z : new String[][]{{"1", "Western Railway"}, {"2", "Central Railway"}, {"3", "Northern Railway"}}) {
            Selection s = new Selection();
            s.id = z[0];
            s.name = z[1];
            zones.add(s);
        }
        SelectionItemSerachActivity picker = Robolectric.buildActivity(SelectionItemSerachActivity.class,
                new Intent(context(), SelectionItemSerachActivity.class).putParcelableArrayListExtra("data", zones)
                        .putExtra("type", 1)).setup().get();
        assertEquals("Select Zone", ((Toolbar) picker.findViewById(R.id.toolbar)).getTitle().toString());
        ListView list = (ListView) picker.findViewById(R.id.lst_selection);

        ((EditText) picker.findViewById(R.id.edt_search)).setText("CEN");
        // "CEN" matches only Central Railway, so the match ignores case.
        assertEquals(1, list.getAdapter().getCount());
        ((EditText) picker.findViewById(R.id.edt_search)).setText("");
        // An empty search brings back all three items.
        assertEquals(3, list.getAdapter().getCount());
        ((EditText) picker.findViewById(R.id.edt_search)).setText("ern");
        // "ern" matches Western and Northern; Central does not contain it.
        assertEquals(2, list.getAdapter().getCount());    // Western, Northern

        // Position 1 of the filtered list is Northern Railway, so the picker returns id "3" and
        // its name.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(100, shadowOf(picker).getResultCode());
        assertEquals("3", shadowOf(picker).getResultIntent().getStringExtra("id"));
        assertEquals("Northern Railway", shadowOf(picker).getResultIntent().getStringExtra("name"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void helpFromTheFormsMenuSendsTheQuery() throws Exception {
        signedUp("9800000103");
        RailwaysEmployeeSetupUpActivity form = Robolectric.buildActivity(RailwaysEmployeeSetupUpActivity.class).setup().get();
        // Lets the hint posted while the form starts appear before looking for it.
        shadowOf(Looper.getMainLooper()).idle();
        // The one-time hint on the help item.
        MaterialShowcaseView hint = showcase(form);
        assertNotNull(hint);
        // Tapping GOT IT must remove the hint from the decor view.
        findText(hint, "GOT IT").performClick();
        assertNull(showcase(form));

        shadowOf(form).clickMenuItem(R.id.action_help);
        final HELPActivity help = next(form, HELPActivity.class);
        EditText query = (EditText) help.findViewById(R.id.edt_message);
        EditText mobile = (EditText) help.findViewById(R.id.edt_mob);
        // An empty query is reported first, before the contact number.
        help.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please type your query here.", query.getError().toString());
        query.setText("I cannot find my division.");
        // Idled between setting text and tapping, so work posted by the text change runs first.
        shadowOf(Looper.getMainLooper()).idle();
        help.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter your contact number.", mobile.getError().toString());

        mobile.setText("9800000103");
        shadowOf(Looper.getMainLooper()).idle();
        help.findViewById(R.id.btn_submit).performClick();
        // The thumbs view becomes visible once the query is sent, and the post area is hidden.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return help.findViewById(R.id.ll_thumb).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, help.findViewById(R.id.ll_post).getVisibility());
        // The backend recorded the query and the number given.
        assertEquals("9800000103", BackendServer.helpQueries().get(0).get("mobile_num"));
        assertEquals("I cannot find my division.", BackendServer.helpQueries().get(0).get("query"));

        // Opened again, the form shows no hint.
        RailwaysEmployeeSetupUpActivity again = Robolectric.buildActivity(RailwaysEmployeeSetupUpActivity.class).setup().get();
        // Idled the same way as before, so a missing hint is not just an early look.
        shadowOf(Looper.getMainLooper()).idle();
        // The hint was dismissed once and does not return on the form's next opening.
        assertNull(showcase(again));
    }

    @Test
    public void forgotPasswordFromTheLoginScreen() throws Exception {
        signedUp("9800000104");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txt_forget_password).performClick();
        final ForgetPasswordActivity forgot = next(login, ForgetPasswordActivity.class);
        EditText mobile = (EditText) forgot.findViewById(R.id.edt_mobile_number);
        // Submitting with no number sets an error and sends nothing.
        forgot.findViewById(R.id.btn_forget_pwd).performClick();
        assertEquals("Please enter registered mobile number", mobile.getError().toString());

        mobile.setText("9800000104");
        shadowOf(Looper.getMainLooper()).idle();
        forgot.findViewById(R.id.btn_forget_pwd).performClick();
        // The answer comes back later, shown in an alert dialog; this waits until one exists.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The backend recorded a password sent to this number, and the dialog carries a message.
        assertNotNull(BackendServer.passwordSentTo("9800000104"));
        assertFalse(shadowOf(dialog).getMessage().toString().isEmpty());
        // The dialog's positive button closes the forgot-password screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(forgot.isFinishing());
    }

    /** A user signed up and OTP-verified, at the job-profile step, as VerifyOTP leaves the device. */
    private static void signedUp(String mobile) throws Exception {
        // Registers with the fuller set of fields, then verifies with the code
        // BackendServer.otpFor gives.
        String id = new JSONObject(BackendServer.call("/register-step-one.php", "first_name", "Kiran", "last_name", "Rao",
                "dob", "1990-1-1", "mobile_num", mobile, "email", mobile + "@mail.test", "password", "secret1",
                "gender", "Male")).getJSONObject("data").getString("id");
        String token = new JSONObject(BackendServer.call("/verify-otp.php", "id", id, "otp", BackendServer.otpFor(mobile)))
                .getJSONObject("data").getString("token");
        Util.WriteSharePrefrence(context(), "id", id);
        Util.WriteSharePrefrence(context(), "token", token);
        // "2" is the register step that sends Splash to the employment-type chooser.
        Util.WriteSharePrefrence(context(), "register_step", "2");
    }

    /** Answers the picker the form started (with that request code) by tapping the named row in it. */
    private static void pick(final Activity form, final int requestCode, String name) throws Exception {
        // Consumes the form's start for this request code, so the next pick waits for a new start.
        ShadowActivity.IntentForResult started = startedFor(form, requestCode, SelectionItemSerachActivity.class);
        SelectionItemSerachActivity picker = Robolectric.buildActivity(SelectionItemSerachActivity.class, started.intent).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.lst_selection);
        int i = 0;
        // Scans the picker's adapter from the top for the first row with this exact name.
        while (!name.equals(((Selection) list.getAdapter().getItem(i)).name)) {
            i++;
        }
        // Tapping the row sets the picker's result, which is then forwarded to the form unchanged.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        shadowOf(form).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(name, text(form, fieldFor(requestCode)));
    }

    /** Waits until a screen was started for that request code (-1: a plain start) and of that class (any if null). */
    private static ShadowActivity.IntentForResult startedFor(final Activity activity, final int requestCode, final Class<?> type)
            throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Peeks only, so the entry stays queued until the match is confirmed, and get
                // below consumes it.
                ShadowActivity.IntentForResult last = shadowOf(activity).peekNextStartedActivityForResult();
                return last != null && last.requestCode == requestCode
                        && (type == null || type.getName().equals(last.intent.getComponent().getClassName()));
            }
        });
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static int fieldFor(int requestCode) {
        // Indexed by request code; codes 0, 3 and 4 have no field here and map to 0, while code 5,
        // for example, maps to the current-division field.
        return new int[]{0, R.id.edt_selected_curr_state, R.id.edt_selected_dept, 0, 0, R.id.edt_selected_current_dist,
                R.id.edt_selected_wtt_state_opt1, R.id.edt_selected_wtt_state_opt2, R.id.edt_selected_wtt_state_opt3,
                R.id.edt_selected_wtt_dist_opt1, R.id.edt_selected_wtt_dist_opt2, R.id.edt_selected_wtt_dist_opt3}[requestCode];
    }

    private static void click(Activity activity, int id) {
        // Drains the main looper first, so work posted by the previous step has run before the
        // tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private static void departmentsLoad(final RailwaysEmployeeSetupUpActivity form) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The department picker needs the list loaded for the chosen zone first.
                return form.departmentList.size() > 0;
            }
        });
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static File photo() throws Exception {
        // A 60 by 40 PNG in the cache directory, used as the picture the gallery returns.
        File file = new File(context().getCacheDir(), "card.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    private static MaterialShowcaseView showcase(Activity activity) {
        // Only direct children of the decor view are searched, where the hint view is looked for.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof MaterialShowcaseView) {
                return (MaterialShowcaseView) decor.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first TextView whose text matches exactly; null if none.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
