// Stand-in for PRDownloader (com.mindorks.android:prdownloader), not served by Maven Central here.
// It downloads for real over HTTP(S) with OkHttp (into "<name>.temp", renamed when done) and
// delivers callbacks on the main looper, as the library does.
package com.downloader;

public class PRDownloaderConfig {
    private int readTimeout = 20000;
    private int connectTimeout = 20000;
    private boolean databaseEnabled;

    public static Builder newBuilder() { return new Builder(); }

    public int getReadTimeout() { return readTimeout; }
    public int getConnectTimeout() { return connectTimeout; }
    public boolean isDatabaseEnabled() { return databaseEnabled; }

    public static class Builder {
        private final PRDownloaderConfig config = new PRDownloaderConfig();
        public Builder setReadTimeout(int t) { config.readTimeout = t; return this; }
        public Builder setConnectTimeout(int t) { config.connectTimeout = t; return this; }
        public Builder setDatabaseEnabled(boolean e) { config.databaseEnabled = e; return this; }
        public Builder setUserAgent(String ua) { return this; }
        public PRDownloaderConfig build() { return config; }
    }
}
