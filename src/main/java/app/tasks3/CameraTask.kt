package app.tasks3

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.AudioManager
import android.util.ArrayMap
import android.util.Log
import android.util.Pair
import android.util.Rational
import android.view.Surface
import android.view.SurfaceView
import android.window.SurfaceSyncGroup
import androidx.camera.core.CameraControl
// Imports commented out below (// import): library internals not on the class path; only commented-out branches used them
// import androidx.camera.core.impl.J_2
// import androidx.camera.core.impl.d0_2
// import androidx.camera.core.impl.i0_2
// import androidx.camera.core.impl.m_2
// import androidx.concurrent.futures.k_2
// import androidx.concurrent.futures.n_2
// import app.bridge.SurfaceCallback
// import app.camera.ActivityEntryPoint
// import app.camera.AudioPlayer
// import app.camera.FocusState
// import app.camera.FocusTimeout
// import app.camera.KaraokeViewModel
// import app.camera.Lock
// import app.camera.NoopAction
// import app.camera.RequestInfo
// import app.camera.Session
// import app.collect.ListProvider
// import app.compat.SyncGroups
// import app.dispatch.CaptureBuilder
// import app.dispatch.MeteringRequest
// import app.events.Controller
// import app.graphics.Frames
// import app.media.Period
// import app.misc.RequestMonitor
// import app.misc.SyncHolder
// import app.options.KeyOptions
import app.piano.PianoKey
import app.piano.PianoSoundManager
// import app.player.Holder
// import app.player.MediaPlayer2
// import app.player.OptionClickListener
// import app.session.SurfacePreparer
// import app.source.Event
// import app.source.FocusController
// import app.source.Segment
// import app.state.CameraResult
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * One Runnable whose taskType picks the branch; owner, input and extra are cast to that branch's
 * types, so a mismatch throws ClassCastException.
 */
