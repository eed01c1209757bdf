// Stand-in for PRDownloader (com.mindorks.android:prdownloader), not served by Maven Central here.
// It downloads for real over HTTP(S) with OkHttp (into "<name>.temp", renamed when done) and
// delivers callbacks on the main looper, as the library does.
package com.downloader;

import android.content.Context;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class PRDownloader {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    static final Map<Integer, DownloadRequest> REQUESTS = new ConcurrentHashMap<>();
    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    private PRDownloader() {}

    public static void initialize(Context context) {}

    /**
     * Both initialize methods do nothing here, unlike the library, so a config's timeouts and user
     * agent never reach any request.
     */
    public static void initialize(Context context, PRDownloaderConfig config) {}

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** For the stand-in's request: a new id, the request remembered until it ends. */
    public static int register(DownloadRequest request) {
        int id = NEXT_ID.getAndIncrement();
        REQUESTS.put(id, request);
        return id;
    }

    public static void unregister(int id) {
        REQUESTS.remove(id);
    }

    public static ExecutorService executor() {
        return EXECUTOR;
    }

    public static Status getStatus(int downloadId) {
        DownloadRequest r = REQUESTS.get(downloadId);
        return r == null ? Status.UNKNOWN : r.getStatus();
    }

    public static void pause(int downloadId) {
        DownloadRequest r = REQUESTS.get(downloadId);
        if (r != null) r.pause();
    }

    public static void resume(int downloadId) {
        DownloadRequest r = REQUESTS.get(downloadId);
        if (r != null) r.resume();
    }

    public static void cancel(int downloadId) {
        DownloadRequest r = REQUESTS.get(downloadId);
        if (r != null) r.cancel();
    }

    public static void cancel(Object tag) {
        for (DownloadRequest r : new ArrayList<>(REQUESTS.values())) {
            if (tag != null && tag.equals(r.getTag())) r.cancel();
        }
    }

    public static void cancelAll() {
        List<DownloadRequest> all = new ArrayList<>(REQUESTS.values());
        for (DownloadRequest r : all) r.cancel();
    }

    /**
     * Does nothing here, whereas the library's cleanUp deletes partly downloaded files older than
     * the given number of days.
     */
    public static void cleanUp(int days) {}

    public static void shutDown() {
        cancelAll();
    }
}
