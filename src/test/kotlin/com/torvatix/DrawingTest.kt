/*
 * Robolectric tests of the three colouring modes and of the flood fill. Native graphics make
 * bitmaps hold real pixels. openDrawing walks MainDrawingActivity through an optional mode switch,
 * a downloaded category and its first drawing, and returns the intent it started for a result. The
 * tap-fill and pattern tests build their activity from that intent, while the glowing pen test
 * opens its screen straight from the mode icon. Each test draws, saves and checks a PNG under
 * DrawingViewModel's drawing directory.
 */
package com.torvatix

import android.app.Activity
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import app.colorfill.CardViewHolder2
import app.colorfill.DrawListFragment
import app.colorfill.DrawingFragment
import app.colorfill.DrawingItemViewHolder
import app.colorfill.DrawingViewModel
import com.torvatix.ui.activities.colorfill.MainDrawingActivity
import com.torvatix.ui.activities.colorfill.glowingpen.GlowingPenActivity
import com.torvatix.ui.activities.colorfill.patternfill.PatternFillActivity
import com.torvatix.ui.activities.colorfill.tapfill.PaintActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * In NATIVE graphics mode, Bitmap, Canvas and getPixel do real rendering; every pixel assert here
 * depends on it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawingTest {

    /** The drawing screen as openGame starts it; a category picked (its zip downloaded from the stub CDN) and a drawing tapped. */
    private fun openDrawing(mode: Int): android.content.Intent {
        Stub.server
        val main = Robolectric.buildActivity(MainDrawingActivity::class.java).setup().get()
        // Mode 0 keeps the default tap fill; any other value is a view id tapped to switch mode,
        // such as R.id.img_pattern.
        if (mode != 0) tap(main.findViewById(mode))
        val list = main.supportFragmentManager.fragments.filterIsInstance<DrawListFragment>().last()
        Stub.await { list.adapter.value.itemCount > 0 && list.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        tap((list.binding.recyclerView.findViewHolderForAdapterPosition(0) as CardViewHolder2).binding.firstView)
        val drawings = main.supportFragmentManager.fragments.filterIsInstance<DrawingFragment>().single()
        // The 60-second wait covers the category zip's download and unpack; the next line checks
        // that PNGs landed in drawing_animals.
        Stub.await(60) { drawings.adapter.itemCount > 0 && drawings.requireView().first<RecyclerView>()!!.findViewHolderForAdapterPosition(0) != null }
        assertTrue(File(DrawingViewModel.getDrawingDirectory(), "drawing_animals").listFiles()!!.any { it.name.endsWith(".png") })
        tap((drawings.requireView().first<RecyclerView>()!!.findViewHolderForAdapterPosition(0) as DrawingItemViewHolder).card)
        // The drawing is opened for a result, so its intent is read from the for-result record
        // rather than from nextStartedActivity.
        return shadowOf(main).nextStartedActivityForResult.intent
    }

    @Test fun tapFillColoursUndoesAndSaves() {
        val intent = openDrawing(0)
        assertEquals(PaintActivity::class.java.name, intent.component!!.className)
        val paint = Robolectric.buildActivity(PaintActivity::class.java, intent).setup().get()
        val view = paint.binding.coloringView
        Stub.await { view.bitmap != null }
        // centre reads the pixel at the middle of the bitmap: white at first, fillColor after the
        // tap, and white again after the undo.
        val centre = { view.bitmap!!.getPixel(view.bitmap!!.width / 2, view.bitmap!!.height / 2) }
        assertEquals(Color.WHITE, centre())
        touch(view, view.width / 2f, view.height / 2f)
        assertEquals(view.fillColor, centre())
        tap(paint.binding.redoButton)            // undo
        assertEquals(Color.WHITE, centre())
        touch(view, view.width / 2f, view.height / 2f)
        tap(paint.binding.saveButton)
        // The save goes to the category folder, then tap_fill_saved, then the drawing's name; the
        // file must be non-empty, the result RESULT_OK and the screen finishing.
        val saved = File(DrawingViewModel.getDrawingDirectory(), "drawing_animals/tap_fill_saved/" + paint.drawModel.name)
        assertTrue(saved.length() > 0)
        assertEquals(Activity.RESULT_OK, shadowOf(paint).resultCode)
        Stub.await { paint.isFinishing }
    }

    /** Draws a stroke across [view] (down, moves, up). */
    private fun stroke(view: android.view.View) {
        val t = android.os.SystemClock.uptimeMillis()
        val y = view.height / 2f
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, view.width * 0.2f, y, 0))
        // Moves for i = 3..8 go from 0.3 to 0.8 of the width, 20 ms apart (i = 3 is 0.3w at t +
        // 60), after a down at 0.2w; with the up at 0.8w at t + 200 this makes one horizontal line
        // along the middle row.
        for (i in 3..8) view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, view.width * i / 10f, y, 0))
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, view.width * 0.8f, y, 0))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
    }

    /**
     * Samples every fourth pixel of the middle row, where the stroke lies, and reports whether any
     * of them is not fully transparent.
     */
    private fun painted(b: android.graphics.Bitmap) = (0 until b.width step 4).any { x -> Color.alpha(b.getPixel(x, b.height / 2)) != 0 }

    @Test fun patternFillPaintsWithAPatternAndSaves() {
        val intent = openDrawing(R.id.img_pattern)
        assertEquals(PatternFillActivity::class.java.name, intent.component!!.className)
        val fill = Robolectric.buildActivity(PatternFillActivity::class.java, intent).setup().get()
        val view = fill.binding.patternView      // its brush is the pattern "a"
        stroke(view)
        assertTrue(painted(view.canvasBitmap!!))
        tap(fill.binding.undoButton)            // save
        val saved = File(DrawingViewModel.getDrawingDirectory(), "drawing_animals/pattern_fill_saved/" + fill.drawModel.name)
        // The saved file is decoded back into a bitmap, so the check covers what was written, not
        // just the view.
        assertTrue(painted(saved.readBytes().let { android.graphics.BitmapFactory.decodeByteArray(it, 0, it.size) }))
        assertTrue(fill.isFinishing)
    }

    @Test fun glowingPenDrawsUndoesAndSaves() {
        Stub.server
        val main = Robolectric.buildActivity(MainDrawingActivity::class.java).setup().get()
        tap(main.findViewById(R.id.img_glowing_pen))
        val intent = shadowOf(main).nextStartedActivity
        val pen = Robolectric.buildActivity(GlowingPenActivity::class.java, intent).setup().get()
        val view = pen.binding.glowingView
        stroke(view)
        // One stroke adds one path, and the undo removes it.
        assertEquals(1, view.paths.size)
        tap(pen.binding.buttonZoom)            // undo
        assertEquals(0, view.paths.size)
        stroke(view)
        tap(pen.binding.buttonBrush)           // save
        // single() needs exactly one file in glowing_pen_saved, so any file left from an earlier
        // save would fail here.
        val saved = File(DrawingViewModel.getDrawingDirectory(), "glowing_pen_saved").listFiles()!!.single()
        assertTrue(painted(saved.readBytes().let { android.graphics.BitmapFactory.decodeByteArray(it, 0, it.size) }))
        assertTrue(pen.isFinishing)
    }

    @Test fun floodFillStopsAtOutlines() {
        // A 20 by 10 white bitmap with a black column at x = 10. A fill from (2, 2) covers columns
        // 0 to 9, that is 10 × 10 = 100 pixels, which is the count returned. (9, 9) turns red, the
        // outline stays black and (11, 0) past it stays white.
        val b = android.graphics.Bitmap.createBitmap(20, 10, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        for (y in 0 until 10) b.setPixel(10, y, Color.BLACK)
        assertEquals(100, com.torvatix.ui.activities.colorfill.tapfill.draws.ColoringView.floodFill(b, 2, 2, Color.RED))
        assertEquals(Color.RED, b.getPixel(9, 9))
        assertEquals(Color.BLACK, b.getPixel(10, 5))
        assertEquals(Color.WHITE, b.getPixel(11, 0))
    }
}
