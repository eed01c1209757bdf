// Stand-in for the AudioRecordView waveform (JitPack only; Maven Central does not serve it; the
// app names it in this package). Only the members the app calls: update(amplitude) adds a bar
// and scrolls the bars to the left, recreate() clears them; offset, drawnBars and amplitudes are
// the state the recording dialog resets. Chunk colour and sizes come from the
// AudioRecordView_chunk* attributes. No network.
package com.torvatix.ui.activities.karaoke.helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.torvatix.R

class AudioRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /** Horizontal position where the next bar is drawn. */
    var offset: Float = 0f
    /** The bars on screen, oldest first. */
    val drawnBars: ArrayList<RectF> = ArrayList()
    /** The amplitudes received, oldest first. */
    val amplitudes: ArrayList<Float> = ArrayList()

    var chunkColor: Int = Color.RED
    var chunkWidth: Float = 2 * resources.displayMetrics.density
    var chunkSpace: Float = 1 * resources.displayMetrics.density
    var chunkMaxHeight: Float = 0f
    var chunkMinHeight: Float = 3 * resources.displayMetrics.density

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.AudioRecordView, defStyleAttr, 0)
            chunkColor = a.getColor(R.styleable.AudioRecordView_chunkColor, chunkColor)
            chunkWidth = a.getDimension(R.styleable.AudioRecordView_chunkWidth, chunkWidth)
            chunkSpace = a.getDimension(R.styleable.AudioRecordView_chunkSpace, chunkSpace)
            chunkMaxHeight = a.getDimension(R.styleable.AudioRecordView_chunkMaxHeight, chunkMaxHeight)
            chunkMinHeight = a.getDimension(R.styleable.AudioRecordView_chunkMinHeight, chunkMinHeight)
            a.recycle()
        }
        paint.color = chunkColor
    }

    /** Adds one bar for [fft] (a MediaRecorder max amplitude, 0..32767). */
    fun update(fft: Int) {
        val maxH = if (chunkMaxHeight > 0) chunkMaxHeight else height.toFloat()
        val h = (fft / 32767f * maxH).coerceIn(chunkMinHeight, maxH.coerceAtLeast(chunkMinHeight))
        amplitudes.add(h)
        val step = chunkWidth + chunkSpace
        if (width > 0 && offset + step > width) {
            // Bars scroll left once the view is full.
            drawnBars.forEach { it.offset(-step, 0f) }
            drawnBars.removeAll { it.right < 0 }
        } else {
            offset += step
        }
        val cy = height / 2f
        val left = offset - step
        drawnBars.add(RectF(left, cy - h / 2, left + chunkWidth, cy + h / 2))
        invalidate()
    }

    /** Clears every bar. */
    fun recreate() {
        offset = 0f
        drawnBars.clear()
        amplitudes.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = chunkColor
        drawnBars.forEach { canvas.drawRoundRect(it, chunkWidth / 2, chunkWidth / 2, paint) }
    }
}
