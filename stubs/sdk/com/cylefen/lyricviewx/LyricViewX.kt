// Stand-in for the LyricViewX lyrics view (JitPack only; Maven Central does not serve it).
// Only the members the app calls: loadLyric(main, second) parses LRC text, updateTime(ms) follows
// the playback time (the line at or before it is the current, highlighted one), lyricEntries and
// scrollToLine. It draws the lines centred, the current one highlighted. No network.
package com.cylefen.lyricviewx

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** One timed LRC line; time in milliseconds. */
class LyricEntry(val time: Long, val text: String) : Comparable<LyricEntry> {
    var secondText: String? = null
    /** True for the line that the last updateTime made current. */
    var isHighlight: Boolean = false
        internal set

    override fun compareTo(other: LyricEntry): Int = time.compareTo(other.time)
}

open class LyricViewX @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    val lyricEntries: MutableList<LyricEntry> = ArrayList()

    /** Index of the current line, -1 before the first line. */
    var currentLine: Int = -1
        private set

    /** Index of the line shown in the middle (scrollToLine moves it, updateTime follows time). */
    private var centreLine: Int = 0

    private val density = context.resources.displayMetrics.density
    private val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.LTGRAY; textAlign = Paint.Align.CENTER; textSize = 16 * density
    }
    private val currentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE; textAlign = Paint.Align.CENTER; textSize = 18 * density; isFakeBoldText = true
    }
    private var label: String = "No lyrics"

    fun setLabel(text: String) { label = text; invalidate() }
    fun setNormalColor(color: Int) { normalPaint.color = color; invalidate() }
    fun setCurrentColor(color: Int) { currentPaint.color = color; invalidate() }

    fun hasLyric(): Boolean = lyricEntries.isNotEmpty()

    /** Parses [main] (and the translation [second], matched by time) as LRC text. */
    fun loadLyric(main: String?, second: String?) {
        lyricEntries.clear()
        lyricEntries.addAll(parseLrc(main))
        if (second != null) {
            val byTime = parseLrc(second).associateBy { it.time }
            lyricEntries.forEach { it.secondText = byTime[it.time]?.text }
        }
        currentLine = -1
        centreLine = 0
        invalidate()
    }

    /** Makes the line at or before [time] (ms) current. */
    fun updateTime(time: Long) {
        val index = findLine(time)
        if (index != currentLine) {
            lyricEntries.forEachIndexed { i, e -> e.isHighlight = i == index }
            currentLine = index
            if (index >= 0) centreLine = index
            invalidate()
        }
    }

    /** Scrolls so that [entry] stands in the middle; the current line stays the one of the time. */
    fun scrollToLine(entry: LyricEntry) {
        val index = lyricEntries.indexOf(entry)
        if (index >= 0) {
            centreLine = index
            invalidate()
        }
    }

    private fun findLine(time: Long): Int {
        var low = 0
        var high = lyricEntries.size - 1
        var found = -1
        while (low <= high) {
            val mid = (low + high) ushr 1
            if (lyricEntries[mid].time <= time) {
                found = mid; low = mid + 1
            } else {
                high = mid - 1
            }
        }
        return found
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        if (lyricEntries.isEmpty()) {
            canvas.drawText(label, cx, cy, normalPaint)
            return
        }
        val lineHeight = 36 * density
        lyricEntries.forEachIndexed { i, e ->
            val y = cy + (i - centreLine) * lineHeight
            if (y < -lineHeight || y > height + lineHeight) return@forEachIndexed
            canvas.drawText(e.text, cx, y, if (e.isHighlight) currentPaint else normalPaint)
        }
    }

    companion object {
        private val TAG = Regex("""\[(\d{1,3}):(\d{1,2})(?:[.:](\d{1,3}))?]""")

        /**
         * LRC: each line holds one or more `[mm:ss.xx]` tags and then the text; a line may repeat
         * tags for a repeated text. Lines without a time tag (`[ar:..]`, blank) are skipped.
         * Fractions: 1 digit = tenths, 2 = hundredths, 3 = milliseconds.
         */
        @JvmStatic
        fun parseLrc(text: String?): List<LyricEntry> {
            if (text.isNullOrBlank()) return emptyList()
            val out = ArrayList<LyricEntry>()
            text.lineSequence().forEach { raw ->
                val line = raw.trim()
                var rest = line
                val times = ArrayList<Long>()
                while (true) {
                    val m = TAG.matchAt(rest, 0) ?: break
                    val min = m.groupValues[1].toLong()
                    val sec = m.groupValues[2].toLong()
                    val frac = m.groupValues[3]
                    val ms = when (frac.length) {
                        0 -> 0L
                        1 -> frac.toLong() * 100
                        2 -> frac.toLong() * 10
                        else -> frac.toLong()
                    }
                    times.add(min * 60_000 + sec * 1000 + ms)
                    rest = rest.substring(m.value.length)
                }
                val words = rest.trim()
                times.forEach { out.add(LyricEntry(it, words)) }
            }
            out.sort()
            return out
        }
    }
}
