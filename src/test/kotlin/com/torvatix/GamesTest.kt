/*
 * Robolectric tests of the games hub and the games it opens, plus helpers that the other test
 * classes share. first finds a view by type, touch taps a point, hub starts GameSelectionActivity,
 * and openIcon taps a hub icon and reports which screen it started. Each test drives the real
 * screens with touch, drag and click events, uses Stub.await to wait for network or animation
 * work, and asserts on view state, dialogs and started intents. Preferences are cleared after
 * every test, so a subscriber set up by one test does not carry into the next.
 */
package com.torvatix

import android.view.View
import app.games.selection.ImageHolder
import app.games.selection.MixedItemAdapter
import com.torvatix.ui.activities.GameSelectionActivity
import com.torvatix.ui.activities.alphabet.AlphabetActivity
import com.torvatix.ui.activities.colorfill.MainDrawingActivity
import com.torvatix.ui.activities.jigsaw.JigsawListActivity
import com.torvatix.ui.activities.moreapps.MoreAppsActivity
import com.torvatix.ui.activities.time.TimeGameActivity
import com.torvatix.ui.activities.jigsaw.JigsawPuzzleActivity
import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView
import app.api.DataCache
import app.jigsaw.JigsawPiece
import app.jigsaw.ThumbnailViewHolder
import app.timegame.ClockMovingFragment
import app.timegame.FourSlotGameFragment
import app.timegame.TimePickerFragment
import com.torvatix.ui.activities.time.TouchableClockView
import org.junit.Assert.assertFalse
import org.robolectric.annotation.GraphicsMode
import android.view.DragEvent
import android.widget.ImageView
import app.api.AppPrefs
import app.matching.MatchingFragment
import app.matching.MatchingImageFragment
import app.matching.MatchingCategoryHolder
import com.torvatix.ui.activities.matching.MatchingImageActivity
import com.torvatix.ui.activities.piano.PianoActivity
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

/** The first view of type [T] under this one (depth first). */
inline fun <reified T : View> View.first(): T? = first(T::class.java)
/**
 * Depth first: the view itself if it is of the type, otherwise the first match among its children
 * in order; a non-matching leaf gives null.
 */
fun <T : View> View.first(type: Class<T>): T? = when {
    type.isInstance(this) -> type.cast(this)
    this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).first(type) }
    else -> null
}

/** A finger put down and lifted at ([x], [y]) of [view]. */
fun touch(view: View, x: Float, y: Float) {
    val t = android.os.SystemClock.uptimeMillis()
    // Both events share the down time t, and the up follows 50 ms later, a tap rather than a long
    // press; idling the looper then runs any click work that was posted.
    view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
    view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
    ShadowLooper.idleMainLooper()
}

/** The games hub, started as MainActivityClickListener starts it. */
fun hub(): GameSelectionActivity = Robolectric.buildActivity(GameSelectionActivity::class.java).setup().get()

