/*
 * Logs an ACTION_UP against a pair of views, then forwards every touch to the listener the second
 * view had when this object was built. The views are held weakly, so this listener does not keep
 * them alive. Once either view is collected, logging stops but forwarding continues, and a
 * listener set on the view later is never reached.
 */
package app.utils

import android.view.MotionEvent
import android.view.View
import viewtree.EventMapping
import viewtree.ViewTreeUtils
import java.lang.ref.WeakReference

class ViewPairTouchListener(
    val controller: EventMapping,
    firstView: View,
    secondView: View
) : View.OnTouchListener {

    val firstViewRef = WeakReference(firstView)
    val secondViewRef = WeakReference(secondView)
    val delegate: View.OnTouchListener? = ViewTreeUtils.findTouchListener(secondView)
    val enabled = true

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        firstViewRef.get()?.let { first ->
            secondViewRef.get()?.let { second ->
                if (event.action == MotionEvent.ACTION_UP) {
                    TouchEventLogger.logEvent(controller, first, second)
                }
            }
        }
        // the listener that was already on the view still gets the event
        delegate?.let {
            if (it.onTouch(v, event)) return true
        }
        return false
    }
}
