package app.dispatch

import android.app.Activity
import android.graphics.Typeface
import android.os.Process
import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager
// Imports commented out below (// import): library internals not on the class path; only commented-out branches used them
// import androidx.camera.core.impl.N_2
import androidx.concurrent.futures.CallbackToFutureAdapter
// import audio.Source
// import audio.SourceState
// import binding.AnimatedButton
// import binding.EntryHolder
// import binding.PlayerControlsBinding
// import binding.StoryBindingView
// import app.bridge.PendingCall
// import app.bridge.Util
// import app.bridge.Worker2
// import cache.CacheOwner
// import callbacks.StepCallback
// import camera.Closer
// import app.dispatch2.CacheEntry
// import app.dispatch2.CacheMap
// import capture.CaptureRecorder
// import app.dispatch2.Reader
import com.genius.multiprogressbar.MultiProgressBar
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.torvatix.ui.status.StatusActivity
import androidx.core.content.ContextCompat
// import dropdown.Dropdown
// import dropdown.IconDelegate
// import emoji.FontLoader
// import storage.FileUtil
// import handlers.CloseCallback
import java.util.concurrent.ScheduledFuture
// import jobs.PendingWork
// import lyrics.LyricsControls
// import metadata.MetadataReader
// import metadata.TraceLabels
// import playback.Player
// import presenter.Listener2
// import presenter.Presenter
// import progress.ProgressAnimator
// import recorder.ExploreBinding
// import recorder.Recorder
// import recorder.SetupVideoTask
// import sheet.Sheet
// import typeface.TypefaceCompat

/**
 * Runs one of many actions picked by type; target must be the class that type's branch casts it
 * to, or run() throws ClassCastException.
 */
