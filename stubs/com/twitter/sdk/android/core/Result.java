/*
 * Stand-in for com.twitter.sdk.android.core.Result (Twitter Kit, not served here). A successful
 * Twitter call's result; the stand-in never makes one, as no call succeeds.
 */
package com.twitter.sdk.android.core;

public final class Result<T> {

    private Result() {
    }
}
