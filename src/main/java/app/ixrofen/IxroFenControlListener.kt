package app.ixrofen

import android.view.View
import app.binding.PlayerPanelBinding
import com.torvatix.ui.ixrofen.IxroFenActivity

class IxroFenControlListener(
    val target: IxroFenActivity,
    val targetBinding: PlayerPanelBinding,
    val caseIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val binding = targetBinding
        val activity = target
        when (caseIndex) {
            0 -> {
                // With no player, the seek is skipped, but the animation and media session update
                // still run; the other branch does the same for the forward seek.
                val player = activity.audioPlayer
                if (player != null) {
                    player.seekBack()
                }
                binding.btnSeekBack.playAnimation()
                activity.updateMediaSessionState()
            }

            else -> {
                val player2 = activity.audioPlayer
                if (player2 != null) {
                    player2.seekForward()
                }
                binding.btnSeekNext.playAnimation()
                activity.updateMediaSessionState()
            }
        }
    }
}
