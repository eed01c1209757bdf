/*
 * Forwards the shared progress count to OfflineStoryStore's listener, if one is set.
 */
package app.offline

import kotlin.jvm.internal.Ref

class StoryListenerNotifier(val ref: Ref.IntRef) {

    fun notifyListener() {
        val listener = OfflineStoryStore.listener
        listener?.progressProgressBar(ref.element)
    }
}
