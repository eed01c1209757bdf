/*
 * Builds objects for the jigsaw list screen, chosen by kind. Kind 0 inflates the list layout and
 * binds its required child views. Kind 1 creates a banner ad holder in the binding's ad container.
 * Any other kind makes a thumbnail adapter whose taps go to a kind-2 JigsawListClickHandler. Kind
 * 1 reads activity.binding, so it depends on that binding already being available.
 */
package app.jigsaw

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads.ViewBannerHolder
import app.binding.JigsawListBinding
import com.torvatix.R
import com.torvatix.ui.activities.jigsaw.JigsawListActivity

class JigsawListFactory(
    val activity: JigsawListActivity,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Inflated with no parent and without attaching, so the caller decides where the
                // root view goes.
                val inflated = activity.getLayoutInflater().inflate(R.layout.activity_jigsaw_list, null as ViewGroup?, false as Boolean)
                // missingId always holds the ID being looked up, so when a lookup returns null the
                // exception below names the view that was absent.
                var missingId = R.id.adContainer
                var view: View? = ViewBindings.findChildViewById(inflated, R.id.adContainer)
                if (view != null) {
                    val adContainer = view as LinearLayout
                    missingId = R.id.difficulty_recyclerView
                    view = ViewBindings.findChildViewById(inflated, R.id.difficulty_recyclerView)
                    if (view != null) {
                        val difficultyRecyclerView = view as RecyclerView
                        missingId = R.id.imageRecyclerView
                        view = ViewBindings.findChildViewById(inflated, R.id.imageRecyclerView)
                        if (view != null) {
                            val imageRecyclerView = view as RecyclerView
                            missingId = R.id.myEnglishLClose
                            view = ViewBindings.findChildViewById(inflated, R.id.myEnglishLClose)
                            if (view != null) {
                                val myEnglishLClose = view as ImageButton
                                missingId = R.id.nextRecyclerView
                                view = ViewBindings.findChildViewById(inflated, R.id.nextRecyclerView)
                                if (view != null) {
                                    // Reached only when all five children were found. The root is
                                    // cast to ConstraintLayout, and the last lookup supplies
                                    // nextRecyclerView.
                                    return JigsawListBinding(inflated as ConstraintLayout, adContainer, difficultyRecyclerView, imageRecyclerView, myEnglishLClose, view as RecyclerView)
                                }
                            }
                        }
                    }
                }
                // Any null lookup falls through to here. For example, a layout without
                // imageRecyclerView leaves missingId at that ID, and the message reports its
                // resource name.
                throw NullPointerException("Missing required view with ID: ${inflated.getResources().getResourceName(missingId)}")
            }

            1 -> ViewBannerHolder(activity, "ca-app-pub-0000000000000000/0000000001", activity.binding.adContainer)

            else -> JigsawThumbnailAdapter(
                JigsawListClickHandler(activity, 2)
            )
        }
    }
}