class TaskRunnable(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : Runnable {

    // library internals (lyrics.LyricsControls) not on the class path; no caller uses this constructor
    /*
    /**
     * Type 29 matches no numbered branch, so run() takes the else branch.
     */
    constructor(
        controls: LyricsControls,
        immediateFlag: Boolean
    ) : this(controls, 29) {
    }
    */

    override fun run() {
        when (type) {
            // library internals (unidentified DeferredTask) not on the class path; no caller picks this kind
            0 -> {
            /*
                (target as DeferredTask).execute()
            */
            }
            // library internals (unidentified Worker2) not on the class path; no caller picks this kind
            1 -> {
            /*
                Worker2.runPending(target as Worker2)
            */
            }
            // library internals (unidentified PendingCall/Util) not on the class path; no caller picks this kind
            2 -> {
            /*
                val call = target as PendingCall
                call.callback.accept(Util.evaluate(call.payload))
            */
            }
            // library internals (Hilt entry point internals) not on the class path; no caller picks this kind
            3 -> {
            /*
                // only checks that the holder is set
                ((target as ActivityEntryPoint<*>).holder as EntryHolder).javaClass
            */
            }
            // library internals (CameraX Closer) not on the class path; no caller picks this kind
            4 -> {
            /*
                (target as Closer<*>).finish()
            */
            }
            5 -> {
                val view = target as View
                // Throws if the system service is unavailable; flag 1 is SHOW_IMPLICIT.
                ContextCompat.getSystemService(view.context, InputMethodManager::class.java)!!.showSoftInput(view, 1)
            }
            6 -> {
                // Changes the priority of whichever thread runs this, and the priority stays after
                // the wrapped Runnable returns.
                Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO)
                (target as Runnable).run()
            }
            7 -> {
                (target as ScheduledFuture<*>).cancel(true)
            }
            8 -> {
                (target as CallbackToFutureAdapter.Completer<Any?>).set(null)
            }
            // library internals (unidentified Presenter) not on the class path; no caller picks this kind
            9 -> {
            /*
                val instance = target as Presenter<*, *>
                instance.refresh()
            */
            }
            // library internals (unidentified Reader) not on the class path; no caller picks this kind
            10 -> {
            /*
                (target as Reader).close()
            */
            }
            // library internals (CameraX capture recorder) not on the class path; no caller picks this kind
            11 -> {
            /*
                val recorder = target as CaptureRecorder<*, *, *, *, *, *, *, *>
                // stopped is set before process() so that pass sees it.
                recorder.stopped = true
                recorder.process()
            */
            }
            // library internals (unidentified Starter) not on the class path; no caller picks this kind
            12 -> {
            /*
                (target as Starter).start()
            */
            }
            // library internals (CameraX DeferrableSurface) not on the class path; no caller picks this kind
            13 -> {
            /*
                (target as N_2).b()
            */
            }
            // library internals (unidentified PlayerControlsBinding cache) not on the class path; no caller picks this kind
            14 -> {
            /*
                // A null cache is skipped; otherwise every entry is invalidated.
                val cache = (target as PlayerControlsBinding).cache as CacheMap<*, *>?
                if (cache != null) {
                    for (entry in cache.values) {
                        (entry as CacheEntry).invalidate()
                    }
                }
            */
            }
            // library internals (unidentified playback.Player) not on the class path; no caller picks this kind
            15 -> {
            /*
                val player = target as Player
                // stopped is set before process() so that pass sees it.
                player.stopped = true
                player.process()
            */
            }
            // library internals (unidentified CacheOwner) not on the class path; no caller picks this kind
            16 -> {
            /*
                val cache = (target as CacheOwner).cache as CacheMap<*, *>?
                if (cache != null) {
                    for (entry in cache.values) {
                        (entry as CacheEntry).invalidate()
                    }
                }
            */
            }
            // library internals (Material SideSheet) not on the class path; no caller picks this kind
            17 -> {
            /*
                val sheet = target as Sheet
                sheet.pending = false
                val behavior = sheet.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.i
                // Keeps settling toward targetState while the drag helper is still moving;
                // otherwise w applies targetState only when h is 2.
                if (dragHelper != null && dragHelper.continueSettling()) sheet.settleTo(sheet.targetState)
                else if (behavior.h == 2) behavior.w(sheet.targetState)
            */
            }
            // library internals (emoji2 FontRequestEmojiCompatConfig) not on the class path; no caller picks this kind
            18 -> {
            /*
                val loader = target as FontLoader
                // Returns early with no fetch when no listener is registered; the check is made
                // under the lock that guards listener.
                synchronized(loader.lock) {
                    if (loader.listener == null) return
                }
                try {
                    val result = loader.fetchFont()
                    val resultCode = result.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {}
                    }
                    // Any nonzero code, 2 included, throws here and is reported through the catch
                    // below.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // Each beginSection has its own finally with endSection, so trace sections
                    // stay balanced when any step throws.
                    val metadataRepo = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        // only checks that the helper is set
                        loader.helper.javaClass
                        val context = loader.context
                        val fonts = arrayOf(result)
                        Trace.beginSection(TraceLabels.format("TypefaceCompat.createFromFontInfo"))
                        val typeface: Typeface? = try {
                            TypefaceCompat.sTypefaceCompatImpl.createTypeface(context, fonts, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer = FileUtil.mapFile(loader.context, result.uri)
                        // Both the typeface and the mapped font file are needed; either being null
                        // is reported as a failure.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            AnimatedButton(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    synchronized(loader.lock) {
                        loader.listener?.i(metadataRepo)
                    }
                    // cleanUp runs after either outcome.
                    loader.cleanUp()
                } catch (t: Throwable) {
                    synchronized(loader.lock) {
                        loader.listener?.h(t)
                    }
                    loader.cleanUp()
                }
            */
            }
            // library internals (unidentified PendingWork) not on the class path; no caller picks this kind
            19 -> {
            /*
                // A null target does nothing.
                val work = target as PendingWork?
                if (work != null) {
                    work.cancel(null)
                }
            */
            }
            // library internals (MultiProgressBar internals) not on the class path; no caller picks this kind
            20 -> {
            /*
                MultiProgressBar.a(target as MultiProgressBar)
            */
            }
            // library internals (MultiProgressBar animator internals) not on the class path; no caller picks this kind
            21 -> {
            /*
                val animation = target as ProgressAnimator
                val update = animation.update
                if (update != null) {
                    val value = animation.value
                    val bar = update.bar
                    val end = update.endValue
                    bar.H = value != end
                    val step = bar.E
                    // The value is truncated to a whole segment, e.g. step 100 and value 250 give
                    // index 2 and position 200.
                    val index = (value / step).toInt()
                    var handled = false
                    // Acts only on entering a new segment before the end; an unchanged index falls
                    // through to the plain progress update.
                    if (index != bar.I && value != end) {
                        bar.I = index
                        val position = index * step
                        bar.F = position
                        bar.G = position
                        val stepListener = bar.C
                        if (stepListener != null) {
                            val activity = (stepListener as StepCallback).activity as StatusActivity
                            // Skips moving the pager when it already shows that index.
                            if (activity.currentIndex != index) {
                                activity.statusPager().moveTo(index)
                            }
                        }
                        handled = true
                    } else if (value == end) {
                        bar.F = end
                        bar.G = end
                        val finishListener = bar.D
                        if (finishListener != null) {
                            val activity: Activity = (finishListener as CloseCallback).activity as StatusActivity
                            activity.finish()
                            // An enter animation of 0 means none is played.
                            activity.overridePendingTransition(0, com.torvatix.R.anim.slide_bottom)
                        }
                        handled = true
                    }
                    if (value == end) {
                        val running = bar.J
                        if (running != null) {
                            running.animator.cancel()
                        }
                        bar.G = 0.0f
                        bar.I = -1
                    } else {
                        if (!handled) {
                            // Caps F at z segments, e.g. z 3 and E 100 give a limit of 300.
                            val limit = bar.z.toFloat() * bar.E
                            bar.F = if (!(value > limit)) value else limit
                        }
                        bar.invalidate()
                        if (!handled) {
                            bar.G = value
                        }
                    }
                }
            */
            }
            // library internals (Material end-icon delegate) not on the class path; no caller picks this kind
            22 -> {
            /*
                (target as IconDelegate).animateIcon(true)
            */
            }
            // library internals (Material dropdown end icon) not on the class path; no caller picks this kind
            23 -> {
            /*
                val dropdown = target as Dropdown
                // Read once so the icon and the stored flag agree.
                val popupShowing = dropdown.autoComplete.isPopupShowing
                dropdown.updateIcon(popupShowing)
                dropdown.popupShowing = popupShowing
            */
            }
            // library internals (Material TextInputLayout private field) not on the class path; no caller picks this kind
            24 -> {
            /*
                (target as TextInputLayout).w.requestLayout()
            */
            }
            // library internals (CameraX video Recorder setup) not on the class path; no caller picks this kind
            25 -> {
            /*
                val session = (target as StoryBindingView).session as SetupVideoTask
                // Retries only while not ready; the listener runs on the pipeline's executor.
                if (!session.ready) {
                    AppUtils.logDebug("Recorder", "Retry setupVideo #${session.retryCount}")
                    val pipeline = session.pipeline
                    pipeline.prepare().addListener(Listener2(session, session.config, session.options, 11), pipeline.executor)
                }
            */
            }
            // library internals (CameraX video Recorder) not on the class path; no caller picks this kind
            26 -> {
            /*
                (target as Recorder<*>).retrySetup()
            */
            }
            // library internals (CameraX video encoder) not on the class path; no caller picks this kind
            27 -> {
            /*
                (target as ExploreBinding).completer.b(null)
            */
            }
            // library internals (CameraX video AudioSource) not on the class path; no caller picks this kind
            28 -> {
            /*
                val source = target as Source
                val ordinal = source.state.ordinal
                // Only ordinal 1 moves to CONFIGURED and stops; ordinal 2 only logs a warning, and
                // any other state does nothing.
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        AppUtils.logWarning("AudioSource", "AudioSource is released. Calling stop() is a no-op.")
                    }
                } else {
                    source.moveTo(SourceState.CONFIGURED)
                    source.stopSource()
                }
            */
            }
            // library internals (unidentified lyrics.LyricsControls) not on the class path; no caller picks this kind
            else -> {
            /*
                // only checks that the target is set
                (target as LyricsControls).javaClass
            */
            }
        }
    }
}
