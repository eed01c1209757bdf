// Stand-in for Firebase Performance Monitoring's URLConnection wrapper (firebase-perf), not
// served by Maven Central here. No traces are collected: the connection is returned as is.
package com.google.firebase.perf.network;

import java.io.IOException;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {}

    public static Object instrument(Object connection) throws IOException { return connection; }
}
