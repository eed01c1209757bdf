/*
 * Combines several lifecycle reactions in one LifecycleEventObserver: kind picks the branch, and
 * firstState and secondState hold the objects that branch casts to. The secondary constructors set
 * the kind and the slot order for three of these cases. Kinds 0, 1 and 3 unregister themselves
 * once they have reacted, so they act on at most one qualifying event. Kind 2 and the fallback
 * branch stay registered and react to every event.
 */
package app.ui.view

import android.os.Handler
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import startup.StartTask
import timing.DelayedTask

/**
 * Lifecycle observer whose reaction depends on [kind]:
 * 0 places a fragment once its holder is attached, 1 removes a pending
 * callback on destroy, 2 forwards events to a [DefaultLifecycleObserver],
 * 3 runs a task on start, anything else invokes the cached callbacks
 * of a reflectively observed object.
 */
class LifecycleObserverWrapper(

    @JvmField
    val kind: Int,

    @JvmField
    val firstState: Any?,

    @JvmField
    val secondState: Any?,
) : LifecycleEventObserver {

    /**
     * Kind 2; the next observer may be null, and when present it receives every event after the
     * DefaultLifecycleObserver callback.
     */
    constructor(observer: DefaultLifecycleObserver, next: LifecycleEventObserver?) : this(2, observer, next)

    /**
     * Uses kind 4, which is handled by the else branch, and looks up the class-level callback info
     * once, at construction.
     */
    constructor(observer: androidx.lifecycle.v_2) : this(4, observer, callbackInfoFor(observer))

    /**
     * The slot order is swapped here: the holder goes first and the adapter second.
     */
    constructor(adapter: PagerFragmentAdapter, holder: PagerFragmentHolder) : this(0, holder, adapter)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val first = firstState
        val second = secondState
        when (kind) {
            0 -> {
                val adapter = second as PagerFragmentAdapter
                // While the fragment manager's state is saved, the observer stays registered and
                // tries again on the next event.
                if (!adapter.fragmentManager.isStateSaved()) {
                    source.lifecycle.removeObserver(this)
                    val holder = first as PagerFragmentHolder
                    val container = holder.itemView as FrameLayout
                    // The observer has already been removed at this point, so a holder that is not
                    // attached is never placed by this observer.
                    if (container.isAttachedToWindow) {
                        adapter.placeFragmentInHolder(holder)
                    }
                }
            }
            1 -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    (first as Handler).removeCallbacks(second as DelayedTask)
                    source.lifecycle.removeObserver(this)
                }
            }
            // Calls the callback that matches the event, then passes the same event on to the
            // optional next observer.
            2 -> {
                val observer = first as DefaultLifecycleObserver
                when (event) {
                    Lifecycle.Event.ON_CREATE -> observer.onCreate(source)
                    Lifecycle.Event.ON_START -> observer.onStart(source)
                    Lifecycle.Event.ON_STOP -> observer.onStop(source)
                    Lifecycle.Event.ON_RESUME -> observer.onResume(source)
                    Lifecycle.Event.ON_PAUSE -> observer.onPause(source)
                    Lifecycle.Event.ON_DESTROY -> observer.onDestroy(source)
                    Lifecycle.Event.ON_ANY -> throw IllegalArgumentException("ON_ANY must not been send by anybody")
                    // No other events are dispatched
                    else -> {}
                }
                (second as LifecycleEventObserver?)?.onStateChanged(source, event)
            }
            3 -> {
                // Removes itself before running the task, so the task runs only on the first
                // ON_START this observer receives.
                if (event == Lifecycle.Event.ON_START) {
                    (first as Lifecycle).removeObserver(this)
                    (second as StartTask).execute()
                }
            }
            else -> {
                val handlers = (second as androidx.lifecycle.b_2).a
                val observer = first as androidx.lifecycle.v_2
                // The list stored for the specific event is passed first, then the list stored
                // under ON_ANY; both calls receive the actual event.
                androidx.lifecycle.b_2.a(handlers[event] as List<*>?, source, event, observer)
                androidx.lifecycle.b_2.a(handlers[Lifecycle.Event.ON_ANY] as List<*>?, source, event, observer)
            }
        }
    }

    private companion object {
        // Cached callback info for the observer's class, created on first use
        fun callbackInfoFor(observer: androidx.lifecycle.v_2): androidx.lifecycle.b_2 {
            val cache = androidx.lifecycle.d_2.c
            // The cache is keyed by the observer's runtime class, so all instances of one class
            // share one entry.
            val observerClass = observer.javaClass
            val info = cache.a.get(observerClass) as androidx.lifecycle.b_2?
            return info ?: cache.a(observerClass, null)
        }
    }
}
