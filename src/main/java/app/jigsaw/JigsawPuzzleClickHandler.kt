/*
 * Handles puzzle screen events by kind. Kind 0 plays a click sound and sends a back press through
 * the activity's dispatcher. Any other kind receives a dialog and lets the activity's
 * AdLifecycleObserver show an ad before running the kind-4 factory action, which finishes the
 * activity.
 */
package app.jigsaw

import android.content.DialogInterface
import android.view.View
import app.api.SoundManager
import com.torvatix.ui.activities.jigsaw.JigsawPuzzleActivity
import app.games.selection.AdLifecycleObserver

class JigsawPuzzleClickHandler(
    val activity: JigsawPuzzleActivity,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val item = value as View
                SoundManager.playClickSound()
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                val dialog = value as DialogInterface
                (activity.callbackLazy.value as AdLifecycleObserver).showAdThen { JigsawPuzzleFactory(activity, 4).invoke() }
            }
        }
    }
}
