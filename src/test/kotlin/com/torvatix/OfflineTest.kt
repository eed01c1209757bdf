/*
 * Follows offline downloads from a player to the Offline downloads screen. A subscriber opens a
 * player from the loaded catalogue and starts a download, and the test then finds the item in the
 * screen's tabs, laying out each grid by hand to reach its card holders. The three stores for
 * stories, audio stories and rhymes keep download state between tests, so each test starts by
 * resetting them and emptying their folders. Downloads run on PRDownloader's executor.
 * whileDownloadsWait blocks its threads behind a gate, so a story can be caught while queued, then
 * cancelled or watched in its tab, and the gate is released in every case.
 */
package com.torvatix

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.AppPrefs
import app.api.DataCache
import app.explore.adapter.StoryListAdapter
import app.rhymes.StoriesAdapter
import app.story.card.DetailedStoryHolder
import app.fenvilix.StoryLauncher
import app.offline.OfflineStorage
import app.offline.OfflineStoryStore
import app.offline.StoryStorage
import app.story.card.FramedStoryHolder
import app.ui.callbacks.ExploreViewModel
import com.downloader.PRDownloader
import com.torvatix.model.Story
import com.torvatix.ui.explore.PlayerActivity
import com.torvatix.ui.ixrofen.IxroFenActivity
import com.torvatix.ui.rhymes.RhymesPlayActivity
import com.torvatix.ui.profile.ProfileFragment
import com.torvatix.ui.profile.offlinedownloads.OfflineDownloadsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.json.JSONArray
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/** Offline downloads: a subscriber downloads from the players and finds the items in Profile -> Offline downloads. */
@RunWith(RobolectricTestRunner::class)
class OfflineTest {
    @Before fun nothingStored() {
        AppPrefs.sharedPreferences.edit().clear().commit()
        // Resets the state each store keeps in memory, which a download from an earlier test would
        // otherwise leave set.
        OfflineStoryStore.resetDownloadState(); OfflineStorage.resetDownloadState(); StoryStorage.resetDownloadState()
        // listFiles gives null for a folder that does not exist, so that folder is skipped; the
        // folders stay and only their contents go.
        for (dir in listOf(OfflineStoryStore.storeDir, OfflineStorage.storageDir, StoryStorage.rootDir)) dir.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** Starts the screen [start] opens from a plain activity (as a card does), once the home's catalogue is loaded. */
    private fun <T : Activity> open(cls: Class<T>, start: (Activity, List<Story>) -> Unit): T {
        Stub.server
        // Constructing the view model starts loading the catalogue; this is skipped when an
        // earlier test already filled the cache.
        if (DataCache.categories == null) ExploreViewModel()
        Stub.await { DataCache.categories != null }
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Joins categories, stories and more apps and keeps only Story instances, so start can
        // pick an item by id from any of them.
        start(home, (DataCache.categories!! + DataCache.stories!! + DataCache.moreAppList!!).filterIsInstance<Story>())
        // The launch is recorded on the plain activity, and its intent builds the real screen; the
        // controller is kept in opened so a test can end that screen's lifecycle.
        return Robolectric.buildActivity(cls, shadowOf(home).nextStartedActivity).setup().also { opened = it }.get()
    }
    private lateinit var opened: org.robolectric.android.controller.ActivityController<*>

    /**
     * Story 101 opens in PlayerActivity; waiting for isReady keeps taps from arriving before the
     * player has loaded.
     */
    private fun storyPlayer() = open(PlayerActivity::class.java) { home, all -> StoryLauncher.openPlayer(home, all.first { it.id == 101 }) }
        .also { a -> Stub.await { a.isReady } }

    /** Taps the player's download button and picks the first language offered. */
    private fun downloadFromTheStoryPlayer(): PlayerActivity {
        val player = storyPlayer()
        tap(player.auxBinding.buttonThird)
        pick(0)
        return player
    }

    private fun pick(item: Int) {
        val list: ListView = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // getView builds the row at that position, so the click reaches the dialog's item listener
        // as a real tap would; the row id passed is 0.
        list.performItemClick(list.adapter.getView(item, null, list), item, 0)
    }

    private fun confirm() {
        // The latest dialog must be an AlertDialog, or the cast throws.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
    }

    /** Profile -> Offline downloads, as the profile tab opens it for a subscriber. */
    private fun offlineDownloads(): OfflineDownloadsActivity {
        val host = Stub.start(AppCompatActivity::class.java)
        val profile = ProfileFragment()
        // commitNow attaches the fragment at once, so its binding exists for the tap that follows.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, profile).commitNow()
        // The test expects this card to open Offline downloads for a subscriber.
        tap(profile.binding.ageRow.card)
        return Stub.start(OfflineDownloadsActivity::class.java, shadowOf(host).nextStartedActivity)
    }

    /** Taps tab [tab] (0 stories, 1 audio stories, 2 rhymes) and returns its laid-out grid. */
    private fun grid(screen: OfflineDownloadsActivity, tab: Int): RecyclerView {
        tap(listOf(screen.binding.textOne, screen.binding.textTwo, screen.binding.textThree)[tab])
        // Gives the tab switch one second of looper time to settle before the page's view is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val grid = screen.pagerAdapter.fragments[tab].requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // A RecyclerView creates its holders only once it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null. 720 by 2000 pixels is room for the first
        // cards.
        grid.measure(0, 0); grid.layout(0, 0, 720, 2000)
        return grid
    }

    /**
     * Ids in the grid adapter's list, in order; the stories tab after one download gives [101].
     */
    private fun stories(grid: RecyclerView) = (grid.adapter as StoryListAdapter).mList.map { it.id }

    /** Holds the downloader's threads (as a slow network would) while [during] runs, so a download stays queued. */
    private fun whileDownloadsWait(during: () -> Unit) {
        val gate = CountDownLatch(1)
        // Each of the three tasks blocks on the gate until it is counted down, holding an executor
        // thread while it waits.
        repeat(3) { PRDownloader.executor().execute { gate.await() } }
        // finally opens the gate even when an assertion inside during fails, so the held threads
        // are freed for later tests.
        try { during() } finally { gate.countDown() }
    }

    /** Waits (the main looper standing still) until every file of story 101 is queued. */
    private fun storyQueued() {
        // Tasks that have not started wait in the executor's queue, so its size counts download
        // tasks still pending.
        val queue = (PRDownloader.executor() as ThreadPoolExecutor).queue
        val info = File(OfflineStoryStore.storeDir, "story101/story_info")
        // story_info is a JSON array whose length is the number of tasks expected; with four
        // entries, the wait ends once four tasks are queued.
        Stub.await { info.exists() && queue.size == JSONArray(info.readText()).length() }
    }

    @Test fun aDownloadedStoryShowsInItsTabAndIsDeletedInEditMode() {
        login(subscribed = true)
        downloadFromTheStoryPlayer()
        // The download runs on the executor, so the test waits for the store to report it
        // complete.
        Stub.await { OfflineStoryStore.isStoryDownloadComplete(101) }
        val screen = offlineDownloads()
        val grid = grid(screen, 0)
        assertEquals(listOf(101), stories(grid))
        tap(screen.binding.imageCover) // edit mode: each card shows its delete button
        // Only edit mode shows this button on the card, and tapping it asks for confirmation
        // before deleting.
        tap((grid.findViewHolderForAdapterPosition(0) as FramedStoryHolder).binding.button as View)
        confirm()
        assertFalse(OfflineStoryStore.isStoryDownloadComplete(101))
        // Tapping the tab again rebuilds its grid, which is now empty.
        assertEquals(listOf<Int>(), stories(grid(screen, 0)))
    }

    @Test fun aStoredStoryPlaysOfflineFromItsTab() {
        login(subscribed = true)
        downloadFromTheStoryPlayer()
        Stub.await { OfflineStoryStore.isStoryDownloadComplete(101) }
        val screen = offlineDownloads()
        tap((grid(screen, 0).findViewHolderForAdapterPosition(0) as FramedStoryHolder).binding.cardView as View)
        // The card tap starts the player with the stored story.
        val player = Stub.start(PlayerActivity::class.java, shadowOf(screen).nextStartedActivity)
        Stub.await { player.isReady }
        assertTrue(player.isOfflineMode && player.isDownloaded)
        // The stored story gives the player four media items, each a non-empty file under the
        // store's folder.
        assertEquals(4, player.player!!.mediaItemCount)
        assertTrue(player.mediaUrls.all { it!!.startsWith(OfflineStoryStore.storeDir.path) && File(it).length() > 0 })
    }

    @Test fun anAudioStoryDownloadsFromItsPlayerIntoItsTabAndThePlayerDeletesIt() {
        login(subscribed = true)
        // Story 401 opens in IxroFenActivity, where btnSave asks for a language before
        // downloading.
        val player = open(IxroFenActivity::class.java) { home, all -> StoryLauncher.openIxroFen(home, all.first { it.id == 401 }) }
        tap(player.binding.btnSave)
        pick(0)
        Stub.await { OfflineStorage.isStoryComplete(401) }
        val card = grid(offlineDownloads(), 1).findViewHolderForAdapterPosition(0) as DetailedStoryHolder
        assertEquals(player.story!!.name, (card.binding.titleText as TextView).text.toString()) // in the language it was downloaded in
        tap(player.binding.btnSave) // stored: the player offers to delete it
        confirm()
        assertFalse(OfflineStorage.isStoryComplete(401))
        // Deleting from the player also closes it.
        assertTrue(player.isFinishing)
    }

    @Test fun leavingTheAudioPlayerWhileItDownloadsLetsGoOfIt() {
        login(subscribed = true)
        val player = open(IxroFenActivity::class.java) { home, all -> StoryLauncher.openIxroFen(home, all.first { it.id == 401 }) }
        tap(player.binding.btnSave)
        pick(0)
        // Ends the player's lifecycle through the kept controller while the download is still
        // running.
        opened.pause().stop().destroy()
        // The store no longer reports to the destroyed player, and the download still finishes
        // without it.
        assertFalse(OfflineStorage.listener === player)
        Stub.await { OfflineStorage.isStoryComplete(401) }
    }

    @Test fun aRhymeDownloadsFromItsPlayerIntoItsTab() {
        login(subscribed = true)
        val player = open(RhymesPlayActivity::class.java) { home, all -> StoryLauncher.openRhymesPlayer(home, all.first { it.id == 301 }) }
        // The rhyme player downloads without asking for a language.
        tap(player.controlsBinding.downloadButton)
        Stub.await { StoryStorage.isStoryDownloaded(301) }
        val card = grid(offlineDownloads(), 2).findViewHolderForAdapterPosition(0) as StoriesAdapter.RhymeHolder
        // The card shows the name the catalogue gives rhyme 301.
        assertEquals(DataCache.moreAppList!!.filterIsInstance<Story>().first { it.id == 301 }.name, card.title.text.toString())
    }

    @Test fun aCancelledDownloadLeavesNoPartialStory() {
        login(subscribed = true)
        whileDownloadsWait {
            val player = downloadFromTheStoryPlayer()
            // Waits until every file is queued, so the cancel hits a download that has started but
            // cannot progress while the gate holds the threads.
            storyQueued()
            tap(player.auxBinding.buttonThird) // while downloading: the cancel dialog
            confirm()
            // isDownloading is already false after confirming, while the gate is still closed.
            assertFalse(player.isDownloading)
        }
        // Checked after the gate opens: neither the tab nor the store's folder keeps anything of
        // story 101.
        assertEquals(listOf<Int>(), stories(grid(offlineDownloads(), 0)))
        assertFalse(File(OfflineStoryStore.storeDir, "story101").exists())
    }

    @Test fun theTabShowsARunningDownloadAndTheBroadcastOfItsEnd() {
        login(subscribed = true)
        // Counts every broadcast with this action sent so far; taking a count first keeps
        // broadcasts from earlier tests out of the check.
        val sent = { shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.count { it.action == "com.torvatix.storydownload" } }
        val before = sent()
        lateinit var screen: OfflineDownloadsActivity
        whileDownloadsWait {
            downloadFromTheStoryPlayer()
            storyQueued()
            screen = offlineDownloads()
            // While its files are still queued, the story already shows in the stories tab.
            assertEquals(listOf(101), stories(grid(screen, 0)))
        }
        Stub.await { OfflineStoryStore.isStoryDownloadComplete(101) }
        assertEquals(before + 2, sent()) // its start and its end
        // The same card remains once the download ends, and the store is not left paused.
        assertEquals(listOf(101), stories(grid(screen, 0)))
        assertFalse(OfflineStoryStore.paused)
    }
}
