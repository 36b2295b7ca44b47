/*
 * Stand-in for com.twitter.sdk.android.tweetcomposer.ComposerActivity (Twitter Kit, not served
 * here). Only its Builder is used: with no Twitter service here, createIntent() gives a plain
 * ACTION_SEND text intent (the text, then the hashtags) for whatever app shares text.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;

import com.twitter.sdk.android.core.TwitterSession;

public final class ComposerActivity {

    private ComposerActivity() {
    }

    public static class Builder {

        private String text = "";
        private String hashtags = "";

        public Builder(Context context) {
        }

        public Builder session(TwitterSession session) {
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder hashtags(String... hashtags) {
            StringBuilder tags = new StringBuilder();
            for (String tag : hashtags) {
                tags.append(' ').append(tag);
            }
            this.hashtags = tags.toString();
            return this;
        }

        public Intent createIntent() {
            return new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text + hashtags);
        }
    }
}
