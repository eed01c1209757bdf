/*
 * Builds the pattern-fill screen's view binding or resets a flag, as variant selects. Variant 0
 * inflates a layout by numeric resource ID with no parent. It then looks up twelve required
 * children by ID and passes them, with the root cast to ConstraintLayout, into PatternFillBinding.
 * Any absent child aborts with a NullPointerException naming its resource. Any other variant
 * clears discardChanges and returns Unit, so callers receive Any and must cast the result.
 */
package app.patternfill.handlers

import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.binding.PatternFillBinding

import com.google.android.material.appbar.MaterialToolbar
import com.torvatix.ui.activities.colorfill.patternfill.PatternFillActivity
import com.torvatix.ui.activities.colorfill.patternfill.PatternFillView

class PatternFillInflater(
    private val activity: PatternFillActivity,
    private val variant: Int
) : () -> Any {

    override fun invoke(): Any = when (variant) {

        0 -> {
            // Passing a null root with attachToRoot false yields the layout's top view, detached,
            // which the binding then keeps as its root.
            val view = activity.layoutInflater.inflate(2131558449, null, false)

            // Reports the first required child view the inflated layout lacks
            fun missing(id: Int): Nothing = throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

            // findChildViewById searches the inflated tree, and a null result goes to missing,
            // whose Nothing return type lets each val stay non-null.
            val patternView = ViewBindings.findChildViewById<PatternFillView>(view, 2131362185)
                ?: missing(2131362185)
            val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131362289)
                ?: missing(2131362289)
            val imageButton = ViewBindings.findChildViewById<ImageButton>(view, 2131362373)
                ?: missing(2131362373)
            val imageButton2 = ViewBindings.findChildViewById<ImageButton>(view, 2131362374)
                ?: missing(2131362374)
            val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362375)
                ?: missing(2131362375)
            val imageButton3 = ViewBindings.findChildViewById<ImageButton>(view, 2131362378)
                ?: missing(2131362378)
            val imageButton4 = ViewBindings.findChildViewById<ImageButton>(view, 2131362379)
                ?: missing(2131362379)
            val imageButton5 = ViewBindings.findChildViewById<ImageButton>(view, 2131362380)
                ?: missing(2131362380)
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362680)
                ?: missing(2131362680)
            val relativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131362685)
                ?: missing(2131362685)
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131362858)
                ?: missing(2131362858)
            val textView = ViewBindings.findChildViewById<TextView>(view, 2131362892)
                ?: missing(2131362892)

            // The arguments follow the binding constructor's positional order, so any change to
            // the lookups above must keep this list in the same order.
            PatternFillBinding(
                view as ConstraintLayout,
                patternView,
                frameLayout,
                imageButton,
                imageButton2,
                imageView,
                imageButton3,
                imageButton4,
                imageButton5,
                recyclerView,
                relativeLayout,
                toolbar,
                textView
            )
        }

        else -> {

            // Resets the flag that the clear action sets; Unit is returned only to satisfy the ()
            // -> Any type.
            activity.discardChanges = false
            Unit
        }
    }
}
