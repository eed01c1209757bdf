// Stand-in for the Firebase Remote Config SDK (not served by Maven Central here): realtime
// update listener; the stand-in calls it when a test publishes values.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
