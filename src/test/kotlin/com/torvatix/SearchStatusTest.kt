/*
 * Tests search and the status viewer. explore makes sure DataCache holds the explore lists. search
 * types a query into SearchBarActivity and waits until every result matches it. openResult taps a
 * result's card and returns which activity that started, which differs for items taken from
 * categories, stories and moreAppList. The status tests open StatusActivity with its cache emptied
 * and drive it with touch events made by hand: a tap near the right or left edge moves forward or
 * back, and a held press pauses. The tests check indexes, pause and mute state, finishing, and the
 * share intent's content URI.
 */
package com.torvatix

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.api.DataCache
import app.status.viewer.StatusFragment
import app.story.card.DetailedStoryHolder
import app.story.card.FramedStoryHolder
import app.ui.callbacks.ExploreViewModel
import androidx.recyclerview.widget.RecyclerView
import com.torvatix.model.Story
import com.torvatix.ui.explore.PlayerActivity
import com.torvatix.ui.ixrofen.IxroFenActivity
import com.torvatix.ui.rhymes.RhymesPlayActivity
import com.torvatix.ui.search.SearchBarActivity
import com.torvatix.ui.status.StatusActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Search and the status viewer, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class SearchStatusTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The explore lists the home screen fetches (its view model fills DataCache). */
    private fun explore() {
        Stub.server
        // Creating an ExploreViewModel is enough to start the fetch; skipped when the cache is
        // already filled.
        if (DataCache.categories == null) ExploreViewModel()
        Stub.await { DataCache.categories != null }
    }

    private fun layOut(rv: RecyclerView) {
        // A 20000 px tall exact layout binds holders for all results, so the one tapped has a
        // view.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
    }

    private fun search(screen: SearchBarActivity, query: String) {
        screen.binding.searchField.setText(query)
        // Waits until the view model holds this query and every result contains it, ignoring case,
        // so results left from an earlier query can't pass.
        Stub.await { screen.viewModel.query == query && screen.adapter.stories.all { it.name!!.contains(query, true) } }
    }

    /** Searches [story]'s name in capitals and taps its card: the activity the card starts. */
    private fun openResult(screen: SearchBarActivity, story: Story): String {
        // Searching in capitals checks that matching ignores case.
        search(screen, story.name!!.uppercase())
        // Both id and contentTypeStr must match, so an item of another type that shares the id
        // isn't picked.
        val at = screen.adapter.stories.indexOfFirst { it.id == story.id && it.contentTypeStr == story.contentTypeStr }
        layOut(screen.binding.recyclerView)
        val holder = screen.binding.recyclerView.findViewHolderForAdapterPosition(at)!!
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS) // cards ignore taps within a second of the last
        ((holder as? FramedStoryHolder)?.binding?.cardView ?: (holder as? DetailedStoryHolder)?.binding?.cardView ?: holder.itemView).let { (it as View).performClick() }
        return shadowOf(screen).nextStartedActivity.component!!.className
    }

    @Test fun searchANameOpensItsPlayerAndNoMatchShowsTheEmptyResult() {
        explore()
        val screen = Stub.start(SearchBarActivity::class.java, Intent(app, SearchBarActivity::class.java))
        // Picks the first item in a list that has a name and whose isFree is not "yes".
        fun free(list: List<Any>?) = list!!.map { it as Story }.first { it.isFree != "yes" && !it.name.isNullOrBlank() }
        assertEquals(PlayerActivity::class.java.name, openResult(screen, free(DataCache.categories)))
        assertEquals(IxroFenActivity::class.java.name, openResult(screen, free(DataCache.stories)))
        assertEquals(RhymesPlayActivity::class.java.name, openResult(screen, free(DataCache.moreAppList)))
        search(screen, "zzqx")
        Stub.await { screen.adapter.stories.isEmpty() && screen.binding.chipBinding.textView.visibility == View.VISIBLE }
        layOut(screen.binding.recyclerView)
        // With no results, the list shows only a footer holder with this text.
        assertEquals("No Books\nFound !!!", (screen.binding.recyclerView.findViewHolderForAdapterPosition(0) as app.search.ui.SearchFooterHolder).title.text.toString())
    }

    @Test fun searchChipsSortAndKeepTheFreeItems() {
        explore()
        val screen = Stub.start(SearchBarActivity::class.java, Intent(app, SearchBarActivity::class.java))
        Stub.await { screen.adapter.stories.isNotEmpty() }
        screen.binding.thirdChip.performClick()
        // The third chip leaves only items whose isFree is not "yes".
        Stub.await { screen.adapter.stories.isNotEmpty() && screen.adapter.stories.all { it.isFree != "yes" } }
        screen.binding.firstChip.performClick()
        Stub.await { screen.adapter.stories.any { it.isFree == "yes" } }
        // After the first chip, items of both kinds return, ordered by id from highest to lowest.
        assertEquals(screen.adapter.stories.map { it.id }.sortedDescending(), screen.adapter.stories.map { it.id })
    }

    private fun touch(view: View, action: Int, downTime: Long, x: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, 10f, 0))

    /** Taps the right (next) or left (back) side of the status. */
    private fun tap(view: View, right: Boolean) = SystemClock.uptimeMillis().let {
        // One pixel in from an edge, so the touch lands inside the view on the chosen side.
        val x = if (right) view.width - 1f else 1f
        // Down and up follow at once with the same downTime, making a short tap rather than a long
        // press.
        touch(view, MotionEvent.ACTION_DOWN, it, x); touch(view, MotionEvent.ACTION_UP, it, x)
    }

    private fun page(screen: StatusActivity, to: Int) {
        // Moves one step per tap and waits for each index change before tapping again.
        while (screen.currentIndex != to) {
            val at = screen.currentIndex
            tap(screen.binding.headerView, to > at)
            Stub.await { screen.currentIndex == if (to > at) at + 1 else at - 1 }
        }
    }

    /** Holds a finger on the status (a long press pauses it). */
    private fun hold(screen: StatusActivity): Long = SystemClock.uptimeMillis().also {
        // A down with no up, plus one second of clock, makes a long press; downTime is returned so
        // the caller can lift the same gesture.
        touch(screen.binding.headerView, MotionEvent.ACTION_DOWN, it, 1f)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    private fun openStatus(): StatusActivity {
        Stub.server
        // The cached status is cleared so the screen fetches it fresh from the stub.
        DataCache.status = null
        // (Stub.start runs the looper dry, so the progress bar may already have moved on)
        val screen = Stub.start(StatusActivity::class.java, Intent(app, StatusActivity::class.java))
        Stub.await { screen.pagerAdapter != null }
        return screen
    }

    @Test fun statusFeedPagesPausesAndMutes() {
        val screen = openStatus()
        // The feed holds three items in this order: image, text, then video.
        assertEquals(listOf("image", "text", "video"), screen.pendingItems.map { (it as StatusFragment).status!!.type })
        val down = hold(screen)
        assertTrue(screen.isPaused)
        touch(screen.binding.headerView, MotionEvent.ACTION_UP, down, 1f)
        assertFalse(screen.isPaused)
        page(screen, 0)
        page(screen, 2)
        screen.binding.imageView.performClick()
        // Clicking imageView marks it selected and mutes the video item's player.
        assertTrue(screen.binding.imageView.isSelected)
        assertEquals(0f, (screen.pendingItems[2] as StatusFragment).player!!.volume, 0f)
        tap(screen.binding.headerView, true)
        // A right tap on the last item finishes the screen.
        assertTrue(screen.isFinishing)
    }

    @Test fun shareAnImageStatusThroughTheFileProvider() {
        val screen = openStatus()
        // This press is never lifted; tapping back to the image item follows.
        hold(screen)
        page(screen, 0)
        screen.binding.fab.performClick()
        // The chooser appears only after the image has been written, so the test waits for it.
        Stub.await { shadowOf(screen).peekNextStartedActivity() != null }
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val uri = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))!!
        // The stream is a FileProvider content URI under the sharing path, and the file behind it
        // in the cache directory is not empty.
        assertEquals("content://com.torvatix.fileprovider/sharing/sd_status_image.png", uri.toString())
        assertTrue(java.io.File(app.cacheDir, "sharing/sd_status_image.png").length() > 0)
    }
}
