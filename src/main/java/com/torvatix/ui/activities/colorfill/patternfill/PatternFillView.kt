/*
 * A drawing surface that keeps committed strokes in canvasBitmap and the stroke in progress in
 * currentPath, and draws both in onDraw. Touch-down saves a copy of the bitmap to undoHistory,
 * moves extend the path, and the lift paints the path into the bitmap and resets it. The brush is
 * a solid colour or a tiled drawable pattern, with adjustable width and alpha and a clearing erase
 * mode.
 */
package com.torvatix.ui.activities.colorfill.patternfill

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.torvatix.R
import app.patternfill.handlers.PatternFillInflater
import kotlin.math.roundToInt

/**
 * A null context throws here.
 */
class PatternFillView(context: Context?, attrs: AttributeSet?) : AppCompatImageView(context!!, attrs) {
    private val paint: Paint = Paint()
    val currentPath: Path
    private var brushSize: Float

    val bitmapPaint: Paint

    var canvasBitmap: Bitmap? = null
    var bitmapCanvas: Canvas? = null

    private var brushColor: Int = 0xFF333333.toInt()
    private var alpha = 255

    val undoHistory = ArrayList<Bitmap>()

    /**
     * paintAlpha is a percent from 0 to 100, stored as an alpha from 0 to 255. Setting 40 stores
     * 102, and reading it back gives 40.
     */
    var paintAlpha: Int
        get() = (alpha.toFloat() / 255 * 100).roundToInt()
        set(value) {
            alpha = (value.toFloat() / 100 * 255).roundToInt()
            // Setting the colour also sets the alpha from that colour, so the stored alpha has to
            // be applied afterwards.
            paint.color = brushColor
            paint.alpha = alpha
        }

    init {
        // This value is used as pixels until setBrushSize converts a dp value.
        brushSize = resources.getInteger(R.integer.pattern_fill_brush_size).toFloat()
        currentPath = Path()
        paint.color = brushColor
        paint.isAntiAlias = true
        paint.strokeWidth = brushSize
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        bitmapPaint = Paint(Paint.DITHER_FLAG)
    }

    var onTouchStart: PatternFillInflater? = null

    override fun onDraw(canvas: Canvas) {
        canvas.drawBitmap(canvasBitmap!!, 0f, 0f, bitmapPaint)
        canvas.drawPath(currentPath, paint)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // Every size change creates a new blank bitmap, so earlier strokes are not kept.
        canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmapCanvas = Canvas(canvasBitmap!!)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val touchX = event.x
        val touchY = event.y
        // Other actions are not consumed and cause no redraw.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Takes a full copy per stroke, before the stroke changes the bitmap.
                undoHistory.add(Bitmap.createBitmap(canvasBitmap!!))
                currentPath.moveTo(touchX, touchY)
                onTouchStart?.invoke()
            }

            MotionEvent.ACTION_MOVE -> {
                currentPath.lineTo(touchX, touchY)
            }

            MotionEvent.ACTION_UP -> {
                currentPath.lineTo(touchX, touchY)
                // The stroke reaches the bitmap only on lift; until then, onDraw shows it from
                // currentPath.
                bitmapCanvas!!.drawPath(currentPath, paint)
                // Drawing on the canvas bitmap
                currentPath.reset()
            }

            else -> return false
        }
        invalidate()
        return true
    }

    fun setBrushSize(newBrushSize: Float) {
        // For example, 25 dp on a density of 2.0 becomes 50 px.
        val pixelAmount = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            newBrushSize, resources.displayMetrics
        )
        brushSize = pixelAmount
        paint.strokeWidth = brushSize
    }

    fun setPreviousBitmap(bitmap: Bitmap) {
        // Clears to transparent first, so the new image replaces the old content rather than
        // drawing over it.
        bitmapCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        bitmapCanvas?.drawBitmap(bitmap, 0f, 0f, bitmapPaint)
        invalidate()
    }

    fun setColor(newColor: String) {
        invalidate()
        // A value starting with # is a hex colour. Anything else is looked up as a drawable name
        // and tiled in both directions.
        if (newColor.startsWith("#")) {
            brushColor = Color.parseColor(newColor)
            paint.color = brushColor
            paint.shader = null
        } else {
            val pic: Int = this.resources.getIdentifier(
                newColor,
                "drawable",
                context.packageName
            )
            val bitmap = BitmapFactory.decodeResource(this.resources, pic)
            val imageShader = BitmapShader(
                bitmap,
                Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT
            )
            // White lets the shader's colours show unchanged, but it also resets the alpha to
            // full.
            paint.color = Color.WHITE
            paint.shader = imageShader
        }
    }

    fun setErase(isErase: Boolean) {
        // CLEAR makes committed strokes wipe pixels to transparent.
        if (isErase) paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        else paint.xfermode = null
    }
}
