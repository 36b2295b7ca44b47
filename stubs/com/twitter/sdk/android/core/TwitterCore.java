/*
 * Stand-in for com.twitter.sdk.android.core.TwitterCore (Twitter Kit, not served here). Holds
 * the session manager; no one can sign in to Twitter here.
 */
package com.twitter.sdk.android.core;

public final class TwitterCore {

    private static final TwitterCore INSTANCE = new TwitterCore();
    private final SessionManager sessionManager = new SessionManager();

    private TwitterCore() {
    }

    public static TwitterCore getInstance() {
        return INSTANCE;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
