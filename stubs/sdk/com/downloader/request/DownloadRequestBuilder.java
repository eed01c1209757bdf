// Stand-in for PRDownloader's DownloadRequestBuilder (see ../PRDownloader.java).
package com.downloader.request;

import com.downloader.Priority;

public class DownloadRequestBuilder {
    final String url;
    final String dirPath;
    final String fileName;
    Priority priority = Priority.MEDIUM;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequestBuilder setPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
