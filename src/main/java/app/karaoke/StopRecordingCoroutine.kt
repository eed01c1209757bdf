package app.karaoke

import android.view.View

/**
 * In isRecordingMode, outputUri must be set; the !! throws otherwise. Otherwise the recorder is
 * reset before its outputFile is passed on.
 */
internal suspend fun stopRecordingCoroutine(owner: RecordingFragment) {
    owner.player?.stopPlayback()

    if (owner.isRecordingMode) {
        RecordingFragment.showEffectFragment(owner, owner.outputUri!!.path.toString())
    } else {
        owner.lyricsSyncer?.stop()
        owner.getRecorder().reset()
        owner.pulseAnimator?.pause()
        owner.binding.nextButton.visibility = View.GONE
        owner.binding.leftFrame.visibility = View.VISIBLE
        owner.binding.rightFrame.visibility = View.VISIBLE
        owner.binding.prevButton.isSelected = false
        RecordingFragment.showEffectFragment(
            owner,
            owner.getRecorder().outputFile.toString()
        )
    }
}
