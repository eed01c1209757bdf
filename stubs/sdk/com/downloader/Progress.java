// Stand-in for PRDownloader (com.mindorks.android:prdownloader), not served by Maven Central here.
// It downloads for real over HTTP(S) with OkHttp (into "<name>.temp", renamed when done) and
// delivers callbacks on the main looper, as the library does.
package com.downloader;

public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public String toString() {
        return "Progress{currentBytes=" + currentBytes + ", totalBytes=" + totalBytes + "}";
    }
}
