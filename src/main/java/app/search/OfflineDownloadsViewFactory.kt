package app.search

import com.torvatix.ui.profile.offlinedownloads.OfflineDownloadsActivity
import app.binding.PagerScreenBinding

// kind 0 builds the screen binding, any other kind the pager adapter
class OfflineDownloadsViewFactory(
    private val activity: OfflineDownloadsActivity,
    private val kind: Int
) : () -> Any {

    /**
     * Nothing is cached, so each call builds a new binding or a new adapter.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> PagerScreenBinding.inflate(activity.layoutInflater)
            else -> OfflineDownloadsPagerAdapter(activity)
        }
    }
}
