package app.offline

import kotlinx.coroutines.CoroutineScope

/** Run on Main when an audio story's download ends. */
fun DownloadCompletedNotifier(kind: Int): suspend CoroutineScope.() -> Unit = {
    OfflineStorage.listener?.onComplete()
}

fun DownloadFailedNotifier(kind: Int): suspend CoroutineScope.() -> Unit = {
    OfflineStorage.listener?.onDownloadFailed()
}

/** Run on Main when a story's download ends. */
fun StoryDownloadCompletedNotifier(kind: Int): suspend CoroutineScope.() -> Unit = {
    OfflineStoryStore.listener?.onComplete()
}

fun StoryDownloadFailedNotifier(kind: Int): suspend CoroutineScope.() -> Unit = {
    OfflineStoryStore.listener?.onDownloadCallbackListener()
}

/** Run on Main when an audio story's download could not be started. */
fun MatchingViewModel(kind: Int): suspend CoroutineScope.() -> Unit = {
    OfflineStorage.listener?.onDownloadFailed()
}
