package com.belvatix.util;

import android.content.Context;

/**
 * Whether the user has opted out of the rate-this-app prompt, kept in its own prefs file.
 */
public class RateThisApp {

    private static final String PREF_NAME = "RateThisApp";
    private static final String KEY_OPT_OUT = "rta_opt_out";

    public static void setOptOut(Context context, boolean optOut) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_OPT_OUT, optOut).apply();
    }
}
