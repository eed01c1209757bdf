// Stand-in for PRDownloader's DownloadRequest (see ../PRDownloader.java): start() downloads
// the URL with OkHttp on a background thread into dirPath/fileName (made if missing) and calls
// the listeners on the main thread; an HTTP status other than 2xx or an I/O failure ends in
// onError.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.Priority;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final Map<Integer, DownloadRequest> RUNNING = new ConcurrentHashMap<>();

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Priority priority;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnProgressListener onProgressListener;
    private volatile boolean cancelled;
    private volatile Call call;
    private int downloadId;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
        this.priority = builder.priority;
    }

    public Priority getPriority() { return priority; }
    public String getUrl() { return url; }
    public String getDirPath() { return dirPath; }
    public String getFileName() { return fileName; }
    public int getDownloadId() { return downloadId; }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    static void cancel(int downloadId) {
        DownloadRequest request = RUNNING.remove(downloadId);
        if (request != null) {
            request.cancelled = true;
            Call c = request.call;
            if (c != null) c.cancel();
        }
    }

    public int start(OnDownloadListener listener) {
        downloadId = IDS.incrementAndGet();
        RUNNING.put(downloadId, this);
        EXECUTOR.execute(() -> run(listener));
        return downloadId;
    }

    private void run(OnDownloadListener listener) {
        File dir = new File(dirPath);
        File target = new File(dir, fileName);
        try {
            if (url == null) throw new IllegalArgumentException("no URL");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new java.io.IOException("cannot make " + dir);
            call = CLIENT.newCall(new Request.Builder().url(url).build());
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    Error error = new Error();
                    error.setServerError(true);
                    error.setResponseCode(response.code());
                    error.setServerErrorMessage(response.message());
                    finishError(listener, error);
                    return;
                }
                ResponseBody body = response.body();
                long total = body == null ? -1 : body.contentLength();
                long done = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (cancelled) return;
                        out.write(buffer, 0, n);
                        done += n;
                        OnProgressListener progressListener = onProgressListener;
                        if (progressListener != null) {
                            Progress progress = new Progress(done, total);
                            main.post(() -> progressListener.onProgress(progress));
                        }
                    }
                }
            }
            RUNNING.remove(downloadId);
            if (!cancelled && listener != null) main.post(listener::onDownloadComplete);
        } catch (Exception e) {
            target.delete();
            if (cancelled) return;
            Error error = new Error();
            error.setConnectionError(true);
            error.setConnectionException(e);
            finishError(listener, error);
        }
    }

    private void finishError(OnDownloadListener listener, Error error) {
        RUNNING.remove(downloadId);
        if (listener != null) main.post(() -> listener.onError(error));
    }
}
