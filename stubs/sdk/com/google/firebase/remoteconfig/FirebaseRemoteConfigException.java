// Stand-in for the Firebase Remote Config SDK (not served by Maven Central here); the
// stand-in raises it when a fetch fails.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
    public FirebaseRemoteConfigException(String message) { super(message); }
}
