package app.games.selection

import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads.ViewBannerHolder
import app.binding.GameSelectionBinding
import app.binding.RecyclerBinding
import app.binding.ThreeListBinding
import com.torvatix.ui.activities.GameSelectionActivity
import androidx.viewbinding.ViewBindings

/**
 * Lazy providers used across [GameSelectionActivity]'s setup paths. [kind]
 * picks what the activity wants:
 *   - 0: [GameSelectionBinding] inflated from the activity's layout.
 *   - 1: [ThreeListBinding] bound to the main binding's root view.
 *   - 2: [RecyclerBinding] bound to the main binding's root view.
 *   - else: [ViewBannerHolder] for the ad container.
 */
class GameSelectionProvider(
    val activity: GameSelectionActivity,
    val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // With no parent, the root's XML layout params are not applied. The root must be a
                // ConstraintLayout, or the cast at the return throws.
                val view = activity.layoutInflater.inflate(2131558436, null, false)
                // Id of the first required view that is missing
                var missingId = 2131361942
                val adContainer = ViewBindings.findChildViewById<LinearLayout>(view, 2131361942)
                if (adContainer != null) {
                    missingId = 2131362372
                    val button = ViewBindings.findChildViewById<ImageButton>(view, 2131362372)
                    if (button != null) {
                        missingId = 2131362682
                        val list = ViewBindings.findChildViewById<RecyclerView>(view, 2131362682)
                        if (list != null) {
                            return GameSelectionBinding(
                                view as ConstraintLayout,
                                adContainer,
                                button,
                                list
                            )
                        }
                    }
                }
                // Reached only when a lookup returned null. getResourceName throws if the id is
                // not in the resources.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                )
            }

            1 -> {
                // Kinds 1 and 2 both bind to mainBinding's root view, so their views come from the
                // same hierarchy.
                return ThreeListBinding.bind(activity.mainBinding.rootView)
            }

            2 -> {
                return RecyclerBinding.bind(activity.mainBinding.rootView)
            }

            else -> {
                // The banner holder takes the ad container from mainBinding, not from a new
                // inflation.
                val ads: LinearLayout = activity.mainBinding.adContainer
                return ViewBannerHolder(
                    activity,
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    ads
                )
            }
        }
    }
}
