/*
 * Runs one of fourteen unrelated jobs from a single Runnable: the constructor's kind picks the
 * branch that run() takes, and target is cast to the type that branch expects. Kinds 0 to 12 each
 * map to one handler, and every other value completes a future. Each handler reads and changes
 * only the target it was given, covering camera open and close steps, surface release, counters,
 * callbacks and view-hierarchy reporting. A target that does not match its kind fails with a
 * ClassCastException at the cast.
 */
package app.camera2

import android.app.Activity
import android.hardware.camera2.CameraDevice
import androidx.lifecycle.Z_2
import androidx.lifecycle.lifecycleScope
import com.google.android.material.carousel.CarouselLayoutManager
import com.torvatix.ui.rhymes.RhymesPlayActivity
import app.utils.SafeTask
import app.crashshield.CrashShield
import app.checks.CameraAssertions
import app.camera.Camera2Impl
import app.camera.CameraCallback
import app.camera.CameraState
import app.camera.CameraStateHolder
import app.camera.PendingActions
import app.cameramanager.CameraAccessHolder
import app.counter.CounterHolder
import app.surface.PreviewSurface
import app.viewhierarchy.ViewHierarchy
import app.viewhierarchy.ViewHierarchyReporter
import app.viewhierarchy.ViewRecorder
import app.views.ViewUtils
import app.filters.ViewFilter
import app.futures.FutureHolder
import kotlinx.coroutines.launch

/**
 * target is untyped on purpose for sharing, so the caller must pair each kind with a target of the
 * type that branch casts to.
 */
class CameraTaskRunnable(private val target: Any?, private val kind: Int) : Runnable {

    /**
     * Any kind outside 0 to 12, including negative values, falls through to completeFuture.
     */
    override fun run() = when(kind) {
        0 -> decrementPendingCount()
        1 -> runShieldedTask()
        2 -> launchPlayerHide()
        3 -> refreshCarousel()
        4 -> finishConfigAndClose()
        5 -> closeCameraDevice()
        6 -> reopenCamera()
        7 -> flushPendingActions()
        8 -> notifyCallbacks()
        9 -> notifyAccessPrioritiesChanged()
        10 -> decrementCounter()
        11 -> releaseSurface()
        12 -> reportViewHierarchy()
        else -> completeFuture()
    }

    @Suppress("UNCHECKED_CAST")
    private fun notifyCallbacks() {
        for (callback in target as LinkedHashSet<CameraCallback>) {
            callback.notifyClosed(callback)
        }
    }

    private fun decrementCounter() {
        (target as CounterHolder).count--
    }

    /**
     * Players are detached from video output only when a Surface exists; both objects are then
     * released and their fields set to null, so a second run skips the detach and releases
     * nothing.
     */
    private fun releaseSurface() {
        val preview = target as PreviewSurface
        val surface = preview.surface
        if (surface != null) {
            for (listener in preview.listeners) {
                listener.player.setVideoOutput(null)
            }
        }
        val surfaceTexture = preview.surfaceTexture
        surfaceTexture?.release()
        surface?.release()
        preview.surfaceTexture = null
        preview.surface = null
    }

    /**
     * Flushes the pending actions under their lock and empties the queue afterwards.
     */
    private fun flushPendingActions() {
        val p = target as PendingActions
        synchronized(p.lock) {
            if (!p.pending.isEmpty()) {
                try {
                    p.flush(p.pending)
                } finally {
                    p.pending.clear()
                }
            }
        }
    }

    private fun notifyAccessPrioritiesChanged() {
        (target as CameraAccessHolder).callback.onCameraAccessPrioritiesChanged()
    }

    private fun closeCameraDevice() {
        val c = target as CameraDevice
        c.close()
    }

    private fun refreshCarousel() {
        (target as CarouselLayoutManager).o0()
    }

    private fun finishConfigAndClose() {
        val camera = target as Camera2Impl
        camera.closeConfigRequested = false
        camera.configuringForClose = false
        camera.debugLog("OpenCameraConfigAndClose is done, state: " + camera.state, null)
        // The state's ordinal decides the outcome: 1 or 4 asserts that no released sessions remain
        // and finishes the close, 6 reopens the camera, and any other value is only logged.
        val ordinal = camera.state.ordinal
        if (ordinal != 1 && ordinal != 4) {
            if (ordinal != 6) {
                camera.debugLog("OpenCameraConfigAndClose finished while in state: " + camera.state, null)
            } else {
                val error = camera.errorCode
                // A nonzero errorCode, for example 3, takes the scheduled-reopen path through the
                // state callback; 0 opens the device at once with false.
                if (error != 0) {
                    camera.debugLog("OpenCameraConfigAndClose in error: " + Camera2Impl.errorName(error), null)
                    camera.stateCallback.scheduleReopen()
                } else {
                    camera.openCameraDevice(false)
                }
            }
        } else {
            CameraAssertions.checkState(null, camera.releasedSessions.isEmpty())
            camera.finishClose()
        }
    }

