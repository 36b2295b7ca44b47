/*
 * Exercises the dashboard tab, the place and employee-code searches and the daily matches inside a
 * Robolectric MainActivity, against backend.BackendServer. Most tests call me() to make and log in
 * Asha. They then make other users whose working and wanted districts mirror or miss hers, and
 * wait on a RecyclerView until it reaches a row count. Connectivity is switched off and on through
 * the shadow ConnectivityManager to cover offline loads. Private fields (mListener,
 * refreshReceiver) are read by reflection to fire refresh paths directly. Daily matches are seeded
 * through DatabaseHelper to cover the stored list for the current date.
 */
package com.belvatix.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvatix.AppTestCase;
import com.belvatix.R;
import com.belvatix.acitivities.DailyMatchActivity;
import com.belvatix.acitivities.MainActivity;
import com.belvatix.acitivities.MultiDistrictSelectionItemSerachActivity;
import com.belvatix.acitivities.MyProfileActivity;
import com.belvatix.acitivities.SearchResultListActivity;
import com.belvatix.acitivities.SelectionItemSerachActivity;
import com.belvatix.acitivities.ShareAppActivity;
import com.belvatix.acitivities.UserDetailsActivity;
import com.belvatix.localdb.DBManager;
import com.belvatix.adapters.RecyclerAdapterWithMultiViews;
import com.belvatix.localdb.DatabaseHelper;
import com.belvatix.models.User;
import com.belvatix.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Dashboard (matches, invitation quick view), search by place, by employee code, and the daily matches. */
public class DashboardSearchTest extends AppTestCase {

    /** A state-government clerk of Ahmedabad (state 1, district 101) who wants Surat (102). */
    private Map<String, String> me() throws Exception {
        // Users made with working district 102 and wanted district 101 mirror this one and show as
        // her matches; logIn makes her the signed-in user for every activity built afterwards.
        Map<String, String> me = makeUser("9811000001", "Asha", "2", "21", "1", "101", "1", "102");
        logIn("9811000001");
        return me;
    }