/** Taps the hub's icon [iconId] and answers the screen it starts (null when none). */
fun GameSelectionActivity.openIcon(iconId: Int): Class<*>? {
    val list = mainBinding.recyclerView
    // The adapter's listener is treated as the list of icon ids, and the icon's index in it is its
    // position; an icon not in the list gives -1, and the holder cast below then fails.
    val pos = ((list.adapter as MixedItemAdapter).listener as List<*>).indexOf(iconId)
    list.scrollToPosition(pos)
    // An exact 1080 by 1920 layout attaches the holder at the scrolled-to position, so
    // findViewHolderForAdapterPosition can return it.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    tap((list.findViewHolderForAdapterPosition(pos) as ImageHolder).cardView)
    // Reading nextStartedActivity consumes it, so each call sees only what its own tap started;
    // the class name becomes a Class for comparison with the expected screen.
    return shadowOf(this).nextStartedActivity?.component?.className?.let { Class.forName(it) }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GamesTest {
    /** AppPrefs keeps the first test's preferences: a subscriber stays for the next test unless forgotten. */
    @org.junit.After fun forgetTheUser() { AppPrefs.sharedPreferences.edit().clear().commit() }

    /**
     * Five free icons each open their screen. Three gated icons start nothing and show a dialog,
     * which is dismissed so that the next icon's check sees the dialog it opened.
     */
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

    /** Drags [piece] from where it lies so that its corner ends ([dx], [dy]) off its place. */
    private fun drag(piece: JigsawPiece, dx: Int = 0, dy: Int = 0) {
        val p = piece.layoutParams as RelativeLayout.LayoutParams
        val t = android.os.SystemClock.uptimeMillis()
        // Every event uses the same time and is offset by 5 px, so it lands inside the piece: down
        // at its current margins, then move and up at its home position plus (dx, dy).
        fun ev(action: Int, x: Int, y: Int) = piece.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, x + 5f, y + 5f, 0))
        ev(android.view.MotionEvent.ACTION_DOWN, p.leftMargin, p.topMargin)
        ev(android.view.MotionEvent.ACTION_MOVE, piece.initialPosLeft + dx, piece.initialPosTop + dy)
        ev(android.view.MotionEvent.ACTION_UP, piece.initialPosLeft + dx, piece.initialPosTop + dy)
        ShadowLooper.idleMainLooper()
    }

    private fun puzzle(): JigsawPuzzleActivity {
        Stub.server
        val list = Robolectric.buildActivity(JigsawListActivity::class.java).setup().get()
        Stub.await { list.binding.jigsawList.findViewHolderForAdapterPosition(0) != null }
        tap((list.binding.jigsawList.findViewHolderForAdapterPosition(0) as ThumbnailViewHolder).cardView)
        val puzzle = Robolectric.buildActivity(JigsawPuzzleActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // pieces stays null or empty until the puzzle is cut, so the wait covers both.
        Stub.await { puzzle.pieces?.isNotEmpty() == true }
        return puzzle
    }

    @Test fun jigsawFromTheListToTheEnd() {
        // MediaInfo(1000, 0) gives every media source a one-second duration and no preparation
        // delay, so the win music can start and finish.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0) }   // the device's decoder
        val puzzle = puzzle()
        assertEquals(9, puzzle.pieces!!.size)
        // All nine pieces are dragged exactly home, after which none may still move.
        for (piece in puzzle.pieces!!) drag(piece)
        assertTrue(puzzle.pieces!!.none { it.canMove })
        // the win: the good-job animation plays (and hides when done) with the music started
        Stub.await { puzzle.mediaPlayer?.let { shadowOf(it).state in setOf(org.robolectric.shadows.ShadowMediaPlayer.State.STARTED, org.robolectric.shadows.ShadowMediaPlayer.State.PLAYBACK_COMPLETED) } == true }
    }

    @Test fun jigsawPieceSnapsOnlyNearItsPlace() {
        val piece = puzzle().pieces!!.first()
        // Dropped 100 px to the right, the piece stays movable where it was dropped. Dropped 20 px
        // off on each axis, it snaps back to initialPosLeft and locks.
        drag(piece, 100, 0)
        assertTrue(piece.canMove)
        assertEquals(piece.initialPosLeft + 100, (piece.layoutParams as RelativeLayout.LayoutParams).leftMargin)
        drag(piece, 20, 20)
        assertFalse(piece.canMove)
        assertEquals(piece.initialPosLeft, (piece.layoutParams as RelativeLayout.LayoutParams).leftMargin)
    }

    private fun timeGame(mode: Int): TimeGameActivity {
        Stub.server
        val game = Robolectric.buildActivity(TimeGameActivity::class.java).setup().get()
        // mode is the id of the mode button tapped after setup.
        tap(game.findViewById(mode))
        return game
    }

    /** The good-job dialog plays to its end and hands over to the next mode. */
    private inline fun <reified F> TimeGameActivity.goodJobThen() {
        // Exactly one dialog so far, then wait until a fragment of type F is in place.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        Stub.await { supportFragmentManager.fragments.any { it is F } }
    }

    @Test fun timeGamePickTheTimeRefusesAWrongOneThenMovesOn() {
        val game = timeGame(R.id.timeButton)
        val mode = game.supportFragmentManager.fragments.filterIsInstance<TimePickerFragment>().single()
        Stub.await { mode.binding.option1.timeText.text.isNotEmpty() }
        // option1's tag is taken as the right answer. wrong is the first other option with a
        // different tag; when both share it, wrong is null and the refusal check is skipped.
        val right = mode.binding.option1.timeSlot.tag
        val wrong = listOf(mode.binding.option2, mode.binding.option3).firstOrNull { it.timeSlot.tag != right }
        if (wrong != null) {
            tap(wrong.button)
            // A refused answer shows no dialog at all.
            assertNull(ShadowDialog.getLatestDialog())
        }
        tap(mode.binding.option1.button)
        game.goodJobThen<ClockMovingFragment>()
    }

    @Test fun timeGameSetTheClockByDraggingItsHands() {
        val game = timeGame(R.id.clockButton)
        val label = game.findViewById<TextView>(R.id.timeLabel)
        val clock = game.findViewById<TouchableClockView>(R.id.clockView)
        Stub.await { label.text.isNotEmpty() && clock.touchable }
        // The label's second line holds "h:m". Setting the clock to 6:00 puts the hands at known
        // angles: the minute hand at 12 (0°) and the hour hand at 6 (180°).
        val (h, m) = label.text.lines()[1].split(":").map { it.toInt() }
        clock.setTime(java.util.Calendar.getInstance().apply { set(java.util.Calendar.HOUR, 6); set(java.util.Calendar.MINUTE, 0) })
        val shot = android.graphics.Bitmap.createBitmap(clock.width, clock.height, android.graphics.Bitmap.Config.ARGB_8888)
        clock.draw(android.graphics.Canvas(shot))
        val cx = clock.width / 2f; val cy = clock.height / 2f
        // len is a third of the radius less 10 px: a 400 px clock has it = 190, and 190 − 190 /
        // 1.5 ≈ 63.3, which becomes 63. The pixel half that far above the centre must be the black
        // minute hand.
        val len = (minOf(clock.width, clock.height) / 2 - 10).let { (it - it / 1.5).toInt() }
        assertEquals(android.graphics.Color.BLACK, shot.getPixel(cx.toInt(), (cy - len / 2).toInt()))   // the minute hand shows, at 12
        // at turns a clock angle (0° at 12, clockwise) into the screen point len from the centre.
        fun at(deg: Double) = Pair(cx + len * Math.sin(Math.toRadians(deg)).toFloat(), cy - len * Math.cos(Math.toRadians(deg)).toFloat())
        fun drag(fromDeg: Double, toDeg: Double) {
            val t = android.os.SystemClock.uptimeMillis()
            val (x0, y0) = at(fromDeg); val (x1, y1) = at(toDeg)
            clock.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0))
            clock.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, x1, y1, 0))
            clock.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x1, y1, 0))
            ShadowLooper.idleMainLooper()
        }
        // Minute m sits at m × 6°, and the target adds half a step: m = 15 aims at 93°.
        drag(0.0, (m + 0.5) * 6)                      // the minute hand from 12
        // When h % 12 is 6, the hour hand is already right and the minute drag ends the round.
        // Otherwise no dialog may appear yet, and the hour hand is dragged from 180° to (h % 12 +
        // 0.5) × 30°, for example 105° for h = 3.
        if (h % 12 != 6) {
            assertEquals(0, ShadowDialog.getShownDialogs().size)
            drag(180.0, (h % 12 + 0.5) * 30)          // the hour hand from 6
        }
        game.goodJobThen<FourSlotGameFragment>()
    }

    @Test fun timeGameChooseTheClockRefusesAWrongOne() {
        val game = timeGame(R.id.chooseButton)
        val text = game.findViewById<TextView>(R.id.resultText)
        Stub.await { text.text.isNotEmpty() }
        val (h, m) = text.text.split(":").map { it.toInt() }
        val slots = listOf(R.id.slot1, R.id.slot2, R.id.slot3, R.id.slot4).map { game.findViewById<View>(it) }
        // The right slot is the one whose hand tags equal h % 12 and m; single() fails when none
        // or more than one slot match.
        val right = slots.single { it.findViewById<View>(R.id.hourHand).tag == h % 12 && it.findViewById<View>(R.id.minuteHand).tag == m }
        tap(slots.first { it != right })
        assertNull(ShadowDialog.getLatestDialog())
        tap(right)
        // The right clock shows exactly one dialog, after the wrong tap showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test fun alphabetCardsAfterTheirDownload() {
        Stub.server
        val abc = Robolectric.buildActivity(AlphabetActivity::class.java).setup().get()
        // The wait covers the download of all 26 letters; the first letter's image file must exist
        // on disk.
        Stub.await(60) { abc.alphabets.size == 26 }
        assertTrue(java.io.File(abc.alphabets[0].imgPath).exists())
        abc.binding.buttonThree.performClick()
        // buttonThree moves to index 1 and must set the root background to the second entry of
        // backgroundColors.
        Stub.await { abc.currentIndex == 1 && (abc.binding.root.background as? android.graphics.drawable.ColorDrawable)?.color == android.graphics.Color.parseColor(abc.backgroundColors[1]) }
    }

    @Test fun moreAppsListsTheAppsAndOpensOne() {
        Stub.server
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The splash is started with the launcher intent; the wait ends when it has finished and
        // has filled DataCache.moreApps.
        val splash = Stub.start(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        Stub.await { splash.isFinishing && !DataCache.moreApps.isNullOrEmpty() }
        val fromCdn = DataCache.moreApps!!
        val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // !== compares references, so any new list set by home counts, even one with the same
        // contents.
        Stub.await { DataCache.moreApps !== fromCdn }    // home sets the list from remote config
        home.binding.navView.findViewById<View>(R.id.navigation_activities)!!.performClick()
        val hub = Robolectric.buildActivity(GameSelectionActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals(MoreAppsActivity::class.java, hub.openIcon(R.drawable.img_moreapps))
        // openIcon only reports the class, so the screen is built here; its three lists must
        // together hold as many items as the splash loaded.
        val more = Robolectric.buildActivity(MoreAppsActivity::class.java).setup().get()
        val lists = listOf(more.observerHolder.value.newAppsList, more.observerHolder.value.featuredList, more.observerHolder.value.linkAppsList)
        Stub.await { lists.sumOf { it.adapter?.itemCount ?: 0 } == fromCdn.size }
        val list = lists.first { (it.adapter?.itemCount ?: 0) > 0 }
        Stub.await { list.findViewHolderForAdapterPosition(0) != null }
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView.first<com.google.android.material.card.MaterialCardView>()!!)
        // Tapping the first app's card must start an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(more).nextStartedActivity.action)
    }

    /** A logged-in user whom the test (not the app) marks subscribed; the app then reads the profile. */
    private fun subscriber() {
        login(subscribed = true)
        // The check shows that AppPrefs reads the stored user as subscribed before any gated icon
        // is tapped.
        assertTrue(AppPrefs.isSubscribed())
    }

    @Test fun matchingAsASubscriber() {
        subscriber()
        assertEquals(MatchingImageActivity::class.java, hub().openIcon(R.drawable.img_matching))
        val game = Robolectric.buildActivity(MatchingImageActivity::class.java).setup().get()
        val list = game.supportFragmentManager.fragments.filterIsInstance<MatchingFragment>().single()
        Stub.await { list.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        tap((list.binding.recyclerView.findViewHolderForAdapterPosition(0) as MatchingCategoryHolder).clickTarget)
        val round = game.supportFragmentManager.fragments.filterIsInstance<MatchingImageFragment>().single()
        // The round is ready when four images are chosen and every option view carries a tag; an
        // option belongs to the slot with the same tag.
        Stub.await(60) { round.selectedImages.size == 4 && round.optionViews.all { it.tag != null } }
        val slots = round.imageSlots.toList()
        val options = round.optionViews.toList()
        // drop sends only ACTION_DRAG_ENTERED, with the option as local state, straight to the
        // fragment's onDrag; a wrong slot stays dimmed below full alpha.
        val drop = { option: View, slot: View -> round.onDrag(slot, DragEvent.obtain(DragEvent.ACTION_DRAG_ENTERED, 0f, 0f, 0f, 0f, 0, option, null, null, null, null, false)) }
        val other = slots.first { it.tag != options[0].tag }
        drop(options[0], other)                       // a wrong drop is refused
        assertTrue(other.alpha < 1f)
        for (option in options) {
            touch(option, 5f, 5f)
            val slot = slots.single { it.tag == option.tag } as ImageView
            drop(option, slot)
            // Each correct drop before the last makes its slot fully opaque and clears its filter.
            // The fourth starts a new round, so afterwards every slot is dimmed again and every
            // option is visible.
            if (option != options.last()) assertTrue(slot.alpha == 1f && slot.colorFilter == null)
        }
        assertTrue(slots.all { it.alpha < 1f } && options.all { it.visibility == View.VISIBLE })   // the fourth match starts a new round
    }

    @Test fun pianoAsASubscriberPlaysAKey() {
        subscriber()
        assertEquals(PianoActivity::class.java, hub().openIcon(R.drawable.img_piano))
        val piano = Robolectric.buildActivity(PianoActivity::class.java).setup().get()
        val sounds = piano.soundManagerHolder.value
        val pool = shadowOf(sounds.soundPool)
        val raw = { name: String -> piano.resources.getIdentifier(name, "raw", piano.packageName) }
        // Both sparse arrays hold 8 entries. Marking normal0 to normal7 and xyro0 to xyro7 as
        // loaded lets the pool report loaded.
        Stub.await { sounds.soundIds.size() == 8 && sounds.streamIds.size() == 8 }
        for (i in 0..7) listOf("normal$i", "xyro$i").forEach { pool.notifyResourceLoaded(raw(it), true) }   // the device's decoder
        Stub.await { sounds.loaded }
        val key = piano.binding.buttonThree
        val at = IntArray(2).also { key.getLocationInWindow(it) }
        val panel = IntArray(2).also { piano.binding.bottomPanel.getLocationInWindow(it) }
        // The key's window position minus the panel's gives the key centre in the panel's own
        // coordinates; the touch goes to the panel, not to the key.
        val play = { touch(piano.binding.bottomPanel, at[0] - panel[0] + key.width / 2f, at[1] - panel[1] + key.height / 2f) }
        // the pool's played list fills on the piano's own thread: a read that meets a write is tried again
        val played = { name: String -> runCatching { pool.wasResourcePlayed(raw(name)) }.getOrDefault(false) }
        play()
        Stub.await { played("normal0") }
        // buttonTwelve switches to the xyro set, so the same key then plays xyro0 instead of
        // normal0.
        tap(piano.binding.buttonTwelve)               // the xyro set
        play()
        Stub.await { played("xyro0") }
    }
}
