/*
 * Builds the view binding for the glowing pen editor by hand. The layout is inflated without a
 * parent and each required child is looked up by id. A binding is made only when every lookup
 * succeeds; otherwise a NullPointerException names the first missing id. GlowingPenSupplier
 * exposes either this inflation or a pick-mode reset as a no-argument callback, chosen by kind.
 */
package ui.glowingpen

import app.binding.ActivityColorFillGlowingPenBinding
import androidx.viewbinding.ViewBindings
import com.torvatix.R
import com.torvatix.ui.activities.colorfill.glowingpen.GlowingPen2View
import com.torvatix.ui.activities.colorfill.glowingpen.GlowingPenActivity

/**
 * No-argument callbacks of the glowing pen screen: [kind] 0 resets the pick mode,
 * any other value inflates the editor layout and returns its binding.
 */
class GlowingPenSupplier(val activity: GlowingPenActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        // Returns Any so that both branches fit one callback type. Kind 0 yields Unit after
        // clearing isPickMode, and every other kind yields a new binding from a fresh inflation on
        // each call.
        return when (kind) {
            0 -> {
                activity.isPickMode = false
                Unit
            }
            else -> activity.inflateEditorBinding()
        }
    }
}

private fun GlowingPenActivity.inflateEditorBinding(): ActivityColorFillGlowingPenBinding = run {
    // With a null parent and attachToRoot false, the layout's own root comes back unattached, so
    // the caller decides where it goes.
    val v = layoutInflater.inflate(R.layout.editor_glowingpen, null, false)

    val view1: android.widget.FrameLayout? = ViewBindings.findChildViewById(v, R.id.canvas_panel) as android.widget.FrameLayout?
    val view2: GlowingPen2View? = ViewBindings.findChildViewById(v, R.id.glowingView) as GlowingPen2View?
    val view3: android.widget.ImageButton? = ViewBindings.findChildViewById(v, R.id.button_redo) as android.widget.ImageButton?
    val view4: android.widget.ImageButton? = ViewBindings.findChildViewById(v, R.id.button_brush) as android.widget.ImageButton?
    val view5: android.widget.ImageButton? = ViewBindings.findChildViewById(v, R.id.button_eraser) as android.widget.ImageButton?
    val view6: android.widget.ImageButton? = ViewBindings.findChildViewById(v, R.id.button_undo) as android.widget.ImageButton?
    val view7: android.widget.ImageButton? = ViewBindings.findChildViewById(v, R.id.button_clear) as android.widget.ImageButton?
    val view8: androidx.recyclerview.widget.RecyclerView? = ViewBindings.findChildViewById(v, R.id.recycler_palette) as androidx.recyclerview.widget.RecyclerView?
    val view10: android.widget.RelativeLayout? = ViewBindings.findChildViewById(v, R.id.container_editor_panel) as android.widget.RelativeLayout?
    val view11: com.google.android.material.appbar.MaterialToolbar? = ViewBindings.findChildViewById(v, R.id.toolbar) as com.google.android.material.appbar.MaterialToolbar?
    val view12: android.widget.TextView? = ViewBindings.findChildViewById(v, R.id.textTitle) as android.widget.TextView?

    if (view1 != null && view2 != null && view3 != null && view4 != null && view5 != null && view6 != null && view7 != null && view8 != null && view10 != null && view11 != null && view12 != null) {
        // The root is cast to ConstraintLayout, so a layout with any other root type throws
        // ClassCastException here.
        ActivityColorFillGlowingPenBinding(
            v as androidx.constraintlayout.widget.ConstraintLayout,
            view1,
            view2,
            view3,
            view4,
            view5,
            view6,
            view7,
            view8,
            view10,
            view11,
            view12
        )
    } else {
        val resName = v.resources.getResourceName(
            when {
                view1 == null -> R.id.canvas_panel
                view2 == null -> R.id.glowingView
                view3 == null -> R.id.button_redo
                view4 == null -> R.id.button_brush
                view5 == null -> R.id.button_eraser
                view6 == null -> R.id.button_undo
                view7 == null -> R.id.button_clear
                view8 == null -> R.id.recycler_palette
                view10 == null -> R.id.container_editor_panel
                view11 == null -> R.id.toolbar
                else -> R.id.textTitle
            }
        )
        // getResourceName gives the full package:type/entry name, so the message points at the
        // exact id.
        throw NullPointerException("Missing required view with ID: $resName")
    }
}
