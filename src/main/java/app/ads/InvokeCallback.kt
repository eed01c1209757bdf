/*
 * Wraps a callback as a function object; for every kind value, 0, 1 or any other, it just invokes
 * the callback once.
 */
package app.ads

class InvokeCallback(val callback: () -> Unit, val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                callback.invoke()
            }

            1 -> {
                callback.invoke()
            }

            else -> {
                callback.invoke()
            }
        }
    }
}
