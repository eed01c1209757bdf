package com.torvatix.ui.activities.moreapps

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** What a more-apps list hands its taps to: a tap opens the app's store page. */
class MoreAppsAdapter(private val activity: Activity) {
    fun onAppClick(url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
