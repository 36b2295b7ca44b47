/*
 * Stand-in for com.twitter.sdk.android.core.TwitterAuthConfig (Twitter Kit, not served here).
 * The app's consumer key and secret; with no Twitter service here they are not used.
 */
package com.twitter.sdk.android.core;

public final class TwitterAuthConfig {

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
    }
}
