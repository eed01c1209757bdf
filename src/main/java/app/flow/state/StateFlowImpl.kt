/*
 * Keeps one current value and wakes collectors when it changes to an unequal one, with null stored
 * as b_2.b so the state itself is never null. Each collector owns a slot whose field, reached
 * through F_2.a, holds A_2.b while idle, A_2.c while an update is pending, or the collector's
 * parked continuation. setValue writes the state under the lock, then walks the slots to mark or
 * resume them, while collect consumes the mark or parks. The sequence counter lets concurrent
 * setValue calls leave the notifying to the caller already doing it.
 */
package app.flow.state

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

import app.flow.state.A_2
import app.flow.state.F_2
import app.flow.state.g_2
import app.flow.state.t_2

import v8.a_2
import v8.b_2
import v8.c_2
import v8.o_2

/**
 * Flow that holds a single current value. A collector receives the current value first and
 * afterwards every new value that is not equal to the last one it received.
 */
class StateFlowImpl(initialState: Any?) : a_2(), t_2, g_2, o_2 {

    // Odd while the slots are being notified of an update
    @JvmField
    var sequence = 0

    @Volatile
    private var _state: Any? = initialState

    /**
     * Returns this flow itself only for DROP_OLDEST with capacity 0, 1 or -2; capacity 2, or any
     * other overflow policy, goes to A_2.g instead.
     */
    override fun a(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): g_2 =
        if ((capacity in 0..1 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST) this
        else A_2.g(this, context, capacity, onBufferOverflow)

    override fun c(): c_2 = F_2()

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val slot = b() as F_2
        try {
            val job = coroutineContext[Job]
            var oldState: Any? = null
            while (true) {
                val newState = stateUpdater.get(this)
                job?.ensureActive()
                // Values compare with equals, so an equal new object is skipped; oldState starts
                // null, so the first pass always emits.
                if (oldState == null || oldState != newState) {
                    collector.emit(if (newState === b_2.b) null else newState)
                    oldState = newState
                }
                // A pending update is taken at once; otherwise suspend until one is signalled
                val previous = F_2.a.getAndSet(slot, A_2.b)!!
                // A_2.c means setValue marked the slot during the emit, so the state is reread
                // without suspending.
                if (previous === A_2.c) continue
                suspendCancellableCoroutine<Unit> { cont ->
                    while (true) {
                        // The continuation is parked only while the slot still reads A_2.b; if
                        // setValue has meanwhile written A_2.c, the collector resumes at once
                        // instead.
                        if (F_2.a.compareAndSet(slot, A_2.b, cont)) break
                        if (F_2.a.get(slot) !== A_2.b) {
                            cont.resume(Unit)
                            break
                        }
                    }
                }
            }
        } finally {
            e(slot)
        }
    }

    override fun d(): Array<out c_2?> = arrayOfNulls<F_2>(2)

    override suspend fun emit(value: Any?) {
        setValue(value)
    }

    fun getValue(): Any? {
        val nullSymbol = b_2.b
        val state = stateUpdater.get(this)
        return if (state === nullSymbol) null else state
    }

    fun setValue(value: Any?) {
        val newState = value ?: b_2.b
        var curSequence: Int
        var curSlots: Array<out c_2?>?
        synchronized(this) {
            if (stateUpdater.get(this) == newState) return
            stateUpdater.set(this, newState)
            curSequence = sequence
            if ((curSequence and 1) != 0) {
                // Another caller is already notifying the slots and will pick this update up
                sequence = curSequence + 2
                return
            }
            // The sequence turns odd, so this caller now owns notification; for example 4 becomes
            // 5.
            curSequence++
            sequence = curSequence
            curSlots = t
        }
        while (true) {
            val slots = curSlots as Array<F_2?>?
            if (slots != null) {
                for (slot in slots) {
                    if (slot != null) {
                        // Marks the slot as pending, or wakes its suspended collector
                        slotLoop@ while (true) {
                            // A null field is an empty slot and is skipped; A_2.c means the
                            // collector has not yet taken an earlier update.
                            val state = F_2.a.get(slot) ?: break
                            if (state === A_2.c) break
                            if (state === A_2.b) {
                                do {
                                    if (F_2.a.compareAndSet(slot, state, A_2.c)) break@slotLoop
                                } while (F_2.a.get(slot) === state)
                                continue
                            }
                            // Anything else is a parked continuation, swapped back to A_2.b first
                            // so only the caller winning the swap resumes it.
                            do {
                                if (F_2.a.compareAndSet(slot, state, A_2.b)) {
                                    (state as CancellableContinuation<Unit>).resume(Unit)
                                    break@slotLoop
                                }
                            } while (F_2.a.get(slot) === state)
                        }
                    }
                }
            }
            synchronized(this) {
                val seq = sequence
                // An unchanged sequence means no update arrived meanwhile, and it turns even
                // again; otherwise, say 5 having become 7, the slots are reread and walked again
                // with 7.
                if (seq == curSequence) {
                    curSequence++
                    sequence = curSequence
                    return
                }
                curSlots = t
                curSequence = seq
            }
        }
    }

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<StateFlowImpl, Any> =
            AtomicReferenceFieldUpdater.newUpdater(StateFlowImpl::class.java, Any::class.java, "_state")
    }
}
