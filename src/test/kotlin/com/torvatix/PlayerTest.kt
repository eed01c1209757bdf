/*
 * Tests the picture-book player the way a user reaches it: each test calls open, which starts the
 * home activity, finds the story's card among the Explore feed's rows, taps it, and builds a
 * PlayerActivity from the intent the home activity started. open then waits for isReady, so every
 * test begins with both players loaded, player and player2, which the tests check stay on the same
 * page. Tests then click buttons, advance the looper clock, and answer dialogs. They check page
 * indexes, visibility, the chosen language and the intents started. Before each test the saved
 * user, profile and playing language are removed, so every test starts logged out with no language
 * chosen.
 */
package com.torvatix

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiParam
import app.api.AppPrefs
import app.api.DataCache
import app.api.PrefKey
import app.explore.adapter.StoryListAdapter
import app.story.card.BasicStoryHolder
import com.google.gson.Gson
import com.torvatix.model.Story
import com.torvatix.ui.explore.ExploreFragment
import com.torvatix.ui.explore.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The picture-book player, opened from a story card of the home's Explore feed. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    /**
     * Only these three keys are removed, so a language or login set by one test can't carry into
     * the next while other preferences stay as they were.
     */
    @Before fun loggedOut() {
        AppPrefs.sharedPreferences.edit().remove(PrefKey.User.key).remove(PrefKey.UserInfo.key).remove(PrefKey.PlayingLanguage.key).commit()
    }

    /** Opens story [id] from its card in the home's Explore feed (Free Stories); returns the player once its pages are queued. */
    private fun open(id: Int): PlayerActivity {
        // Evaluated only for its side effect: the stub backend has to exist before MainActivity
        // starts loading the feed.
        Stub.server
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The Explore fragment is the nav host's primary navigation fragment; its recycler holds
        // rows whose children include a horizontal RecyclerView of story cards per section.
        val feed = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as ExploreFragment).binding.recyclerView
        // Looks through every bound section row for a StoryListAdapter whose list contains the id;
        // it returns null until such a row and its card holder are bound, which is why it runs
        // inside Stub.await and once more afterwards.
        fun card() = feed.children.flatMap { (it as? ViewGroup)?.children.orEmpty() }.filterIsInstance<RecyclerView>().firstNotNullOfOrNull { row ->
            (row.adapter as? StoryListAdapter)?.mList?.indexOfFirst { it.id == id }?.takeIf { it >= 0 }?.let {
                row.scrollToPosition(it) // the feed shuffles a section's stories
                // The holder can be null right after scrolling until the next layout pass, so a
                // miss here is retried by the next await round.
                row.findViewHolderForAdapterPosition(it) as? BasicStoryHolder
            }
        }
        Stub.await {
            // A 20000 px tall exact layout binds every section row at once; redoing it on each
            // await round picks up rows filled by late responses and the scroll made inside
            // card().
            feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            feed.layout(0, 0, 1080, 20000)
            card() != null
        }
        val card = card()!!
        tap(card.binding.cardView)
        // The home activity may start other activities first, so the queue is drained until the
        // player's intent appears; first throws if the sequence runs out (a null ends it) without
        // one.
        val started = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == PlayerActivity::class.java.name }
        // The player is built from the very intent the card started, so it reads the story extra
        // the card put there.
        val a = Robolectric.buildActivity(PlayerActivity::class.java, started).setup().get()
        assertEquals(id, a.story!!.id)
        // Media item counts and URLs are only asserted once the player reports it is ready.
        Stub.await { a.isReady }
        return a
    }

    @Test fun opensAStoryWithItsPagesAndNarration() {
        val a = open(101)
        assertEquals("The Little Red Kite", a.auxBinding.textSecondary.text.toString())
        // Story 101 has four pages, and each player holds one media item per page.
        assertEquals(4, a.player!!.mediaItemCount)
        assertEquals(4, a.player2!!.mediaItemCount)
        // With no playing language saved, every narration URL comes from the English audio folder.
        assertTrue(a.mediaUrls.all { it!!.endsWith(".mp3") && "/audio/en/" in it })
    }

    @Test fun pagesForwardAndBack() {
        val a = open(101)
        // a tap counts once a second (ThrottledClickListener); the narration may also turn a page meanwhile
        fun tap(button: View, step: Int) {
            // This local tap hides the file-level one; the one-second idle lets the throttle
            // accept the click, and page is read only after it, so a page turned by narration
            // during the wait doesn't upset the expected page + step.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            val page = a.player!!.currentMediaItemIndex
            button.performClick()
            assertEquals(page + step, a.player!!.currentMediaItemIndex)
            assertEquals(page + step, a.player2!!.currentMediaItemIndex)
        }
        tap(a.binding.nextButton, 1)
        // Lets the main-thread work posted by the page turn run before prevButton's visibility is
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, a.binding.prevButton.visibility)
        tap(a.binding.prevButton, -1)
    }

    @Test fun controlsHideByThemselvesAndComeBackOnATap() {
        val a = open(101)
        // Six seconds on the clock let playback start and the controls' hide timer run out.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertTrue(a.isPlaying)
        assertEquals(View.GONE, a.binding.controlsLayout.visibility)
        // Clicking enterFullscreenBtn brings the controls back, and the check below shows three
        // seconds are then enough for them to hide again.
        a.binding.enterFullscreenBtn.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, a.binding.controlsLayout.visibility)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(View.GONE, a.binding.controlsLayout.visibility)
    }

    @Test fun aStoryPlaysItsPagesThroughToTheNextStoryDialog() {
        // Story 102 has three pages, so recording each new index seen and getting 0, 1, 2 proves
        // every page played once, in order, with none skipped.
        val a = open(102)
        // each page's video (4 s) outlasts its narration (3 s); the players' own end-of-page events turn the pages
        val pages = mutableListOf<Int>()
        // Three 4 s pages make 12 s, so about 13 s leaves room for the dialog; the larger argument
        // widens Stub.await's limit for this long run.
        Stub.await(90) { // about 13 s on the players' clock
            a.player!!.currentMediaItemIndex.let { if (pages.lastOrNull() != it) pages += it }
            // The loop ends once the latest dialog has a replay view, meaning the next-story
            // dialog is showing.
            ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.replay) != null
        }
        assertEquals(listOf(0, 1, 2), pages)
        assertEquals(2, a.player2!!.currentMediaItemIndex)
        // At the end both players rest on the last page and neither is set to play on.
        assertFalse(a.isPlaying || a.player2!!.playWhenReady)
        // replay starts the story over
        val dialog = ShadowDialog.getLatestDialog()
        // This is the file-level tap from ProfileTest.kt, which idles a second before clicking and
        // drains the looper after.
        tap(dialog.findViewById(R.id.replay))
        assertFalse(dialog.isShowing)
        assertTrue(a.isPlaying && a.player!!.currentMediaItemIndex == 0 && a.player2!!.currentMediaItemIndex == 0)
        // close leaves the story paused on its screen
        a.showNextStoryDialog()
        // The dialog is fetched again because showNextStoryDialog creates a new one; the previous
        // one was already dismissed by replay.
        val again = ShadowDialog.getLatestDialog()
        tap(again.findViewById(R.id.cancel))
        // Cancel only dismisses the dialog: playback stays paused and the activity is not
        // finishing.
        assertFalse(again.isShowing || a.isPlaying || a.isFinishing)
        // play next opens another story in place of this one
        a.showNextStoryDialog()
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.play))
        val next = shadowOf(a).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, next.component!!.className)
        // The next story travels as Gson JSON under ApiParam.Data; its id differs from 102, and
        // this player finishes, so the new one replaces it instead of stacking on top.
        assertNotEquals(102, Gson().fromJson(next.getStringExtra(ApiParam.Data.value), Story::class.java).id)
        assertTrue(a.isFinishing)
    }

    @Test fun nextStoryIsNullWhenNoOtherStoryIsEligible() {
        val a = open(101)
        // DataCache.categories is shared global state, so it is saved here and restored in
        // finally, keeping the feed intact for other tests even if the assertion fails.
        val saved = DataCache.categories
        // only this story, and one that needs a subscription (the user has none)
        DataCache.categories = ArrayList(saved!!.filter { (it as Story).id == 101 || it.isFree == "yes" })
        try {
            assertNull(a.nextStory())
        } finally {
            DataCache.categories = saved
        }
    }

    @Test fun narrationFallsBackToTheStorysFirstLanguage() {
        // gu is not among story 101's languages, so the player should fall back to the story's
        // first language and also save that choice back to AppPrefs.
        AppPrefs.sharedPreferences.edit().putString(PrefKey.PlayingLanguage.key, "gu").commit()
        val a = open(101) // offered in en and hi
        assertEquals("en", a.currentLanguage)
        assertEquals("en", AppPrefs.getPlayingLanguage())
        assertTrue(a.mediaUrls.all { "/audio/en/" in it!! })
    }

    @Test fun playAndPause() {
        val a = open(101)
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertTrue(a.isPlaying)
        tap(a.auxBinding.buttonStateful)
        assertTrue(!a.isPlaying && !a.player2!!.playWhenReady)
        tap(a.auxBinding.buttonStateful)
        assertTrue(a.isPlaying)
    }

    @Test fun anotherNarrationLanguagePlaysItsAudio() {
        val a = open(101)
        tap(a.auxBinding.buttonSecond)
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The row index comes from languageList order, and performItemClick is given a real row
        // view built by the list's own adapter.
        val hi = a.story!!.languageList!!.indexOfFirst { it.languageCode == "hi" }
        list.performItemClick(list.adapter.getView(hi, null, list), hi, 0)
        ShadowLooper.idleMainLooper()
        assertEquals("hi", a.currentLanguage)
        // Every narration item in player2 is switched to the Hindi folder, not only the current
        // page's item.
        assertTrue((0 until a.player2!!.mediaItemCount).all { "/audio/hi/" in a.player2!!.getMediaItemAt(it).localConfiguration!!.uri.toString() })
    }

    @Test fun shareSendsTheStorysLink() {
        val a = open(101)
        tap(a.auxBinding.buttonFourth)
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        // The shared text starts with the share page's address followed by the id parameter.
        assertTrue(text!!.startsWith("https://share.example/share.php?id="))
    }

    @Test fun downloadAsksANonSubscriberToSubscribe() {
        val a = open(101)
        // For a logged-out user without a subscription, buttonThird shows an AlertDialog whose
        // positive button leads to NewSubscriptionActivity.
        tap(a.auxBinding.buttonThird)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(NewSubscriptionActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
