// Stand-in for the Firebase Remote Config SDK (not served by Maven Central here): the keys a
// (test-published) config update changed.
package com.google.firebase.remoteconfig;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class ConfigUpdate {
    public ConfigUpdate() {}

    public static ConfigUpdate create(Set<String> updatedKeys) {
        Set<String> keys = Collections.unmodifiableSet(new HashSet<>(updatedKeys));
        return new ConfigUpdate() {
            @Override public Set<String> getUpdatedKeys() { return keys; }
        };
    }

    public abstract Set<String> getUpdatedKeys();
}
