/*
 * Reloads the three tabs in pager order. One exception, such as a fragment not yet created, skips
 * the remaining reloads and is swallowed.
 */
package app.search

import com.torvatix.ui.profile.offlinedownloads.OfflineDownloadsActivity

fun OfflineDownloadsActivity.refreshFragments() {
    try {
        (pagerAdapter.fragments[0] as SearchFragment).updateStoryList()
        (pagerAdapter.fragments[1] as OfflineIxroFenFragment).loadStories()
        (pagerAdapter.fragments[2] as OfflineRhymesFragment).loadStories()
    } catch (e: Exception) {
        // a fragment may not be set up yet
    }
}
