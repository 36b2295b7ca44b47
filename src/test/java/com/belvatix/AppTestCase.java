package com.belvatix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvatix.acitivities.LoginActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: the backend replacement runs in the test's JVM, and each test starts from
 * an empty backend and a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void startBackend() {
        BackendServer.start();
        BackendServer.reset();
    }

    /**
     * Runs what a test left posted on the main looper, which Robolectric would otherwise drop. ButterKnife's
     * click debounce is a static flag that a posted task sets again; dropped, it would swallow every later
     * {@code @OnClick} in this JVM.
     */
    @After
    public void runPostedTasks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (e.g. a Retrofit callback has run): ten seconds at most. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.call()) {
            assertTrue("timed out waiting", System.nanoTime() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Lets the main looper run for the given milliseconds of wall time, e.g. for calls that change nothing visible. */
    protected static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Stops the backend as when the server can't be reached; {@link BackendServer#start()} brings it back as it was. */
    protected static void backendDown() throws Exception {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("backend.BackendServer")) {
                t.interrupt();
                t.join(5000);
            }
        }
    }

    /** Pulls the list down as a finger would: the layout shows its spinner and hands the pull to its listener. */
    protected static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /**
     * A paged list (a screen's or fragment's view) with {@code total} rows in two pages: a next page that
     * failed (server unreachable, then offline) is asked for again by the next scroll; a refresh empties the
     * rows at once, so a scroll before its answer shows none; offline, a refresh stops its spinner.
     */
    protected static void pagesAgainAfterFailedLoads(View screen, int total) throws Exception {
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        final View spinner = screen.findViewById(R.id.pgb);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) screen.findViewById(R.id.swipeRefreshLayout);
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        waitForRows(list, 10);

        backendDown();
        list.scrollBy(0, 100000);
        waitUntil(() -> spinner.getVisibility() == View.GONE);
        BackendServer.start();
        scrollToEnd(list);
        waitForRows(list, total);

        pullToRefresh(swipe);
        list.scrollBy(0, -100000);
        waitForRows(list, 10);

        shadowOf(cm).setActiveNetworkInfo(null);
        scrollToEnd(list);
        shadowOf(cm).setActiveNetworkInfo(network);
        scrollToEnd(list);
        waitForRows(list, total);

        shadowOf(cm).setActiveNetworkInfo(null);
        pullToRefresh(swipe);
        assertFalse(swipe.isRefreshing());
        shadowOf(cm).setActiveNetworkInfo(network);
    }

    private static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, -10);
        list.scrollBy(0, 100000);
    }

    private static void waitForRows(final RecyclerView list, final int count) throws Exception {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    /** The screen that {@code from} started last, which must be of the given class, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Row {@code position} of the list, scrolled into view and laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    /**
     * A user made through the backend as the app makes one (sign-up, OTP, job profile); returns the row the
     * backend holds. Places are state/district ids (zone/division ids for emp_type "1").
     */
    protected static Map<String, String> makeUser(String mobile, String firstName, String empType, String deptId,
                                                  String stateId, String distId, String wttStateId, String wttDistId)
            throws Exception {
        String id = new JSONObject(BackendServer.call("/register-step-one.php", "first_name", firstName,
                "last_name", "Test", "dob", "1990-1-1", "mobile_num", mobile, "email", mobile + "@mail.test",
                "password", "secret1", "gender", "Male")).getJSONObject("data").getString("id");
        String token = new JSONObject(BackendServer.call("/verify-otp.php", "id", id,
                "otp", BackendServer.otpFor(mobile))).getJSONObject("data").getString("token");
        BackendServer.call("/save-profile-information.php", "id", id, "token", token, "emp_type", empType,
                "state_id", stateId, "current_dist_id", distId, "dept_id", deptId, "post_id", "1",
                "designation", "Clerk", "wtt_state_id", wttStateId, "wtt_dist_id", wttDistId);
        return BackendServer.user(mobile);
    }

    /** Logs the user of that mobile in on this device, storing the reply as the login screen does. */
    protected static void logIn(String mobile) throws Exception {
        JSONObject reply = new JSONObject(BackendServer.call("/login_new_for_view_table.php", "mobile_num", mobile));
        LoginActivity.storeUser(context(), reply.getJSONObject("data"));
    }
}
