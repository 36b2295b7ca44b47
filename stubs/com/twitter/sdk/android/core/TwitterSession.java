/*
 * Stand-in for com.twitter.sdk.android.core.TwitterSession (Twitter Kit, not served here). A
 * signed-in user's session; the stand-in never makes one, as no one can sign in.
 */
package com.twitter.sdk.android.core;

public final class TwitterSession {

    private TwitterSession() {
    }
}
