package com.belvatix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvatix.acitivities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start with Robolectric as its host (README "Start"; not part of the test run: run it with
 * -Dtest=AppStart). It starts the backend replacement, lets Robolectric create MainApplication from the
 * manifest, launches SplashActivity as a fresh install, lets the splash delay pass and prints each screen
 * it reaches (class, title, visible texts).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        BackendServer.start();
        System.out.println("backend: " + BackendServer.url());
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; screen != null && i < 10; i++) {
            // The splash delay (and the delays after which a screen shows its texts) pass here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            print(screen);
            Intent next = shadowOf(screen).getNextStartedActivity();
            screen = next == null ? null : Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity screen) {
        CharSequence title = screen instanceof AppCompatActivity && ((AppCompatActivity) screen).getSupportActionBar() != null
                ? ((AppCompatActivity) screen).getSupportActionBar().getTitle() : screen.getTitle();
        System.out.println("screen: " + screen.getClass().getName() + (screen.isFinishing() ? " (finishing)" : ""));
        System.out.println("  title: " + title);
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("  text: " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("  hint: " + text.getHint());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
