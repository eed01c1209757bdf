package app.games.selection

import com.torvatix.model.MoreApp

/** The host of a more-apps row of [MixedItemAdapter] (kind 2): a tapped app. */
interface MoreAppClickListener {
    fun onMoreAppClick(moreApp: MoreApp)
}
