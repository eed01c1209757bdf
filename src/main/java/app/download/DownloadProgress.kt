package app.download

/** Bytes received so far out of [total] (total is -1 when the server does not tell). */
data class DownloadProgress(@JvmField val downloaded: Long, @JvmField val total: Long)
