/*
 * One View.OnLayoutChangeListener serves several screens: listenerType picks the branch, and
 * target is cast to the type that branch expects. The branches fit a badge to a navigation item
 * icon, load a saved pattern image into the fill activity, pad the offline-downloads tabs below a
 * measured view, and start a scroll job on the subscription screen. Branches 1, 3 and the default
 * unregister on their first callback, so they act only once. Branch 0 stays registered and refits
 * the badge on every layout.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.layout

import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.search.OfflineIxroFenFragment
import app.search.OfflineRhymesFragment
import app.search.SearchFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.navigation.NavigationBarItemView
import com.torvatix.ui.activities.colorfill.patternfill.PatternFillActivity
import com.torvatix.ui.profile.offlinedownloads.OfflineDownloadsActivity
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity
import kotlinx.coroutines.launch
import patternhandlers.PatternFillLoadListener
import app.subscription.ScrollToBottomJob
import java.io.File

class LayoutChangeListener(val target: Any, val listenerType: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // If listenerType and the class of target don't match, the cast in that branch throws
        // ClassCastException.
        when (listenerType) {
            0 -> {
                val itemView = target as NavigationBarItemView
                val pie = itemView.icon
                // 0 is View.VISIBLE, so the badge is left alone while the icon is invisible or
                // gone.
                if (pie.visibility != 0) return
                val overlay = itemView.badge
                if (overlay != null) {
                    val rect = Rect()
                    // The drawing rect is in the icon's own coordinates, so the badge bounds
                    // follow the icon's current size on each layout.
                    pie.getDrawingRect(rect)
                    overlay.setBounds(rect)
                    overlay.updateBadgeCoordinates(pie, null as FrameLayout?)
                }
            }
            1 -> {
                // It is removed before loading so that later layout passes don't start the image
                // load again.
                view.removeOnLayoutChangeListener(this)
                val requestManager = Glide.with(view).asBitmap()
                val activity = target as PatternFillActivity
                val request = requestManager.load(activity.drawModel.savedPath)
                    .signature(ObjectKey(File(activity.drawModel.savedPath).lastModified()))
                request.into(PatternFillLoadListener(activity, 0))
            }
            2 -> {
                val behavior = target as BottomAppBar.Behavior
                throw NullPointerException()
            }
            3 -> {
                view.removeOnLayoutChangeListener(this)
                val offlineDownloadsActivity = target as OfflineDownloadsActivity
                // pagerAdapter.fragments must hold these three fragment types at indices 0, 1 and
                // 2. Each root then gets top padding equal to view.height, so its content starts
                // below this view.
                val myTabFragment = offlineDownloadsActivity.pagerAdapter.fragments[0] as SearchFragment
                val fragmentOfflineMyTabBinding = myTabFragment.binding
                fragmentOfflineMyTabBinding.root.setPadding(0, view.height, 0, 0)

                val offlineTemplateTabFragment =
                    offlineDownloadsActivity.pagerAdapter.fragments[1] as OfflineIxroFenFragment
                val activityOfflineTemplateTabBinding = offlineTemplateTabFragment.binding
                activityOfflineTemplateTabBinding.root.setPadding(0, view.height, 0, 0)

                val offlineRhymesTabFragment = offlineDownloadsActivity.pagerAdapter.fragments[2] as OfflineRhymesFragment
                val activityOfflineRhymesTabBinding = offlineRhymesTabFragment.binding
                activityOfflineRhymesTabBinding.root.setPadding(0, view.height, 0, 0)
            }
            else -> {
                view.removeOnLayoutChangeListener(this)
                val newSubscriptionActivity = target as NewSubscriptionActivity
                newSubscriptionActivity.binding.scrollContent.setSmoothScrollingEnabled(true)
                // The job runs in the activity's lifecycleScope, so it is cancelled if the
                // activity is destroyed first.
                newSubscriptionActivity.lifecycleScope.launch {
                    ScrollToBottomJob(newSubscriptionActivity).run()
                }
            }
        }
    }
}
