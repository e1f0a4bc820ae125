// A small stand-in for the Firebase messaging library (com.google.firebase.messaging), written for
// this project: the library is served by no registry. A RemoteMessage is a push message made from
// a Bundle: the entries under NOTIFICATION_TITLE and NOTIFICATION_BODY form its notification part,
// every other text entry is in its data map.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    public static final String NOTIFICATION_TITLE = "notification.title";
    public static final String NOTIFICATION_BODY = "notification.body";

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    Bundle getBundle() {
        return bundle;
    }

    /** The data entries (key to text), without the notification part. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            String value = bundle.getString(key);
            if (value != null && !key.equals(NOTIFICATION_TITLE) && !key.equals(NOTIFICATION_BODY)) {
                data.put(key, value);
            }
        }
        return data;
    }

    /** The notification part, or null when the message has neither a title nor a body. */
    public Notification getNotification() {
        String title = bundle.getString(NOTIFICATION_TITLE);
        String body = bundle.getString(NOTIFICATION_BODY);
        if (title == null && body == null) {
            return null;
        }
        return new Notification(title, body);
    }

    /** What the system shows for a message: a title and a body. */
    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
