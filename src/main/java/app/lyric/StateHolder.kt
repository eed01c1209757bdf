package app.lyric

class StateHolder {

    var callback: ((Boolean) -> Unit)? = null
    var currentState: Int = 0

    // Modes 3 and 4 notify the callback while holding its lock; other modes only update the state
    fun setMode(mode: Int) {
        // Repeating the current mode does nothing, so the callback is never invoked twice in a
        // row.
        if (currentState == mode) return
        if (mode != 3 && mode != 4) {
            currentState = mode
            return
        }
        // Callback must be set before mode 3 or 4 is requested, or this throws.
        synchronized(callback!!) {
            currentState = mode
            callback!!.invoke(mode != 4)    // false for mode 4, true for mode 3
        }
    }
}
