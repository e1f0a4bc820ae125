// A small stand-in for the Firebase messaging library (com.google.firebase.messaging), written for
// this project: the library is served by no registry. FirebaseMessagingService is the Service that
// receives push messages: a start with the ACTION_MESSAGING_EVENT intent (as
// FirebaseMessaging.deliver sends) turns the intent's extras into a RemoteMessage and hands it to
// onMessageReceived, on the main thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    /** The action of the intents that carry messages; the app's service declares it in the manifest. */
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    /** Called for each message the service is given. */
    public abstract void onMessageReceived(RemoteMessage remoteMessage);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            onMessageReceived(new RemoteMessage(extras == null ? new Bundle() : extras));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Messages come only through starts; the service cannot be bound. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
