package app.offline

/** The offline stories tab's view of OfflineStoryStore's callbacks. */
interface StoryChangeListener : DownloadListener {
    fun onStoriesChanged()

    fun onPageSelected(totalDownloads: Int)

    override fun progressProgressBar(value: Int) = onPageSelected(value)

    override fun onDownloadCallbackListener() = onStoriesChanged()
}
