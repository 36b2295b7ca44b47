/*
 * Robolectric tests of the conversations list, the chat window, the notification lists and
 * MyFirebaseMessagingService's handling of each push type. Messages, requests and answers are made
 * through BackendServer calls in the app's shape, and the pushes the server records for a user are
 * replayed into the service with push(), which also sets which activity appears to be in front.
 * Tests then check the notifications posted and the intents their taps carry, along with
 * broadcasts, toasts, shared preferences, the DBManager store and the server's message records.
 */
package com.belvatix.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvatix.AppTestCase;
import com.belvatix.R;
import com.belvatix.acitivities.ChatWindowActivity;
import com.belvatix.acitivities.DailyMatchActivity;
import com.belvatix.acitivities.InformationActivity;
import com.belvatix.acitivities.MainActivity;
import com.belvatix.acitivities.MyConnectionsListActivity;
import com.belvatix.acitivities.NotificationListActivity;
import com.belvatix.acitivities.PromotionDialogActivtiy;
import com.belvatix.acitivities.PromotionalWebviewActivity;
import com.belvatix.acitivities.RequestListActivity;
import com.belvatix.acitivities.UserDetailsActivity;
import com.belvatix.localdb.DBManager;
import com.belvatix.models.User;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Conversations, chat, notifications and the push messages the service handles (J26-J29). */
public class PushAndMessagesTest extends AppTestCase {

    /** A message from one user to another, sent through the backend as the app sends it. */
    private static void send(String fromMobile, String toId, String text) {
        // Only the sender's mobile is given, so the sender's id and current token are looked up on
        // the server.
        Map<String, String> from = BackendServer.user(fromMobile);
        BackendServer.call("/send-message.php", "id", from.get("id"), "token", from.get("token"),
                "to_user_id", toId, "message", text);
    }

    /** Hands the data map to the push service as Android would, with the given screen in front. */
    private static void push(Map<String, String> data, Class<?> front) {
        // A single fake running task whose top activity is front; the service reads the foreground
        // screen from this, and with the chat in front a message is shown in the chat and no
        // notification is posted.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(context(), front);
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        // A new service instance is created for each push, so nothing carries over in service
        // fields between calls.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data));
    }

