package app.dispatch

import android.content.Context
import android.view.View
import android.view.ViewGroup
import kotlin.math.roundToInt

/** [dp] density-independent pixels (60 by default, room for a banner) in this screen's pixels. */
fun Context.dpToPx(dp: Int = 60): Int = (dp * resources.displayMetrics.density).roundToInt()

/** Sets this view's top margin to [px] pixels (views whose parent gives margin layout params). */
fun View.setTopMargin(px: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.topMargin = px
    layoutParams = params
}
