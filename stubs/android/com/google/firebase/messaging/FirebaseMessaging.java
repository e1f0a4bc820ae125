// A small stand-in for the Firebase messaging library (com.google.firebase.messaging), written for
// this project: the library is served by no registry and there is no push server. The token is
// made on this device (a random id, kept in the app's SharedPreferences so it stays the same), and
// deliver(context, message) passes a message to the app's own messaging service, the service that
// the manifest declares for FirebaseMessagingService.ACTION_MESSAGING_EVENT.
package com.google.firebase.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.UUID;

public class FirebaseMessaging {

    private static final String PREFERENCES = "firebase_messaging";
    private static final String KEY_TOKEN = "token";

    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** This device's token; the task fails when no application is running to keep it in. */
    public Task<String> getToken() {
        Task<String> task = new Task<>();
        try {
            task.setResult(token(application()));
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }

    /** Starts the app's messaging service with the message, as a push from the server would. */
    public void deliver(Context context, RemoteMessage message) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty()) {
            throw new IllegalStateException("No service of this app handles " + intent.getAction());
        }
        intent.setComponent(new ComponentName(services.get(0).serviceInfo.packageName,
                services.get(0).serviceInfo.name));
        intent.putExtras(message.getBundle());
        context.startService(intent);
    }

    private static synchronized String token(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    /** The running application, as the real library finds it without being handed a context. */
    private static Context application() throws Exception {
        Object application = Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
        if (application == null) {
            throw new IllegalStateException("No application is running");
        }
        return (Context) application;
    }
}
