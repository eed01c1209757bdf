/*
 * Wraps a plain function as a LiveData Observer and passes each changed value to callback
 * unchanged. Through FunctionAdapter, equality and hashing depend on the wrapped function and not
 * on the wrapper or its kind. Two wrappers around the same callback therefore compare equal and
 * share a hash code.
 */
package app.ui.callbacks

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
    private val kind: Int,
    private val callback: (Any?) -> Any?,
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(p0: Any?) {
        // Every kind branch forwards the same way, so kind does not change what observing does.
        when (this.kind) {
            0 -> this.callback.invoke(p0)
            1 -> this.callback.invoke(p0)
            2 -> this.callback.invoke(p0)
            3 -> this.callback.invoke(p0)
            4 -> this.callback.invoke(p0)
            else -> this.callback.invoke(p0)
        }
    }

    override fun equals(other: Any?): Boolean = when (this.kind) {
        // Any object that is both an Observer and a FunctionAdapter and whose delegate equals this
        // callback counts as equal, whatever its class or kind.
        0 -> other is Observer<*> && other is FunctionAdapter && this.callback == other.functionDelegate
        1 -> other is Observer<*> && other is FunctionAdapter && this.callback == other.functionDelegate
        2 -> other is Observer<*> && other is FunctionAdapter && this.callback == other.functionDelegate
        3 -> other is Observer<*> && other is FunctionAdapter && this.callback == other.functionDelegate
        4 -> other is Observer<*> && other is FunctionAdapter && this.callback == other.functionDelegate
        else -> other is Observer<*> && other is FunctionAdapter && this.callback == other.functionDelegate
    }

    override fun hashCode(): Int = when (this.kind) {
        // The hash comes from the callback, which keeps it consistent with equals.
        0 -> this.callback.hashCode()
        1 -> this.callback.hashCode()
        2 -> this.callback.hashCode()
        3 -> this.callback.hashCode()
        4 -> this.callback.hashCode()
        else -> this.callback.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = when (this.kind) {
        0 -> this.callback
        1 -> this.callback
        2 -> this.callback
        3 -> this.callback
        4 -> this.callback
        else -> this.callback
    }
}
