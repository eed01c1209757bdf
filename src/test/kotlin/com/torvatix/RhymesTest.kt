/*
 * Tests the rhymes tab and the RhymesPlayActivity it opens, against the stub backend, which serves
 * four rhymes. tab hosts RhymesFragment in a bare activity and waits for its list, and play taps a
 * rhyme's card, builds the player from the intent the card started, then waits for the audio
 * player to be ready. Tests press the play, replay and next buttons and answer the end dialog.
 * They check the audio and video players' state, which rhyme comes next for subscribed and
 * unsubscribed users, and the history the stub server records. Login and profile are cleared both
 * before and after each test, since some tests log in.
 */
package com.torvatix

import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiParam
import app.api.AppPrefs
import app.api.DataCache
import app.api.PrefKey
import app.rhymes.StoriesAdapter
import com.google.gson.Gson
import com.torvatix.model.Story
import com.torvatix.ui.rhymes.RhymesFragment
import com.torvatix.ui.rhymes.RhymesPlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The rhymes tab (RhymesFragment) and the rhymes player it opens, against the stub backend (its rhymes play 3 s of silence over a looping video). */
@RunWith(RobolectricTestRunner::class)
class RhymesTest {
    /**
     * Set by tab and read by play to fetch the intent the card started, so play only works after
     * tab has run.
     */
    private lateinit var host: AppCompatActivity

    @Before @After fun loggedOut() {
        AppPrefs.sharedPreferences.edit().remove(PrefKey.User.key).remove(PrefKey.UserInfo.key).commit()
    }

