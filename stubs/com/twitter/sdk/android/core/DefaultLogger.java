/*
 * Stand-in for com.twitter.sdk.android.core.DefaultLogger (Twitter Kit, not served here). The
 * SDK's log sink at a given android.util.Log level; the stand-in logs nothing.
 */
package com.twitter.sdk.android.core;

public final class DefaultLogger {

    public DefaultLogger(int logLevel) {
    }
}
