/*
 * Wraps a function as a LiveData Observer whose equality and hash follow the wrapped function.
 */
package app.colorfill

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackForwarder(
    val tag: Int,                       // which kind of callback is wrapped
    val delegate: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(p: Any?) {
        delegate.invoke(p)
    }

    override fun equals(o: Any?): Boolean {
        if (o !is Observer<*> || o !is FunctionAdapter) return false
        // Two forwarders around the same delegate compare equal, and hashCode uses the same
        // delegate so the two stay consistent.
        return delegate == (o as FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode(): Int = delegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = delegate
}