    private fun runShieldedTask() {
        val task = target as SafeTask
        // When CrashShield is disabled for SafeTask the task is skipped entirely; otherwise any
        // Throwable from execute goes to CrashShield instead of escaping to the calling thread.
        if (!CrashShield.isDisabled(SafeTask::class.java)) {
            try {
                task.execute()
            } catch (th: Throwable) {
                CrashShield.handleThrowable(SafeTask::class.java, th)
            }
        }
    }

    private fun launchPlayerHide() {
        val activity = target as RhymesPlayActivity
        // hidePlayerUi runs in a coroutine bound to the activity's lifecycleScope, so it is
        // cancelled if the lifecycle is destroyed first.
        activity.lifecycleScope.launch {
            activity.hidePlayerUi()
        }
    }

    /** Decrement until the tracker hits zero and fires its completion callback once. */
    private fun decrementPendingCount() {
        val tracker = target as CountdownTracker
        synchronized(tracker.lock) {
            if (!tracker.isShutDown) {
                // Example: a pendingCount of 1 drops to 0 and complete() runs; a later run takes
                // it to -1 and stores an IllegalStateException in error instead. Once isShutDown
                // is set, the count stays unchanged.
                val remaining = --tracker.pendingCount
                if (remaining <= 0L) {
                    if (remaining < 0L) {
                        val cause = IllegalStateException()
                        // The JVM lets a thread re-enter a monitor it already holds, so this
                        // nested lock does not block.
                        synchronized(tracker.lock) {
                            tracker.error = cause
                        }
                    } else {
                        tracker.complete()
                    }
                }
            }
        }
    }

    private fun reopenCamera() {
        val task = target as Z_2
        // Nothing happens when task.u is true; otherwise w must be a CameraStateHolder whose
        // camera is in REOPENING or REOPENING_QUIRK, or the assertion fails.
        if (!task.u) {
            val holder = task.w as CameraStateHolder
            CameraAssertions.checkState(
                null,
                holder.camera.state == CameraState.REOPENING || holder.camera.state == CameraState.REOPENING_QUIRK
            )
            // Both the forced and the normal open are called with true.
            if (holder.shouldForceOpen()) {
                holder.camera.forceOpenCameraDevice(true)
            } else {
                holder.camera.openCameraDevice(true)
            }
        }
    }

    private fun reportViewHierarchy() {
        val reporter = target as ViewHierarchyReporter
        if (!CrashShield.isDisabled(ViewHierarchyReporter::class.java)) {
            // The outer catch passes any Throwable, Errors included, to CrashShield, while the
            // inner catch only absorbs Exceptions.
            try {
                val activityRef = reporter.activityRef
                try {
                    // If activityRef.get() returns null, no view is visited.
                    val rootView = ViewUtils.getRootView(activityRef.get() as Activity?)
                    val activity = activityRef.get() as Activity?
                    if (rootView != null && activity != null) {
                        for (view in ViewHierarchy.collectChildren(rootView)) {
                            if (ViewFilter.isSensitive(view)) {
                                continue
                            }
                            val text = ViewHierarchy.getText(view)
                            // Only views whose text is 1 to 300 characters long are attached; an
                            // empty label or a 301-character paragraph is skipped, as is any view
                            // that ViewFilter marks sensitive.
                            if (text.length > 0 && text.length <= 300) {
                                ViewRecorder.attach(view, rootView, activity.localClassName)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Failures while walking the views are ignored.
                }
            } catch (th: Throwable) {
                CrashShield.handleThrowable(ViewHierarchyReporter::class.java, th)
            }
        }
    }

    private fun completeFuture() {
        val holder = target as FutureHolder
        val completer = holder.completer
        // The future is set to null once and the reference is cleared, so running this again
        // leaves it untouched.
        if (completer != null) {
            completer.set(null)
            holder.completer = null
        }
    }
}