    @Test
    public void dashboardShowsCountsTheInvitationAndTheMatches() throws Exception {
        Map<String, String> me = me();
        makeUser("9811000002", "Bina", "2", "21", "1", "102", "1", "101");
        // Chetan works in 103 and wants 104, so he is no match; only his request puts him in the
        // dashboard, as the invitation row.
        Map<String, String> chetan = makeUser("9811000003", "Chetan", "2", "22", "1", "103", "1", "104");
        BackendServer.call("/send-users-profile-request.php", "id", chetan.get("id"), "token", chetan.get("token"),
                "to_user_id", me.get("id"), "private_message", "message");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With one match the dashboard has five rows: counts at row 0, the profile card at 1, the
        // invitation at 2 and Bina at 4.
        RecyclerView list = dashboard(main, 5);
        assertEquals("1", text(row(list, 0), R.id.txt_request_count));
        assertEquals("0", text(row(list, 0), R.id.txt_connection_count));
        assertEquals("Chetan", text(row(list, 2), R.id.txt_name));
        assertEquals("Bina", text(row(list, 4), R.id.txt_name));

        // The match opens its details, not yet connected.
        row(list, 4).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), details.getComponent().getClassName());
        // type "1" marks details opened from a match; the quick view below opens them with type
        // "2".
        assertEquals("1", details.getStringExtra("type"));
        assertEquals("Bina", ((User) details.getParcelableExtra("user")).first_name);

        // The profile card asks for the missing photo and card and opens one's profile; the share banner shares the app.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("50%", text(row(list, 1), R.id.txt_per));
        row(list, 1).findViewById(R.id.txt_type_profile).performClick();
        assertEquals(MyProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        row(list, 4).findViewById(R.id.btn_random_share).performClick();
        assertEquals(ShareAppActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The quick view opens the inviter's details; then accepting there connects and reloads the dashboard.
        row(list, 2).findViewById(R.id.rl_invitation_q_v).performClick();
        details = shadowOf(main).getNextStartedActivity();
        assertEquals("2", details.getStringExtra("type"));
        assertEquals("Chetan", ((User) details.getParcelableExtra("user")).first_name);
        // Accepting from the row opens a confirmation dialog; its positive button sends the
        // accept.
        row(list, 2).findViewById(R.id.img_accept).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final RecyclerView shown = list;
        // The condition scrolls to the top and advances 50 ms whenever it is checked, so a
        // recreated row 0 gets laid out before it is read. All three parts must hold: backend
        // status "1", five rows again, and one connection shown.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The reload empties the list first, so row 0 can be missing for a moment.
                shown.scrollToPosition(0);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                RecyclerView.ViewHolder top = shown.findViewHolderForAdapterPosition(0);
                return "1".equals(BackendServer.requests().get(0).get("status")) && shown.getAdapter().getItemCount() == 5
                        && top != null && "1".equals(text(top.itemView, R.id.txt_connection_count));
            }
        });
        // After the accept, the pending request count falls from 1 to 0.
        assertEquals("0", text(row(list, 0), R.id.txt_request_count));
    }

    @Test
    public void quickViewRejectAsksForAReason() throws Exception {
        Map<String, String> me = me();
        Map<String, String> chetan = makeUser("9811000003", "Chetan", "2", "22", "1", "103", "1", "104");
        BackendServer.call("/send-users-profile-request.php", "id", chetan.get("id"), "token", chetan.get("token"),
                "to_user_id", me.get("id"), "private_message", "message");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = dashboard(main, 5);

        row(list, 2).findViewById(R.id.img_reject).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with no reason picked shows a toast and must leave the backend request at
        // status "0".
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Please select reason for reject reequest", ShadowToast.getTextOfLatestToast());
        assertEquals("0", BackendServer.requests().get(0).get("status"));

        // rbOther is the "Other" reason; with it picked, the second confirm sets status "2" and
        // stores reject_reason "Other".
        dialog.findViewById(R.id.rbOther).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "2".equals(BackendServer.requests().get(0).get("status"));
            }
        });
        assertEquals("Other", BackendServer.requests().get(0).get("reject_reason"));
    }

    @Test
    public void aSecondPageOfMatchesLoadsOnScrollAndTheListStopsAtTheLast() throws Exception {
        me();
        for (int i = 0; i < 12; i++) {
            // Gives numbers 9812000010 to 9812000021, all twelve mirroring Asha's districts.
            makeUser("98120000" + (10 + i), "Match" + i, "2", "21", "1", "102", "1", "101");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One match gave five rows in the first test, so there are four non-match rows. Twelve
        // matches therefore give 16 rows when fully loaded. The 14 on first load means 10 matches,
        // and the second page adds the last 2.
        final RecyclerView list = dashboard(main, 14);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(14, list.getAdapter().getItemCount());

        // Offline the scroll asks nothing; back online, scrolling asks again.
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        list.scrollBy(0, 100000);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Scrolling up and then down again repeats the end-of-list check now that the network is
        // back.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 16;
            }
        });
        settle(300);
        // With all 12 matches loaded, a further scroll to the end must show no progress bar and
        // add no rows; row 3 then shows the total of 12.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        assertEquals(View.GONE, main.findViewById(R.id.pgb).getVisibility());
        settle(300);
        assertEquals(16, list.getAdapter().getItemCount());
        assertEquals("Total record is: 12", text(row(list, 3), R.id.txt_progress));
    }

    @Test
    public void theDashboardReloadsOnRefreshAfterAnOfflineStartAndOnTheRefreshBroadcast() throws Exception {
        me();
        for (int i = 0; i < 10; i++) {
            makeUser("98120000" + (10 + i), "Match" + i, "2", "21", "1", "102", "1", "101");
        }
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The network is removed before MainActivity is built and restored only after the first
        // idle, so the first load runs offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout's private mListener is read by reflection and called directly, doing
        // what a pull-to-refresh gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Ten matches plus the four non-match rows give 14.
        RecyclerView list = dashboard(main, 14);

        // The refresh broadcast (an invitation answered) empties the list at once, then reloads it.
        Fragment matches = main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getChildFragmentManager().getFragments().get(0);
        Field receiver = RecommendationFragment.class.getDeclaredField("refreshReceiver");
        receiver.setAccessible(true);
        ((BroadcastReceiver) receiver.get(matches)).onReceive(main, new Intent(RecyclerAdapterWithMultiViews.BROADCAST_ACTION));
        // Scrolling right after the broadcast lays out the emptied list, so no child views remain;
        // the next dashboard call then waits for all 14 rows again.
        list.scrollBy(0, 100000);
        assertEquals(0, list.getChildCount());
        dashboard(main, 14);
    }

    @Test
    public void aDayKeptWithNoMatchesShowsTheEmptyText() throws Exception {
        me();
        ContentValues today = new ContentValues();
        // A row dated today with an empty data array is stored before the screen opens, so the
        // daily screen finds today's list and shows the empty layout instead of a progress bar.
        today.put(DatabaseHelper.JSON, "{\"data\":[]}");
        today.put(DatabaseHelper.DATE, Util.getCurrentDate());
        DatabaseHelper db = new DatabaseHelper(context());
        db.getWritableDatabase().insert(DatabaseHelper.TABLE_DAILY_MATCHES, null, today);
        db.close();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drawer position 5 is DailyActivityFragment in the drawer order checked in
        // StartScreensTest.
        View screen = open(main, 5);
        assertEquals(View.GONE, screen.findViewById(R.id.pgb_firstlaunce).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_empty).getVisibility());
        assertEquals("No connection found.", text(screen, R.id.txt_empty));
    }

    @Test
    public void aBlockedAccountShowsTheBlockLayout() throws Exception {
        me();
        makeUser("9811000002", "Bina", "2", "21", "1", "102", "1", "101");
        // Blocks Asha's account on the backend after login, so MainActivity's load is expected to
        // show rl_block_layout.
        BackendServer.setAccountBlocked("9811000001", true);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return main.findViewById(R.id.rl_block_layout).getVisibility() == View.VISIBLE;
            }
        });
        settle(300);
        // Once the block layout shows, the dashboard list must still have no adapter after
        // settle(300).
        assertNull(((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter());
    }

    @Test
    public void searchByDistrictListsWhoWorksThere() throws Exception {
        me();
        // Bina works in 102, the district picked below, and Dev in 103, so only Bina should be
        // listed.
        makeUser("9811000002", "Bina", "2", "21", "1", "102", "1", "105");
        makeUser("9811000004", "Dev", "2", "21", "1", "103", "1", "101");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dashboard = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Child fragment 1 of the dashboard is the search tab; for this emp_type "2" user its
        // title asks for a district.
        final SearchFragment search = (SearchFragment) dashboard.getChildFragmentManager().getFragments().get(1);
        assertEquals("PLEASE SELECT DISTRICT", text(search.getView(), R.id.txt_title_dist));

        // The districts of one's state, picked in the multi-district list.
        search.getView().findViewById(R.id.edt_selected_wtt_dist).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(main).peekNextStartedActivity() != null;
            }
        });
        Intent pick = shadowOf(main).getNextStartedActivity();
        MultiDistrictSelectionItemSerachActivity picker =
                Robolectric.buildActivity(MultiDistrictSelectionItemSerachActivity.class, pick).setup().get();
        ListView cities = (ListView) picker.findViewById(R.id.lst_selection);
        // Row 1 of the picker is Surat, whose id 102 reaches the result list below.
        cities.getAdapter().getView(1, null, cities).findViewById(R.id.check).performClick();
        picker.findViewById(R.id.btn_done).performClick();
        // The picker's result is passed back to MainActivity together with the original request
        // intent, so the search fragment receives it as it would from a real picker.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Surat", ((EditText) search.getView().findViewById(R.id.edt_selected_wtt_dist)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        search.getView().findViewById(R.id.btn_done).performClick();
        SearchResultListActivity results = next(main, SearchResultListActivity.class);
        // The chosen district id is passed to the result list as wtt_dist_id.
        assertEquals("102", results.getIntent().getStringExtra("wtt_dist_id"));
        final RecyclerView list = (RecyclerView) results.findViewById(R.id.recyclerView);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Bina", text(row(list, 0), R.id.txt_name));
    }

    @Test
    public void aRailwayEmployeeSearchesByZone() throws Exception {
        // With emp_type "1" the search asks for a zone, picked in SelectionItemSerachActivity with
        // a single item click rather than check boxes.
        makeUser("9811000005", "Esha", "1", "41", "1", "1002", "2", "1012");
        logIn("9811000005");
        // Farid is the only other user made, so he is the single row expected in the zone result.
        makeUser("9811000006", "Farid", "1", "41", "2", "1012", "3", "1021");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dashboard = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        SearchFragment search = (SearchFragment) dashboard.getChildFragmentManager().getFragments().get(1);
        assertEquals("PLEASE SELECT ZONE", text(search.getView(), R.id.txt_title_dist));

        search.getView().findViewById(R.id.edt_selected_wtt_dist).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(main).peekNextStartedActivity() != null;
            }
        });
        Intent pick = shadowOf(main).getNextStartedActivity();
        SelectionItemSerachActivity picker = Robolectric.buildActivity(SelectionItemSerachActivity.class, pick).setup().get();
        ListView zones = (ListView) picker.findViewById(R.id.lst_selection);
        zones.performItemClick(zones.getAdapter().getView(1, null, zones), 1, 1);
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Central Railway", ((EditText) search.getView().findViewById(R.id.edt_selected_wtt_dist)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        search.getView().findViewById(R.id.btn_done).performClick();
        RecyclerView list = (RecyclerView) next(main, SearchResultListActivity.class).findViewById(R.id.recyclerView);
        waitFor(list, 1);
        assertEquals("Farid", text(row(list, 0), R.id.txt_name));
    }

    @Test
    public void aSearchWithNoResultShowsItsText() throws Exception {
        me();
        // Built directly with dept_id "21" and wtt_dist_id "104". Only Asha exists here, and she
        // works in 101, so the result list stays empty.
        Intent intent = new Intent(context(), SearchResultListActivity.class);
        intent.putExtra("dept_id", "21");
        intent.putExtra("wtt_dist_id", "104");
        final SearchResultListActivity results = Robolectric.buildActivity(SearchResultListActivity.class, intent).setup().get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return results.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("No data found on your search criteria.", text(results.findViewById(R.id.ll_empty), R.id.txt_empty));
    }

    @Test
    public void searchByEmployeeCodeFindsTheMemberAndOwnCodeOpensOwnProfile() throws Exception {
        Map<String, String> me = me();
        Map<String, String> bina = makeUser("9811000002", "Bina", "1", "41", "1", "1002", "2", "1012");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drawer position 6 is the employee-code search.
        final View screen = open(main, 6);
        EditText code = (EditText) screen.findViewById(R.id.edt_emp_code_search);

        // Bina's unique_id is entered in lower case and must still find her.
        code.setText(bina.get("unique_id").toLowerCase());
        screen.findViewById(R.id.btn_submit).performClick();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        assertEquals("Bina", text(row(list, 0), R.id.txt_name));

        // A code nobody has: Bina's row goes and the empty message shows.
        code.setText("NOBODY1");
        screen.findViewById(R.id.btn_submit).performClick();
        final View empty = screen.findViewById(R.id.ll_empty);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("No member found with this ID.", text(screen, R.id.txt_empty));
        shadowOf(Looper.getMainLooper()).idle();
        // After the failed search the list has no child views, so Bina's earlier row is gone.
        assertEquals(0, list.getChildCount());

        shadowOf(Looper.getMainLooper()).idle();
        // Entering one's own unique_id starts MyProfileActivity instead of listing a row.
        code.setText(me.get("unique_id"));
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals(MyProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void screensClosedBeforeTheirViewWasMade() {
        // The activity is only created, not started, before destroy. The test has no assertions
        // and passes as long as adding and tearing down the four fragments throws nothing.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(new EmployeeCodeSearchFragment(), "code").add(new MessagesFragment(), "messages")
                .add(new MyConnectionsFragment(), "connections").add(new NotificationsFragment(), "notifications")
                .commitNow();
        controller.destroy();
    }

    @Test
    public void dailyMatchesAreKeptForTheDay() throws Exception {
        me();
        makeUser("9811000002", "Bina", "2", "21", "1", "102", "1", "105");
        // Yesterday's list is still in the local database.
        ContentValues old = new ContentValues();
        old.put(DatabaseHelper.JSON, "{\"data\":[]}");
        // An old date is not today, so the stored empty list is not used and the screen is
        // expected to ask the server and show Bina.
        old.put(DatabaseHelper.DATE, "2000-01-01");
        DatabaseHelper db = new DatabaseHelper(context());
        db.getWritableDatabase().insert(DatabaseHelper.TABLE_DAILY_MATCHES, null, old);
        db.close();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) open(main, 5).findViewById(R.id.recyclerView);
        waitFor(list, 1);
        assertEquals("Bina", text(row(list, 0), R.id.txt_name));

        // A new match the same day: the screen keeps today's list.
        makeUser("9811000004", "Dev", "2", "21", "1", "102", "1", "106");
        list = (RecyclerView) open(main, 5).findViewById(R.id.recyclerView);
        waitFor(list, 1);
        settle(300);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Bina", text(row(list, 0), R.id.txt_name));

        // Today's matches screen asks the server.
        DailyMatchActivity daily = Robolectric.buildActivity(DailyMatchActivity.class).setup().get();
        RecyclerView all = (RecyclerView) daily.findViewById(R.id.recyclerView);
        waitFor(all, 2);
        assertEquals("Today's Matches", daily.getSupportActionBar().getTitle().toString());

        // Saved again the same day, today's row takes the new list.
        DBManager saved = new DBManager(context()).open();
        saved.insertDailyMatches("{\"data\":[]}");
        assertEquals("{\"data\":[]}", saved.getDailyMatchJson());
    }

    @Test
    public void todaysMatchesPageOnAfterAFailedPageAndRefresh() throws Exception {
        me();
        for (int i = 0; i < 12; i++) {
            makeUser("98120000" + (10 + i), "Match" + i, "2", "21", "1", "102", "1", "101");
        }
        // The activity's content view and the 12 users made are passed to
        // pagesAgainAfterFailedLoads, which both paging tests share.
        pagesAgainAfterFailedLoads(Robolectric.buildActivity(DailyMatchActivity.class).setup().get().findViewById(android.R.id.content), 12);
    }

    @Test
    public void searchResultsPageOnAfterAFailedPageAndRefresh() throws Exception {
        me();
        for (int i = 0; i < 12; i++) {
            // These twelve work in 102 but want 105, so they are found by a district search for
            // 102 rather than listed as Asha's mirrored matches.
            makeUser("98120000" + (10 + i), "Match" + i, "2", "21", "1", "102", "1", "105");
        }
        Intent intent = new Intent(context(), SearchResultListActivity.class);
        intent.putExtra("dept_id", "21");
        intent.putExtra("wtt_dist_id", "102");
        pagesAgainAfterFailedLoads(Robolectric.buildActivity(SearchResultListActivity.class, intent).setup().get().findViewById(android.R.id.content), 12);
    }

    private static void waitFor(final RecyclerView list, final int count) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The wait ends once the adapter is set and has at least count items; a longer
                // list also ends it.
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= count;
            }
        });
    }

    /** Shows the drawer item at that position; returns the fragment's view. */
    private static View open(MainActivity main, int position) {
        ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
        // Clicks the adapter's row view with the position as both position and id, then idles so
        // the fragment transaction commits before its view is read.
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    /** The dashboard's list once it holds at least that many rows. */
    private static RecyclerView dashboard(MainActivity main, int rows) throws Exception {
        // Idles first so MainActivity's fragment and its list are in place before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        waitFor(list, rows);
        return list;
    }

    /** The laid-out row at that adapter position. */
    static String text(View parent, int id) {
        // Reads the text of the TextView with that id under parent; used on row views and fragment
        // views alike.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
