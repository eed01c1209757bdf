/*
 * Holds one timed lyric line with an optional translation and cached text layouts, ordered by
 * start time.
 */
package app.lyric

import android.text.StaticLayout

class LyricLine(val startTime: Long, val text: String) : Comparable<LyricLine> {
    var translation: String? = null
    var layout: StaticLayout? = null
    var translationLayout: StaticLayout? = null
    /**
     * Float.MIN_VALUE is the smallest positive float, not zero or a negative number.
     */
    var widthScale: Float = Float.MIN_VALUE
    override fun compareTo(other: LyricLine) = (startTime - other.startTime).toInt()
}
