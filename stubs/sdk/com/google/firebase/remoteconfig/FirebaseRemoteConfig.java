// Stand-in for the Firebase Remote Config SDK (com.google.firebase:firebase-config), which
// Maven Central does not serve here. Google's config servers are not rebuilt: fetch() reads the
// values the console would have published from the stub CDN (stubs/catalogue/remote_config.json),
// over which the values a test publishes win; it keeps the in-app defaults too.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;

    /** Where the published values are fetched: the stub CDN (its host maps to the stub server). */
    private static final String FETCH_URL = "https://cdn.example/json/remote_config.json";
    private static final Executor FETCHER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "remote-config-fetch");
        t.setDaemon(true);
        return t;
    });

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    /** Values fetched (or published by a test) and not yet activated. */
    private final Map<String, String> fetched = new HashMap<>();
    /** Values a test published (the console's latest): a fetch brings them over the server's. */
    private final Map<String, String> published = new HashMap<>();
    private final List<ConfigUpdateListener> updateListeners = new CopyOnWriteArrayList<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    FirebaseRemoteConfig() {}

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (this) { this.settings = settings; }
        return done(null);
    }

    public synchronized FirebaseRemoteConfigSettings getConfigSettings() { return settings; }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (this) {
            defaults.clear();
            for (Map.Entry<String, Object> e : values.entrySet()) {
                if (e.getValue() != null) defaults.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return done(null);
    }

    /** Reads an XML resource of the form defaultsMap/entry/(key, value). */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser parser = appContext().getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                if (ev == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) { key = null; value = null; }
                } else if (ev == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag)) value = parser.getText();
                } else if (ev == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null && value != null) parsed.put(key, value);
                    tag = null;
                }
            }
        } catch (Exception e) {
            TaskCompletionSource<Void> failed = new TaskCompletionSource<>();
            failed.setException(e);
            return failed.getTask();
        }
        synchronized (this) { defaults.clear(); defaults.putAll(parsed); }
        return done(null);
    }

    /** Fetches, then activates what was fetched; fails, activating nothing, when the fetch fails. */
    public Task<Boolean> fetchAndActivate() { return fetch().onSuccessTask(FETCHER, unused -> activate()); }

    public Task<Boolean> activate() {
        boolean changed;
        synchronized (this) {
            changed = !fetched.isEmpty();
            active.putAll(fetched);
            fetched.clear();
        }
        return done(changed);
    }

    /** Reads the published values off the main thread; a failed fetch leaves the last values. */
    public Task<Void> fetch() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        FETCHER.execute(() -> {
            try (InputStream in = new URL(FETCH_URL).openStream()) {
                JSONObject entries = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("entries");
                Map<String, String> values = new HashMap<>();
                for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, entries.getString(key));
                }
                synchronized (this) { fetched.putAll(values); fetched.putAll(published); }
                source.setResult(null);
            } catch (Exception e) {
                source.setException(new FirebaseRemoteConfigException("fetch failed: " + e));
            }
        });
        return source.getTask();
    }

    public String getString(String key) {
        String v = value(key);
        return v != null ? v : DEFAULT_VALUE_FOR_STRING;
    }

    public boolean getBoolean(String key) {
        String v = value(key);
        if (v == null) return DEFAULT_VALUE_FOR_BOOLEAN;
        switch (v.trim().toLowerCase(java.util.Locale.ROOT)) {
            case "1": case "true": case "t": case "yes": case "y": case "on": return true;
            default: return false;
        }
    }

    public long getLong(String key) {
        String v = value(key);
        try { return v == null ? DEFAULT_VALUE_FOR_LONG : Long.parseLong(v.trim()); }
        catch (NumberFormatException e) { return DEFAULT_VALUE_FOR_LONG; }
    }

    public double getDouble(String key) {
        String v = value(key);
        try { return v == null ? DEFAULT_VALUE_FOR_DOUBLE : Double.parseDouble(v.trim()); }
        catch (NumberFormatException e) { return DEFAULT_VALUE_FOR_DOUBLE; }
    }

    public ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        updateListeners.add(listener);
        return () -> updateListeners.remove(listener);
    }

    private synchronized String value(String key) {
        String v = active.get(key);
        return v != null ? v : defaults.get(key);
    }

    private static <T> Task<T> done(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    private static Context appContext() throws Exception {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }

    // ---- Test hooks: only tests call these. ----

    /**
     * Publishes values as the Remote Config console would: they become active at the app's next
     * activate()/fetchAndActivate(), and registered update listeners are told which keys changed.
     */
    public static void testPublish(Map<String, ?> values) {
        FirebaseRemoteConfig rc = getInstance();
        Set<String> changed = new HashSet<>();
        synchronized (rc) {
            for (Map.Entry<String, ?> e : values.entrySet()) {
                String v = String.valueOf(e.getValue());
                if (!Objects.equals(rc.value(e.getKey()), v)) changed.add(e.getKey());
                rc.fetched.put(e.getKey(), v);
                rc.published.put(e.getKey(), v);
            }
        }
        if (!changed.isEmpty()) {
            ConfigUpdate update = ConfigUpdate.create(changed);
            for (ConfigUpdateListener l : rc.updateListeners) l.onUpdate(update);
        }
    }

    /** Drops published, fetched and active values and listeners (defaults stay), between tests. */
    public static void testReset() {
        FirebaseRemoteConfig rc = getInstance();
        synchronized (rc) { rc.active.clear(); rc.fetched.clear(); rc.published.clear(); }
        rc.updateListeners.clear();
    }
}
