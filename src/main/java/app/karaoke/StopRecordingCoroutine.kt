/*
 * Ends a take: pauses playback, then opens the effect screen with an output path. With
 * isRecordingMode set the path comes from outputUri; otherwise it comes from the recorder's file,
 * after the lyric sync, recorder and recording UI are reset.
 */
package app.karaoke

import android.view.View

internal suspend fun stopRecordingCoroutine(owner: KaraokeRecordFragment) {
    owner.player?.pause()

    if (owner.isRecordingMode) {
        KaraokeRecordFragment.showEffectFragment(owner, owner.outputUri!!.path.toString())
    } else {
        owner.lyricsSyncer?.stop()
        owner.recorder.reset()
        owner.pulseAnimator?.pause()
        owner.binding.nextButton.visibility = View.GONE
        owner.binding.leftFrame.visibility = View.VISIBLE
        owner.binding.rightFrame.visibility = View.VISIBLE
        owner.binding.prevButton.isSelected = false
        KaraokeRecordFragment.showEffectFragment(
            owner,
            owner.recorder.outputFile.toString()
        )
    }
}
