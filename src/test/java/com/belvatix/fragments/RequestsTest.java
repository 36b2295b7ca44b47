/*
 * Robolectric tests of the connection-request screens: sending requests, listing sent and received
 * ones, accepting, rejecting and blocking, and the connections and blocked-users lists. Each test
 * first seeds users and requests through BackendServer calls shaped like the app's own, then logs
 * one user in and builds the real activity or opens a drawer fragment. The helpers here lay the
 * window out and poll until a list holds an exact number of rows, so later reads of rows and names
 * see bound views. Assertions check both what the rows show and what BackendServer.requests() has
 * stored.
 */
package com.belvatix.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belvatix.AppTestCase;
import com.belvatix.R;
import com.belvatix.acitivities.MainActivity;
import com.belvatix.acitivities.MyConnectionsListActivity;
import com.belvatix.acitivities.RequestListActivity;
import com.belvatix.acitivities.UserDetailsActivity;
import com.belvatix.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Inherits makeUser, logIn, waitUntil, row, next, pullToRefresh and pagesAgainAfterFailedLoads
 * from AppTestCase; the static helpers below wrap them for the request screens.
 */
public class RequestsTest extends AppTestCase {

    /** A user of the state government (details screen UserDetailsActivity), made as the app makes one. */
    private static Map<String, String> user(String mobile, String name) throws Exception {
        // Every user made here gets the same fixed profile arguments, so users differ only by
        // mobile and name. Tests later expect a user made with the name "anil" to show on screen
        // as "Anil Test".
        return makeUser(mobile, name, "2", "21", "1", "101", "1", "102");
    }

    /** The user of {@code from} sends a connection request to {@code to}, as the details screen does. */
    private static void sendRequest(Map<String, String> from, Map<String, String> to) {
        // The token is read from BackendServer.userById at call time, not from the map passed in,
        // so it is the one the server holds for the sender now. The stored request is what the
        // tests later read through BackendServer.requests().
        BackendServer.call("/send-users-profile-request.php", "id", from.get("id"), "to_user_id", to.get("id"),
                "private_message", "message", "token", BackendServer.userById(from.get("id")).get("token"));
    }

    /** Lays the screen out as the device would until the list inside {@code within} shows that many rows. */
    private static RecyclerView rows(final Activity screen, View within, final int count) throws Exception {
        // Looked up once, before polling, so within must already be inflated; a later layout pass
        // does not swap this RecyclerView.
        final RecyclerView list = (RecyclerView) within.findViewById(R.id.recyclerView);
        // Each poll lays the window out again so the RecyclerView binds its rows as child views,
        // which row() and name() read after this returns. The test is exact equality: with 11
        // items on the server and a page size of 10, asking for 10 passes on the first page, while
        // asking for 11 waits for the second.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                layOut(screen);
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
        return list;
    }

    private static void layOut(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // Fixed exact sizes give every view, the RecyclerView included, a non-zero area; a list
        // measured at zero height would bind no rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    private static String name(RecyclerView list, int position) {
        // Reads the bound child view for that position, so the list must have been laid out by
        // rows() first.
        return ((TextView) row(list, position).findViewById(R.id.txt_name)).getText().toString();
    }

