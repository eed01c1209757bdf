package com.torvatix

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity
import android.view.View
import android.widget.ImageButton
import androidx.media3.common.Player
import app.api.ApiParam
import app.api.AppPrefs
import app.api.DataCache
import app.api.PrefKey
import app.explore.adapter.PlayerEventListener
import app.fenvilix.StoryLauncher
import app.ui.callbacks.ExploreViewModel
import com.google.gson.Gson
import com.torvatix.model.Story
import com.torvatix.ui.explore.PlayerActivity
import org.junit.Assert.assertEquals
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

/** The picture-book player, opened from a story card the way the home screen opens it (StoryLauncher.openPlayer). */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    @Before fun loggedOut() {
        AppPrefs.sharedPreferences.edit().remove(PrefKey.User.key).remove(PrefKey.UserInfo.key).remove(PrefKey.PlayingLanguage.key).commit()
    }

    private fun stories(): List<Story> {
        Stub.server
        if (DataCache.categories == null) ExploreViewModel()
        Stub.await { DataCache.categories != null }
        return DataCache.categories!!.filterIsInstance<Story>()
    }

    /** Opens story [id] from a card; returns the player once its pages are queued. */
    private fun open(id: Int): PlayerActivity {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        StoryLauncher.openPlayer(home, stories().first { it.id == id })
        val a = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        Stub.await { a.isReady }
        return a
    }

    @Test fun opensAStoryWithItsPagesAndNarration() {
        val a = open(101)
        assertEquals("The Little Red Kite", a.auxBinding.textSecondary.text.toString())
        assertEquals(4, a.player!!.mediaItemCount)
        assertEquals(4, a.player2!!.mediaItemCount)
        assertTrue(a.mediaUrls.all { it!!.endsWith(".wav") && "/audio/en/" in it })
    }

    @Test fun pagesForwardAndBack() {
        val a = open(101)
        // a tap counts once a second (ThrottledClickListener); the narration may also turn a page meanwhile
        fun tap(button: View, step: Int) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            val page = a.player!!.currentMediaItemIndex
            button.performClick()
            assertEquals(page + step, a.player!!.currentMediaItemIndex)
            assertEquals(page + step, a.player2!!.currentMediaItemIndex)
        }
        tap(a.binding.nextButton, 1)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, a.binding.prevButton.visibility)
        tap(a.binding.prevButton, -1)
    }

    @Test fun controlsHideByThemselvesAndComeBackOnATap() {
        val a = open(101)
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertTrue(a.isPlaying)
        assertEquals(View.GONE, a.binding.controlsLayout.visibility)
        a.binding.enterFullscreenBtn.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, a.binding.controlsLayout.visibility)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(View.GONE, a.binding.controlsLayout.visibility)
    }

    @Test fun endOfTheLastPageOffersTheNextStoryWhichOpensAfterTheCountdown() {
        val a = open(101)
        a.player!!.seekTo(3, 0)
        // the last page ends: the picture, then its narration
        PlayerEventListener(a).onPlayWhenReadyChanged(false, Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM)
        a.playbackStateListener.onPlayWhenReadyChanged(false, Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<ImageButton>(R.id.play) != null)
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS)
        val next = shadowOf(a).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, next.component!!.className)
        val story = Gson().fromJson(next.getStringExtra(ApiParam.Data.value), Story::class.java)
        assertNotEquals(101, story.id)
        assertTrue(a.isFinishing)
    }

    @Test fun nextStoryIsNullWhenNoOtherStoryIsEligible() {
        val a = open(101)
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
        val hi = a.story!!.languageList!!.indexOfFirst { it.languageCode == "hi" }
        list.performItemClick(list.adapter.getView(hi, null, list), hi, 0)
        ShadowLooper.idleMainLooper()
        assertEquals("hi", a.currentLanguage)
        assertTrue((0 until a.player2!!.mediaItemCount).all { "/audio/hi/" in a.player2!!.getMediaItemAt(it).localConfiguration!!.uri.toString() })
    }

    @Test fun shareSendsTheStorysLink() {
        val a = open(101)
        tap(a.auxBinding.buttonFourth)
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        assertTrue(text!!.startsWith("https://share.example/share.php?id="))
    }

    @Test fun downloadAsksANonSubscriberToSubscribe() {
        val a = open(101)
        tap(a.auxBinding.buttonThird)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(NewSubscriptionActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
