package app.layout

import X3.d_2
import Y3.f_2
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.U_2
import com.bumptech.glide.b_2
import com.google.android.material.bottomappbar.BottomAppBar
import com.torvatix.ui.activities.colorfill.patternfill.PatternFillActivity
import com.torvatix.ui.profile.offlinedownloads.OfflineIxroFenFragment
import com.torvatix.ui.profile.offlinedownloads.OfflineDownloadsActivity
import com.torvatix.ui.profile.offlinedownloads.OfflineRhymesFragment
import com.torvatix.ui.profile.offlinedownloads.OfflineStoryFragment
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity
import coroutines.Coroutines
import patternfill.PatternImageTarget
import app.subscription.ScrollToBottomJob
import widgets.OverlayHostView
import java.io.File

/**
 * listenerType picks the branch, and target must have the type that branch casts it to.
 */
class LayoutChangeListener(val target: Any, val listenerType: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        when (listenerType) {
            0 -> {
                val itemView = target as OverlayHostView
                val pie = itemView.pie
                // 0 is View.VISIBLE, so an invisible or gone pie leaves the overlay untouched.
                if (pie.visibility != 0) return
                val overlay = itemView.overlay
                if (overlay != null) {
                    // The overlay takes the pie's drawing rect, so it follows the pie after every
                    // layout pass.
                    val rect = Rect()
                    pie.getDrawingRect(rect)
                    overlay.setBounds(rect)
                    overlay.updateAnchor(pie, null)
                }
            }
            1 -> {
                // Removing itself first makes this branch run on the first layout only.
                view.removeOnLayoutChangeListener(this)
                val requestManager = b_2.e(view).j()
                val activity = target as PatternFillActivity
                val request = requestManager.C(activity.drawModel.savedPath)
                    .p(d_2(File(activity.drawModel.savedPath).lastModified()))
                request.A(PatternImageTarget(activity, 0), null, request, f_2.a)
            }
            2 -> {
                val behavior = target as BottomAppBar.Behavior
                throw NullPointerException()
            }
            3 -> {
                view.removeOnLayoutChangeListener(this)
                val offlineDownloadsActivity = target as OfflineDownloadsActivity
                // Pager fragments 0, 1 and 2 must be the story, audio story and rhymes fragments
                // in that order.
                val myTabFragment = offlineDownloadsActivity.getPagerAdapter().fragments[0] as OfflineStoryFragment
                val fragmentOfflineMyTabBinding = myTabFragment.binding
                (fragmentOfflineMyTabBinding.rootLayout as ConstraintLayout).setPadding(0, view.height, 0, 0)

                val offlineTemplateTabFragment =
                    offlineDownloadsActivity.getPagerAdapter().fragments[1] as OfflineIxroFenFragment
                val activityOfflineTemplateTabBinding = offlineTemplateTabFragment.binding
                (activityOfflineTemplateTabBinding.container as ConstraintLayout).setPadding(0, view.height, 0, 0)

                val offlineRhymesTabFragment = offlineDownloadsActivity.getPagerAdapter().fragments[2] as OfflineRhymesFragment
                val activityOfflineRhymesTabBinding = offlineRhymesTabFragment.binding
                (activityOfflineRhymesTabBinding.rootFrame as FrameLayout).setPadding(0, view.height, 0, 0)
            }
            else -> {
                // Removed first so the scroll starts once, on the first layout.
                view.removeOnLayoutChangeListener(this)
                val newSubscriptionActivity = target as NewSubscriptionActivity
                // Smooth scrolling is enabled before the scroll job is launched.
                newSubscriptionActivity.getBinding().scrollView.setSmoothScrollingEnabled(true)
                Coroutines.launch(
                    U_2.f(newSubscriptionActivity),
                    null,
                    null,
                    ScrollToBottomJob(newSubscriptionActivity, null),
                    3
                )
            }
        }
    }
}
