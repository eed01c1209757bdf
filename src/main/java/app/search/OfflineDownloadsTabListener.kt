/*
 * Click handler that moves the activity's pager to the tab fixed at construction; positions 0 and
 * 1 select themselves, and any other value selects tab 2.
 */
package app.search

import android.view.View
import com.torvatix.ui.profile.offlinedownloads.OfflineDownloadsActivity

class OfflineDownloadsTabListener(
    private val activity: OfflineDownloadsActivity,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (position) {
            0 -> activity.binding.pager.currentItem = 0
            1 -> activity.binding.pager.currentItem = 1
            else -> activity.binding.pager.currentItem = 2
        }
    }
}
