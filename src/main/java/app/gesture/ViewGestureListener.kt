package app.gesture

import android.graphics.Bitmap
import android.view.GestureDetector
import android.view.MotionEvent
import com.cylefen.lyricviewx.LyricViewX
import com.torvatix.model.UndoEvent
import com.torvatix.ui.activities.colorfill.tapfill.PaintActivity
import com.torvatix.ui.activities.colorfill.tapfill.draws.ColoringView
// Imports commented out below (// import): library internals not on the class path; only commented-out branches used them
// import com.torvatix.ui.activities.colorfill.tapfill.zoom.ZoomLayout
// import com.yalantis.ucrop.view.GestureCropImageView
import app.api.GestureTouchListener
import app.api.SoundManager
import app.api.SoundPlayTask
import shared.SharedCallback
// import app.doubletap.DoubleTapTarget
import app.lyric.LyricLine
// import app.lyric.Matcher

/**
 * Gesture listener shared by several views; [mode] selects how [target] is handled.
 */
class ViewGestureListener(@JvmField val target: Any?, @JvmField val mode: Int) :
    GestureDetector.SimpleOnGestureListener() {


    /**
     * Target type per mode: 0 GestureCropImageView, 1 GestureTouchListener, 2 ColoringView, 3
     * DoubleTapTarget, 4 LyricViewX, 5 ZoomLayout.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        when (mode) {
            1 -> {
                val gl = target as GestureTouchListener?
                val width = gl!!.mainView!!.width
                val x = e.x
                // Integer halving: width 1081 gives 540, and a tap exactly at the center counts as
                // right.
                val centerX = (width / 2).toFloat()

                if (x < centerX) {
                    // Tapped on left side
                    gl.listener.onStart()
                } else {
                    // Tapped on right side
                    gl.listener.onPause()
                }
                return true
            }

            2 -> {
                val x = e.x.toInt()
                val y = e.y.toInt()
                val coloringView = target as ColoringView?
                val pixel = coloringView!!.fillRenderer.mapToBitmap(x, y)

                val bitmap = coloringView.fillRenderer.bitmapHolder.bitmap

                val bucketFill = coloringView.bucketFill
                // Without a bitmap, or off the bitmap, the tap is consumed with no fill.
                if (bitmap == null) return true
                try {
                    if (!pixel.inBounds) return true
                    // Outside bucket mode, taps on dark pixels are ignored: every RGB channel at
                    // most 34, e.g. 0xFF222222; alpha is not checked.
                    if (!bucketFill) {
                        val color = bitmap.getPixel(pixel.x, pixel.y)
                        // Skip dark pixels
                        if ((color shr 16 and 0xff) <= 34 &&
                            (color shr 8 and 0xff) <= 34 &&
                            (color and 0xff) <= 34
                        ) return true
                    }
                } catch (e: Exception) {
                    // A failed pixel read is treated as a no-op tap.
                    return true
                }

                try {
                    // A pixel already in the fill color gives no sound, no undo entry and no fill;
                    // a failed read here is ignored and the fill proceeds.
                    if (bitmap.getPixel(pixel.x, pixel.y) == coloringView.fillColor) return true
                } catch (ignored: Exception) {
                }

                // Must run before the fill below so the undo entry records the old color; the
                // listener must be a ColoringCallback whose activity is a PaintActivity.
                coloringView.fillListener?.let { listener ->
                    if (bitmap != null) {
                        val undoColor = bitmap.getPixel(pixel.x, pixel.y)
                        val activity = (listener as SharedCallback).activity as PaintActivity
                        val task = SoundPlayTask(SoundManager.clickSoundId)
                        // The sound is played on SoundManager's executor, not on this thread.
                        SoundManager.executor.execute(task)
                        activity.undoStack.push(UndoEvent(undoColor, pixel.x, pixel.y))
                        // PaintActivity has no saved flag; no caller picks mode 2 (ColoringView handles its own taps)
                        /*
                        activity.saved = false
                        */
                    }
                }

                ColoringView.floodFill(bitmap, pixel.x, pixel.y, coloringView.fillColor)
                // Redraw after the bitmap changed.
                coloringView.invalidate()

                // The base listener returns false, so a fill is reported as not consumed, unlike
                // mode 1.
                return super.onSingleTapUp(e)
            }

            else -> {}
        }
        return super.onSingleTapUp(e)
    }

    override fun onDown(e: MotionEvent): Boolean {
        when (mode) {
            // library internals (LyricViewX private fields) not on the class path; no caller picks this kind
            4 -> {
            /*
                val lv = target as LyricViewX?
                lv!!.f()
            */
            }

            // Returning true marks the down as handled, so the view keeps receiving the rest of
            // the gesture.
            1 -> return true
            // library internals (absent ZoomLayout (colorfill.tapfill.zoom)) not on the class path; no caller picks this kind
            5 -> {
            /*
                val tapEditLayout = target as ZoomLayout?
                if (!tapEditLayout!!.scroller.isFinished) tapEditLayout.scroller.abortAnimation()
                return true
            */
            }

            else -> {
                return super.onDown(e)
            }
        }
        return super.onDown(e)
    }

    override fun onLongPress(e: MotionEvent) {
        when (mode) {
            1 -> {
                val gl = target as GestureTouchListener?
                gl!!.listener.setVisible(true)
            }

            else -> {}
        }
        super.onLongPress(e)
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        when (mode) {
            // library internals (LyricViewX private fields) not on the class path; no caller picks this kind
            4 -> {
            /*
                val lv = target as LyricViewX?
                if (lv!!.f()) {
                    // lv.Q is set once the vertical movement of one event reaches 10 px and is
                    // never cleared here.
                    if (!lv.Q && Math.abs(distanceY) >= 10) lv.Q = true

                    // distanceY is old minus new position: dragging down 15 px gives -15, so a0
                    // grows by 15.
                    lv.a0 += -distanceY
                    androidx.core.math.MathUtils.clamp(lv.a0, lv.e(lv.u.size - 1), lv.e(0))
                    lv.invalidate()
                } else return super.onScroll(e1, e2, distanceX, distanceY)
                return true
            */
            }

            // library internals (absent ZoomLayout (colorfill.tapfill.zoom)) not on the class path; no caller picks this kind
            5 -> {
            /*
                val tapEditLayout = target as ZoomLayout?
                if (!tapEditLayout!!.isEnabled) return false
                if (!tapEditLayout.scrolling) tapEditLayout.scrolling = true

                // Distances are truncated to Int: 2.7 px moves 2, and the fraction is lost on
                // every event.
                tapEditLayout.moveBy(
                    distanceX.toInt(),
                    distanceY.toInt(),
                    ZoomLayout.scrollRangeX(tapEditLayout),
                    ZoomLayout.scrollRangeY(tapEditLayout)
                )
                return true
            */
            }

            // library internals (uCrop GestureCropImageView) not on the class path; no caller picks this kind
            0 -> {
            /*
                val gestureCropImageView = target as GestureCropImageView?
                gestureCropImageView!!.d(-distanceX, -distanceY)
                return true
            */
            }

            else -> {}
        }
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        when (mode) {
            1 -> {
                // Without a start event no swipe distance can be measured.
                if (e1 == null) return false
                val gl = target as GestureTouchListener?
                try {
                    val diffY = e2.y - e1.y
                    val diffX = e2.x - e1.x
                    val absDiffX = Math.abs(diffX)
                    val absDiffY = Math.abs(diffY)
                    // The larger axis decides; equal distances are treated as vertical. Both
                    // distance and velocity must exceed 100.
                    if (absDiffX > absDiffY) {
                        if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                            if (diffX > 0) gl!!.listener.onStop()
                            else gl!!.listener.release()
                            return true
                        }
                    } else {
                        if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                            if (diffY > 0) gl!!.listener.onResume()
                            else gl!!.listener
                            return true
                        }
                    }
                } catch (e: Exception) {
                    // Any exception is logged and the fling is reported as not handled.
                    e.printStackTrace()
                }
                return false
            }

            // library internals (LyricViewX private fields) not on the class path; no caller picks this kind
            4 -> {
            /*
                val lv = target as LyricViewX?
                if (lv!!.f()) {
                    // Vertical-only fling starting at a0, bounded by lv.e of the last and first
                    // entries.
                    lv.P!!.fling(
                        0,
                        lv.a0.toInt(),
                        0,
                        velocityY.toInt(),
                        0,
                        0,
                        lv.e(lv.u.size - 1).toInt(),
                        lv.e(0).toInt()
                    )
                    lv.R_3 = true
                } else return super.onFling(e1, e2, velocityX, velocityY)
                return true
            */
            }

            // library internals (absent ZoomLayout (colorfill.tapfill.zoom)) not on the class path; no caller picks this kind
            5 -> {
            /*
                val tapEditLayout = target as ZoomLayout?
                if (!tapEditLayout!!.isEnabled) return false
                // Velocities are negated, matching the scroll direction in mode 5.
                ZoomLayout.fling(
                    tapEditLayout,
                    (-velocityX).toInt(),
                    (-velocityY).toInt()
                )
                return true
            */
            }

            else -> {}
        }
        return super.onFling(e1, e2, velocityX, velocityY)
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        when (mode) {
            // library internals (uCrop GestureCropImageView) not on the class path; no caller picks this kind
            0 -> {
            /*
                val target = target as GestureCropImageView?
                val doubleTapTargetScale = target!!.doubleTapTargetScale
                val x = e.x
                val y = e.y
                // Capped at maxScale: target 5 with max 3 gives 3; from current scale 1, KeySource
                // gets a delta of 2.
                val scale =
                    if (doubleTapTargetScale > target.maxScale) target.maxScale else doubleTapTargetScale
                val currentScale = target.currentScale

                target.R = KeySource(target, currentScale, scale - currentScale, x, y)
                // Runs on the view's message queue, not inside this callback.
                target.post(target.R)
                return super.onDoubleTap(e)
            */
                error("mode 0: library internals not on the class path")
            }
            // library internals (absent app.doubletap.DoubleTapTarget) not on the class path; no caller picks this kind
            3->{
            /*
                e.x
                target as DoubleTapTarget
                e.y
                return true
            */
                error("mode 3: DoubleTapTarget not on the class path")
            }
            else -> return super.onDoubleTap(e)

        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        when (mode) {
            // library internals (LyricViewX private fields) not on the class path; no caller picks this kind
            4 -> {
            /*
                val lv = target as LyricViewX?
                if (lv!!.f() && lv.Q) {
                    val pattern = Matcher.pattern
                    if (lv.z?.bounds?.contains(
                                e.x.toInt(),
                                e.y.toInt()
                            ) == true
                    ) {
                        val row = LyricViewX.a(lv)
                        val r = (lv.u[row] as LyricLine)
                        val time = r.startTime
                        return super.onSingleTapConfirmed(e)
                    }
                }
                return super.onSingleTapConfirmed(e)
            */
            }

            else -> {
            }
        }
        return super.onSingleTapConfirmed(e)
    }


    companion object {
        /**
         * Swipe distance in pixels and velocity in pixels per second; both comparisons are strict.
         */
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
