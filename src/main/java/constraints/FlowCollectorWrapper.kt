package constraints

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener

/**
 * One collector for three roles: what source and transform must hold depends on mode, and both are
 * cast on every emit, so a mismatch throws there.
 */
class FlowCollectorWrapper(
    @JvmField val mode: Int,
    @JvmField val source: Any?,
    @JvmField val transform: Any?
) : FlowCollector<Any?> {

    /**
     * This form always selects mode 2, which runs the action and then forwards the value.
     */
    constructor(
        source: FlowCollector<Any?>,
        transform: suspend (Any?) -> Any?
    ) : this(2, source, transform)

    // mode 0 reports states to a listener, mode 1 records a failure of the downstream collector,
    // any other mode runs the action before passing the value on
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> (source as OnConstraintsStateChangedListener).onConstraintsStateChanged(transform as WorkSpec, value as ConstraintsState)
            1 -> try {
                (source as FlowCollector<Any?>).emit(value)
            } catch (e: Throwable) {
                (transform as Ref.ObjectRef<Throwable?>).element = e
                // Rethrown after it is stored, so the failure still reaches the upstream flow
                // while the caller can read it from the ref.
                throw e
            }
            else -> {
                (transform as suspend (Any?) -> Any?).invoke(value)
                (source as FlowCollector<Any?>).emit(value)
            }
        }
    }
}
