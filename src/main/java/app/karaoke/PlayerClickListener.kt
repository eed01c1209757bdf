/*
 * Handles the player's two buttons. Kind 0 pauses or resumes depending on owner.isPlaying; any
 * other kind plays a click sound and triggers back navigation.
 */
package app.karaoke

import android.view.View
import app.api.SoundManager

class PlayerClickListener(private val owner: PlayerFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> if (owner.isPlaying) owner.stopPlayback() else owner.startPlayback()
            else -> {
                SoundManager.playClickSound()
                owner.activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
