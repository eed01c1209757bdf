package app.api

import android.os.SystemClock
import android.view.View
import app.ui.callbacks.CallbackDispatcher

/**
 * Click throttling
 * Based on time difference between previous and current click
 */

class ThrottledClickListener(private val action: CallbackDispatcher) : View.OnClickListener {

    private var lastClickTime: Long = 0
    private val intervalMillis = 1000

    override fun onClick(v: View) {

        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) return
        lastClickTime = SystemClock.elapsedRealtime()
        action.invoke(v)
    }
}
