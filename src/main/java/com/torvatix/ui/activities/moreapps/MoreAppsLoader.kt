package com.torvatix.ui.activities.moreapps

import androidx.recyclerview.widget.RecyclerView
import app.games.selection.GameListScrollListener
import app.games.selection.MixedItemAdapter
import com.torvatix.model.MoreApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fills the more-apps screen's three app lists (new apps, featured, links) from the cached
 * DataCache.moreApps the activity read; the featured list's scroll moves the decorative rows.
 */
class MoreAppsLoader(val activity: MoreAppsActivity, val completion: Any?) {
    suspend fun invoke(scope: CoroutineScope) {
        val byType = withContext(Dispatchers.Default) { activity.moreApps.groupBy { it.type } }
        val binding = activity.observerHolder.value
        fill(binding.newAppsList, byType[MoreApp.MoreAppItemType.NEW_APP])
        fill(binding.featuredList, byType[MoreApp.MoreAppItemType.FEATURED])
        fill(binding.linkAppsList, byType[MoreApp.MoreAppItemType.LINK_APP])
        binding.featuredList.addOnScrollListener(GameListScrollListener(activity, 3))
    }

    private fun fill(list: RecyclerView, apps: List<MoreApp>?) {
        list.adapter = MixedItemAdapter(activity, (apps ?: emptyList()).toTypedArray())
    }
}
