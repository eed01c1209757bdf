/*
 * Forwards each value according to mode: mode 0 passes it to a consumer held in target, mode 1
 * passes it to a ResultListener as a SessionResult, and any other mode passes it to every consumer
 * queued in PendingRequests under the String key held in target.
 */
package app.dispatch2

import app.consumer.ValueConsumer
import app.requests.PendingRequests
import app.requests.SessionResult
import app.results.ResultListener

class ForwardingConsumer : ValueConsumer<Any?> {

    var target: Any? = null

    val mode: Int

    constructor() {
        this.mode = 0
    }

    constructor(target: Any?, mode: Int) {
        this.mode = mode
        this.target = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(payload: Any?) {
        when (this.mode) {
                0 -> {
                    if (this.target == null) throw NullPointerException("Listener is not set.")
                    (this.target as ValueConsumer<Any?>).accept(payload)
            }
            // A null payload is delivered as SessionResult(-3).
            1 -> (this.target as ResultListener).onResult(payload as SessionResult? ?: SessionResult(-3))
            else -> {
                val result = payload as SessionResult?
                val listeners : ArrayList<ValueConsumer<Any?>>

                synchronized(PendingRequests.LOCK) {
                     // Because the list is taken and removed under the lock, only one call can
                     // deliver a key's list. The consumers are called after the lock is released.
                     listeners = PendingRequests.map[this.target as String] as ArrayList<ValueConsumer<Any?>>? ?: return
                    PendingRequests.map.remove(this.target as String)
                }

                for (i in listeners.indices)   listeners[i].accept(result)

            }
        }
    }

}
