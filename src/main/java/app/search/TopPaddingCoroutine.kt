/*
 * Waits 500 ms, then pads the top of each tab's root view so its content starts below the
 * activity's frameLayout. If that container has been laid out and has no pending layout, its
 * current height is used once. Otherwise a layout-change listener applies the padding on every
 * later layout pass. Any exception, such as a fragment binding not yet created, ends the attempt
 * silently.
 */
package app.search

import com.torvatix.ui.profile.offlinedownloads.OfflineDownloadsActivity
import kotlinx.coroutines.delay

suspend fun OfflineDownloadsActivity.applyTopPadding() {
    delay(500)
    try {
        val fixedHeightsContainer = binding.frameLayout

        // isLaidOut together with no pending layout request means height already holds its final
        // measured value.
        if (fixedHeightsContainer.isLaidOut && !fixedHeightsContainer.isLayoutRequested) {
            (pagerAdapter.fragments[0] as SearchFragment).binding.root
                .setPadding(0, fixedHeightsContainer.height, 0, 0)
            (pagerAdapter.fragments[1] as OfflineIxroFenFragment).binding.root
                .setPadding(0, fixedHeightsContainer.height, 0, 0)
            (pagerAdapter.fragments[2] as OfflineRhymesFragment).binding.root
                .setPadding(0, fixedHeightsContainer.height, 0, 0)
        } else {
            // The listener stays attached, so the padding is reapplied whenever the container's
            // layout changes.
            fixedHeightsContainer.addOnLayoutChangeListener { view,
                                                              left,
                                                              top,
                                                              right,
                                                              bottom,
                                                              oldLeft,
                                                              oldTop,
                                                              oldRight,
                                                              oldBottom ->
                (pagerAdapter.fragments[0] as SearchFragment).binding.root
                    .setPadding(0, bottom, 0, 0)
                (pagerAdapter.fragments[1] as OfflineIxroFenFragment).binding.root
                    .setPadding(0, bottom, 0, 0)
                (pagerAdapter.fragments[2] as OfflineRhymesFragment).binding.root
                    .setPadding(0, fixedHeightsContainer.height, 0, 0)
            }
        }
    } catch (e: Exception) {
        // a fragment's binding may not be created yet
    }
}
