package app.karaokeui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageButton
import com.torvatix.R

/** Karaoke player look: the play/pause icon and the pulse of the cover while it plays. */
object PlayerServiceProvider {
    @JvmStatic
    fun updatePlayButton(button: ImageButton, isPlaying: Boolean) {
        button.isSelected = isPlaying
        button.setImageResource(if (isPlaying) R.drawable.karaoke_pause else R.drawable.karaoke_play)
    }

    /** A pulse (scale 1 to 1.08 and back, endless) of [view]; not started. */
    @JvmStatic
    fun setupKaraokeButton(view: View): ObjectAnimator =
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f),
        ).apply {
            duration = 600
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
}
