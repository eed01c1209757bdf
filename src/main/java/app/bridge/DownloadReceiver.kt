package app.bridge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.search.OfflineIxroFenFragment
import app.search.OfflineRhymesFragment
import app.search.SearchFragment
import com.torvatix.ui.profile.offlinedownloads.OfflineDownloadsActivity

/** Receives the app's story-download broadcast for the screen [owner]; [kind] picks the screen. */
class DownloadReceiver(private val owner: Any, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            // Offline downloads: each tab reloads what is stored, so a finished or deleted download shows.
            10 -> for (fragment in (owner as OfflineDownloadsActivity).pagerAdapter.fragments) {
                if (!fragment.isAdded) continue
                when (fragment) {
                    is SearchFragment -> fragment.updateStoryList()
                    is OfflineIxroFenFragment -> fragment.loadStories()
                    is OfflineRhymesFragment -> fragment.loadStories()
                }
            }
        }
    }
}
