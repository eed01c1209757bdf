package app.animation

import android.animation.ValueAnimator
import android.widget.ImageView

/**
 * Animates the border of a palette card: the image's padding over its dark background shows as
 * the border, from the current width to [setBorderWidth]'s over [setDuration] (0 = at once).
 */
class BorderAnimator(val imageView: ImageView) {
    private var borderWidth = 0
    private var duration = 0L

    fun setBorderWidth(width: Int) {
        borderWidth = width
    }

    fun setDuration(millis: Long) {
        duration = millis
    }

    fun start() {
        val from = imageView.paddingLeft
        if (duration <= 0L || from == borderWidth) {
            imageView.setPadding(borderWidth, borderWidth, borderWidth, borderWidth)
            return
        }
        ValueAnimator.ofInt(from, borderWidth).apply {
            duration = this@BorderAnimator.duration
            addUpdateListener {
                val w = it.animatedValue as Int
                imageView.setPadding(w, w, w, w)
            }
        }.start()
    }
}
