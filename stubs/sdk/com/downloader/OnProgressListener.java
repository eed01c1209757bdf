// Stand-in for PRDownloader (com.mindorks.android:prdownloader), not served by Maven Central here.
// It downloads for real over HTTP(S) with OkHttp (into "<name>.temp", renamed when done) and
// delivers callbacks on the main looper, as the library does.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
