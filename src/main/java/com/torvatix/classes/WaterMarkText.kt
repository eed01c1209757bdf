/*
 * Text view that shows a watermark over video playback and runs its display logic in coroutines.
 * setPlayer stores the player and calls resetWatermark. startWatermark and resetWatermark first
 * cancel any running job. Then, only when a player is set, they launch a main-thread coroutine:
 * WatermarkBlinkJob or updateWatermarkVisibility, with this view. Detaching the view cancels the
 * job.
 */
package com.torvatix.classes

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.media3.exoplayer.ExoPlayer
import app.api.WatermarkBlinkJob
import app.api.updateWatermarkVisibility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The view constructor gets context!!, so a null context throws NullPointerException here.
 */
class WaterMarkText(context: Context?, attrs: AttributeSet?) : AppCompatTextView(context!!, attrs) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    internal var player: ExoPlayer? = null
    var job: Job? = null
    internal var isPlaying = false

    fun startWatermark() {
        job?.cancel()
        job = null
        if (player == null) {
            return
        }
        // Each launch uses a fresh scope tied to no lifecycle, so only cancel calls on job stop
        // it.
        job = CoroutineScope(Dispatchers.Main).launch {
            WatermarkBlinkJob(this@WaterMarkText).run()
        }

    }

    fun resetWatermark() {
        job?.cancel()
        job = null
        if (player == null) {
            return
        }
        job = CoroutineScope(Dispatchers.Main).launch {
            updateWatermarkVisibility(this@WaterMarkText)
        }
    }

    override fun onDetachedFromWindow() {
        job?.cancel()
        super.onDetachedFromWindow()
    }

    fun setPlayer(exoPlayer: ExoPlayer?) {
        this.player = exoPlayer
        resetWatermark()
    }

}
