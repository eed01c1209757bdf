/*
 * Builds, on demand, what the drawing screen's lazies hold. Kind 0 inflates activity_drawing_main
 * and checks its two required views; any other kind builds a ViewBannerHolder placed in that
 * binding's linearContent row.
 */
package initializers

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ads.ViewBannerHolder
import app.binding.LinearFrameBinding
import com.torvatix.R
import com.torvatix.ui.activities.colorfill.MainDrawingActivity

/**
 * The drawing host's lazies: kind 0 the screen binding (activity_drawing_main: the banner row
 * linearContent over the fragment container), any other kind its banner holder.
 */
class LazyInitializer(val activity: MainDrawingActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val root = activity.layoutInflater.inflate(R.layout.activity_drawing_main, null, false)
            // missingId follows each lookup, so the exception names the first view absent.
            var missingId = R.id.linearContent
            val linearContent = ViewBindings.findChildViewById<LinearLayout>(root, R.id.linearContent)
            val container = if (linearContent != null) {
                missingId = R.id.drawingContainer
                // The container is looked up only once linearContent is found.
                ViewBindings.findChildViewById<FrameLayout>(root, R.id.drawingContainer)
            } else null
            if (linearContent == null || container == null) {
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
            }
            LinearFrameBinding(root as ConstraintLayout, linearContent, container)
        }
        else -> ViewBannerHolder(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", activity.binding.linearContent)
    }
}
