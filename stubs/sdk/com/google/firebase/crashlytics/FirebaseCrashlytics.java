// Stand-in for the Firebase Crashlytics SDK (firebase-crashlytics), not served by Maven
// Central here. Google's crash service is not rebuilt: reports, logs and keys stay in memory,
// where a test may read them.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final List<Throwable> exceptions = new ArrayList<>();
    private final List<String> logs = new ArrayList<>();
    private final Map<String, String> keys = new LinkedHashMap<>();

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public synchronized void recordException(Throwable throwable) { exceptions.add(throwable); }

    public synchronized void log(String message) { logs.add(message); }

    public synchronized void setCustomKey(String key, String value) { keys.put(key, value); }

    public void setCustomKey(String key, boolean value) { setCustomKey(key, String.valueOf(value)); }

    public void setCustomKey(String key, int value) { setCustomKey(key, String.valueOf(value)); }

    public void setCustomKey(String key, long value) { setCustomKey(key, String.valueOf(value)); }

    // ---- Test hooks: only tests call these. ----

    public synchronized List<Throwable> testRecordedExceptions() { return new ArrayList<>(exceptions); }

    public synchronized List<String> testLogs() { return new ArrayList<>(logs); }

    public synchronized Map<String, String> testCustomKeys() { return new LinkedHashMap<>(keys); }
}