    /** The rhymes tab in a host activity. */
    private fun tab(): RecyclerView {
        Stub.server
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val frag = RhymesFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, frag).commitNow()
        val list = frag.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until the fragment's adapter has loaded at least one rhyme from the stub.
        Stub.await { (list.adapter?.itemCount ?: 0) > 0 }
        // A 1080×1920 layout binds holders for all four cards, which listsTheRhymes and play read
        // by position.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        return list
    }

    /** Taps the rhyme card titled [title] and starts the player the way the card opened it. */
    private fun play(title: String = "Clap Your Hands Today"): RhymesPlayActivity {
        val list = tab()
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) as StoriesAdapter.RhymeHolder }
            .first { it.title.text == title }.itemView.performClick()
        val a = Robolectric.buildActivity(RhymesPlayActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Ready audio means duration and position can be read by the tests.
        Stub.await { a.audioPlayer?.playbackState == Player.STATE_READY }
        return a
    }

    /** A logged-in user, subscribed when the test says so (the stub never does it by itself). */
    private fun login(subscribed: Boolean): Int {
        // Qualified, because this class's own login hides the file-level one from ProfileTest.kt.
        val u = com.torvatix.login(subscribed = subscribed)
        // Fails at once if the subscription flag didn't reach AppPrefs through the profile fetch.
        assertEquals(subscribed, AppPrefs.isSubscribed())
        return u.id
    }

    @Test fun listsTheRhymes() {
        val list = tab()
        assertEquals(4, list.adapter!!.itemCount)
        val titles = (0 until 4).map { (list.findViewHolderForAdapterPosition(it) as StoriesAdapter.RhymeHolder).title.text.toString() }
        // Compared after sorting, so only which titles appear is checked, not their order.
        assertEquals(listOf("Clap Your Hands Today", "Sun Comes Up", "Ten Little Raindrops", "The Bus to the Zoo"), titles.sorted())
    }

    @Test fun playsARhymeOnceTheControlsTimerEnds() {
        val a = play()
        assertEquals("Clap Your Hands Today", a.controlsBinding.titleText.text.toString())
        // Playback doesn't start when the player becomes ready; it waits for the controls' timer.
        assertFalse(a.isPlaying)
        Stub.await { a.isPlaying && a.audioPlayer!!.currentPosition > 0 }
    }

    @Test fun pausesAndResumesMidPlay() {
        val a = play()
        val audio = a.audioPlayer!!
        a.controlsBinding.playPauseButton.performClick()
        // Clicking before the timer ends starts both players at once.
        assertTrue(a.isPlaying && audio.playWhenReady)
        Stub.await { audio.currentPosition > 0 }
        a.controlsBinding.playPauseButton.performClick()
        // Pausing stops both the audio and the looping video.
        assertFalse(a.isPlaying || audio.playWhenReady || a.videoPlayer!!.playWhenReady)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val at = audio.currentPosition
        // The paused position lies strictly inside the rhyme: past 0 and before its duration.
        assertTrue(at in 1 until audio.duration)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(at, audio.currentPosition) // it holds its place
        a.controlsBinding.playPauseButton.performClick()
        assertTrue(a.isPlaying && audio.playWhenReady && a.videoPlayer!!.playWhenReady)
        Stub.await { audio.currentPosition > at }
    }

    @Test fun replayStartsTheRhymeOver() {
        val a = play()
        // Moves 600 ms in, so the replay below has a position to reset.
        a.audioPlayer!!.seekTo(600) // part of the rhyme played
        a.controlsBinding.replayButton.performClick()
        // Replay goes back to 0 without adding media items: there is still exactly one.
        assertEquals(0L, a.audioPlayer!!.currentPosition)
        assertEquals(1, a.audioPlayer!!.mediaItemCount)
        Stub.await { a.isPlaying && a.audioPlayer!!.currentPosition > 0 }
    }

    @Test fun theEndDialogGoesToTheNextRhyme() {
        // Subscribed, so the other rhymes are eligible as the next one.
        login(subscribed = true)
        val a = play()
        a.controlsBinding.playPauseButton.performClick()
        // With 3 s of audio, ending takes only a few seconds of clock once started.
        Stub.await { a.hasEnded }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // a tap counts once a second (ThrottledClickListener)
        // On the end dialog, the watchAgain view is the one that opens the next rhyme.
        dialog.findViewById<ImageButton>(R.id.watchAgain).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(RhymesPlayActivity::class.java.name, next.component!!.className)
        // 301 is the rhyme just played, so the next intent must carry another one.
        assertNotEquals(301, Gson().fromJson(next.getStringExtra(ApiParam.Data.value), Story::class.java).id)
        assertTrue(a.isFinishing)
    }

    @Test fun nextShowsTheNextRhymesTitle() {
        login(subscribed = true)
        val a = play()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // a tap counts once a second (ThrottledClickListener)
        a.binding.nextButton.performClick()
        // Next swaps the rhyme in place: storyInfo changes and the title shown follows it.
        assertNotEquals(301, a.storyInfo!!.id)
        assertEquals(a.storyInfo!!.name, a.controlsBinding.titleText.text.toString())
    }

    @Test fun historyRecordsARhymePlayedPast70Percent() {
        val user = login(subscribed = false)
        val a = play()
        a.controlsBinding.playPauseButton.performClick()
        Stub.await { a.hasEnded }
        // History is posted in the background, so the test waits for it before comparing exactly.
        Stub.await { Stub.server.users().byId(user).recent.isNotEmpty() }
        assertEquals(listOf(301), Stub.server.users().byId(user).recent)
    }

    @Test fun seventyPercentRule() {
        val user = login(subscribed = false)
        val a = play()
        val duration = a.audioPlayer!!.duration
        // With a 3000 ms duration these seek to 2070 ms and then 2100 ms; checkWatchProgress is
        // called directly instead of waiting for it to run by itself.
        a.audioPlayer!!.seekTo(duration * 69 / 100)
        RhymesPlayActivity.checkWatchProgress(a)
        assertFalse(a.isWatchReported)
        a.audioPlayer!!.seekTo(duration * 70 / 100)
        RhymesPlayActivity.checkWatchProgress(a)
        // Reaching 70% sets isWatchReported and sends rhyme 301 to the user's history.
        assertTrue(a.isWatchReported)
        Stub.await { Stub.server.users().byId(user).recent == listOf(301) }
    }

    @Test fun nextRhymeIsAnotherEligibleOne() {
        val a = play()
        // not subscribed: the other rhymes all need a subscription, so there is none
        assertNull(a.getNextStory())
        login(subscribed = true)
        // Ten draws never return 301, so the current rhyme is never picked as its own next.
        repeat(10) { assertNotEquals(301, a.getNextStory()!!.id) }
        // moreAppList holds four rhymes, three of them other than the current one.
        assertEquals(3, DataCache.moreAppList!!.size - 1)
    }
}
