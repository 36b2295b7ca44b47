/*
 * Exercises the logged-in parts of the app under Robolectric: profile screens chosen by employment
 * type, editing personal details, settings switches, logout, app sharing, the contact-based
 * referral list and several simple screens. Users are created on the BackendServer fake with
 * makeUser and put on the device with logIn. Screens are then built directly or followed through
 * the intents they start. Results are checked both on the views and in the fake's stored records.
 * Asynchronous work is awaited with waitUntil or settle, and the main looper is idled between
 * clicks. A nested ContentProvider serves fixed contacts under the contacts authority for the
 * referral test.
 */
package com.belvatix.acitivities;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.belvatix.AppTestCase;
import com.belvatix.R;
import com.belvatix.fragments.FacebookFragment;
import com.belvatix.fragments.RateFragment;
import com.belvatix.fragments.RateThisAppFragment;
import com.belvatix.localdb.DBManager;
import com.belvatix.util.Database;
import com.belvatix.util.Util;
import com.facebook.Profile;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileSettingsTest extends AppTestCase {

    /** Logs the user in and opens the main screen, its dashboard loaded. */
    private static MainActivity mainScreen(String mobile) throws Exception {
        // logIn runs first so that the screen starts with that user's session when it is built.
        logIn(mobile);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ll_profile_per does not exist until the dashboard rows are built, so its appearance
        // marks the load as done.
        waitUntil(() -> main.findViewById(R.id.ll_profile_per) != null);
        return main;
    }

    /** Every text shown under the view. */
    private static String texts(View v) {
        // Depth-first walk. A TextView, including subclasses such as EditText and Button, gives
        // its text plus a newline. A ViewGroup joins its children's texts in order. Any other view
        // gives an empty string.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        // The instanceof test sits in the loop condition, so a view that is not a group ends the
        // loop at once and the cast never runs on it.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all.toString();
    }

    private static String text(Activity a, int id) {
        // An id that is missing from the layout makes findViewById return null, and the call then
        // fails the test with a NullPointerException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The dashboard's profile row opens the profile screen of the user's employment type. */
    private static <T extends Activity> T myProfile(String mobile, Class<T> type) throws Exception {
        // Each call logs in and builds a new MainActivity, so screens opened for different users
        // share no activity state.
        MainActivity main = mainScreen(mobile);
        main.findViewById(R.id.ll_profile_per).performClick();
        return next(main, type);
    }

    @Test
    public void myProfileShowsTheStoredUserByEmploymentType() throws Exception {
        // The texts checked below, such as districts and posts, follow from the codes passed to
        // makeUser as the fake resolves them.
        makeUser("9811000001", "Asha", "2", "21", "1", "101", "1", "102");
        MyProfileActivity state = myProfile("9811000001", MyProfileActivity.class);
        assertEquals("Asha Test", text(state, R.id.txt_name));
        assertEquals("MT00001", text(state, R.id.txt_emp_code));
        assertEquals("Ahmedabad", text(state, R.id.txt_cur_district));
        assertEquals("Surat", text(state, R.id.txt_wtt_district));
        assertEquals("CLASS/GRADE II", text(state, R.id.txt_post));
        // No landline was given for this user, so its row is hidden.
        assertEquals(View.GONE, state.findViewById(R.id.ll_landline).getVisibility());

        // The card and the picture open full screen; the edit links open the edit screens.
        state.findViewById(R.id.iv_card).performClick();
        // The full-screen viewer is told which image to show by the type extra: cp for the card
        // and pp for the profile picture.
        assertEquals("cp", next(state, ImageFullScreenActivity.class).getIntent().getStringExtra("type"));
        // Runs the work left by the first click before the second one.
        shadowOf(Looper.getMainLooper()).idle();
        state.findViewById(R.id.iv_profile_pic).performClick();
        assertEquals("pp", next(state, ImageFullScreenActivity.class).getIntent().getStringExtra("type"));
        state.findViewById(R.id.img_edit_personal).performClick();
        next(state, MyProfilePersonalActivity.class);
        state.findViewById(R.id.img_edit_professional).performClick();
        next(state, ProfessionalDetailSetupUpActivity.class);

        // Share my profile goes to WhatsApp; without it this screen says so.
        shadowOf(state).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(state).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        // The share intent names its target package directly, and its text carries the user's
        // employee code.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("My M-Trans Emp code: *MT00001*"));
        // checkActivities(true) makes Robolectric resolve each started intent against installed
        // activities. With no matching app registered, the share fails and the screen shows a
        // toast instead. The setting is switched back off so that later intents start freely.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(state).clickMenuItem(R.id.action_share);
        assertEquals("Whatsapp is not installed in this device", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // A bank employee gets the central screen with the department labelled as the bank.
        makeUser("9811000002", "Bina", "3", "31", "2", "201", "1", "101");
        // Employment code 3 opens the central profile screen. Its edit link passes the same code
        // on as the empType extra.
        MyProfileCentralGovtActivity bank = myProfile("9811000002", MyProfileCentralGovtActivity.class);
        assertEquals("Bank Name", text(bank, R.id.txt_dept_lable));
        assertEquals("Maharashtra, Mumbai", text(bank, R.id.txt_state));
        assertEquals("Gujarat", text(bank, R.id.edt_selected_wtt_state_opt1));
        assertEquals("Ahmedabad", text(bank, R.id.edt_selected_wtt_dist_opt1));
        // Only one wanted place was given, so the row for the second option is hidden.
        assertEquals(View.GONE, bank.findViewById(R.id.wtt_location_info_opt2).getVisibility());
        bank.findViewById(R.id.img_edit_professional).performClick();
        assertEquals("3", next(bank, CentralGovtProfessionalDetailSetupUpActivity.class).getIntent().getStringExtra("empType"));
        shadowOf(bank).clickMenuItem(R.id.action_share);
        assertEquals("com.whatsapp", shadowOf(bank).getNextStartedActivity().getPackage());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(bank).clickMenuItem(R.id.action_share);
        assertEquals("Whatsapp is not installed in this device", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // A railway employee gets the railway screen: zones and divisions.
        makeUser("9811000003", "Chetan", "1", "41", "1", "1002", "2", "1012");
        MyProfileRailwaysActivity rail = myProfile("9811000003", MyProfileRailwaysActivity.class);
        assertEquals("Western Railway, Vadodara", text(rail, R.id.txt_state));
        assertEquals("Pune", text(rail, R.id.edt_selected_wtt_dist_opt1));
        rail.findViewById(R.id.img_edit_professional).performClick();
        // The railway profile has its own setup screen for editing. Only the failing share path is
        // checked here.
        next(rail, RailwaysEmployeeSetupUpActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(rail).clickMenuItem(R.id.action_share);
        assertEquals("Whatsapp is not installed in this device", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
    }

    @Test
    public void rowsHiddenOnOneResumeShowWhenTheEditedProfileHasThem() throws Exception {
        // Each screen is shown once, the profile gains a landline or more wanted places (stored as
        // the forms store a saved profile), and the screen resumes.
        String state = makeUser("9811000011", "Asha", "2", "21", "1", "101", "1", "102").get("id");
        String bank = makeUser("9811000012", "Bina", "3", "31", "2", "201", "1", "101").get("id");
        String rail = makeUser("9811000013", "Chetan", "1", "41", "1", "1002", "2", "1012").get("id");
        logIn("9811000011");
        ActivityController<MyProfileActivity> stateScreen = Robolectric.buildActivity(MyProfileActivity.class).setup();
        assertEquals(View.GONE, stateScreen.get().findViewById(R.id.ll_landline).getVisibility());
        // The landline is written straight into the fake. The logIn that follows refreshes the
        // profile held on the device before the screen resumes.
        BackendServer.call("/update-profile.php", "id", state, "office_landline_num", "0261-2345678");
        logIn("9811000011");
        // pause then resume runs onResume again without recreating the activity, so the same view
        // tree must change from GONE to VISIBLE.
        stateScreen.pause().resume();
        assertEquals(View.VISIBLE, stateScreen.get().findViewById(R.id.ll_landline).getVisibility());
        assertEquals(View.VISIBLE, stateScreen.get().findViewById(R.id.txt_landline).getVisibility());
        assertEquals("0261-2345678", text(stateScreen.get(), R.id.txt_landline));

        // Each case holds a mobile, a user id, comma-joined state ids and district ids for three
        // wanted places, and the district text expected for the second place.
        String[][] cases = {{"9811000012", bank, "1,3,4", "101,301,401", "Jaipur"}, {"9811000013", rail, "2,3,4", "1012,1021,1031", "Delhi"}};
        for (String[] c : cases) {
            logIn(c[0]);
            // The user id chooses the screen class: the bank user's id gives the central screen,
            // and any other id gives the railway screen.
            Class<? extends Activity> type = c[1].equals(bank) ? MyProfileCentralGovtActivity.class : MyProfileRailwaysActivity.class;
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
            assertEquals(View.GONE, screen.get().findViewById(R.id.wtt_location_info_opt2).getVisibility());
            assertEquals(View.GONE, screen.get().findViewById(R.id.wtt_location_info_opt3).getVisibility());
            // Three comma-separated ids make three wanted places, so rows two and three appear
            // after the resume. With one id, as at setup, they stay hidden.
            BackendServer.call("/save-profile-information.php", "id", c[1], "wtt_state_id", c[2], "wtt_dist_id", c[3]);
            logIn(c[0]);
            screen.pause().resume();
            assertEquals(View.VISIBLE, screen.get().findViewById(R.id.wtt_location_info_opt2).getVisibility());
            assertEquals(View.VISIBLE, screen.get().findViewById(R.id.wtt_location_info_opt3).getVisibility());
            assertEquals(c[4], text(screen.get(), R.id.edt_selected_wtt_dist_opt2));
        }
    }

    @Test
    public void personalDetailsAreSavedAndShownOnTheProfile() throws Exception {
        makeUser("9811000004", "Asha", "2", "21", "1", "101", "1", "102");
        logIn("9811000004");
        ActivityController<MyProfileActivity> profile = Robolectric.buildActivity(MyProfileActivity.class).setup();
        profile.get().findViewById(R.id.img_edit_personal).performClick();
        final MyProfilePersonalActivity edit = next(profile.get(), MyProfilePersonalActivity.class);
        // The form opens already filled from the stored profile.
        assertEquals("Asha", text(edit, R.id.edt_first_name));
        ((EditText) edit.findViewById(R.id.edt_first_name)).setText("Asmita");
        ((EditText) edit.findViewById(R.id.edt_email)).setText("asmita@mail.test");
        edit.findViewById(R.id.rb_female).performClick();
        edit.findViewById(R.id.btn_personal_signup).performClick();
        // The form finishes itself after a successful save, so isFinishing marks that the round
        // trip to the server is complete.
        waitUntil(edit::isFinishing);

        Map<String, String> saved = BackendServer.user("9811000004");
        assertEquals("Asmita", saved.get("first_name"));
        assertEquals("asmita@mail.test", saved.get("email"));
        assertEquals("Female", saved.get("gender"));
        // The resume reads the profile again, and the name line shows the first and last names
        // joined by a space.
        profile.pause().resume();
        assertEquals("Asmita Test", text(profile.get(), R.id.txt_name));
        assertEquals("asmita@mail.test", text(profile.get(), R.id.txt_email));

        // Edited again without touching the gender, the profile keeps it.
        shadowOf(Looper.getMainLooper()).idle();
        profile.get().findViewById(R.id.img_edit_personal).performClick();
        final MyProfilePersonalActivity again = next(profile.get(), MyProfilePersonalActivity.class);
        ((EditText) again.findViewById(R.id.edt_email)).setText("asmita@mail.example");
        // The gender is not touched this time, yet the server value must stay Female after the
        // save.
        again.findViewById(R.id.btn_personal_signup).performClick();
        waitUntil(again::isFinishing);
        assertEquals("asmita@mail.example", BackendServer.user("9811000004").get("email"));
        assertEquals("Female", BackendServer.user("9811000004").get("gender"));
    }

    /** Shows the drawer item at that position. */
    private static void drawerItem(MainActivity main, int position) {
        ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
        // performItemClick needs a view for the row, so one is made from the adapter at that
        // position, and the position also serves as the id argument. The idle then lets the
        // resulting fragment change or activity start go through.
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the search as the viewer and reports whether the raw reply contains an id field equal
     * to the given id. This is a plain substring check, so it depends on the exact quoting of the
     * reply.
     */
    private static boolean listed(String viewerMobile, String id) throws Exception {
        Map<String, String> viewer = BackendServer.user(viewerMobile);
        return BackendServer.call("/global-search-newwwwwww.php", "id", viewer.get("id"), "token", viewer.get("token"))
                .contains("\"id\":\"" + id + "\"");
    }

    @Test
    public void settingsSwitchesAreKeptOnlyWhenTheServerAgrees() throws Exception {
        final String a = makeUser("9811000005", "Asha", "2", "21", "1", "101", "1", "102").get("id");
        makeUser("9811000006", "Ravi", "2", "21", "1", "102", "1", "101");
        logIn("9811000006");
        // The second user is the one searching. The first user must appear in the results before
        // the switch is turned off.
        assertTrue(listed("9811000006", a));
        final MainActivity main = mainScreen("9811000005");
        // Drawer position 8 shows the settings, whose two switches start checked.
        drawerItem(main, 8);
        Switch search = (Switch) main.findViewById(R.id.swt_noti_appearinsearch);
        Switch email = (Switch) main.findViewById(R.id.swt_noti_email);
        assertTrue(search.isChecked() && email.isChecked());

        search.performClick();
        // The wait on the stored 0 also covers the server call, and the server's record is then
        // checked to hold the same value.
        waitUntil(() -> Util.ReadSharePrefrence(main, "settings_appear_in_search").equals("0"));
        assertEquals("0", BackendServer.user("9811000005").get("appear_in_search"));
        // Turning off appear-in-search removes the user from the other user's search results.
        assertFalse(listed("9811000006", a));
        email.performClick();
        waitUntil(() -> Util.ReadSharePrefrence(main, "settings_email_noti").equals("0"));
        assertEquals("0", BackendServer.user("9811000005").get("email_notification"));

        // A refused call (stale session) leaves the stored value as it was.
        Util.WriteSharePrefrence(main, "token", "stale");
        shadowOf(Looper.getMainLooper()).idle();
        email.performClick();
        // A refused call gives no signal to wait for, so a fixed pause is used before checking
        // that nothing changed.
        settle(1500);
        assertEquals("0", Util.ReadSharePrefrence(main, "settings_email_noti"));
        assertEquals("0", BackendServer.user("9811000005").get("email_notification"));

        // The version line and the links.
        assertTrue(text(main, R.id.txt_ver).endsWith("Example App 1.0"));
        main.findViewById(R.id.rl_about_us).performClick();
        // About-us opens its web page through the intent's data URI. For the next link only the
        // view action is checked.
        assertEquals("http://app.example/about-us.php", shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_twitter).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());

        // Facebook: logged out, so the login shows instead of the like; its login is the SDK's screen.
        assertEquals(View.VISIBLE, main.findViewById(R.id.linear_fblogin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.likeView).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.linear_fblogin).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", login.getComponent().getClassName());
        // Handing a cancelled result back as the reply to the login activity makes the screen show
        // the denial toast.
        shadowOf(main).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertEquals("Login Denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsTheDeviceAndOpensTheAdminLogin() throws Exception {
        makeUser("9811000007", "Asha", "2", "21", "1", "101", "1", "102");
        MainActivity main = mainScreen("9811000007");
        drawerItem(main, 8);
        // A row is put into the local database and a notification is posted, so logout has
        // something to clear in each.
        new DBManager(main).open().insert("5");
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(1, new Notification());

        main.findViewById(R.id.rl_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", Util.ReadSharePrefrence(main, "id"));
        // The database file itself is gone, not only emptied.
        assertFalse(main.getDatabasePath("MTRANS.DB").exists());
        assertEquals(0, shadowOf(notifications).size());
        next(main, LoginActivityForAdmin.class);
        // The main screen finishes itself, so going back cannot return to it.
        assertTrue(main.isFinishing());
    }

    @Test
    public void shareTheAppOnWhatsappTwitterAndFacebook() throws Exception {
        makeUser("9811000008", "Asha", "2", "21", "1", "101", "1", "102");
        makeUser("9811000018", "Ravi", "2", "21", "1", "102", "1", "101");
        final MainActivity main = mainScreen("9811000008");
        // The match row, last on the dashboard, carries the share banner: scroll down to it.
        final RecyclerView rows = (RecyclerView) main.findViewById(R.id.recyclerView);
        // More than four rows means the match row has been added. Scrolling to the last position
        // makes the RecyclerView bind it, which creates the share button.
        waitUntil(() -> rows.getAdapter().getItemCount() > 4);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitUntil(() -> main.findViewById(R.id.btn_random_share) != null);
        // The expected share text is taken from the same dashboard endpoint that the app calls.
        String text = new JSONObject(BackendServer.call("/get-dashboard-data.php", "id", BackendServer.user("9811000008").get("id"),
                "token", BackendServer.user("9811000008").get("token"))).getString("whatsapp_message");
        main.findViewById(R.id.btn_random_share).performClick();
        ShareAppActivity share = next(main, ShareAppActivity.class);

        share.findViewById(R.id.img_whatsapp).performClick();
        // With no app able to take the share, the screen shows a toast. Its wording, "on this
        // device", differs from the profile screen's "in this device".
        assertEquals("Whatsapp is not installed on this device", ShadowToast.getTextOfLatestToast());
        // Registers an activity in the WhatsApp package with an ACTION_SEND, text/plain, DEFAULT
        // filter, so the package manager can resolve the share intent.
        shadowOf(share.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.whatsapp", "com.whatsapp.Share"));
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(share.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.whatsapp", "com.whatsapp.Share"), filter);
        shadowOf(Looper.getMainLooper()).idle();
        share.findViewById(R.id.img_whatsapp).performClick();
        Intent whatsapp = shadowOf(share).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(text, whatsapp.getStringExtra(Intent.EXTRA_TEXT));
        // After a successful share, the share screen finishes itself.
        assertTrue(share.isFinishing());

        // Twitter: no one can sign in here, so nothing opens; Facebook starts the SDK's login.
        share = Robolectric.buildActivity(ShareAppActivity.class).setup().get();
        share.findViewById(R.id.img_twitter).performClick();
        assertNull(shadowOf(share).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        share.findViewById(R.id.linear_fblogin).performClick();
        assertEquals("com.facebook.FacebookActivity", shadowOf(share).getNextStartedActivity().getComponent().getClassName());

        // The post screen holds the Facebook fragment, which shows the app icon to a user not logged in.
        FacebookPostActivity post = Robolectric.buildActivity(FacebookPostActivity.class).setup().get();
        settle(200);
        // The fragment is looked up in the post screen's container to confirm that the screen
        // attached it.
        FacebookFragment fragment = (FacebookFragment) post.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertNotNull(fragment);
        // Even after a current Profile is set, the post button stays hidden and the image view
        // still holds a drawable.
        Profile.setCurrentProfile(new Profile("1", "Asha", null, "Test", "Asha Test", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, post.findViewById(R.id.postPhotoButton).getVisibility());
        assertNotNull(((ImageView) post.findViewById(R.id.profileImage)).getDrawable());
    }

    /** The device's address book for the referral test: contacts and their phone numbers. */
    public static class Contacts extends ContentProvider {
        /**
         * Each row holds a contact id, a display name, a has-phone flag and a number. The second
         * contact has no number, so only two contacts carry one.
         */
        static final String[][] ROWS = {{"1", "Anil", "1", "9800011111"}, {"2", "Bela", "0", null}, {"3", "Chirag", "1", "9800033333"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Phone queries are told apart by their URI prefix, and any other URI is answered as
            // the contacts table.
            boolean phones = uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString());
            MatrixCursor c = phones ? new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER})
                    : new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            for (String[] r : ROWS) {
                if (!phones) {
                    // A contact query lists all three rows with their flags and ignores the
                    // selection and sort order.
                    c.addRow(new Object[]{r[0], r[1], r[2]});
                } else if (r[0].equals(args[0]) && r[3] != null) {
                    // A phone query returns the number of the contact whose id equals args[0], if
                    // that contact has one. args must not be null, or the query throws.
                    c.addRow(new Object[]{r[3]});
                }
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // The test reads contacts only, so the remaining provider operations return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void referralListsTheContactsWithANumberCopiedOnce() throws Exception {
        // The provider is registered before the screen is built, so the screen's loader queries
        // these rows.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        String[] perms = {android.Manifest.permission.READ_CONTACTS};
        ReferalActivity referal = Robolectric.buildActivity(ReferalActivity.class).setup().get();
        // The screen asks for READ_CONTACTS as it starts, using its own request code.
        assertEquals(ReferalActivity.MY_PERMISSIONS_REQUEST_READ_CONTACTS, shadowOf(referal).getLastRequestedPermission().requestCode);
        // The result is handed in directly with request code 99 and a denial, and the screen
        // answers with the denial toast.
        referal.onRequestPermissionsResult(99, perms, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("permission denied", ShadowToast.getTextOfLatestToast());

        // Granting the permission in the shadow keeps later permission checks in line with the
        // granted result delivered next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        referal.onRequestPermissionsResult(99, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        final RecyclerView list = (RecyclerView) referal.findViewById(R.id.rvContacts);
        // Three contacts, one of them without a number, make two list items.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // A RecyclerView has no child views until it is measured and laid out. A 1000 by 2000 box
        // is large enough for both rows to be bound.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Anil", ((TextView) list.getChildAt(0).findViewById(R.id.txt_contact_name)).getText().toString());
        // The second row is the third contact, since the contact without a number was skipped.
        assertEquals("9800033333", ((TextView) list.getChildAt(1).findViewById(R.id.txt_contact_number)).getText().toString());
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.chk_contact)).isChecked());

        // Select-all checks every row, and the list is laid out again so the checkboxes are bound
        // afresh.
        referal.findViewById(R.id.chk_selectall).performClick();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < 2; i++) {
            assertTrue(((CheckBox) list.getChildAt(i).findViewById(R.id.chk_contact)).isChecked());
        }
        // Unchecking select-all unchecks every contact.
        shadowOf(Looper.getMainLooper()).idle();
        referal.findViewById(R.id.chk_selectall).performClick();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < 2; i++) {
            assertFalse(((CheckBox) list.getChildAt(i).findViewById(R.id.chk_contact)).isChecked());
        }

        // The address book changes: the loader delivers a fresh cursor, and no contact is stored twice.
        referal.getLoaderManager().getLoader(1).onContentChanged();
        settle(500);
        // 2 is the count of contacts with a number. Storing them again would raise the count to 4.
        assertEquals(2, new Database(referal).tableExists());

        // A second visit lists the stored copy without reading the address book again.
        ReferalActivity again = Robolectric.buildActivity(ReferalActivity.class).setup().get();
        // The second screen's adapter already holds two items right after setup, with no
        // permission step and no wait.
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.rvContacts)).getAdapter().getItemCount());
        assertEquals(2, new Database(again).tableExists());
    }

    @Test
    public void plainScreensOpenWithTheirLayouts() throws Exception {
        makeUser("9811000009", "Asha", "2", "21", "1", "101", "1", "102");
        MainActivity main = mainScreen("9811000009");
        // Drawer position 9 replaces the content frame with the rate fragment, while positions 11
        // and 12 start activities.
        drawerItem(main, 9);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof RateThisAppFragment);
        assertTrue(texts(main.findViewById(R.id.content_frame)).contains("Please rate it."));
        drawerItem(main, 11);
        AboutUsActivity about = next(main, AboutUsActivity.class);
        drawerItem(main, 12);
        PrivacyPolicyActivity privacy = next(main, PrivacyPolicyActivity.class);
        assertTrue(texts(about.findViewById(android.R.id.content)).contains("Mutual Transfer helps"));
        assertTrue(texts(privacy.findViewById(android.R.id.content)).contains("Mutual Transfer helps"));

        // Nothing opens these: they are declared and open by their intent.
        for (Class<?> c : new Class<?>[]{RateThisAppActivity.class, Demo.class, DashboardActivity.class}) {
            // resolveActivity returns non-null only when the manifest declares the class.
            assertNotNull(context().getPackageManager().resolveActivity(new Intent(context(), c), 0));
        }
        RateThisAppActivity rate = Robolectric.buildActivity(RateThisAppActivity.class).setup().get();
        assertEquals("Rate This App", rate.getSupportActionBar().getTitle().toString());
        assertTrue(texts(rate.findViewById(android.R.id.content)).contains("Please rate it."));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RateFragment rateFragment = new RateFragment();
        // commitNow adds the fragment synchronously, so its view exists for the check that
        // follows.
        dashboard.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rateFragment).commitNow();
        assertTrue(texts(rateFragment.getView()).contains("Find a colleague"));

        Demo demo = Robolectric.buildActivity(Demo.class).setup().get();
        RecyclerView animals = (RecyclerView) demo.findViewById(R.id.recycler);
        // The demo list has 13 items. After select, the last one at index 12 is selected; after
        // deselect, the first at index 0 is not.
        assertEquals(13, animals.getAdapter().getItemCount());
        demo.findViewById(R.id.select).performClick();
        assertTrue(((Demo.CustomAdapter) animals.getAdapter()).imageModelArrayList.get(12).getSelected());
        shadowOf(Looper.getMainLooper()).idle();
        demo.findViewById(R.id.deselect).performClick();
        assertFalse(((Demo.CustomAdapter) animals.getAdapter()).imageModelArrayList.get(0).getSelected());
        demo.findViewById(R.id.next).performClick();
        // The next button starts no activity.
        assertNull(shadowOf(demo).getNextStartedActivity());
    }
}
