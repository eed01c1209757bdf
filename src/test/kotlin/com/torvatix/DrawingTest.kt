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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawingTest {

    /** The drawing screen as openGame starts it; a category picked (its zip downloaded from the stub CDN) and a drawing tapped. */
    private fun openDrawing(mode: Int): android.content.Intent {
        Stub.server
        val main = Robolectric.buildActivity(MainDrawingActivity::class.java).setup().get()
        if (mode != 0) tap(main.findViewById(mode))
        val list = main.supportFragmentManager.fragments.filterIsInstance<DrawListFragment>().last()
        Stub.await { list.adapter.value.itemCount > 0 && list.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        tap((list.binding.recyclerView.findViewHolderForAdapterPosition(0) as CardViewHolder2).binding.firstView)
        val drawings = main.supportFragmentManager.fragments.filterIsInstance<DrawingFragment>().single()
        Stub.await(60) { drawings.adapter.itemCount > 0 && drawings.requireView().first<RecyclerView>()!!.findViewHolderForAdapterPosition(0) != null }
        assertTrue(File(DrawingViewModel.getDrawingDirectory(), "drawing_animals").listFiles()!!.any { it.name.endsWith(".png") })
        tap((drawings.requireView().first<RecyclerView>()!!.findViewHolderForAdapterPosition(0) as DrawingItemViewHolder).card)
        return shadowOf(main).nextStartedActivityForResult.intent
    }

    @Test fun tapFillColoursUndoesAndSaves() {
        val intent = openDrawing(0)
        assertEquals(PaintActivity::class.java.name, intent.component!!.className)
        val paint = Robolectric.buildActivity(PaintActivity::class.java, intent).setup().get()
        val view = paint.binding.coloringView
        Stub.await { view.bitmap != null }
        val centre = { view.bitmap!!.getPixel(view.bitmap!!.width / 2, view.bitmap!!.height / 2) }
        assertEquals(Color.WHITE, centre())
        touch(view, view.width / 2f, view.height / 2f)
        assertEquals(view.fillColor, centre())
        tap(paint.binding.redoButton)            // undo
        assertEquals(Color.WHITE, centre())
        touch(view, view.width / 2f, view.height / 2f)
        tap(paint.binding.saveButton)
        val saved = File(DrawingViewModel.getDrawingDirectory(), "drawing_animals/tap_fill_saved/" + paint.drawModel.name)
        assertTrue(saved.length() > 0)
        assertEquals(Activity.RESULT_OK, shadowOf(paint).resultCode)
        Stub.await { paint.isFinishing }
    }
}
