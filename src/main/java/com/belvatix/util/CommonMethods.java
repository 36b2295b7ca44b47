package com.belvatix.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shake animation for a field with an error, and the local time of a message sent from here.
 */
public class CommonMethods {

    /**
     * A short sideways shake: 10 px back and forth, 7 times in half a second.
     */
    public static Animation animation(Context context) {
        Animation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }

    /**
     * Local time of day, e.g. "04:30 PM", the form a chat bubble shows.
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("hh:mm a", Locale.US).format(new Date());
    }

    /**
     * Local date, e.g. "05 Mar 2018".
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date());
    }
}
