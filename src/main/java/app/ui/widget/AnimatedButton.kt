package app.ui.widget

import android.view.View

/** A player's controls as updateSeekBar reads them: the time label, the seek bar and the player. */
class AnimatedButton(val timeText: View, val seekBar: View, val player: Any?)
