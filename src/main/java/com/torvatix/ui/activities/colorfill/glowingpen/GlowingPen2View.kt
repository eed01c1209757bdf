/*
 * Draws freehand glowing strokes over an image view. Each touch-down builds a GlowingStroke with
 * its own path and paints, using the colour and erase flag set at that moment, and appends it to
 * strokes. Moves and the final lift extend that stroke's path, and onDraw repaints every stored
 * stroke in order. Callers can read paths to undo or clear, and onPathStart fires when each stroke
 * begins.
 */
package com.torvatix.ui.activities.colorfill.glowingpen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import ui.glowingpen.GlowingStroke
import androidx.core.view.drawToBitmap
import kotlin.math.abs

class GlowingPen2View(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private var path: Path? = null

    private val paint: Paint

    var strokeWidth = 20f
    private var color = Color.RED
    private var lastX: Float? = null
    private var lastY: Float? = null
    private val touchSlop = 4f

    private var erase = false
    var onPathStart: (() -> Unit)? = null

    private val strokes = ArrayList<GlowingStroke>()

    /** The strokes drawn so far (undo removes the last, clear empties them). */
    val paths: ArrayList<GlowingStroke> get() = strokes

    init {
        paint = Paint()
        paint.color = Color.BLACK
        // strokeWidth is read only once here, so this black paint is 40 px wide; erase strokes are
        // drawn with it.
        paint.strokeWidth = strokeWidth * 2.toFloat()
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
    }


    /**
     * drawToBitmap renders the view and its strokes into a new ARGB_8888 bitmap, and it needs the
     * view to be laid out.
     */
    fun getTransparentBitmap(): Bitmap {
        val bitmap =
            drawToBitmap(Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT)
        return bitmap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (strokes.isNotEmpty()) {
            for (stroke in strokes) {
                val strokePath = stroke.path
                // Each non-erase stroke draws its blurred colour glow first, then the narrower
                // white core on top.
                if (stroke.erase) {
                    canvas.drawPath(strokePath, paint)
                } else {
                    // Draw the glow
                    canvas.drawPath(strokePath, stroke.glowPaint)
                    // Draw the stroke on top
                    canvas.drawPath(strokePath, stroke.strokePaint)
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val touchX = event.x
        val touchY = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val stroke = makeStroke(touchX, touchY)
                strokes.add(stroke)
                // MOVE and UP use path, lastX and lastY with !!, so they rely on a DOWN having
                // started the stroke.
                path!!.reset()
                path!!.moveTo(touchX, touchY)
                lastX = touchX
                lastY = touchY
                onPathStart?.invoke()
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(touchX - lastX!!)
                val dy = abs(touchY - lastY!!)
                if (dx >= touchSlop || dy >= touchSlop) {
                    // This smooths the line with a curve to the midpoint. For example, last point
                    // (0,0) and touch (10,4) give a curve controlled at (0,0) that ends at (5,2).
                    path!!.quadTo(
                        lastX!!,
                        lastY!!,
                        (touchX + lastX!!) / 2,
                        (touchY + lastY!!) / 2
                    )
                    lastX = touchX
                    lastY = touchY
                }
            }

            // The path trails the finger by half a step, so the lift adds a straight line to the
            // last accepted point.
            MotionEvent.ACTION_UP -> {
                // Complete the path
                path!!.lineTo(lastX!!, lastY!!)
            }
        }

        invalidate()

        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }

    /**
     * A new colour takes effect from the next stroke, because makeStroke copies it at touch-down;
     * setErase works the same way.
     */
    fun setColor(color: Int) {
        this.color = color
    }

    fun setErase(erase: Boolean) {
        this.erase = erase
    }

    private fun makeStroke(touchX: Float, touchY: Float): GlowingStroke {
        val newPath = Path()
        path = newPath
        val glowColor = color
        val glowRadius = 20f
        val strokeWidth = 20f
        val strokePaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            color = Color.WHITE
            this.strokeWidth = strokeWidth
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }

        // Copies the core paint, then widens it to 40 px with a 20 px blur in the chosen colour.
        val glowPaint = Paint(strokePaint).apply {
            color = glowColor
            this.strokeWidth = strokeWidth + glowRadius
            maskFilter = BlurMaskFilter(glowRadius, BlurMaskFilter.Blur.NORMAL)
        }

        val stroke = GlowingStroke()

        stroke.path = newPath
        stroke.glowPaint = glowPaint
        stroke.strokePaint = strokePaint
        stroke.erase = erase
        return stroke
    }
}
