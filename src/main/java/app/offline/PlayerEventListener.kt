package app.offline

/** The rhymes player following its download (StoryStorage.downloadListener). */
interface PlayerEventListener {
    fun onProgress(progress: Int)

    fun onFailed()

    fun onComplete()
}
