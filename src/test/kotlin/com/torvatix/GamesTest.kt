package com.torvatix

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.games.selection.ImageHolder
import app.games.selection.MixedItemAdapter
import com.torvatix.ui.activities.GameSelectionActivity
import com.torvatix.ui.activities.alphabet.AlphabetActivity
import com.torvatix.ui.activities.colorfill.MainDrawingActivity
import com.torvatix.ui.activities.jigsaw.JigsawListActivity
import com.torvatix.ui.activities.moreapps.MoreAppsActivity
import com.torvatix.ui.activities.time.TimeGameActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Taps a view as a user does (the app's clicks are throttled to one a second). */
fun tap(view: View) {
    ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
    assertTrue(view.performClick())
    ShadowLooper.idleMainLooper()
}

/** The first view of type [T] under this one (depth first). */
inline fun <reified T : View> View.first(): T? = first(T::class.java)
fun <T : View> View.first(type: Class<T>): T? = when {
    type.isInstance(this) -> type.cast(this)
    this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).first(type) }
    else -> null
}

/** A finger put down and lifted at ([x], [y]) of [view]. */
fun touch(view: View, x: Float, y: Float) {
    val t = android.os.SystemClock.uptimeMillis()
    view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
    view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
    ShadowLooper.idleMainLooper()
}

/** The games hub, started as MainActivityClickListener starts it. */
fun hub(): GameSelectionActivity = Robolectric.buildActivity(GameSelectionActivity::class.java).setup().get()

/** Taps the hub's icon [iconId] and answers the screen it starts (null when none). */
fun GameSelectionActivity.openIcon(iconId: Int): Class<*>? {
    val list = mainBinding.recyclerView
    val pos = ((list.adapter as MixedItemAdapter).listener as List<*>).indexOf(iconId)
    list.scrollToPosition(pos)
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    tap((list.findViewHolderForAdapterPosition(pos) as ImageHolder).cardView)
    return shadowOf(this).nextStartedActivity?.component?.className?.let { Class.forName(it) }
}

@RunWith(RobolectricTestRunner::class)
class GamesTest {

    @Test fun hubIconsOpenTheirGamesAndGatedOnesAskToSubscribe() {
        Stub.server
        val open = mapOf(R.drawable.img_colorfill to MainDrawingActivity::class.java, R.drawable.img_jigsaw to JigsawListActivity::class.java,
            R.drawable.img_learn_clock to TimeGameActivity::class.java, R.drawable.img_moreapps to MoreAppsActivity::class.java,
            R.drawable.img_alphabet to AlphabetActivity::class.java)
        val hub = hub()
        for ((icon, screen) in open) assertEquals(screen, hub.openIcon(icon))
        for (icon in listOf(R.drawable.img_matching, R.drawable.img_piano, R.drawable.img_karaoke)) {
            assertNull(hub.openIcon(icon))
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            ShadowDialog.getLatestDialog().dismiss()
        }
    }
}
