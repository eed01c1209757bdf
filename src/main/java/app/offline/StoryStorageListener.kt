package app.offline

/** The offline rhymes tab (StoryStorage.listener). */
interface StoryStorageListener {
    fun onProgressChanged(progress: Int)

    fun onDownloadChanged()

    fun onComplete()
}
