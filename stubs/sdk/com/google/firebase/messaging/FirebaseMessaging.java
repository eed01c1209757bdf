// Stand-in for Firebase Cloud Messaging (firebase-messaging), not served by Maven Central here.
// Google's push service is not rebuilt: the token is made locally (a random UUID kept for the
// process) and topic subscriptions are only remembered.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();
    private final Set<String> topics = new LinkedHashSet<>();

    private FirebaseMessaging() {}

    public static FirebaseMessaging getInstance() { return INSTANCE; }

    public Task<String> getToken() { return done(token); }

    public Task<Void> subscribeToTopic(String topic) {
        synchronized (topics) { topics.add(topic); }
        return done(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        synchronized (topics) { topics.remove(topic); }
        return done(null);
    }

    private static <T> Task<T> done(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    // ---- Test hook: only tests call this. ----

    public Set<String> testSubscribedTopics() {
        synchronized (topics) { return new LinkedHashSet<>(topics); }
    }
}
