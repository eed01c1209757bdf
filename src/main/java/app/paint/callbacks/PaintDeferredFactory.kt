/*
 * Produces one of several values for the paint screen on demand, picked by the actionId fixed at
 * construction and computed only when invoke is called. Id 0 builds a banner holder over the
 * optional panel layout, 1 creates a "Please Wait" message dialog, and 2 plays a click and
 * finishes the activity. Id 3 inflates the coloring layout and binds its views into a
 * ColorFillBinding, and any other id creates an AdLifecycleObserver for the activity.
 * PaintActionHandler uses id 2 as its follow-up after an ad. The return type is Any? because the
 * branches yield unrelated types, and id 0 yields null when there is no panel.
 */
package app.paint.callbacks

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads.ViewBannerHolder
import app.api.AppPrefs
import app.api.SoundManager
import app.binding.ColorFillBinding
import app.games.selection.AdLifecycleObserver
import com.torvatix.ui.activities.colorfill.tapfill.PaintActivity
import com.torvatix.ui.activities.colorfill.tapfill.draws.ColoringView
import androidx.viewbinding.ViewBindings

class PaintDeferredFactory(
    private val activity: PaintActivity,
    private val actionId: Int
) : () -> Any? {

    /**
     * Each call runs its branch again, so repeated calls with id 3 inflate a new view tree each
     * time, and with any other id they build a new observer each time.
     */
    override operator fun invoke(): Any? {
        return when (actionId) {
            0 -> {
                // The let yields null when panelLayout is null, so no banner holder is built and
                // the whole branch returns null.
                activity.binding.panelLayout?.let { panel ->
                    ViewBannerHolder(activity, "YOUR_BANNER_AD_UNIT_ID", panel)
                }
            }

            1 -> {
                // The dialog built by AppPrefs.createMessageDialog is what this branch returns.
                AppPrefs.createMessageDialog(activity, "Please Wait")
            }

            2 -> {
                SoundManager.playClickSound()
                // finish() returns Unit, which becomes the value of this branch.
                activity.finish()
            }

            3 -> {
                // Inflated with no parent and attachToRoot false, so the returned view is the
                // layout's own root, not attached to any container.
                val inflate: View = activity.layoutInflater.inflate(2131558447, null, false)
                // These view ids are checked in declaration order below, and each constant is
                // reused to name the view in its exception message.
                val id = 2131362289
                val id2 = 2131362299
                val id3 = 2131362353
                val id4 = 2131362372
                val id5 = 2131362373
                val id6 = 2131362374
                val id7 = 2131362378
                val id8 = 2131362379
                val id9 = 2131362380
                val id10 = 2131362680
                val id11 = 2131362685
                val id12 = 2131362892
                // The panel layout is optional; every other view is required
                val panelLayout = ViewBindings.findChildViewById<LinearLayout>(inflate, 2131361942)
                // Each lookup runs only after the one before it succeeds, so the first missing
                // view in this order decides the exception. For example, if frameLayout is found
                // but frameLayout2 is not, the message names id2 and no later lookup runs.
                val frameLayout = ViewBindings.findChildViewById<FrameLayout>(inflate, id)
                if (frameLayout != null) {
                    val frameLayout2 = ViewBindings.findChildViewById<FrameLayout>(inflate, id2)
                    if (frameLayout2 != null) {
                        val coloringView = ViewBindings.findChildViewById<ColoringView>(inflate, id3)
                        if (coloringView != null) {
                            val imageButton = ViewBindings.findChildViewById<ImageButton>(inflate, id4)
                            if (imageButton != null) {
                                val imageButton2 = ViewBindings.findChildViewById<ImageButton>(inflate, id5)
                                if (imageButton2 != null) {
                                    val imageButton3 = ViewBindings.findChildViewById<ImageButton>(inflate, id6)
                                    if (imageButton3 != null) {
                                        val imageButton4 = ViewBindings.findChildViewById<ImageButton>(inflate, id7)
                                        if (imageButton4 != null) {
                                            val imageButton5 = ViewBindings.findChildViewById<ImageButton>(inflate, id8)
                                            if (imageButton5 != null) {
                                                val imageButton6 = ViewBindings.findChildViewById<ImageButton>(inflate, id9)
                                                if (imageButton6 != null) {
                                                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(inflate, id10)
                                                    if (recyclerView != null) {
                                                        val relativeLayout = ViewBindings.findChildViewById<RelativeLayout>(inflate, id11)
                                                        if (relativeLayout != null) {
                                                            val titleText = ViewBindings.findChildViewById<TextView>(inflate, id12)
                                                            if (titleText != null) {
                                                                // The cast requires the inflated root to be a
                                                                // ConstraintLayout; any other root element throws
                                                                // ClassCastException instead of the missing-view
                                                                // exception.
                                                                val root = inflate as ConstraintLayout
                                                                // Only panelLayout can reach the binding as null;
                                                                // every other view passed here has been checked
                                                                // non-null by the nesting above.
                                                                ColorFillBinding(
                                                                    root,
                                                                    panelLayout,
                                                                    frameLayout,
                                                                    frameLayout2,
                                                                    coloringView,
                                                                    imageButton,
                                                                    imageButton2,
                                                                    imageButton3,
                                                                    imageButton4,
                                                                    imageButton5,
                                                                    imageButton6,
                                                                    recyclerView,
                                                                    relativeLayout,
                                                                    titleText
                                                                )
                                                            } else {
                                                                // getResourceName formats the id as
                                                                // package:type/name for the message, and it throws
                                                                // Resources.NotFoundException itself if the id is
                                                                // not known to these resources.
                                                                throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id12))
                                                            }
                                                        } else {
                                                            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id11))
                                                        }
                                                    } else {
                                                        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id10))
                                                    }
                                                } else {
                                                    throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id9))
                                                }
                                            } else {
                                                throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id8))
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id7))
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id6))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id5))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id4))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id3))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id2))
                    }
                } else {
                    // This is the outermost failure: when the first FrameLayout is missing,
                    // nothing else is looked up and no binding is created.
                    throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
                }
            }

            else -> {
                // Every id outside 0 to 3 lands here, and each such call yields a new
                // AdLifecycleObserver for the activity.
                AdLifecycleObserver(activity)
            }
        }
    }
}