    private static Map<String, String> lastPush(String userId) {
        // Throws if the server recorded no push for the user; otherwise the newest is taken.
        List<Map<String, String>> pushes = BackendServer.pushesFor(userId);
        return pushes.get(pushes.size() - 1);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The list of the fragment the drawer item shows, once its first page has arrived. */
    private static RecyclerView openList(final MainActivity main, int item) throws Exception {
        Fragment shown = shown(main, item);
        final RecyclerView list = (RecyclerView) shown.getView().findViewById(R.id.recyclerView);
        // Waits until every adapter item is a laid-out child, so getChildAt(i) is the row at
        // position i. An adapter with no items satisfies this at once.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    private static int tick(ListView chat, int position) {
        // A bubble is built fresh with no recycled view, so the result does not depend on what is
        // on screen.
        View bubble = chat.getAdapter().getView(position, null, chat);
        ImageView tick = (ImageView) bubble.findViewById(R.id.img_msg_delvr);
        // Gives the resource the tick drawable was made from, or 0 when the tick is hidden; tests
        // expect 0 for a received message.
        return tick.getVisibility() == View.VISIBLE ? shadowOf(tick.getDrawable()).getCreatedFromResId() : 0;
    }

    /** The TextView under root showing exactly this text, or null. */
    private static TextView find(View root, String text) {
        // Depth-first, with the root checked before its children; the first match found is
        // returned.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        // The instanceof check in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static NotificationManager manager() {
        return (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The notification the push posts (with the main screen in front; the ones shown before are cleared). */
    private static Notification notified(Map<String, String> data) throws Exception {
        // Clearing first makes the new notification the only one, so size 1 proves this push
        // posted it and index 0 is it.
        manager().cancelAll();
        push(data, MainActivity.class);
        waitUntil(() -> shadowOf(manager()).size() == 1);
        return shadowOf(manager()).getNotification(0);
    }

    /** What tapping the notification opens, which must be that screen. */
    private static Intent tap(Notification shown, Class<? extends Activity> screen) {
        // Reads the intent stored in the notification's PendingIntent and fails the test unless it
        // targets the given screen.
        Intent intent = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void request(String fromMobile, String toId) {
        Map<String, String> from = BackendServer.user(fromMobile);
        BackendServer.call("/send-users-profile-request.php", "id", from.get("id"), "token", from.get("token"),
                "to_user_id", toId, "private_message", "message");
    }

    private static void answer(String mobile, String requesterId, String status) {
        Map<String, String> me = BackendServer.user(mobile);
        // Tests pass "1" to accept, "2" to reject and "3" to block the requester.
        BackendServer.call("/accept-reject-profile-request.php", "id", me.get("id"), "token", me.get("token"),
                "user_id", requesterId, "approval_id", "null", "approval_status", status);
    }

    private static Map<String, String> payload(String json) {
        // Hand-made payloads put their JSON under the single key "data".
        return Collections.singletonMap("data", json);
    }

    @Test
    public void conversationsShowEachPartnersLastMessageAndUnreadCount() throws Exception {
        makeUser("9800000021", "anil", "2", "21", "1", "101", "1", "102");
        Map<String, String> bina = makeUser("9800000022", "bina", "2", "21", "1", "102", "1", "101");
        makeUser("9800000023", "chetan", "2", "21", "1", "101", "1", "102");
        logIn("9800000022");
        // This message is replayed as a push, so it is counted unread on the device; the second
        // sender's message is never pushed.
        send("9800000021", bina.get("id"), "Hello Bina");
        push(lastPush(bina.get("id")), MainActivity.class);
        send("9800000023", bina.get("id"), "Hi from Chetan");
        // The second sender answers the logged-in user with "3", blocking them.
        answer("9800000023", bina.get("id"), "3");
        // Handling the push marks the first message "1" on the server; opening the chat later
        // moves it to "2".
        waitUntil(() -> BackendServer.messages().get(0).get("message_status").equals("1"));

        // The controller is kept so the main screen can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Drawer item 2 shows the conversations.
        RecyclerView list = openList(main, 2);
        assertEquals(2, list.getChildCount());
        // The newer conversation comes first, so the blocker's row is 0 and the first sender's row
        // is 1.
        View blocker = list.getChildAt(0);
        View anil = list.getChildAt(1);
        assertEquals("Chetan Test", text(blocker, R.id.txt_name));
        assertEquals("Hi from Chetan", text(blocker, R.id.txt_message));
        // The blocker's message was never pushed, so his row has no unread count.
        assertEquals(View.GONE, blocker.findViewById(R.id.rl_counter).getVisibility());
        assertEquals("Anil Test", text(anil, R.id.txt_name));
        assertEquals("Hello Bina", text(anil, R.id.txt_message));
        assertTrue(text(anil, R.id.txt_date).matches("Just now|\\d+ min ago"));
        assertEquals("1", text(anil, R.id.txt_counter));

        // Chetan has blocked Bina: his row does not open the chat.
        blocker.findViewById(R.id.main_ll).performClick();
        // The row gives a toast and starts nothing.
        assertEquals("You are blocked", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idle();
        anil.findViewById(R.id.main_ll).performClick();
        ChatWindowActivity chat = next(main, ChatWindowActivity.class);
        final ListView bubbles = (ListView) chat.findViewById(R.id.msgListView);
        waitUntil(() -> bubbles.getAdapter().getCount() == 1);
        assertEquals("Hello Bina", text(bubbles.getAdapter().getView(0, null, bubbles), R.id.message_text));
        // Loading the chat marks the message read on the server.
        assertEquals("2", BackendServer.messages().get(0).get("message_status"));

        // Back on the list, the chat opened has no unread count left.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.rl_counter).getVisibility());
    }

    @Test
    public void chatShowsBothSidesWithTicksSendsAndReceivesWhileOpen() throws Exception {
        final Map<String, String> anil = makeUser("9800000031", "anil", "2", "21", "1", "101", "1", "102");
        Map<String, String> bina = makeUser("9800000032", "bina", "2", "21", "1", "102", "1", "101");
        logIn("9800000031");
        send("9800000032", anil.get("id"), "Hi Anil");
        // Fetching the chat history as the recipient marks the message sent before it as read.
        send("9800000031", bina.get("id"), "Read one");
        BackendServer.call("/get-user-chat-history.php", "id", bina.get("id"), "token",
                BackendServer.user("9800000032").get("token"), "user_id", anil.get("id"));
        send("9800000031", bina.get("id"), "Delivered one");
        // message_id "3" is the third message made in this test; the delivery call makes it
        // delivered.
        BackendServer.call("/message_delivery.php", "id", anil.get("id"), "message_id", "3");
        // The last message gets no further call, so it stays only sent; the four bubbles then show
        // one tick state each.
        send("9800000031", bina.get("id"), "Sent one");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only one conversation exists, so row 0 opens it.
        openList(main, 2).getChildAt(0).findViewById(R.id.main_ll).performClick();
        final ChatWindowActivity chat = next(main, ChatWindowActivity.class);
        final ListView bubbles = (ListView) chat.findViewById(R.id.msgListView);
        waitUntil(() -> bubbles.getAdapter().getCount() == 4);
        View title = chat.getSupportActionBar().getCustomView().findViewById(R.id.title_text);
        assertEquals("Bina Test", ((TextView) title).getText().toString());
        assertEquals("Hi Anil", text(bubbles.getAdapter().getView(0, null, bubbles), R.id.message_text));
        assertEquals(0, tick(bubbles, 0));
        assertEquals(R.drawable.ic_ico_msg_read, tick(bubbles, 1));
        assertEquals(R.drawable.ic_ico_msg_delvr, tick(bubbles, 2));
        assertEquals(R.drawable.ic_ico_msg_sent, tick(bubbles, 3));

        // The hints: the title first, then the menu item once "GOT IT" is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = chat.getWindow().getDecorView();
        assertTrue(find(decor, "Press here tot view Profile Details.") != null);
        find(decor, "GOT IT").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(find(decor, "Press here for some advices during chat.") != null);
        find(decor, "GOT IT").performClick();

        // A blank message is not sent.
        ((EditText) chat.findViewById(R.id.messageEditText)).setText("   ");
        chat.findViewById(R.id.sendMessageButton).performClick();
        // Gives an asynchronous send time to happen before checking that none did.
        settle(300);
        assertEquals(4, bubbles.getAdapter().getCount());
        assertEquals(4, BackendServer.messages().size());

        ((EditText) chat.findViewById(R.id.messageEditText)).setText("New one");
        chat.findViewById(R.id.sendMessageButton).performClick();
        // The field is cleared and the bubble added with a sent tick before the server answers.
        assertEquals("", ((EditText) chat.findViewById(R.id.messageEditText)).getText().toString());
        assertEquals(R.drawable.ic_ico_msg_sent, tick(bubbles, 4));
        assertTrue(text(bubbles.getAdapter().getView(4, null, bubbles), R.id.message_time).matches("\\d\\d:\\d\\d [AP]M"));
        waitUntil(() -> BackendServer.messages().size() == 5);
        assertEquals("New one", BackendServer.messages().get(4).get("message"));
        assertEquals(bina.get("id"), BackendServer.messages().get(4).get("to_user_id"));

        // Bina's reply, pushed while the chat is open, appears in it; Anil's messages now show read.
        send("9800000032", anil.get("id"), "Reply");
        // With the chat in front, the pushed reply is added to the open chat and marks the earlier
        // sent messages read, and no notification is posted.
        push(lastPush(anil.get("id")), ChatWindowActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, bubbles.getAdapter().getCount());
        assertEquals("Reply", text(bubbles.getAdapter().getView(5, null, bubbles), R.id.message_text));
        assertEquals(R.drawable.ic_ico_msg_read, tick(bubbles, 4));
        assertEquals(0, shadowOf(manager()).size());
        // That broadcast goes to this app only, and the chat takes it from no other app.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(context().getPackageName(), broadcasts.get(broadcasts.size() - 1).getPackage());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().anyMatch(r ->
                r.broadcastReceiver.getClass().getEnclosingClass() == ChatWindowActivity.class
                        && (r.flags & Context.RECEIVER_NOT_EXPORTED) != 0));

        // A message the server does not take is reported as not sent.
        Util.WriteSharePrefrence(context(), "token", "expired");
        ((EditText) chat.findViewById(R.id.messageEditText)).setText("Lost one");
        chat.findViewById(R.id.sendMessageButton).performClick();
        waitUntil(() -> "Message not sent, please try again.".equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(Looper.getMainLooper()).idle();
        title.performClick();
        // Tapping the title opens the partner's details with the extra "type" set to "3".
        Intent details = shadowOf(chat).getNextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("3", details.getStringExtra("type"));
        shadowOf(chat).clickMenuItem(R.id.action_chat);
        assertEquals("https://goo.gl/TLb9Zx", shadowOf(chat).getNextStartedActivity().getDataString());
        // The back image in the custom action bar finishes the chat.
        chat.getSupportActionBar().getCustomView().findViewById(R.id.img_back).performClick();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void notificationsListAnAcceptedRequest() throws Exception {
        Map<String, String> anil = makeUser("9800000041", "anil", "2", "21", "1", "101", "3", "301");
        Map<String, String> bina = makeUser("9800000042", "bina", "2", "21", "2", "201", "4", "401");
        logIn("9800000042");
        request("9800000042", anil.get("id"));
        // Accepting with "1" gives the requester a notification; its text keeps the name in lower
        // case as it was given.
        answer("9800000041", bina.get("id"), "1");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drawer item 3 shows the notifications; the standalone list activity below must show the
        // same row.
        View row = openList(main, 3).getChildAt(0);
        assertEquals("anil Test accepted your connection request.", text(row, R.id.txt_message));
        assertTrue(text(row, R.id.txt_date).matches("Just now|\\d+ min ago"));

        NotificationListActivity screen = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("anil Test accepted your connection request.", text(list.getChildAt(0), R.id.txt_message));
    }

    @Test
    public void notificationsPageOnAfterAFailedPageAndRefresh() throws Exception {
        Map<String, String> bina = makeUser("9800000060", "bina", "2", "21", "2", "201", "4", "401");
        // Suffixes 61 to 71 give eleven senders, each with a ten-digit mobile and one request.
        for (int i = 61; i <= 71; i++) {
            makeUser("98000000" + i, "sender" + i, "2", "21", "1", "101", "3", "301");
            request("98000000" + i, bina.get("id"));
        }
        logIn("9800000060");
        pagesAgainAfterFailedLoads(Robolectric.buildActivity(NotificationListActivity.class).setup().get().findViewById(android.R.id.content), 11);
    }

    @Test
    public void conversationsAndNotificationsPageAgainAfterFailedLoads() throws Exception {
        Map<String, String> bina = makeUser("9800000060", "bina", "2", "21", "1", "101", "1", "102");
        for (int i = 1; i <= 11; i++) {
            String mobile = "98000001" + (i < 10 ? "0" : "") + i;
            makeUser(mobile, "user" + i, "2", "21", "3", "301", "4", "401");
            send(mobile, bina.get("id"), "Hello " + i);
            request(mobile, bina.get("id"));
        }
        // Each of the eleven requests makes one notification and the messages make none.
        assertEquals(11, BackendServer.notificationsFor(bina.get("id")).size());
        logIn("9800000060");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both lists are paged on one MainActivity, one drawer item after the other.
        pagesAgainAfterFailedLoads(shown(main, 2).getView(), 11);
        pagesAgainAfterFailedLoads(shown(main, 3).getView(), 11);
    }

    /** The fragment the drawer item shows. */
    private static Fragment shown(MainActivity main, int item) {
        ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
        // A real drawer row view is passed, not null.
        drawer.performItemClick(drawer.getAdapter().getView(item, null, drawer), item, item);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void eachPushTypeHasItsEffect() throws Exception {
        Map<String, String> anil = makeUser("9800000051", "anil", "2", "21", "1", "101", "1", "102");
        Map<String, String> bina = makeUser("9800000052", "bina", "2", "21", "1", "102", "1", "101");
        Map<String, String> chetan = makeUser("9800000053", "chetan", "2", "22", "3", "301", "4", "401");
        logIn("9800000052");
        String me = bina.get("id");

        // A chat message: counted as unread, broadcast to the main screen, delivered, and notified.
        send("9800000051", me, "Hello Bina");
        // The title is the sender's first name only and the text is the message.
        Notification shown = notified(lastPush(me));
        assertEquals("Anil", shadowOf(shown).getContentTitle().toString());
        assertEquals("Hello Bina", shadowOf(shown).getContentText().toString());
        // The local store holds one unread message from the sender.
        assertEquals(1, new DBManager(context()).open().getMessageCount(anil.get("id")));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(anil.get("id"), broadcasts.get(broadcasts.size() - 1).getStringExtra("user_id"));
        // The service reports delivery, which the server records as "1".
        waitUntil(() -> BackendServer.messages().get(0).get("message_status").equals("1"));
        Intent chat = tap(shown, ChatWindowActivity.class);
        // The tap intent carries the sender as a parcelable User.
        assertEquals(anil.get("id"), chat.<User>getParcelableExtra("user").id);
        assertEquals("Anil Test", text(Robolectric.buildActivity(ChatWindowActivity.class, chat).setup().get()
                .getSupportActionBar().getCustomView(), R.id.title_text));

        // The daily match (made by the sign-ups), accepted, rejected and received requests.
        assertEquals(anil.get("id"), tap(notified(BackendServer.pushesFor(me).get(0)), DailyMatchActivity.class)
                .getStringExtra("id"));
        // Another daily match while that tap is still pending: its tap opens the new match.
        assertEquals("99", tap(notified(payload("{\"type\":\"USER_MATCH\",\"user_full_name\":\"Dev Test\","
                + "\"department\":\"Education\",\"id\":\"99\"}")), DailyMatchActivity.class).getStringExtra("id"));
        // A chat message that comes before the match's notification is built leaves that notification the match's.
        manager().cancelAll();
        // One service instance gets the match and then the chat message; exactly one notification
        // must remain and it must still open the daily match.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(BackendServer.pushesFor(me).get(0)));
        service.onMessageReceived(new RemoteMessage(lastPush(me)));
        waitUntil(() -> shadowOf(manager()).size() == 1 && DailyMatchActivity.class.getName().equals(shadowOf(
                shadowOf(manager()).getNotification(0).contentIntent).getSavedIntent().getComponent().getClassName()));
        request("9800000052", chetan.get("id"));
        answer("9800000053", me, "1");
        // An accepted request opens the connections list, a rejected one ("2") the main screen,
        // and a received one the request list.
        tap(notified(lastPush(me)), MyConnectionsListActivity.class);
        request("9800000052", anil.get("id"));
        answer("9800000051", me, "2");
        tap(notified(lastPush(me)), MainActivity.class);
        request("9800000051", me);
        shown = notified(lastPush(me));
        tap(shown, RequestListActivity.class);

        // Types left alone: no notification, nothing stored.
        for (String type : new String[]{"ALERT_SHARE", "ALERT_ACCOMPLISHED", "SOMETHING_NEW"}) {
            // Unhandled types and an empty JSON object post nothing.
            push(payload("{\"type\":\"" + type + "\"}"), MainActivity.class);
        }
        push(payload("{}"), MainActivity.class);
        settle(300);
        // After a settle the notification at index 0 is still the received request's.
        assertEquals(shown, shadowOf(manager()).getNotification(0));

        // The operator's alerts.
        push(payload("{\"type\":\"ALERT_DELIVERED\"}"), MainActivity.class);
        // The server records an acknowledgement under the user's id and a toast confirms it.
        waitUntil(() -> BackendServer.alertAcks().size() == 1);
        assertEquals(me, BackendServer.alertAcks().get(0).get("user_id"));
        waitUntil(() -> "Alert delivered.".equals(ShadowToast.getTextOfLatestToast()));
        // The opt-out is set first so that the reset can be seen.
        RateThisApp.setOptOut(context(), true);
        push(payload("{\"type\":\"ALERT_APPARATE_RESET\"}"), MainActivity.class);
        // getBoolean defaults to true here, so this passes only if the key is stored and false.
        assertFalse(context().getSharedPreferences("RateThisApp", 0).getBoolean("rta_opt_out", true));
        // A support alert is notified; its tap opens the information screen, whose button passes
        // the link to the web view screen.
        Intent support = tap(notified(payload("{\"type\":\"ALERT_SUPPORT\",\"message\":\"Update your card\","
                + "\"card_image\":\"\",\"link\":\"https://help.example/card\"}")), InformationActivity.class);
        InformationActivity information = Robolectric.buildActivity(InformationActivity.class, support).setup().get();
        assertEquals("Update your card", text(information.getWindow().getDecorView(), R.id.txt_information_message));
        information.findViewById(R.id.btn_submit).performClick();
        assertEquals("https://help.example/card", next(information, PromotionalWebviewActivity.class).getIntent()
                .getStringExtra("str_url"));
        // Extras without the image: the message shows, no image is loaded.
        information = Robolectric.buildActivity(InformationActivity.class, new Intent(context(), InformationActivity.class)
                .putExtra("information_message", "Update your card")).setup().get();
        assertEquals("Update your card", text(information.getWindow().getDecorView(), R.id.txt_information_message));

        // A promotion: stored, then shown by the dashboard; its image opens the link.
        push(payload("{\"type\":\"PROMOTIONAL_ALERT\",\"general_promotional_image\":\"\","
                + "\"general_promotional_url\":\"https://offer.example/\",\"message\":\"Offer\"}"), MainActivity.class);
        // The promotion is only stored in prefs when pushed; the next MainActivity shows it.
        assertEquals("Offer", Util.ReadSharePrefrence(context(), "promotional_message"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PromotionDialogActivtiy promotion = next(main, PromotionDialogActivtiy.class);
        promotion.findViewById(R.id.img_promotion_main).performClick();
        WebView web = (WebView) next(promotion, PromotionalWebviewActivity.class).findViewById(R.id.webView);
        assertEquals("https://offer.example/", shadowOf(web).getLastLoadedUrl());
        // Once the link is opened the stored link is cleared, so the promotion's link is not used
        // again.
        assertEquals("", Util.ReadSharePrefrence(context(), "promotional_link"));

        // Logout: prefs, local DB and notifications wiped.
        push(payload("{\"type\":\"ALERT_LOGOUT\"}"), MainActivity.class);
        // Logout empties the stored id, clears the local unread counts and removes every
        // notification.
        assertEquals("", Util.ReadSharePrefrence(context(), "id"));
        assertEquals(0, new DBManager(context()).open().getMessageCount(anil.get("id")));
        assertEquals(0, shadowOf(manager()).size());
    }
}
