/*
 * A float property whose behaviour is chosen by fieldType. Types 0 and 1 read and write W and a0
 * on a LyricViewX, and any other type keeps the value in a FloatHolder held as target.
 */
package app.lyric

import animation.FloatProperty
import com.cylefen.lyricviewx.LyricViewX
import dynamics.FloatHolder

class LyricPropertyAccessor(
    val target: Any?,
    val fieldType: Int
) : FloatProperty<Any?>() {

    override fun setValue(target: Any?, value: Float) {
        when (fieldType) {
            0 -> {
                // W is written on the passed target, but the bounds, flags and redraw come from
                // the stored target. The two coincide only when the property is applied to the
                // view it was built with.
                val view = target as LyricViewX
                val owner = this.target as LyricViewX
                val start = owner.d0
                val end = owner.c0
                // b0 gets value's fraction of the way from d0 to c0. For example, d0 = 100, c0 =
                // 300 and value = 150 give 0.25. Equal ends give 1, which avoids dividing by zero.
                owner.b0 = if (start == end) 1f else (value - start) / (end - start)
                view.W = value
                if (!owner.Q && !owner.R_3) {
                    owner.f0.a(end)
                }
                owner.invalidate()
            }
            1 -> {
                val view = target as LyricViewX
                val owner = this.target as LyricViewX
                // While Q or R_3 is set, type 1 writes are dropped, so getValue keeps returning
                // the old a0.
                if (!owner.Q && !owner.R_3) {
                    view.a0 = value
                    owner.invalidate()
                }
            }
            else -> {
                (this.target as FloatHolder).value = value
            }
        }
    }

    override fun getValue(target: Any?): Float = when (fieldType) {
        0 -> (target as LyricViewX).W
        1 -> (target as LyricViewX).a0
        else -> (this.target as FloatHolder).value
    }
}