    /** The main screen with the drawer item's fragment shown, for the user logged in. */
    private static Fragment open(int drawerItem) {
        // A new MainActivity is built on every call, so it reads whichever user logIn stored most
        // recently.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
        // No row view is passed; the position and id are both the drawer index. Tests here use
        // item 1 for requests, 4 for connections and 7 for blocked users.
        drawer.performItemClick(null, drawerItem, drawerItem);
        // Idling runs the posted fragment transaction, so findFragmentById then returns the
        // fragment just switched to.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The page of the requests screen's tabs (0 sent, 1 received). */
    private static Fragment tab(Fragment requests, int position) {
        // Layout first so the pager has created its pages as child fragments; index 0 is then the
        // sent tab and 1 the received tab.
        layOut(requests.getActivity());
        return requests.getChildFragmentManager().getFragments().get(position);
    }

    /** The request details that the first row's card opens on a requests tab. */
    private static Fragment details(Fragment tab) throws Exception {
        // Waits for exactly one row, so the tab must hold a single request. The click goes to the
        // card picture, not the row, and the details fragment it opens is placed in the activity's
        // whole content area.
        row(rows(tab.getActivity(), tab.getView(), 1), 0).findViewById(R.id.iv_card_pic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return tab.getActivity().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void receivedRequestAcceptedOnTheDetailsScreenMakesBothConnected() throws Exception {
        Map<String, String> a = user("9811100001", "anil");
        Map<String, String> b = user("9811100002", "bina");
        // The request goes from the first user to the second, and the second is then logged in to
        // answer it.
        sendRequest(a, b);

        logIn("9811100002");
        final RequestListActivity requests = Robolectric.buildActivity(RequestListActivity.class).setup().get();
        // The activity's content view serves as the container searched for the list.
        RecyclerView list = rows(requests, requests.findViewById(android.R.id.content), 1);
        assertEquals("Anil Test", name(list, 0));
        row(list, 0).performClick();
        // next() gives the activity that the row click started.
        final UserDetailsActivity details = next(requests, UserDetailsActivity.class);
        details.findViewById(R.id.btn_accept).performClick();
        // Accepting asks for confirmation first; only the dialog's positive button sends the
        // answer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The floating button appearing is the screen's sign that the accept came back, so the
        // server is read only after it.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return details.findViewById(R.id.fab).getVisibility() == View.VISIBLE;
            }
        });
        // "1" is the status the server stores for an accepted request.
        assertEquals("1", BackendServer.requests().get(0).get("status"));

        MyConnectionsListActivity mine = Robolectric.buildActivity(MyConnectionsListActivity.class).setup().get();
        assertEquals("Anil Test", name(rows(mine, mine.findViewById(android.R.id.content), 1), 0));

        // Switching user in the same run: open() builds a new MainActivity, which reads the new
        // login.
        logIn("9811100001");
        Fragment connections = open(4);
        list = rows(connections.getActivity(), connections.getView(), 1);
        assertEquals("Bina Test", name(list, 0));
        row(list, 0).performClick();
        UserDetailsActivity connected = next(connections.getActivity(), UserDetailsActivity.class);
        // On the details of a connected user the floating button is shown straight away.
        assertEquals(View.VISIBLE, connected.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void receivedRequestRejectedInItsRowWithAReason() throws Exception {
        Map<String, String> a = user("9811100011", "anil");
        Map<String, String> b = user("9811100012", "bina");
        sendRequest(a, b);

        logIn("9811100012");
        // Tab 1 of the requests fragment holds received requests.
        Fragment received = tab(open(1), 1);
        RecyclerView list = rows(received.getActivity(), received.getView(), 1);
        assertEquals("Anil Test", name(list, 0));
        // Rejecting straight from the row, without opening the details.
        row(list, 0).findViewById(R.id.btn_reject).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioButton) dialog.findViewById(R.id.rbNotExact)).setChecked(true);
        // The chosen reason radio button decides the stored reason text checked below.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final Activity main = received.getActivity();
        // After the rejection the screen starts another activity; the wait ends once one has been
        // started, and next() then checks it is the request list.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(main).peekNextStartedActivity() != null;
            }
        });
        next(main, RequestListActivity.class);
        // "2" is the stored status for a rejected request, with the reason text kept beside it.
        assertEquals("2", BackendServer.requests().get(0).get("status"));
        assertEquals("Not my exact match", BackendServer.requests().get(0).get("reject_reason"));
    }

    @Test
    public void sentRequestsTabListsTheUserAskedWithFirstNameOnly() throws Exception {
        Map<String, String> a = user("9811100021", "anil");
        Map<String, String> b = user("9811100022", "bina");
        sendRequest(a, b);

        logIn("9811100021");
        Fragment sent = tab(open(1), 0);
        RecyclerView list = rows(sent.getActivity(), sent.getView(), 1);
        // The sent tab shows only the first name, "Bina" rather than "Bina Test", with a lock icon
        // and no accept or reject controls.
        assertEquals("Bina", name(list, 0));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.img_lock).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.acceptRejectLayout).getVisibility());
    }

    @Test
    public void blockedUsersListsWhomIBlocked() throws Exception {
        Map<String, String> a = user("9811100031", "anil");
        Map<String, String> b = user("9811100032", "bina");
        // Blocks without any request between the two: approval_status "3" with approval_id "null"
        // records the first user as blocking the second.
        BackendServer.call("/accept-reject-profile-request.php", "id", a.get("id"), "user_id", b.get("id"),
                "approval_id", "null", "approval_status", "3", "token", a.get("token"), "reject_reason_message", "");

        logIn("9811100031");
        // Drawer item 7 shows the users the logged-in user has blocked.
        Fragment blocked = open(7);
        RecyclerView list = rows(blocked.getActivity(), blocked.getView(), 1);
        assertEquals("Bina Test", name(list, 0));
    }

    @Test
    public void blockedUsersPageAgainAfterFailedLoads() throws Exception {
        Map<String, String> a = user("9811100070", "anil");
        for (int i = 1; i <= 11; i++) {
            // The zero pad keeps the mobile at ten digits: i = 1 gives the suffix "01", i = 11
            // gives "11". Eleven blocked users are one more than a page.
            Map<String, String> other = user("98111003" + (i < 10 ? "0" : "") + i, "other" + i);
            BackendServer.call("/accept-reject-profile-request.php", "id", a.get("id"), "user_id", other.get("id"),
                    "approval_id", "null", "approval_status", "3", "token", a.get("token"), "reject_reason_message", "");
        }
        logIn("9811100070");
        // Eleven is the total the list must reach once paging has gone past the failed loads.
        pagesAgainAfterFailedLoads(open(7).getView(), 11);
    }

    @Test
    public void connectionsPageAgainAfterFailedLoads() throws Exception {
        Map<String, String> a = user("9811100080", "anil");
        for (int i = 1; i <= 11; i++) {
            Map<String, String> other = user("98111004" + (i < 10 ? "0" : "") + i, "other" + i);
            // Each of the eleven sends a request and the logged-in user accepts it with status
            // "1", giving eleven connections.
            sendRequest(other, a);
            BackendServer.call("/accept-reject-profile-request.php", "id", a.get("id"), "user_id", other.get("id"),
                    "approval_id", "null", "approval_status", "1", "token", a.get("token"), "reject_reason_message", "");
        }
        logIn("9811100080");
        pagesAgainAfterFailedLoads(open(4).getView(), 11);
    }

    @Test
    public void aUserWithoutCardIsAskedForOneFromTheRequestDetails() throws Exception {
        Map<String, String> a = user("9811100041", "anil");
        Map<String, String> b = user("9811100042", "bina");
        sendRequest(a, b);

        logIn("9811100041");
        // The details are opened from the sent tab, so the user seen is the one the request went
        // to.
        Fragment details = details(tab(open(1), 0));
        assertTrue(details instanceof RequestDetailsFragment);
        assertEquals("Clerk", ((TextView) details.getView().findViewById(R.id.txt_desigation)).getText().toString());
        // The card-error button makes the server notify the other user; the wait checks only that
        // the newest notification for that user has type "6".
        details.getView().findViewById(R.id.btn_card_error).performClick();
        final String bId = b.get("id");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !BackendServer.notificationsFor(bId).isEmpty()
                        && "6".equals(BackendServer.notificationsFor(bId).get(BackendServer.notificationsFor(bId).size() - 1).get("type"));
            }
        });
    }

    @Test
    public void aReceivedRequestIsAcceptedFromItsDetails() throws Exception {
        Map<String, String> a = user("9811100071", "anil");
        Map<String, String> b = user("9811100072", "bina");
        sendRequest(a, b);

        logIn("9811100072");
        Fragment details = details(tab(open(1), 1));
        // On a received request the details' send button carries the accept label and accepts.
        Button accept = (Button) details.getView().findViewById(R.id.btn_send_req);
        assertEquals("Accept Request", accept.getText().toString());
        accept.performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(BackendServer.requests().get(0).get("status"));
            }
        });
        // Still one stored request: accepting updates the existing record instead of adding one.
        assertEquals(1, BackendServer.requests().size());
    }

    @Test
    public void eachRequestsTabEmptiesOnRefreshAndStartsAgainWhenItsViewIsMadeAgain() throws Exception {
        Map<String, String> a = user("9811100081", "anil");
        // One request sent and one received, so each tab holds exactly one row.
        sendRequest(a, user("9811100082", "bina"));
        sendRequest(user("9811100083", "chetan"), a);
        logIn("9811100081");
        Fragment requests = open(1);
        Fragment[] pages = {tab(requests, 0), tab(requests, 1)};
        for (Fragment page : pages) {
            RecyclerView list = rows(page.getActivity(), page.getView(), 1);
            // Pulled down: the row goes at once, before the reply comes back with it.
            pullToRefresh(page.getView());
            // Laid out again right after the pull, so the child count reflects the cleared adapter
            // before the reply arrives.
            layOut(page.getActivity());
            assertEquals(0, list.getChildCount());
            // The reply then brings the row back.
            rows(page.getActivity(), page.getView(), 1);
            // The pager drops the page's view and makes it again.
            requests.getChildFragmentManager().beginTransaction().detach(page).commitNow();
            requests.getChildFragmentManager().beginTransaction().attach(page).commitNow();
            // page.getView() now returns the new view, so this waits for the rebuilt list to load
            // its row from scratch.
            rows(page.getActivity(), page.getView(), 1);
        }
    }

    @Test
    public void sentRequestsOfflineStopTheSpinnerAndScrollingAsksAgainOnceOnline() throws Exception {
        Map<String, String> a = user("9811100090", "anil");
        for (int i = 1; i <= 11; i++) {
            // Eleven sent requests fill one page of ten plus one on the next.
            sendRequest(a, user("98111002" + (i < 10 ? "0" : "") + i, "asked" + i));
        }
        logIn("9811100090");
        pagesAgainAfterFailedLoads(tab(open(1), 0).getView(), 11);
    }

    // bina, with requests from eleven senders (one more than a page), is logged in.
    private void logInWithElevenReceivedRequests() throws Exception {
        Map<String, String> b = user("9811100050", "bina");
        for (int i = 1; i <= 11; i++) {
            // Senders get suffixes "01" to "11", so the newest sender is the eleventh.
            sendRequest(user("98111001" + (i < 10 ? "0" : "") + i, "sender" + i), b);
        }
        logIn("9811100050");
    }

    @Test
    public void receivedRequestsTabPagesAgainAfterFailedLoads() throws Exception {
        logInWithElevenReceivedRequests();
        pagesAgainAfterFailedLoads(tab(open(1), 1).getView(), 11);
    }

    @Test
    public void receivedRequestsPageOnScrollToTheLastPage() throws Exception {
        logInWithElevenReceivedRequests();
        RequestListActivity requests = Robolectric.buildActivity(RequestListActivity.class).setup().get();
        View screen = requests.findViewById(android.R.id.content);
        // Exactly ten rows means only the first page has loaded.
        RecyclerView list = rows(requests, screen, 10);
        // Rows come newest first: the last sender made is at position 0.
        assertEquals("Sender11 Test", name(list, 0));
        pagesAgainAfterFailedLoads(screen, 11);
    }

    @Test
    public void connectionsPageOnAfterAFailedPageAndRefresh() throws Exception {
        Map<String, String> b = user("9811100070", "bina");
        for (int i = 1; i <= 11; i++) {
            Map<String, String> a = user("98111002" + (i < 10 ? "0" : "") + i, "friend" + i);
            sendRequest(a, b);
            // The token comes from the server's record of the accepting user at call time.
            BackendServer.call("/accept-reject-profile-request.php", "id", b.get("id"), "user_id", a.get("id"),
                    "approval_id", "null", "approval_status", "1", "token", BackendServer.userById(b.get("id")).get("token"),
                    "reject_reason_message", "");
        }
        logIn("9811100070");
        MyConnectionsListActivity connections = Robolectric.buildActivity(MyConnectionsListActivity.class).setup().get();
        View screen = connections.findViewById(android.R.id.content);
        pagesAgainAfterFailedLoads(screen, 11);
    }

    @Test
    public void connectionsShowEmptyTextRefreshBlockedAccountAndOffline() throws Exception {
        Map<String, String> a = user("9811100061", "anil");
        Map<String, String> b = user("9811100062", "bina");
        // The logged-in user has no connections yet, so the list starts on its empty text.
        logIn("9811100062");
        final MyConnectionsListActivity connections = Robolectric.buildActivity(MyConnectionsListActivity.class).setup().get();
        final TextView empty = (TextView) connections.findViewById(R.id.txt_empty);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return empty.isShown() && empty.getText().toString().equals("No connections found.");
            }
        });

        sendRequest(a, b);
        // The connection is made on the server after the screen has loaded, so only a refresh can
        // show it.
        BackendServer.call("/accept-reject-profile-request.php", "id", b.get("id"), "user_id", a.get("id"),
                "approval_id", "null", "approval_status", "1", "token", BackendServer.userById(b.get("id")).get("token"),
                "reject_reason_message", "");
        pullToRefresh(connections);
        assertEquals("Anil Test", name(rows(connections, connections.findViewById(android.R.id.content), 1), 0));

        // With the account marked blocked, the next refresh shows the block layout instead of the
        // list.
        BackendServer.setAccountBlocked("9811100062", true);
        pullToRefresh(connections);
        final View block = connections.findViewById(R.id.rl_block_layout);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return block.getVisibility() == View.VISIBLE;
            }
        });

        // No active network, so the refresh is answered at once with the offline text, the empty
        // layout and a stopped spinner; the asserts that follow need no wait.
        shadowOf((ConnectivityManager) connections.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pullToRefresh(connections);
        assertEquals("Please check your internet connection and try again!", empty.getText().toString());
        assertEquals(View.VISIBLE, connections.findViewById(R.id.ll_empty).getVisibility());
        assertFalse(((SwipeRefreshLayout) connections.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    private static void pullToRefresh(Activity screen) throws Exception {
        // Searches the whole window, so it also finds the refresh layout of a screen whose list
        // sits below its content view.
        pullToRefresh(screen.getWindow().getDecorView());
    }

    private static void pullToRefresh(View within) throws Exception {
        // The cast selects the inherited overload that takes the SwipeRefreshLayout itself.
        pullToRefresh((SwipeRefreshLayout) within.findViewById(R.id.swipeRefreshLayout));
    }
}
