/*
 * Tracks one file download: its source url, target directory, file name and whether it finished.
 */
package com.torvatix.model

data class DownloadData(
    var url: String? = null,
    var dirPath: String? = null,
    var fileName: String? = null,
    var isDownLoadComplete: Boolean = false
)
