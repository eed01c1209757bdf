/*
 * Works as a no-argument factory keyed by an integer selector, so the result is typed Any and
 * callers must cast it. Selector 0 builds a fresh ActivityStatusBinding from an inflated layout.
 * Selectors 1 and 2 return the progress bar and view pager of the activity's existing binding, and
 * every other value, negatives included, returns its image view.
 */
package app.status.viewer

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.binding.ActivityStatusBinding
import com.genius.multiprogressbar.MultiProgressBar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.torvatix.ui.status.StatusActivity

// Selector 0 inflates the screen binding; the other selectors hand out views taken from it.
class StatusBindingSupplier(
    private val activity: StatusActivity,
    private val type: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (type) {
            // The five lookups are nested so that each runs only after the previous view was
            // found. missingId is set just before each lookup, so at the throw it names the first
            // view that is absent. For example, if the image view and fab are found but the
            // progress bar is not, it holds the progress bar's id.
            0 -> {
                // With a null root and attachToRoot false, the view is returned detached, and root
                // layout params from the XML are not applied.
                val view = activity.layoutInflater.inflate(2131558457, null, false)
                var missingId = 2131362017
                val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362017)
                if (imageView != null) {
                    missingId = 2131362262
                    val fab = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131362262)
                    if (fab != null) {
                        missingId = 2131362518
                        val progressBar = ViewBindings.findChildViewById<MultiProgressBar>(view, 2131362518)
                        if (progressBar != null) {
                            missingId = 2131362938
                            val innerView = ViewBindings.findChildViewById<View>(view, 2131362938)
                            if (innerView != null) {
                                missingId = 2131362949
                                val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, 2131362949)
                                if (viewPager != null) {
                                    // The cast requires the layout's root element to be a
                                    // ConstraintLayout; otherwise a ClassCastException is thrown
                                    // instead of the missing-view message.
                                    return ActivityStatusBinding(
                                        view as ConstraintLayout,
                                        imageView,
                                        fab,
                                        progressBar,
                                        innerView,
                                        viewPager
                                    )
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the numeric id into its "package:type/entry" name for a
                // readable error.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // These branches read activity.binding, so they work only after that binding has been
            // assigned.
            1 -> activity.binding.progressBar
            2 -> activity.binding.viewPager
            else -> activity.binding.imageView
        }
    }
}
