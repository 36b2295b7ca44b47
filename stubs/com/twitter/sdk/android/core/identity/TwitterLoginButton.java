/*
 * Stand-in for com.twitter.sdk.android.core.identity.TwitterLoginButton (Twitter Kit, not served
 * here). The sign-in button: a Button whose click reports failure to its Callback, as there is
 * no Twitter sign-in here; onActivityResult has no sign-in flow to finish.
 */
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterLoginButton extends Button {

    private Callback<TwitterSession> callback;

    public TwitterLoginButton(Context context) {
        super(context);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (callback != null) {
            callback.failure(new TwitterException("Twitter sign-in is not available"));
        }
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
