/*
 * Adapts a (View, MotionEvent) callback. Kinds 0 to 3 forward the event to the target's
 * onSlotTouch as a MatchingImageFragment, and any other kind invokes the target as a function,
 * discarding its result.
 */
package app.matching

import android.view.MotionEvent
import android.view.View

class TouchListener(private val target: Any, private val kind: Int) : (View, MotionEvent) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: View, event: MotionEvent) {
        when (kind) {
            0 -> (target as MatchingImageFragment).onSlotTouch(view, event)
            1 -> (target as MatchingImageFragment).onSlotTouch(view, event)
            2 -> (target as MatchingImageFragment).onSlotTouch(view, event)
            3 -> (target as MatchingImageFragment).onSlotTouch(view, event)
            else -> (target as (View, MotionEvent) -> Any?).invoke(view, event)
        }
    }
}
