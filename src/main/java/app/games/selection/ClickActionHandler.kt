package app.games.selection

import android.app.Activity
import android.view.View
import app.api.GameType
import app.explore.adapter.CardViewHolder
import app.jigsaw.JigsawThumbnailAdapter
import app.fenvilix.openGame

/**
 * View click callback shared between several adapters.
 *
 * [kind] selects the host:
 *  - 0: [MixedItemAdapter] — passes [id] to its click callback.
 *  - 1: [JigsawThumbnailAdapter] — passes [id] to its host callback.
 *  - else: [CardViewHolder] — opens the game matching the icon [id] from its
 *    activity, ignoring any failure.
 */
class ClickActionHandler(
    val id: Int,
    val kind: Int,
    val target: Any
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // Every kind casts the argument to View first, so a non-View throws before dispatch.
        val view = p1 as View
        when (kind) {
            0 -> {
                // onItemClick must be a GameSelectionClickHandler that is not kind 0, since the id
                // passed here is an Int, not a View.
                val v = target as MixedItemAdapter
                (v.data as GameSelectionClickHandler).invoke(id)
            }

            1 -> {
                val v = target as JigsawThumbnailAdapter
                v.host.invoke(id)
            }

            else -> {
                val v = target as CardViewHolder
                // Game icon resource ids
                val gameType: GameType? = when (id) {
                    2131231357 -> GameType.Drawing
                    2131231362 -> GameType.Jigsaw
                    2131231363 -> GameType.Karaoke
                    2131231364 -> GameType.Clock
                    2131231365 -> GameType.Matching
                    2131231366 -> GameType.MoreApps
                    2131231367 -> GameType.Piano
                    else -> null
                }
                try {
                    gameType?.let {
                        // A holder activity that is not an Activity throws here, inside the try,
                        // so that failure is dropped as well.
                        openGame(v.adapter.listener as Activity, it)
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

}
