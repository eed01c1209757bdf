package com.torvatix.ui.activities.colorfill.tapfill.draws

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.torvatix.R
import java.util.ArrayDeque

/**
 * The tap-fill colouring view: shows a line drawing fitted into the view and, on a tap, flood-fills
 * the region under the finger with [fillColor]. Dark outline pixels (red, green and blue all 34 or
 * lower) stop the fill and are not filled themselves unless enableColoringBlackColor is set.
 * Before each fill the fill listener hears the colour that was there, so the screen can undo it.
 *
 * Attributes (R.styleable.ColoringView): imageSrc (the drawing), paintColor (the first colour),
 * enableColoringBlackColor (outline pixels may be filled).
 */
class ColoringView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /** A view point mapped onto the picture: [inBounds] when it falls on the bitmap. */
    class MappedPoint(val inBounds: Boolean, val x: Int, val y: Int) {
        val inside: Boolean get() = inBounds
    }

    /** Holds the picture being coloured (mutable ARGB_8888). */
    class BitmapHolder(var bitmap: Bitmap?) {
        val value: Bitmap? get() = bitmap
    }

    /** Maps view coordinates to picture pixels, as the picture is drawn (fitted and centred). */
    inner class Renderer {
        val bitmapHolder = BitmapHolder(null)
        val holder: BitmapHolder get() = bitmapHolder

        fun mapToBitmap(x: Int, y: Int): MappedPoint {
            val bitmap = bitmapHolder.bitmap ?: return MappedPoint(false, 0, 0)
            val inverse = Matrix()
            if (!drawMatrix.invert(inverse)) return MappedPoint(false, 0, 0)
            val point = floatArrayOf(x.toFloat(), y.toFloat())
            inverse.mapPoints(point)
            val bx = point[0].toInt()
            val by = point[1].toInt()
            val inBounds = point[0] >= 0f && point[1] >= 0f && bx < bitmap.width && by < bitmap.height
            return MappedPoint(inBounds, bx, by)
        }

        fun mapPoint(x: Int, y: Int): MappedPoint = mapToBitmap(x, y)
    }

    /** Told of each fill before it happens. */
    fun interface OnFillListener {
        /** [previousColor] was at view point ([x], [y]) before the fill. */
        fun onFill(previousColor: Int, x: Int, y: Int)
    }

    val fillRenderer = Renderer()
    val mapper: Renderer get() = fillRenderer

    var fillColor: Int = Color.RED
    var fillOverLines: Boolean = false
    val bucketFill: Boolean get() = fillOverLines
    var fillListener: Any? = null

    private val drawMatrix = Matrix()
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            fillAt(e.x.toInt(), e.y.toInt())
            return true
        }
    })

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.ColoringView, defStyleAttr, 0)
            try {
                fillColor = a.getColor(R.styleable.ColoringView_paintColor, fillColor)
                fillOverLines = a.getBoolean(R.styleable.ColoringView_enableColoringBlackColor, false)
                val src = a.getResourceId(R.styleable.ColoringView_imageSrc, 0)
                if (src != 0) BitmapFactory.decodeResource(resources, src)?.let { setImageBitmap(it) }
            } finally {
                a.recycle()
            }
        }
    }

    /** The picture being coloured, or null before one is set. */
    val bitmap: Bitmap? get() = fillRenderer.bitmapHolder.bitmap

    fun setPaintColor(color: Int) {
        fillColor = color
    }

    fun setFillColorListener(listener: Any?) {
        fillListener = listener
    }

    /** Shows [source] (copied into a mutable ARGB_8888 bitmap) for colouring. */
    fun setImageBitmap(source: Bitmap) {
        val copy = if (source.isMutable && source.config == Bitmap.Config.ARGB_8888) source else source.copy(Bitmap.Config.ARGB_8888, true)
        fillRenderer.bitmapHolder.bitmap = copy
        updateMatrix()
        invalidate()
    }

    /**
     * The tap: fills the region under view point ([x], [y]). Nothing happens off the picture, on an
     * outline pixel (unless fillOverLines) or where the colour is already [fillColor]. Returns
     * whether it filled.
     */
    fun fillAt(x: Int, y: Int): Boolean {
        val bitmap = bitmap ?: return false
        if (!isEnabled) return false
        val point = fillRenderer.mapToBitmap(x, y)
        if (!point.inBounds) return false
        val previous = bitmap.getPixel(point.x, point.y)
        if (!fillOverLines && isOutline(previous)) return false
        if (previous == fillColor) return false
        (fillListener as? OnFillListener)?.onFill(previous, x, y)
        floodFill(bitmap, point.x, point.y, fillColor, fillOverLines)
        invalidate()
        return true
    }

    /** Undo: fills the region at view point ([x], [y]) back with [color]. */
    fun refillAt(x: Int, y: Int, color: Int): Boolean {
        val bitmap = bitmap ?: return false
        val point = fillRenderer.mapPoint(x, y)
        if (!point.inside) return false
        if (!fillOverLines && isOutline(bitmap.getPixel(point.x, point.y))) return false
        floodFill(bitmap, point.x, point.y, color, fillOverLines)
        invalidate()
        return true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateMatrix()
    }

    private fun updateMatrix() {
        val bitmap = bitmap ?: return
        drawMatrix.reset()
        if (width == 0 || height == 0) return
        val scale = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        drawMatrix.postScale(scale, scale)
        drawMatrix.postTranslate((width - bitmap.width * scale) / 2f, (height - bitmap.height * scale) / 2f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.let { canvas.drawBitmap(it, drawMatrix, bitmapPaint) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        return detector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    companion object {
        /** Red, green and blue all 34 or lower: a line of the drawing. */
        @JvmStatic
        fun isOutline(color: Int): Boolean =
            Color.red(color) <= 34 && Color.green(color) <= 34 && Color.blue(color) <= 34

        /**
         * Scan-line flood fill of the 4-connected region of pixels equal to the colour at ([x], [y]),
         * with [newColor]. Outline pixels always bound the region unless [overLines]. Returns the
         * number of pixels filled.
         */
        @JvmStatic
        fun floodFill(bitmap: Bitmap, x: Int, y: Int, newColor: Int, overLines: Boolean = false): Int {
            val w = bitmap.width
            val h = bitmap.height
            if (x !in 0 until w || y !in 0 until h) return 0
            val pixels = IntArray(w * h)
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
            val target = pixels[y * w + x]
            if (target == newColor) return 0
            fun matches(i: Int) = pixels[i] == target && (overLines || !isOutline(pixels[i]))
            var filled = 0
            val queue = ArrayDeque<Int>()
            queue.add(y * w + x)
            while (queue.isNotEmpty()) {
                val start = queue.removeFirst()
                if (!matches(start)) continue
                val row = start / w
                var left = start % w
                var right = left
                while (left > 0 && matches(row * w + left - 1)) left--
                while (right < w - 1 && matches(row * w + right + 1)) right++
                for (cx in left..right) {
                    val i = row * w + cx
                    pixels[i] = newColor
                    filled++
                    if (row > 0 && matches(i - w)) queue.add(i - w)
                    if (row < h - 1 && matches(i + w)) queue.add(i + w)
                }
            }
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
            return filled
        }
    }
}
