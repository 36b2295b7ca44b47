/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase, not served here). The real one
 * gets an install token from Google's servers, which can't be had; this one makes the per-install
 * token on the device: a random UUID, made on the first getToken() and kept in its own
 * SharedPreferences file ("firebase_instance_id"), so it survives the app's logout clear of its
 * own prefs file and stays the same until the app's data is wiped.
 *
 * Context: getInstance() takes none, and its callers run in a Service (the push service, the
 * app's instance-id service) or an Activity. A static holder handed a Context by the messaging
 * Service base class would miss callers that run before any push arrives, and under Robolectric
 * would keep the previous test's Application. So getToken() asks for the process's Application
 * (android.app.AppGlobals.getInitialApplication(), set before any Activity or Service is made,
 * on a device and under Robolectric alike) each time it is called.
 */
package com.google.firebase.iid;

import android.app.AppGlobals;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class FirebaseInstanceId {

    private static final String PREFS = "firebase_instance_id";
    private static final String KEY_TOKEN = "token";
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        SharedPreferences prefs = AppGlobals.getInitialApplication()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, token).commit();
        }
        return token;
    }
}
