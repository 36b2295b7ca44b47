/*
 * Drives the sign-in screens, the main screen's drawer and the multi-district picker under
 * Robolectric, with backend.BackendServer answering the app's calls. Each login test makes a user
 * with makeUser and clicks the login button. It then waits through waitUntil for either a toast or
 * a started activity, and checks the values written to shared preferences under keys such as
 * token, emp_type and isLogin. The drawer test pairs each drawer position, in adapter order, with
 * the fragment or activity it should show. The picker test hands a parcelled list of Selection
 * items in and reads back the result code and extras.
 */
package com.belvatix.acitivities;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.belvatix.AppTestCase;
import com.belvatix.R;
import com.belvatix.fragments.BlockedUserFragment;
import com.belvatix.fragments.DailyActivityFragment;
import com.belvatix.fragments.DashboardFragment;
import com.belvatix.fragments.EmployeeCodeSearchFragment;
import com.belvatix.fragments.MainRequestFragment;
import com.belvatix.fragments.MessagesFragment;
import com.belvatix.fragments.MyConnectionsFragment;
import com.belvatix.fragments.NotificationsFragment;
import com.belvatix.fragments.RateThisAppFragment;
import com.belvatix.fragments.SettingsFragment;
import com.belvatix.models.DataModel;
import com.belvatix.models.Selection;
import com.belvatix.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class StartScreensTest extends AppTestCase {

    /**
     * Three attempts run in order on one activity: an empty form, a wrong password, then the right
     * one. The same EditTexts are kept throughout, so the last click changes only the password and
     * reuses the mobile number typed before.
     */
    @Test
    public void loginWithAWrongPasswordThenTheRightOneOpensTheMainScreen() throws Exception {
        // makeUser returns the new user's fields; its id is compared with the id stored after the
        // successful login.
        final Map<String, String> user = makeUser("9800000001", "Asha", "2", "21", "1", "101", "1", "102");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText mobile = (EditText) login.findViewById(R.id.edt_mobile_number);
        EditText password = (EditText) login.findViewById(R.id.edt_password);

        // An empty field is flagged and nothing is sent.
        login.findViewById(R.id.btn_login).performClick();
        // Only the mobile field's error is checked; with both fields empty, the mobile one is the
        // field expected to be flagged.
        assertNotNull(mobile.getError());

        mobile.setText("9800000001");
        password.setText("wrong-one");
        login.findViewById(R.id.btn_login).performClick();
        // The toast comes after the login call returns, so the test waits for it instead of
        // asserting right after the click.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("Invalid mobile number or password.", ShadowToast.getTextOfLatestToast());
        // A failed login must start no activity and leave isLogin at the empty string it had
        // before any login.
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertEquals("", Util.ReadSharePrefrence(login, "isLogin"));

        // Runs the main looper's pending tasks from the failed attempt before the second click, so
        // the second attempt starts from an idle main thread.
        shadowOf(Looper.getMainLooper()).idle();
        password.setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(login).peekNextStartedActivity() != null;
            }
        });
        // next is given MainActivity as the screen the login should have started; the stored id,
        // token, fname, emp_type and isLogin "1" are compared afterwards.
        next(login, MainActivity.class);
        assertEquals(user.get("id"), Util.ReadSharePrefrence(login, "id"));
        // The expected token is read from backend.BackendServer.user rather than from the makeUser
        // map, so it is the value the backend holds after this login.
        assertEquals(backend.BackendServer.user("9800000001").get("token"), Util.ReadSharePrefrence(login, "token"));
        assertEquals("Asha", Util.ReadSharePrefrence(login, "fname"));
        assertEquals("2", Util.ReadSharePrefrence(login, "emp_type"));
        assertEquals("1", Util.ReadSharePrefrence(login, "isLogin"));
    }

    /**
     * Logs the user in before MainActivity is built, so the main screen opens for a stored user,
     * then clicks every drawer row in turn.
     */
    @Test
    public void eachDrawerItemOpensItsScreen() throws Exception {
        makeUser("9800000002", "Ravi", "2", "21", "1", "101", "1", "102");
        logIn("9800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = (ListView) main.findViewById(R.id.left_drawer);

        // Both arrays follow drawer order. Positions 0 to 9 swap a fragment into content_frame,
        // and positions 10 to 12 start an activity instead. The count check ties the adapter's 13
        // rows to these lists, so a new drawer row fails here until an entry is added in its
        // place.
        Class<?>[] fragments = {DashboardFragment.class, MainRequestFragment.class, MessagesFragment.class,
                NotificationsFragment.class, MyConnectionsFragment.class, DailyActivityFragment.class,
                EmployeeCodeSearchFragment.class, BlockedUserFragment.class, SettingsFragment.class,
                RateThisAppFragment.class};
        Class<?>[] screens = {ReferalActivity.class, AboutUsActivity.class, PrivacyPolicyActivity.class};
        assertEquals(fragments.length + screens.length, drawer.getAdapter().getCount());

        // The dashboard is shown first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DashboardFragment.class, shown(main).getClass());

        // Each click is followed by idle() so the fragment transaction commits before shown()
        // looks it up.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            drawer.performItemClick(drawer.getAdapter().getView(i, null, drawer), i, i);
            shadowOf(Looper.getMainLooper()).idle();
            if (i < fragments.length) {
                assertEquals(fragments[i], shown(main).getClass());
                // For fragment rows, the action bar title must equal the DataModel name of the
                // clicked row.
                assertEquals(((DataModel) drawer.getAdapter().getItem(i)).name, main.getSupportActionBar().getTitle().toString());
            } else {
                // getNextStartedActivity removes the intent it returns, so each activity row is
                // checked against its own start and never against a previous row's.
                Intent started = shadowOf(main).getNextStartedActivity();
                assertNotNull(started);
                assertEquals(screens[i - fragments.length].getName(), started.getComponent().getClassName());
            }
        }
    }

    /**
     * Uses LoginActivityForAdmin, where only the mobile field is filled. An unregistered number
     * gives a toast and no navigation, while a registered one opens MainActivity.
     */
    @Test
    public void loginAfterLogoutByMobileNumberAlone() throws Exception {
        // emp_type "1" here, which is checked again against the stored preference at the end.
        makeUser("9800000003", "Meena", "1", "41", "1", "1002", "2", "1012");
        final LoginActivityForAdmin login = Robolectric.buildActivity(LoginActivityForAdmin.class).setup().get();
        EditText mobile = (EditText) login.findViewById(R.id.edt_mobile_number);

        // No user was made for this number in the test, so the backend is expected to refuse it.
        mobile.setText("9800000009");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("This mobile number is not registered.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());

        mobile.setText("9800000003");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(login).peekNextStartedActivity() != null;
            }
        });
        next(login, MainActivity.class);
        assertEquals(backend.BackendServer.user("9800000003").get("token"), Util.ReadSharePrefrence(login, "token"));
        assertEquals("1", Util.ReadSharePrefrence(login, "emp_type"));
        assertEquals("1", Util.ReadSharePrefrence(login, "isLogin"));
    }

    /**
     * The picker gets a "data" list of three Selection items and type "search". Ticking rows 0 and
     * 2 and pressing done should return result code 100, with the chosen ids and names as
     * bracketed strings in list order. For example, ids 101 and 103 give "[101, 103]".
     */
    @Test
    public void multiDistrictPickerReturnsTheCheckedItems() {
        ArrayList<Selection> cities = new ArrayList<>();
        for (String[] c : new String[][]{{"101", "Ahmedabad"}, {"102", "Surat"}, {"103", "Vadodara"}}) {
            Selection s = new Selection();
            s.id = c[0];
            s.name = c[1];
            cities.add(s);
        }
        Intent intent = new Intent(context(), MultiDistrictSelectionItemSerachActivity.class);
        intent.putParcelableArrayListExtra("data", cities);
        intent.putExtra("type", "search");
        MultiDistrictSelectionItemSerachActivity picker =
                Robolectric.buildActivity(MultiDistrictSelectionItemSerachActivity.class, intent).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.lst_selection);
        // getView is called with no recycled view, so each click goes to a newly built row for
        // that position rather than to one already laid out in the list.
        list.getAdapter().getView(0, null, list).findViewById(R.id.check).performClick();
        list.getAdapter().getView(2, null, list).findViewById(R.id.check).performClick();

        picker.findViewById(R.id.btn_done).performClick();
        assertEquals(100, shadowOf(picker).getResultCode());
        assertEquals("[101, 103]", shadowOf(picker).getResultIntent().getStringExtra("id"));
        assertEquals("[Ahmedabad, Vadodara]", shadowOf(picker).getResultIntent().getStringExtra("name"));
    }

    /**
     * Returns the fragment currently in content_frame, where MainActivity places the drawer's
     * fragment screens; used after idle() so the latest transaction has committed.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
