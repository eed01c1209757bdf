/*
 * Pushes the shared progress count to both StoryStorage listeners, skipping whichever is null.
 */
package app.offline

import kotlin.jvm.internal.Ref

class CacheListenerNotifier(val ref: Ref.IntRef) {

    fun notifyListener() {
        val listener = StoryStorage.listener
        listener?.onProgressChanged(ref.element)
        StoryStorage.downloadListener?.onProgress(ref.element)
    }
}
