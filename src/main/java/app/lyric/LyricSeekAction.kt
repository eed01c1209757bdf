/*
 * When invoked with true, finds the lyric line of the view that covers seekTime. If that index
 * differs from view.V, it passes the index to view.j wrapped in an IndexedTask.
 */
package app.lyric

import com.cylefen.lyricviewx.LyricViewX
import tasks.IndexedTask

class LyricSeekAction(
    val lyricView: LyricViewX,
    val seekTime: Long
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        if (!enabled) return
        // Stays 0 when seekTime comes before every line, because the search then ends without a
        // match.
        var index = 0
        val view = lyricView
        if (view.f()) {
            val lines = view.u
            var lowerBound = 0
            var upperBound = lines.size
            var result: Int
            // Binary search for the last line starting at or before seekTime
            while (lowerBound <= upperBound) {
                // Example: with start times 0, 1000 and 2500 and seekTime 1200, mid 1 starts at
                // 1000, which is not after 1200. The next line starts at 2500, which is after it,
                // so index becomes 1.
                result = (lowerBound + upperBound) / 2
                val startTime = lines[result].startTime
                if (seekTime < startTime) {
                    upperBound = result - 1
                    continue
                } else {
                    lowerBound = result + 1
                    if (lowerBound >= lines.size || seekTime < lines[lowerBound].startTime) {
                        index = result
                        break
                    }
                }
            }
            // Only a changed index triggers work, so repeated seeks within the same line do
            // nothing.
            if (index != view.V) {
                view.j(IndexedTask(index, 3, view))
            }
        }
    }
}
