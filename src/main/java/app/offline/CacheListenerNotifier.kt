package app.offline

import kotlin.jvm.internal.Ref

class CacheListenerNotifier(val ref: Ref.ObjectRef<DownloadTask>) {

    fun notifyListener() {
        val listener = StoryStorage.listener
        // Does nothing when no listener is registered; ref.element is read at call time, so it
        // sees whatever task was last stored.
        listener?.onDownloadProgress(ref.element)
    }
}
