/*
 * Walks the profile-details screens as one logged-in user sees another, using
 * backend.BackendServer both to set up profiles and requests and to read what the app sent. The
 * first test covers a match with no connection: the first name only, the lock shown, no chat
 * button, a blurred card, and a request that succeeds once and is refused when repeated. The
 * second test starts from a pending invitation, then makes the connection on the backend, and
 * checks the full name, chat and the clear card. It also checks where back leads for two intent
 * flags. The helpers list() and text() wait for a RecyclerView to fill and read a TextView.
 */
package com.belvatix.acitivities;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvatix.AppTestCase;
import com.belvatix.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's details from the dashboard and the connections list, the card full screen, and a connection request. */
public class UserDetailsTest extends AppTestCase {

    /**
     * Asha works in 101 and wants 102 while Bina works in 102 and wants 101, so each is in the
     * district the other wants and Bina appears as a dashboard match.
     */
    @Test
    public void anUnconnectedMatchShowsTheFirstNameABlurredCardAndTakesARequest() throws Exception {
        Map<String, String> me = makeUser("9821000001", "Asha", "2", "21", "1", "101", "1", "102");
        Map<String, String> bina = makeUser("9821000002", "Bina", "2", "21", "1", "102", "1", "101");
        // Gives Bina a card image and a comma-separated sub_division; the details screen is
        // expected to render it as "Chorasi, Olpad - Surat", with a space after the comma and her
        // district name appended.
        BackendServer.call("/save-profile-information.php", "id", bina.get("id"), "token", bina.get("token"),
                "card_image", BackendServer.url() + "/uploads/1_card.png", "sub_division", "Chorasi,Olpad");
        logIn("9821000001");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for five dashboard rows; row 4 holds the match, as in the dashboard tests.
        RecyclerView list = list(main, 5);
        row(list, 4).performClick();
        final UserDetailsActivity details = next(main, UserDetailsActivity.class);
        assertEquals("Bina", text(details, R.id.txt_full_name));
        assertEquals(View.VISIBLE, details.findViewById(R.id.img_lock).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.fab).getVisibility());
        assertEquals("Chorasi, Olpad - Surat", text(details, R.id.txt_cur_district));

