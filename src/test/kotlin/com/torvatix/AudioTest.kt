/*
 * Robolectric tests of the audio stories. audioTab hosts the audio tab and waits for its grid to
 * fill from Stub's server. player opens the free story through a card click and waits until
 * playback has moved past zero. pausesAndResumes checks that a toggle holds the position and that
 * a second toggle plays on from it. The tests reuse these helpers with different toggles (the play
 * button, the notification action) and check the title, language switch, seek bar, share link and
 * the subscription gates.
 */
package com.torvatix

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.story.card.DetailedStoryHolder
import com.torvatix.classes.notification.MediaNotificationService
import com.torvatix.ui.ixrofen.IxroFenActivity
import com.torvatix.ui.ixrofen.IxroFenFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

/** Audio stories: the home's audio tab lists them, the player plays, pauses, shares and shows a media notification. */
@RunWith(RobolectricTestRunner::class)
class AudioTest {

    /** The audio tab (IxroFenFragment, as MainActivity's graph hosts it) in a plain host activity: the grid as it lists the stub's audio stories. */
    private fun audioTab(): Pair<AppCompatActivity, RecyclerView> {
        Stub.server
        val host = Stub.start(AppCompatActivity::class.java)
        val tab = IxroFenFragment()
        // commitNow attaches the fragment synchronously, so its adapter and binding exist for the
        // await below.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        Stub.await { tab.adapter.stories.isNotEmpty() }
        val grid = tab.binding.recyclerView
        // A RecyclerView creates child views only after layout; a 720 by 4000 layout leaves room
        // for all the cards, so cards() can find each of them.
        grid.measure(0, 0); grid.layout(0, 0, 720, 4000)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the clock past the cards' click throttle (a second since boot)
        return host to grid
    }

    /**
     * Maps each attached card's title to its card view and skips children whose holder is not a
     * DetailedStoryHolder; two cards with the same title would keep only the last one.
     */
    private fun cards(grid: RecyclerView) = (0 until grid.childCount)
        .mapNotNull { grid.getChildViewHolder(grid.getChildAt(it)) as? DetailedStoryHolder }
        .associate { (it.binding.titleText as TextView).text.toString() to it.binding.cardView as View }

    /** The player as the tab opens it for the free story 401, once its audio (three seconds of silence) plays by itself. */
    private fun player(): IxroFenActivity {
        val (main, grid) = audioTab()
        cards(grid).getValue("The Whispering Forest").performClick()
        // The click only records the started intent; the test checks its target and then starts
        // the player itself from that intent.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(IxroFenActivity::class.java.name, intent.component!!.className)
        val player = Stub.start(IxroFenActivity::class.java, intent)
        // currentPosition > 0 shows the audio is actually advancing, not just prepared.
        Stub.await { player.hasStarted && IxroFenActivity.playing && player.audioPlayer!!.currentPosition > 0 }
        return player
    }

    /** Pauses with [toggle] mid-play: the audio holds its place; [toggle] again plays on from there. */
    private fun pausesAndResumes(player: IxroFenActivity, toggle: () -> Unit) {
        val audio = player.audioPlayer!!
        toggle()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // After one second the paused position must lie strictly inside the track, and after
        // another second it must not have moved.
        val at = audio.currentPosition
        assertFalse(IxroFenActivity.playing || audio.playWhenReady)
        assertTrue(at in 1 until audio.duration)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(at, audio.currentPosition)
        toggle()
        // The second toggle sets both flags at once; the await then waits until the clock moves
        // past the held position.
        assertTrue(IxroFenActivity.playing && audio.playWhenReady)
        Stub.await { audio.currentPosition > at }
    }

    @Test fun audioTabListsTheAudioStories() {
        val (_, grid) = audioTab()
        assertEquals(setOf("The Whispering Forest", "Captain Pebble at Sea", "Grandma's Button Box"), cards(grid).keys)
    }

