package app.games.selection

import android.content.Intent
import android.view.View
import com.torvatix.ui.activities.alphabet.AlphabetActivity
import app.api.GameType
import app.api.SoundManager
import app.fenvilix.openGame
import com.torvatix.ui.activities.GameSelectionActivity

/**
 * Click callback for [GameSelectionActivity].
 *
 * [kind] selects which path:
 *  - 0: view click → play the click sound, then call `c().c()` on the activity.
 *  - else: game icon id → open the matching game, ignoring any failure.
 */
class GameSelectionClickHandler(
    val activity: GameSelectionActivity,
    val kind: Int
) : (Any?) -> Unit {

    /** The adapter's icon tap: the icon's drawable id. */
    fun onItemClick(id: Int) = invoke(id)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 requires a View argument; any other type throws ClassCastException.
                val view = p1 as View
                SoundManager.playClickSound()
                activity.onBackPressedDispatcher.onBackPressed()
            }

            else -> {
                // Other kinds require an Int id; ClickActionHandler kind 0 passes its id in here.
                val id = p1 as Int
                // The alphabet icon (img_alphabet) opens the alphabet cards; GameType has no entry
                // for them.
                if (id == 2131231354) {
                    SoundManager.playClickSound()
                    activity.startActivity(Intent(activity, AlphabetActivity::class.java))
                    return
                }
                // Game icon resource ids
                val gameType = when (id) {
                    2131231357 -> GameType.Drawing
                    2131231362 -> GameType.Jigsaw
                    2131231363 -> GameType.Karaoke
                    2131231364 -> GameType.Clock
                    2131231365 -> GameType.Matching
                    2131231366 -> GameType.MoreApps
                    2131231367 -> GameType.Piano
                    else -> null
                }
                // Unknown ids map to null, so nothing opens. Any exception from opening the game
                // is caught and dropped, and the screen stays as it is.
                try {
                    gameType?.let { openGame(activity, it) }
                } catch (_: Exception) {
                }
            }
        }
    }
}
