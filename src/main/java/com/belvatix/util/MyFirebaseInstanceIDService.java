package com.belvatix.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Started by the splash screen on each launch: keeps the current push token as "fcm_token" in the
 * prefs file that Util.ReadSharePrefrenceFCM reads, then stops.
 */
public class MyFirebaseInstanceIDService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String token = FirebaseInstanceId.getInstance().getToken();
        if (token != null) {
            getSharedPreferences(Util.SHARE_PREF_FCM, MODE_PRIVATE).edit().putString("fcm_token", token).apply();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
