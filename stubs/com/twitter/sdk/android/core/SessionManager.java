/*
 * Stand-in for com.twitter.sdk.android.core.SessionManager (Twitter Kit, not served here).
 * Sign-in needs Twitter's service, so no session is ever active: getActiveSession() is null.
 */
package com.twitter.sdk.android.core;

public final class SessionManager {

    SessionManager() {
    }

    public TwitterSession getActiveSession() {
        return null;
    }
}
