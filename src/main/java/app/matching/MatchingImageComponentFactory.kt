/*
 * When invoked, builds one of two objects for MatchingImageActivity, chosen by kind. Kind 0
 * inflates the list_frame layout and checks its two required children, returning a
 * ListFrameBinding. Any other value creates a ViewBannerHolder placed into the linear list of the
 * activity's existing binding.
 */
package app.matching

import app.ads.ViewBannerHolder
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ListFrameBinding
import com.torvatix.R
import com.torvatix.ui.activities.matching.MatchingImageActivity
import androidx.viewbinding.ViewBindings

class MatchingImageComponentFactory(
    val activity: MatchingImageActivity,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // No parent is passed, so the layout is inflated on its own and the caller decides
                // where it is attached.
                val v = activity.getLayoutInflater().inflate(R.layout.list_frame, null, false)
                var i = R.id.linear_list
                val list = ViewBindings.findChildViewById<LinearLayout>(v, R.id.linear_list)
                if (list != null) {
                    // missingId always holds the ID being looked up, so the exception names the
                    // child that was absent.
                    i = R.id.root_frame
                    val frame_ = ViewBindings.findChildViewById<FrameLayout>(v, R.id.root_frame)
                    if (frame_ != null) {
                        return ListFrameBinding(v as ConstraintLayout, list, frame_)
                    }
                }
                val name = v.resources.getResourceName(i)
                throw NullPointerException("Missing required view with ID: " + name)
            }
            else -> {
                // This casts activity.binding to ListFrameBinding, so the activity's binding must
                // already be one.
                return ViewBannerHolder(activity, "YOUR_AD_UNIT_ID", (activity.binding as ListFrameBinding).linearList)
            }
        }
    }
}
