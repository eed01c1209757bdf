package app.offline

/**
 * Audio-story downloads (OfflineStorage.listener): the audio-story screen (onDownloadProgress,
 * onDownloadFailed, onComplete) and the offline audio tab (onProgressChanged, onDownloadChanged).
 */
interface OfflineStorageListener {
    fun onProgressChanged(progress: Int) = onDownloadProgress(progress)

    fun onDownloadProgress(percent: Int) {}

    fun onDownloadFailed() = onDownloadChanged()

    fun onDownloadChanged() {}

    fun onComplete()
}
