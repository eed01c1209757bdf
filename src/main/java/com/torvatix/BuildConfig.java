package com.torvatix;

/** What the Android build writes for the app: this build is a release build. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.torvatix";
}
