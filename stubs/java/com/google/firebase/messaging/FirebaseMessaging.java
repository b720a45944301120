// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): the served
// package can't start without a Firebase project's settings (FirebaseApp) and Google Play
// services, neither of which is here, so there is no push token; getToken() reports failure, as
// FCM does on a device it can't register.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

/**
 * The push-messaging entry point: a token request that fails (SERVICE_NOT_AVAILABLE).
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        // Always fails in this stub; the real FirebaseMessaging yields the device's registration
        // token.
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
