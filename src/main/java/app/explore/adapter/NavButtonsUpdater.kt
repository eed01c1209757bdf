/*
 * After a one-second delay, sets the visibility of the next and previous buttons from the page
 * index.
 */
package app.explore.adapter

import android.view.View
import com.torvatix.ui.explore.PlayerActivity
import kotlinx.coroutines.delay

class NavButtonsUpdater(
    private val playerActivity: PlayerActivity,
    private val index : Int
) {
    suspend fun run() {
        delay(1000L)
        with(playerActivity) {
        // Next hides only on the last page; with null pages the last index is -1, so next stays
        // visible.
        binding.nextButton.visibility = if (index != (story?.page?.size ?: 0) - 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.prevButton.visibility = if (index == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
    }
}
