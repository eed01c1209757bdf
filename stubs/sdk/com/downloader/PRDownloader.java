// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served by Maven Central
// here): the members the app calls. It really downloads over HTTP(S) with OkHttp, to
// dirPath/fileName, reporting progress and the result on the main thread.
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequestBuilder;

public final class PRDownloader {
    private PRDownloader() {}

    /** Accepted for compatibility; the stand-in needs no set-up. */
    public static void initialize(Context context) {}

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** Cancels a started download by its id. */
    public static void cancel(int downloadId) {
        com.downloader.request.DownloadRequest.cancel(downloadId);
    }
}
