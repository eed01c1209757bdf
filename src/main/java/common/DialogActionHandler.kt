package common

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.api.SoundManager

/** Back on a karaoke screen (kind 9): click sound, then the screen is popped off the back stack. */
class DialogActionHandler(private val fragment: Fragment, private val kind: Int) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        SoundManager.playClickSound()
        fragment.parentFragmentManager.popBackStack()
    }
}
