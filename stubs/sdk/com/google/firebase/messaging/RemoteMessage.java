// Stand-in for Firebase Cloud Messaging's message (firebase-messaging), not served by Maven
// Central here. Built from a Bundle in FCM's wire form: "gcm.notification.title" /
// "gcm.notification.body" (or "gcm.n.*") make the notification, other plain keys the data.
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) { this.bundle = new Bundle(bundle); }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            if (key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from")
                    || key.equals("message_type") || key.equals("collapse_key")) continue;
            Object v = bundle.get(key);
            if (v instanceof String) data.put(key, (String) v);
        }
        return Collections.unmodifiableMap(data);
    }

    public String getFrom() { return bundle.getString("from"); }

    /**
     * Unlike the real SDK, which builds a notification only when the bundle's "gcm.n.e" (or
     * "gcm.notification.e") flag is "1", this stub builds one whenever a title or body key is
     * present, and the "gcm.notification." form wins over "gcm.n.".
     */
    public Notification getNotification() {
        String title = field("title"), body = field("body");
        return title == null && body == null ? null : new Notification(title, body);
    }

    private String field(String name) {
        String v = bundle.getString("gcm.notification." + name);
        return v != null ? v : bundle.getString("gcm.n." + name);
    }

    public static class Notification {
        private final String title, body;

        Notification(String title, String body) { this.title = title; this.body = body; }

        public String getTitle() { return title; }

        public String getBody() { return body; }
    }

    public static class Builder {
        private final Bundle bundle = new Bundle();

        /**
         * The real Builder throws IllegalArgumentException for an empty recipient; this stub
         * stores any value as given, null included.
         */
        public Builder(String to) { bundle.putString("google.to", to); }

        public Builder addData(String key, String value) { bundle.putString(key, value); return this; }

        public Builder setData(Map<String, String> data) {
            for (Map.Entry<String, String> e : data.entrySet()) bundle.putString(e.getKey(), e.getValue());
            return this;
        }

        public RemoteMessage build() { return new RemoteMessage(bundle); }
    }
}