class CameraTask(
    private val owner: Any,
    private val input: Any,
    private val extra: Any,
    private val taskType: Int
) : Runnable {

    override fun run() {
        when (taskType) {
            1 -> {
                val key = extra as PianoKey
                val manager = input as PianoSoundManager
                val map =
                    if ((owner as String) == "xyro")
                        manager.streamIds
                    else
                        manager.soundIds

                // Any failure here, including the lookup or playback, is swallowed and no sound
                // plays.
                try {
                    val soundId = map[key.position]
                    val audioManager = manager.audioManager

                    // Current music volume as a fraction of its maximum, e.g. 6 of 15 gives 0.4;
                    // without an AudioManager, full volume.
                    val actualVolume =
                        if (audioManager != null)
                            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / audioManager.getStreamMaxVolume(
                                AudioManager.STREAM_MUSIC)
                        else 1f

                    // A muted stream (0) still plays at full volume rather than silently.
                    val volume = if (actualVolume <= 0) 1f else actualVolume

                    // Same volume on both channels, priority 1, no looping, normal rate.
                    manager.soundPool.play(soundId, volume, volume, 1, 0, 1f)
                } catch (e: Exception) {
                    // ignore
                }
            }
            // library internals (media2 session player, b6.N_2) not on the class path; no caller picks this kind
            2 -> {
            /*
                val listener = owner as OptionClickListener
                val provider = input as ListProvider

                val itemList: List<Segment> = provider.build()
                val init = listener.controller
                val mplayer = init.player!!
                val session = init.session!!
                session.queue =
                    b6.N_2.r(itemList)
                // First and selected segments change only for a non-empty list; otherwise they
                // keep earlier values.
                if (itemList.isNotEmpty()) {
                    session.firstSegment = itemList[0]
                    session.selectedSegment =
                        extra as Segment
                }
                // Computed only when no current segment is set yet, so an existing one is kept.
                if (session.currentSegment == null) {
                    session.currentSegment = AudioPlayer.findCurrent(
                        mplayer,
                        session.queue as b6.N_2<Segment?>,
                        session.firstSegment as Segment?,
                        session.period as Period)
                }
                session.update((mplayer as MediaPlayer2).currentState())
            */
            }
            // library internals (media2 session controller) not on the class path; no caller picks this kind
            3 -> {
            /*
                val holder = owner as Holder
                @Suppress("UNCHECKED_CAST")
                val controller = holder.state.handler as Controller
                val pair = input as Pair<*, *>
                @Suppress("UNCHECKED_CAST")
                controller.dispatch(
                    pair.first as Int?,
                    pair.second as Segment?,
                    extra as Event
                )
            */
            }
            // Registers the callback in the set and maps it to its executor; both must be updated
            // together.
            // library internals (CameraX camera2 capture callbacks) not on the class path; no caller picks this kind
            4 -> {
            /*
                @Suppress("UNCHECKED_CAST")
                val session = owner as Session
                @Suppress("UNCHECKED_CAST")
                val callback = extra as m_2
                (session.captureCallbacks.callbacks as HashSet<Any?>).add(callback)
                (session.captureCallbacks.executors as ArrayMap<Any?, Executor>)[callback] = input as Executor
            */
            }
            // library internals (CameraX camera2 FocusMeteringControl) not on the class path; no caller picks this kind
            5 -> {
            /*
                val focusController = owner as ActivityEntryPoint
                val completer = input as k_2
                val meteringAction = extra as MeteringRequest

                // An inactive camera fails the request at once and changes no focus state.
                if (!focusController.active) {
                    completer.d(CameraControl.OperationCanceledException("Camera is not active."))
                    return
                }

                val sensorRect = (focusController.session.zoomController.impl as KaraokeViewModel).cropRegion()

                // Without a set aspect ratio, the crop region's shape is used, e.g. 4000x3000
                // gives 4/3.
                val defaultOutputSize =
                    focusController.aspectRatio ?: run {
                        val sensorRectLoc = (focusController.session.zoomController.impl as KaraokeViewModel).cropRegion()
                        Rational(sensorRectLoc.width(), sensorRectLoc.height())
                    }

                val afMeteringPoints =
                    meteringAction.afPoints

                // A missing characteristic counts as zero supported regions.
                val maxAfRegionCount =
                    focusController.session.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) as Int? ?: 0

                // The last argument is 1 for AF, 2 for AE and 4 for AWB.
                val newAfRects = focusController.meteringRectangles(afMeteringPoints,
                    maxAfRegionCount,
                    defaultOutputSize,
                    sensorRect,
                    1)

                val aeMeteringPoints =
                    meteringAction.aePoints

                val maxAeRegionCount =
                    focusController.session.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) as Int? ?: 0

                val newAeRects = focusController.meteringRectangles(aeMeteringPoints,
                    maxAeRegionCount,
                    defaultOutputSize,
                    sensorRect,
                    2)

                val awbMeteringPoints =
                    meteringAction.awbPoints

                val maxAwbRegionCount =
                    focusController.session.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB) as Int? ?: 0

                val newAwbRects = focusController.meteringRectangles(awbMeteringPoints,
                    maxAwbRegionCount,
                    defaultOutputSize,
                    sensorRect,
                    4)

                // Proceeds when at least one of AF, AE or AWB yields a region; otherwise the
                // request fails.
                if (!newAfRects.isEmpty() || !newAeRects.isEmpty() || !newAwbRects.isEmpty()) {
                    (focusController.session.sessionCallback.callbacks as HashSet<Any?>).remove(focusController.focusState)
                    // The earlier caller's future is cancelled before being replaced, so it does
                    // not hang.
                    if (focusController.pendingCompleter != null) {
                        focusController.pendingCompleter!!.d(CameraControl.OperationCanceledException("Cancelled by another startFocusAndMetering()"))
                        focusController.pendingCompleter = null
                    }
                    (focusController.session.sessionCallback.callbacks as HashSet<Any?>).remove(null)
                    if (focusController.autoCancelFuture != null) {
                        focusController.autoCancelFuture!!.cancel(true)
                        focusController.autoCancelFuture = null
                    }
                    focusController.pendingCompleter = completer
                    val afRectsAsArray = newAfRects.toTypedArray()
                    val aeRectsAsArray = newAeRects.toTypedArray()
                    val awbRectsAsArray = newAwbRects.toTypedArray()
                    val currentStatusMap =
                        focusController.focusState
                    val phase =
                        focusController.session
                    (phase.sessionCallback.callbacks as HashSet<Any?>).remove(currentStatusMap)
                    if (focusController.autoCancelFuture != null) {
                        focusController.autoCancelFuture!!.cancel(true)
                        focusController.autoCancelFuture = null
                    }
                    // Earlier timers are cancelled so they cannot fire against the new action.
                    if (focusController.timeoutFuture != null) {
                        focusController.timeoutFuture!!.cancel(true)
                        focusController.timeoutFuture = null
                    }

                    focusController.afRects = afRectsAsArray
                    focusController.aeRects = aeRectsAsArray
                    focusController.awbRects = awbRectsAsArray

                    val timestampNs: Long
                    // The AF trigger is sent only when AF regions exist; without them focus counts
                    // as done at once.
                    if (afRectsAsArray.isNotEmpty()) {
                        focusController.afTriggered = true
                        focusController.focusDone = false
                        timestampNs =
                            phase.updateSession()
                        // The trigger request is submitted only while the camera is active, but
                        // the state below is still set.
                        if (focusController.active) {
                            val builder = CaptureBuilder()
                            builder.template = focusController.template
                            builder.useRepeatingSurface = true
                            val confBuilder = d0_2.u()
                            // A single AF start trigger, with AE mode set at required high
                            // priority.
                            confBuilder.x(KeyOptions.option(CaptureRequest.CONTROL_AF_TRIGGER),
                                CameraMetadata.CONTROL_AF_TRIGGER_START)
                            val aeMode = Session.supportedAeMode(
                                focusController.session.characteristics, CaptureRequest.CONTROL_AE_MODE_ON
                            )
                            confBuilder
                                .w(KeyOptions.option(CaptureRequest.CONTROL_AE_MODE),
                                    J_2.HIGH_PRIORITY_REQUIRED,
                                    aeMode)
                            builder.addOptions(KeyOptions(i0_2.t(confBuilder)))
                            builder.addCallback(NoopAction())
                            focusController.session.submitRequests(listOf(builder.build()))
                        }
                    } else {
                        focusController.afTriggered = false
                        focusController.focusDone = true
                        timestampNs =
                            phase.updateSession()
                    }

                    // Resets the AF state before the new listener starts watching results.
                    focusController.afState = 0

                    val checkAF =
                        phase.supportedAfMode(CameraMetadata.CONTROL_AE_MODE_ON) ==
                            CameraMetadata.CONTROL_AE_MODE_ON

                    // The new listener replaces the one removed above, and receives the session
                    // timestamp.
                    focusController.focusState =
                        FocusState(focusController, checkAF, timestampNs)
                    phase.addListener(focusController.focusState)

                    // Both timers carry this fresh id.
                    val actionId =
                        ++focusController.actionId
                    // A fixed 5000 ms timer of kind 0 is always scheduled.
                    focusController.timeoutFuture =
                        focusController.scheduler.schedule(
                            FocusTimeout(focusController,
                                actionId,
                                0),
                            5000,
                            TimeUnit.MILLISECONDS)
                    val autoCancelDuration = meteringAction.autoCancelDuration
                    // The auto-cancel timer, kind 1, runs only for a positive duration; zero or
                    // less disables it.
                    if (autoCancelDuration > 0) {
                        focusController.autoCancelFuture =
                            focusController.scheduler.schedule(
                                FocusTimeout(focusController,
                                    actionId,
                                    1),
                                autoCancelDuration,
                                TimeUnit.MILLISECONDS)
                    }
                } else {
                    // None of the AF, AE, AWB regions are supported.
                    completer.d(
                        IllegalArgumentException(
                            "None of the specified AF/AE/AWB MeteringPoints is supported on this" +
                                    " camera."))
                }
            */
            }
            // library internals (CameraX camera2 ZoomControl) not on the class path; no caller picks this kind
            6 -> {
            /*
                val controller = owner as FocusController
                val completer = input as k_2
                val result = extra as CameraResult

                // While active, the ratio is applied and the session updated; the completer is
                // passed on.
                if (controller.active) {
                    (controller.impl as KaraokeViewModel)
                        .setRatio(
                            result.ratio, completer)
                    (controller.session as Session).updateSession()
                } else {
                    // Inactive: zoom resets to 1 and a snapshot is taken under the same lock, so
                    // no other change slips between them.
                    controller.publishState(synchronized(controller.zoomState as Lock) {
                        (controller.zoomState as Lock).setRatio(1f)
                        CameraResult.from(controller.zoomState as Lock)
                    })
                    val exception =
                        CameraControl.OperationCanceledException("Camera is not active.")
                    completer.d(exception)
                }
            */
            }
            // library internals (CameraX camera2 surface preparer) not on the class path; no caller picks this kind
            7 -> {
            /*
                val preparer = owner as SurfacePreparer
                // The capture session may be null.
                preparer.callback.onSurfacePrepared(input as CameraCaptureSession?, extra as Surface)
            */
            }
            // library internals (media3 SurfaceSyncGroup helper) not on the class path; no caller picks this kind
            0 -> {
            /*
                val holder = owner as SyncHolder
                val surfaceControl = (input as SurfaceView).rootSurfaceControl
                // Without a root surface control nothing runs, including the given runnable.
                if (surfaceControl != null) {
                    val syncGroup: SurfaceSyncGroup = SyncGroups.create()
                    holder.syncGroup = syncGroup
                    // The surface is added to the sync group before the runnable runs and before
                    // the frame is applied.
                    e1.k_2.h(syncGroup.add(surfaceControl, SurfaceCallback(13)))
                    (extra as Runnable).run()
                    StoryDeleteConfirm.applyOnDraw(surfaceControl, Frames.next())
                }
            */
            }
            // library internals (CameraX camera2 request monitor) not on the class path; no caller picks this kind
            else -> {
            /*
                // Every other taskType lands here, removing the listener after logging.
                val info = owner as RequestMonitor
                Log.d("RequestMonitor", "RequestListener ${input as RequestInfo} done $info")
                (info.listeners as MutableList<Any?>).remove(extra as n_2)
            */
            }
        }
    }
}
