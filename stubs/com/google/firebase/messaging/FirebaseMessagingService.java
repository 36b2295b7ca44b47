/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging, not
 * served here). Push delivery comes from Google's servers, which can't be had, so this is a plain
 * Service base class: whoever plays the push service (a test, the start) creates the app's
 * subclass and hands it a RemoteMessage built from a data map, through onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** One push message; the subclass overrides this. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
