/*
 * Stand-in for com.twitter.sdk.android.core.Twitter (Twitter Kit, not served here). Twitter
 * sign-in and posting need Twitter's service, which can't be had; this plain stand-in has
 * nothing to set up, so initialize keeps nothing.
 */
package com.twitter.sdk.android.core;

public final class Twitter {

    private Twitter() {
    }

    public static void initialize(TwitterConfig config) {
    }
}
