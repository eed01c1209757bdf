// Stand-in for the Firebase Remote Config SDK (not served by Maven Central here).
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    void remove();
}
