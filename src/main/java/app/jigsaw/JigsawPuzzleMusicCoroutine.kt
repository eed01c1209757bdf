/*
 * After a 100 ms pause, this suspending extension creates the activity's MediaPlayer at full
 * volume if none exists yet. It then replaces the animation view's listeners with a fresh
 * ActivityAnimatorListener, shows the view and starts its animation.
 */
package app.jigsaw

import android.media.MediaPlayer
import android.view.View
import callbacks.ActivityAnimatorListener
import com.torvatix.R
import com.torvatix.ui.activities.jigsaw.JigsawPuzzleActivity
import kotlinx.coroutines.delay

suspend fun JigsawPuzzleActivity.JigsawPuzzleMusicCoroutine() {
    delay(100L)

    if (this.mediaPlayer == null) {
        // Created only when null, so an existing player is reused rather than replaced. It is not
        // started here.
        val player = MediaPlayer.create(this, R.raw.music_circles)
        player.setVolume(1f, 1f)
        this.mediaPlayer = player
    }

    // Clearing first keeps repeated calls from stacking listeners.
    this.binding.animationView.removeAllAnimatorListeners()

    val animationView = this.binding.animationView
    val item = ActivityAnimatorListener(this, 1)
    animationView.addAnimatorListener(item)

    this.binding.animationView.setVisibility(View.VISIBLE)
    this.binding.animationView.playAnimation()
}
