/*
 * Stand-in for com.twitter.sdk.android.core.TwitterConfig (Twitter Kit, not served here). The
 * settings handed to Twitter.initialize, built with TwitterConfig.Builder; the stand-in has no
 * use for them.
 */
package com.twitter.sdk.android.core;

import android.content.Context;

public final class TwitterConfig {

    private TwitterConfig() {
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        public Builder logger(DefaultLogger logger) {
            return this;
        }

        public Builder twitterAuthConfig(TwitterAuthConfig authConfig) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig();
        }
    }
}
