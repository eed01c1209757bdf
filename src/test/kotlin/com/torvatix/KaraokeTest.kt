package com.torvatix

import android.Manifest
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.AppPrefs
import app.karaoke.KaraokeFragment
import app.karaoke.KaraokeListFragment
import app.karaoke.KaraokePlayerFragment
import app.karaoke.KaraokePlayerFragment2
import app.karaoke.KaraokeRecordFragment
import app.karaoke.KaraokeSettingsFragment
import com.torvatix.ui.activities.karaoke.KaraokeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.appcompat.app.AlertDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import app.karaoke.PlayerFragment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KaraokeTest {
    @After fun forgetTheUser() { AppPrefs.sharedPreferences.edit().clear().commit() }

    /** Karaoke opened from the games hub by a user whom the test (not the app) marks subscribed. */
    private fun open(): KaraokeActivity {
        login(subscribed = true)
        assertEquals(KaraokeActivity::class.java, hub().openIcon(R.drawable.img_karaoke))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        return Stub.start(KaraokeActivity::class.java)
    }

    private fun KaraokeActivity.shown(): Fragment? { ShadowLooper.idleMainLooper(); return supportFragmentManager.findFragmentById(R.id.karaoke_container) }

    /** The catalogue's first song, downloaded from the stub CDN, then tapped again to sing. */
    private fun sing(k: KaraokeActivity): KaraokeRecordFragment {
        tap((k.shown() as KaraokeSettingsFragment).binding.aiKaraoke as View)
        val list = (k.shown() as KaraokeFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        Stub.await { list.adapter!!.itemCount == 3 && list.findViewHolderForAdapterPosition(0) != null }
        val first = { list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_sing) }
        tap(first())
        val song = File(k.getDir("zipfiles", 0), "Karaoke/twinkle_twinkle")
        Stub.await { File(song, "twinkle_twinkle.lrc").exists() && File(song, "twinkle_twinkle_music.wav").exists() && k.shown() is KaraokeFragment }
        Stub.await { ShadowDialog.getLatestDialog()?.isShowing != true }
        tap(first())
        Stub.await { k.shown() is KaraokeRecordFragment }
        return k.shown() as KaraokeRecordFragment
    }

    /** Starts a take. */
    private fun record(sing: KaraokeRecordFragment) {
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(sing.binding.controlsBinding.rootOverlay.performClick())
        // the microphone's take: Robolectric's MediaRecorder writes nothing, so the sung track stands in for it
        File(sing.karaoke.lyricsPath.removeSuffix(".lrc") + ".wav").copyTo(File(sing.recorder.filePath), overwrite = true)
        ShadowLooper.idleMainLooper()
    }

    /** Karaoke opened from the hub, the first song sung and its take stopped: the effect screen. */
    private fun recordedTake(): Pair<KaraokeActivity, KaraokePlayerFragment2> {
        Stub.server
        val k = open()
        val sing = sing(k)
        record(sing)
        return k to stop(k, sing)
    }

    private fun stop(k: KaraokeActivity, sing: KaraokeRecordFragment): KaraokePlayerFragment2 {
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS)
        // Robolectric's audio sink plays faster than real time: the take ends with the track unless stopped first
        if (k.shown() === sing) {
            assertTrue(sing.binding.recordPanel.performClick())
            val dialog = ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().last()
            assertEquals("Confirmation", dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        Stub.await { k.shown() is KaraokePlayerFragment2 }
        return k.shown() as KaraokePlayerFragment2
    }

    @Test fun aSubscriberOpensKaraokeHome() {
        Stub.server
        val k = open()
        assertTrue(k.shown() is KaraokeSettingsFragment)
    }

    @Test fun theCatalogueDownloadsASongAndOpensItsSingScreen() {
        Stub.server
        val sing = sing(open())
        assertEquals("Twinkle Twinkle Little Star", sing.binding.titleText.text.toString())
        assertEquals(4, sing.binding.lyricView.lyricEntries.size)
    }

    /** LRC timing: the current line is the last one whose time is at or before the track's position. */
    @Test fun lyricsFollowTheInstrumental() {
        Stub.server
        val sing = sing(open())
        val player = sing.player!!
        val lines = sing.binding.lyricView.lyricEntries
        sing.lyricsSyncer!!.start()   // as a take starts it; the track is moved by hand (Robolectric's audio sink outruns real time)
        for ((at, line) in listOf(4100L to 4000L, 2000L to 2000L, 1999L to 0L)) {
            player.seekTo(at)
            Stub.await { player.currentPosition == at && lines.singleOrNull { it.isHighlight }?.time == line }
        }
        sing.lyricsSyncer!!.stop()
    }

    @Test fun recordThenStopOpensTheEffectScreen() {
        val (_, effect) = recordedTake()
        assertTrue(File(effect.viewModel.query.toString()).isFile)   // the take the effect screen plays and saves
    }

    @Test fun savedTakeIsListedInMySongsAndReplaysUntilDeleted() {
        val (k, effect) = recordedTake()
        tap(effect.binding.cardView)
        val dir = File(k.filesDir, "my_karaoke_sing")
        Stub.await { dir.listFiles().orEmpty().isNotEmpty() }
        assertTrue(dir.listFiles()!!.single().name.matches(Regex("Twinkle Twinkle Little Star_\\d{4}-\\d\\d-\\d\\d-\\d\\d_\\d\\d_\\d\\d\\.mp3")))
        // karaoke opened again: my songs lists the take
        val again = Stub.start(KaraokeActivity::class.java)
        tap((again.shown() as KaraokeSettingsFragment).binding.player as View)
        val mine = again.shown() as KaraokeListFragment
        Stub.await { mine.adapter.itemCount == 1 }
        // the take replays, and its delete (confirmed) removes the file and leaves the screen
        val list = mine.binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val replay = again.shown() as KaraokePlayerFragment
        tap(replay.binding.eventMillis as View)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Stub.await { dir.listFiles().orEmpty().isEmpty() }
        assertTrue(again.shown() !is KaraokePlayerFragment)
    }

    /** The preset picked on the effect screen is the equalizer pass the saved take goes through. */
    @Config(shadows = [DeviceEqualizer::class])
    @Test fun aChosenPresetEqualizesTheSavedTake() {
        val (k, effect) = recordedTake()
        val presets = effect.binding.recyclerView
        Stub.await { presets.adapter?.itemCount == 3 }
        presets.measure(0, 0); presets.layout(0, 0, 1000, 300)
        val rock = presets.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("Rock", rock.findViewById<android.widget.TextView>(R.id.text).text.toString())
        tap(rock.findViewById<View>(R.id.img))
        ffmpeg.testCommands.clear()
        tap(effect.binding.cardView)
        val dir = File(k.filesDir, "my_karaoke_sing")
        Stub.await { dir.listFiles().orEmpty().isNotEmpty() }
        val eq = ffmpeg.testCommands.single()
        assertEquals(effect.viewModel.query.toString(), eq[eq.indexOf("-i") + 1])
        assertTrue(eq[eq.indexOf("-af") + 1].endsWith(":g=4.0"))   // Rock lifts the top band by 4 dB
        assertTrue(File(effect.viewModel.query.toString()).readBytes().contentEquals(dir.listFiles()!!.single().readBytes()))
    }

    /** Two refusals of the camera and microphone: on the next return the app shows its settings-or-exit dialog. */
    @Test fun refusedPermissionsShowThePermissionDialog() {
        Stub.server
        login(subscribed = true)
        assertEquals(KaraokeActivity::class.java, hub().openIcon(R.drawable.img_karaoke))
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val c = Robolectric.buildActivity(KaraokeActivity::class.java).setup()
        repeat(2) {
            // the system's permission screen covers the app, is refused, and the app comes back (and asks again)
            val asked = shadowOf(c.get()).nextStartedActivityForResult
            c.pause()
            shadowOf(c.get()).receiveResult(asked.intent, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", c.get().permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(2) { PackageManager.PERMISSION_DENIED }))
            c.resume()
        }
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Required Permission", dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(c.get()).nextStartedActivity.action)
    }

    private fun destination(k: KaraokeActivity) = androidx.lifecycle.ViewModelProvider(k)[karaoke.KaraokeViewModel::class.java].destination.value

    /** Granted in the system's dialog: the app moves on once, to the first-time tutorial. */
    @Test fun grantedPermissionsOpenTheTutorialOnce() {
        Stub.server
        login(subscribed = true)
        val c = Robolectric.buildActivity(KaraokeActivity::class.java).setup()
        val asked = shadowOf(c.get()).nextStartedActivityForResult
        c.pause()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        shadowOf(c.get()).receiveResult(asked.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", c.get().permissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(2) { PackageManager.PERMISSION_GRANTED }))
        c.resume()
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals("tutorial", destination(c.get()))
    }

    /** Turned while it waits to move on: the new screen moves on once, to the first-time tutorial. */
    @Test fun aTurnWhileWaitingStillOpensTheTutorialOnce() {
        Stub.server
        login(subscribed = true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val c = Robolectric.buildActivity(KaraokeActivity::class.java).setup()
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        c.recreate()
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals("tutorial", destination(c.get()))
    }

    /** Video mode: the camera preview replaces the disc and the camera is asked for (this machine has none). */
    @Test fun videoModeAsksForTheCamera() {
        Stub.server
        val sing = sing(open())
        tap(sing.binding.leftFrame)
        assertEquals(View.VISIBLE, sing.binding.lyricsControls.root.visibility)
        assertEquals("Camera not available", ShadowToast.getTextOfLatestToast())
    }

    @Test fun listenOriginalPlaysTheSong() {
        Stub.server
        val k = open()
        val sing = sing(k)
        tap(sing.binding.rightFrame)
        val original = k.shown() as PlayerFragment
        assertEquals(sing.karaoke.originalSongPath, original.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(original.isPlaying)
    }

    @Test fun muteSilencesTheInstrumental() {
        Stub.server
        val sing = sing(open())
        tap(sing.binding.micButton)
        assertEquals(0f, sing.player!!.volume)
    }

    /** Next and previous line seek the track to that LRC line's time. */
    @Test fun nextAndPreviousLineSeekTheTrack() {
        Stub.server
        val sing = sing(open())
        val player = sing.player!!
        val lines = sing.binding.lyricView.lyricEntries
        sing.lyricsSyncer!!.start()   // a take follows the track to the second line, then stops
        player.seekTo(2000)
        Stub.await { lines.singleOrNull { it.isHighlight }?.time == 2000L }
        sing.lyricsSyncer!!.stop()
        for ((button, line) in listOf(sing.binding.nextButton to 2, sing.binding.prevButton to 0)) {
            button.performClick()
            assertEquals(lines[line].time, player.currentPosition)
            player.pause()
        }
    }
}