    @Test fun aStoryOpensInThePlayer() {
        val player = player()
        assertEquals("The Whispering Forest", player.binding.title.text.toString())
        assertEquals(401, player.story!!.id)
        assertTrue(player.audioPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/audio_story/401/en.mp3"))
    }

    @Test fun pausesAndResumesMidPlayThenPlaysToTheEnd() {
        val player = player()
        pausesAndResumes(player) { player.binding.btnPlayPause.performClick() }
        // After the resume, the short track plays to its end, where playing turns false and the
        // position goes back to 0.
        Stub.await { !IxroFenActivity.playing }
        assertEquals(0L, player.audioPlayer!!.currentPosition) // back at the start
    }

    @Test fun theSeekBarMovesThePlayer() {
        val player = player()
        val bar = player.binding.seekBar
        // The bar's max is the duration in ms as an Int. Moving the bar to half (1500 for a 3000
        // ms track) must seek exactly there and show the same value, formatted by
        // AppUtils.formatDuration, in txtCurrent.
        assertEquals(player.audioPlayer!!.duration.toInt(), bar.max)
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, bar.max / 2, true)
        assertEquals((bar.max / 2).toLong(), player.audioPlayer!!.currentPosition)
        assertEquals(app.dispatch.AppUtils.formatDuration(bar.max / 2L), player.binding.txtCurrent.text.toString())
    }

    @Test fun anotherLanguagePlaysItsAudio() {
        val player = player()
        player.binding.cardLanguage.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Row 1 of the language dialog; picking it must reload the story with that language's
        // file, title and label.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1) // हिन्दी
        Stub.await { player.audioPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/hi.mp3") && player.hasStarted }
        assertEquals("फुसफुसाता जंगल", player.binding.title.text.toString())
        assertEquals("हिन्दी", player.binding.txtLanguage.text.toString())
    }

    @Test fun theNotificationsActionPlaysAndPausesThePlayer() {
        val player = player()
        // once the audio is ready the player starts the notification service
        Stub.await { shadowOf(player).peekNextStartedService() != null }
        val start = shadowOf(player).nextStartedService
        assertEquals(MediaNotificationService::class.java.name, start.component!!.className)
        // The service is built from the recorded start intent and runs onStartCommand, so its
        // foreground notification can be read; the channel id must match.
        val service = Robolectric.buildService(MediaNotificationService::class.java, start).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification!!
        // Sending the first action's pending intent and idling the looper delivers the broadcast,
        // which must pause and then resume just as the button does.
        assertEquals("audio_notify", notification.channelId)
        // the action (a broadcast to PlayerNotificationActionReceiver, relayed to the player) pauses, then plays
        pausesAndResumes(player) { notification.actions[0].actionIntent.send(); ShadowLooper.idleMainLooper() }
    }

    @Test fun shareSendsTheStorysLink() {
        val player = player()
        player.binding.btnShare.performClick()
        val chooser = shadowOf(player).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent in EXTRA_INTENT; its text is the share link built
        // from the story's type and its id, 401.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://reader.example/item-share.php?id=stub-audio_story-401", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test fun aPremiumStoryAsksANonSubscriberToSubscribe() {
        val (main, grid) = audioTab()
        cards(grid).getValue("Captain Pebble at Sea").performClick()
        // A premium card starts no activity and shows a dialog instead.
        assertNull(shadowOf(main).nextStartedActivity)
        assertNotNull(ShadowDialog.getLatestDialog() as? AlertDialog)
    }

    @Test fun aNonSubscribersDownloadButtonOpensTheSubscriptionInstead() {
        val player = player()
        player.binding.btnSave.performClick()
        // A non-subscriber's save opens the subscription screen and must not start a download.
        assertEquals(com.torvatix.ui.profile.subsription.NewSubscriptionActivity::class.java.name, shadowOf(player).nextStartedActivity.component!!.className)
        assertFalse(app.offline.OfflineStorage.isDownloading)
    }
}
