package app.offline

/** Story downloads (OfflineStoryStore.listener): the player screen and the offline stories tab. */
interface DownloadListener {
    fun progressProgressBar(value: Int) {}

    /** The download failed. */
    fun onDownloadCallbackListener() {}

    fun onComplete()
}