        // The card full screen stays blurred, and says why.
        details.findViewById(R.id.toolbarECardImage).performClick();
        ImageFullScreenActivity card = next(details, ImageFullScreenActivity.class);
        assertEquals(View.VISIBLE, card.findViewById(R.id.txt_unclear_txt).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.img_logo_trans).getVisibility());
        // So does the profile picture's name.
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.iv_profile_pic).performClick();
        assertEquals("Bina", next(details, ImageFullScreenActivity.class).getIntent().getStringExtra("user_name"));

        // Sending opens a confirmation dialog; only after its positive button is clicked and the
        // looper idles is the send button expected to be gone.
        details.findViewById(R.id.btn_send_req).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        assertEquals(details.getString(R.string.connection_dialog_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, details.findViewById(R.id.btn_send_req).getVisibility());

        // Bina now has it among her received requests.
        JSONArray received = new JSONObject(BackendServer.call("/get-my-request.php", "id", bina.get("id"),
                "token", bina.get("token"), "emp_type", "2")).getJSONArray("data");
        // Exactly one received request, and its id is the sender's, so the app sent it from the
        // logged-in user to Bina.
        assertEquals(1, received.length());
        assertEquals(me.get("id"), received.getJSONObject(0).getString("id"));

        // Sent again from a fresh screen, the server refuses (one is pending): its message shows,
        // no success dialog, and the send button stays.
        final UserDetailsActivity again = Robolectric.buildActivity(UserDetailsActivity.class, details.getIntent()).setup().get();
        // The dialog from the first send is kept, so the assertSame below proves the refused send
        // opened no new dialog.
        final android.app.AlertDialog sent = ShadowAlertDialog.getLatestAlertDialog();
        again.findViewById(R.id.btn_send_req).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "A request between you is already pending.".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertSame(sent, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_send_req).getVisibility());
        // The backend still holds a single request, so the refused send added nothing.
        assertEquals(1, BackendServer.requests().size());
    }

    /**
     * Chetan and Dev mirror each other (Chetan works in state 1 district 101 and wants state 2
     * district 201, Dev the reverse), and Dev has already sent Chetan a request. This puts Dev in
     * the dashboard both as a match and as an invitation.
     */
    @Test
    public void aConnectedUserShowsTheFullNameTheClearCardAndChat() throws Exception {
        Map<String, String> me = makeUser("9821000003", "Chetan", "0", "11", "1", "101", "2", "201");
        Map<String, String> dev = makeUser("9821000004", "Dev", "0", "11", "2", "201", "1", "101");
        BackendServer.call("/save-profile-information.php", "id", dev.get("id"), "token", dev.get("token"),
                "card_image", BackendServer.url() + "/uploads/1_card.png");
        BackendServer.call("/send-users-profile-request.php", "id", dev.get("id"), "token", dev.get("token"),
                "to_user_id", me.get("id"), "private_message", "message");
        logIn("9821000003");

        // The invitation in the dashboard's quick view opens the details with accept and reject.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView dashboard = list(main, 5);
        // Dev as a match: sending him a request is refused while his is pending; the screen says so.
        row(dashboard, 4).performClick();
        // For this user the details screen started is UserDetailsCentralActivity, not the
        // UserDetailsActivity of the first test.
        final UserDetailsCentralActivity match = next(main, UserDetailsCentralActivity.class);
        // The match row shows "Dev" only, while the invitation and connection screens below show
        // "Dev Test".
        assertEquals("Dev", text(match, R.id.txt_full_name));
        match.findViewById(R.id.btn_send_req).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "A request between you is already pending.".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // No dialog has been shown yet in this test, so null confirms that the refused send
        // skipped the confirmation dialog entirely.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, match.findViewById(R.id.btn_send_req).getVisibility());
        // Row 2 is the invitation quick view; the details opened from it show accept and hide
        // send.
        row(dashboard, 2).findViewById(R.id.rl_invitation_q_v).performClick();
        UserDetailsCentralActivity invitation = next(main, UserDetailsCentralActivity.class);
        assertEquals("Dev Test", text(invitation, R.id.txt_full_name));
        assertEquals(View.VISIBLE, invitation.findViewById(R.id.btn_accept).getVisibility());
        assertEquals(View.GONE, invitation.findViewById(R.id.btn_send_req).getVisibility());

        // Accepts Dev's request directly on the backend as Chetan, so the connection exists before
        // the connections list loads; the token comes from BackendServer.user, the value held
        // after logIn.
        BackendServer.call("/accept-reject-profile-request.php", "id", me.get("id"), "token",
                BackendServer.user("9821000003").get("token"), "user_id", dev.get("id"), "approval_id", "null",
                "approval_status", "1");
        // Row 0's connections link opens MyConnectionsListActivity, whose single row, awaited
        // through list(connections, 1), is Dev.
        row(dashboard, 0).findViewById(R.id.ll_connections).performClick();
        MyConnectionsListActivity connections = next(main, MyConnectionsListActivity.class);
        row(list(connections, 1), 0).performClick();
        UserDetailsCentralActivity details = next(connections, UserDetailsCentralActivity.class);
        assertEquals("Dev Test", text(details, R.id.txt_full_name));
        assertEquals(View.VISIBLE, details.findViewById(R.id.fab).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.btn_send_req).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.img_lock).getVisibility());

        details.findViewById(R.id.toolbarECardImage).performClick();
        ImageFullScreenActivity card = next(details, ImageFullScreenActivity.class);
        assertEquals(View.VISIBLE, card.findViewById(R.id.img_logo_trans).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.txt_unclear_txt).getVisibility());

        shadowOf(Looper.getMainLooper()).idle();
        // The next activity started after the fab click must be ChatWindowActivity.
        details.findViewById(R.id.fab).performClick();
        assertEquals(ChatWindowActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // Opened from the chat (backTag) or after an accept (isAccepted), back goes to that list
        // and this screen finishes, on either details screen.
        String[][] backs = {{"backTag", MyConnectionsListActivity.class.getName()}, {"isAccepted", RequestListActivity.class.getName()}};
        for (Class<? extends android.app.Activity> screen : Arrays.asList(UserDetailsCentralActivity.class, UserDetailsActivity.class)) {
            for (String[] back : backs) {
                android.app.Activity opened = Robolectric.buildActivity(screen, new Intent(context(), screen).putExtra("type", "3")
                        .putExtra("user", (android.os.Parcelable) details.getIntent().getParcelableExtra("user")).putExtra(back[0], true)).setup().get();
                // onBackPressed must both start the target list and finish this screen, so
                // isFinishing is checked after reading the start.
                opened.onBackPressed();
                assertEquals(back[1], shadowOf(opened).getNextStartedActivity().getComponent().getClassName());
                assertTrue(opened.isFinishing());
            }
        }
    }

    /**
     * An empty img_url is passed; the test only checks that the action bar title comes from
     * user_name.
     */
    @Test
    public void theCardFullScreenOpensWithTheRequestDetailsExtras() {
        // The request details send the card's url and the name only: no type, no gender.
        ImageFullScreenActivity card = Robolectric.buildActivity(ImageFullScreenActivity.class, new Intent(context(),
                ImageFullScreenActivity.class).putExtra("img_url", "").putExtra("user_name", "Bina Test")).setup().get();
        assertEquals("Bina Test", card.getSupportActionBar().getTitle().toString());
    }

    /**
     * Idles the main looper so the screen's load can begin, then waits until the adapter exists
     * and holds at least rows items. A longer list also ends the wait, so list(main, 5) passes
     * with six rows.
     */
    private static RecyclerView list(android.app.Activity screen, final int rows) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= rows;
            }
        });
        return list;
    }

    /**
     * Reads the text of the view with that id on the screen; the cast means the id must belong to
     * a TextView.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
