// Stand-in for the Firebase Analytics SDK (firebase-analytics), not served by Maven Central
// here. Google's analytics service is not rebuilt: events are kept in memory, where a test may
// read them; nothing leaves the machine.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    private static final List<LoggedEvent> events = new ArrayList<>();

    private FirebaseAnalytics() {}

    public static FirebaseAnalytics getInstance(Context context) { return INSTANCE; }

    static FirebaseAnalytics instance() { return INSTANCE; }

    public void logEvent(String name, Bundle params) {
        synchronized (events) { events.add(new LoggedEvent(name, params == null ? null : new Bundle(params))); }
    }

    /** One logged event. */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) { this.name = name; this.params = params; }

        @Override public String toString() { return name + " " + params; }
    }

    // ---- Test hooks: only tests call these. ----

    public static List<LoggedEvent> testLoggedEvents() {
        synchronized (events) { return new ArrayList<>(events); }
    }

    public static void testClearLoggedEvents() {
        synchronized (events) { events.clear(); }
    }
}
