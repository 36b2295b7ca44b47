/*
 * Stand-in for com.twitter.sdk.android.tweetcomposer.TweetComposer (Twitter Kit, not served
 * here). Only its Builder is used: with no Twitter service here, show() starts a plain
 * ACTION_SEND text intent with the tweet's text.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class TweetComposer {

    private TweetComposer() {
    }

    public static class Builder {

        private final Context context;
        private String text = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public void show() {
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
