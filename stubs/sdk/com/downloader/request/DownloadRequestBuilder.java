// Stand-in for PRDownloader (com.mindorks.android:prdownloader), not served by Maven Central here.
// It downloads for real over HTTP(S) with OkHttp (into "<name>.temp", renamed when done) and
// delivers callbacks on the main looper, as the library does.
package com.downloader.request;

import com.downloader.Priority;
import java.util.HashMap;
import java.util.Map;

public class DownloadRequestBuilder {
    final String url;
    final String dirPath;
    final String fileName;
    Priority priority = Priority.MEDIUM;
    Object tag;
    int readTimeout = 20000;
    int connectTimeout = 20000;
    String userAgent;
    final Map<String, String> headers = new HashMap<>();

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequestBuilder setHeader(String name, String value) { headers.put(name, value); return this; }
    public DownloadRequestBuilder setPriority(Priority priority) { this.priority = priority; return this; }
    public DownloadRequestBuilder setTag(Object tag) { this.tag = tag; return this; }
    public DownloadRequestBuilder setReadTimeout(int readTimeout) { this.readTimeout = readTimeout; return this; }
    public DownloadRequestBuilder setConnectTimeout(int connectTimeout) { this.connectTimeout = connectTimeout; return this; }
    public DownloadRequestBuilder setUserAgent(String userAgent) { this.userAgent = userAgent; return this; }

    public DownloadRequest build() { return new DownloadRequest(this); }
}
