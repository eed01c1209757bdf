package app.karaoke

import android.view.View

/**
 * The karaoke home's buttons (KaraokeSettingsFragment): kind 0 the player button opens my songs,
 * kind 1 the AI karaoke button opens the song catalogue, kind 2 the settings button goes back.
 */
class KaraokeSettingsClickListener(private val owner: KaraokeSettingsFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> owner.addChildFragment(KaraokeListFragment(), "MyKaraokeSongsFragment")
            1 -> owner.addChildFragment(KaraokeFragment(), "KaraokeFragment")
            else -> owner.activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
