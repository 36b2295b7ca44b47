package com.belvatix.fragments;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvatix.AppTestCase;
import com.belvatix.R;
import com.belvatix.acitivities.MainActivity;
import com.belvatix.acitivities.MyConnectionsListActivity;
import com.belvatix.acitivities.RequestListActivity;
import com.belvatix.acitivities.UserDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RequestsTest extends AppTestCase {

    /** A user of the state government (details screen UserDetailsActivity), made as the app makes one. */
    private static Map<String, String> user(String mobile, String name) throws Exception {
        return makeUser(mobile, name, "2", "21", "1", "101", "1", "102");
    }

    /** The user of {@code from} sends a connection request to {@code to}, as the details screen does. */
    private static void sendRequest(Map<String, String> from, Map<String, String> to) {
        BackendServer.call("/send-users-profile-request.php", "id", from.get("id"), "to_user_id", to.get("id"),
                "private_message", "message", "token", BackendServer.userById(from.get("id")).get("token"));
    }

    /** Lays the list out as a screen would and returns it once the callback filled it. */
    private static RecyclerView rows(final View screen, final int count) throws Exception {
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 800);
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
        return list;
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txt_name))
                .getText().toString();
    }

    private static Fragment open(MainActivity main, int drawerItem) {
        android.widget.ListView drawer = (android.widget.ListView) main.findViewById(R.id.left_drawer);
        drawer.performItemClick(null, drawerItem, drawerItem);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void receivedRequestAcceptedOnTheDetailsScreenMakesBothConnected() throws Exception {
        Map<String, String> a = user("9811100001", "anil");
        Map<String, String> b = user("9811100002", "bina");
        sendRequest(a, b);

        logIn("9811100002");
        final RequestListActivity requests = Robolectric.buildActivity(RequestListActivity.class).setup().get();
        RecyclerView list = rows(requests.findViewById(android.R.id.content), 1);
        assertEquals("Anil Test", name(list, 0));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        final UserDetailsActivity details = next(requests, UserDetailsActivity.class);
        details.findViewById(R.id.btn_accept).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return details.findViewById(R.id.fab).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("1", BackendServer.requests().get(0).get("status"));

        MyConnectionsListActivity mine = Robolectric.buildActivity(MyConnectionsListActivity.class).setup().get();
        assertEquals("Anil Test", name(rows(mine.findViewById(android.R.id.content), 1), 0));

        logIn("9811100001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment connections = open(main, 4);
        list = rows(connections.getView(), 1);
        assertEquals("Bina Test", name(list, 0));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        UserDetailsActivity connected = next(main, UserDetailsActivity.class);
        assertEquals(View.VISIBLE, connected.findViewById(R.id.fab).getVisibility());
    }
}
