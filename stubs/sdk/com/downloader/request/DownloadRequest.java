// Stand-in for PRDownloader (com.mindorks.android:prdownloader), not served by Maven Central here.
// It downloads for real over HTTP(S) with OkHttp (into "<name>.temp", renamed when done) and
// delivers callbacks on the main looper, as the library does.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;
import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Priority;
import com.downloader.Progress;
import com.downloader.Status;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final String dirPath;
    private final String fileName;
    /**
     * Kept only for getPriority here; the stub's shared fixed pool runs requests in the order they
     * were submitted, whereas the library orders its queue by priority.
     */
    private final Priority priority;
    private final Object tag;
    private final int readTimeout;
    private final int connectTimeout;
    private final String userAgent;
    private final Map<String, String> headers;
    private final Handler main = new Handler(Looper.getMainLooper());

    private volatile Status status = Status.UNKNOWN;
    private volatile Call call;
    private int downloadId;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;

    DownloadRequest(DownloadRequestBuilder b) {
        url = b.url;
        dirPath = b.dirPath;
        fileName = b.fileName;
        priority = b.priority;
        tag = b.tag;
        readTimeout = b.readTimeout;
        connectTimeout = b.connectTimeout;
        userAgent = b.userAgent;
        headers = b.headers;
    }

    public String getUrl() { return url; }
    public String getDirPath() { return dirPath; }
    public String getFileName() { return fileName; }
    public Priority getPriority() { return priority; }
    public Object getTag() { return tag; }
    public int getDownloadId() { return downloadId; }
    public Status getStatus() { return status; }

    public DownloadRequest setOnProgressListener(OnProgressListener l) { onProgressListener = l; return this; }
    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener l) { onStartOrResumeListener = l; return this; }
    public DownloadRequest setOnPauseListener(OnPauseListener l) { onPauseListener = l; return this; }
    public DownloadRequest setOnCancelListener(OnCancelListener l) { onCancelListener = l; return this; }

    public int start(OnDownloadListener listener) {
        onDownloadListener = listener;
        // The id is the next counter value, so starting the same url, folder and file name twice
        // gives two different ids; the library derives the id from those three values, so it
        // repeats for the same file.
        downloadId = PRDownloader.register(this);
        status = Status.QUEUED;
        PRDownloader.executor().execute(this::run);
        return downloadId;
    }

    private File tempFile() { return new File(dirPath, fileName + ".temp"); }

    private void run() {
        if (status == Status.CANCELLED || status == Status.PAUSED) return;
        status = Status.RUNNING;
        if (onStartOrResumeListener != null) main.post(() -> onStartOrResumeListener.onStartOrResume());
        File dir = new File(dirPath);
        File temp = tempFile();
        long already = temp.exists() ? temp.length() : 0;
        try {
            if (!dir.isDirectory()) dir.mkdirs();
            OkHttpClient client = CLIENT.newBuilder()
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .build();
            Request.Builder rb = new Request.Builder().url(url);
            for (Map.Entry<String, String> h : headers.entrySet()) rb.header(h.getKey(), h.getValue());
            if (userAgent != null) rb.header("User-Agent", userAgent);
            if (already > 0) rb.header("Range", "bytes=" + already + "-");
            call = client.newCall(rb.build());
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    Error e = new Error();
                    e.setServerError(true);
                    e.setResponseCode(response.code());
                    e.setServerErrorMessage(response.message());
                    fail(e);
                    return;
                }
                boolean append = already > 0 && response.code() == 206;
                if (!append) already = 0;
                ResponseBody body = response.body();
                long length = body == null ? -1 : body.contentLength();
                long total = length < 0 ? -1 : already + length;
                long current = already;
                try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(temp, append)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        if (status != Status.RUNNING) return;
                        out.write(buf, 0, n);
                        current += n;
                        postProgress(current, total);
                    }
                }
            }
            if (status != Status.RUNNING) return;
            File target = new File(dirPath, fileName);
            if (target.exists()) target.delete();
            if (!temp.renameTo(target)) throw new IOException("rename failed: " + target);
            status = Status.COMPLETED;
            PRDownloader.unregister(downloadId);
            if (onDownloadListener != null) main.post(() -> onDownloadListener.onDownloadComplete());
        } catch (IOException ex) {
            if (status != Status.RUNNING) return;
            Error e = new Error();
            e.setConnectionError(true);
            e.setConnectionException(ex);
            fail(e);
        }
    }

    private void postProgress(long current, long total) {
        OnProgressListener l = onProgressListener;
        if (l == null) return;
        Progress p = new Progress(current, total);
        main.post(() -> l.onProgress(p));
    }

    private void fail(Error e) {
        status = Status.FAILED;
        PRDownloader.unregister(downloadId);
        if (onDownloadListener != null) main.post(() -> onDownloadListener.onError(e));
    }

    public void pause() {
        if (status != Status.RUNNING && status != Status.QUEUED) return;
        status = Status.PAUSED;
        Call c = call;
        if (c != null) c.cancel();
        if (onPauseListener != null) main.post(() -> onPauseListener.onPause());
    }

    public void resume() {
        if (status != Status.PAUSED) return;
        status = Status.QUEUED;
        PRDownloader.executor().execute(this::run);
    }

    public void cancel() {
        status = Status.CANCELLED;
        Call c = call;
        if (c != null) c.cancel();
        tempFile().delete();
        PRDownloader.unregister(downloadId);
        if (onCancelListener != null) main.post(() -> onCancelListener.onCancel());
    }
}
