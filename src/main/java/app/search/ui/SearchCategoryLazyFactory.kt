/*
 * Builds one object for SearchCategoryDetailsActivity on demand, chosen by kind: 0 inflates
 * category_details into a CategoryDetailsBinding, 1 a ConnectivityLiveData, 2 a ViewBannerHolder
 * placed in adContainer, and any other value a StoryListAdapter. It follows the same
 * lookup-and-throw pattern as the search bar factory, but checks only four views. Kind 2 needs
 * activity.binding() to be ready when it is invoked.
 */
package app.search.ui

import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads.ViewBannerHolder
import app.api.ConnectivityLiveData
import app.binding.CategoryDetailsBinding
import app.binding.TextBinding
import com.google.android.material.appbar.MaterialToolbar
import com.torvatix.R
import com.torvatix.ui.search.SearchCategoryDetailsActivity

internal class SearchCategoryLazyFactory(val kind: Int, private val activity: SearchCategoryDetailsActivity) :
    Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Replaces Binding.inflate()
                val view = activity.layoutInflater.inflate(R.layout.category_details, null, false)
                // missingId is advanced before each lookup, so the exception names the first view
                // that was not found.
                var missingId = R.id.advertCheckBox

                // Stops at the first missing view and reports its id
                run {
                    val advertCheckBox = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                        ?: return@run
                    missingId = R.id.textView2
                    val textView2 = ViewBindings.findChildViewById<TextView>(view, missingId)?.let {
                        TextBinding(it, 19)
                    } ?: return@run
                    missingId = R.id.recyclerView
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                        ?: return@run
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, missingId)
                        ?: return@run

                    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
                    return CategoryDetailsBinding(
                        view as ConstraintLayout,
                        advertCheckBox,
                        textView2,
                        recyclerView,
                        toolbar
                    )
                }
                // For example, a layout without R.id.toolbar ends here with that id's resource
                // name in the message.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            1 -> ConnectivityLiveData(activity)
            2 -> ViewBannerHolder(activity, "ca-app-pub-0000000000000000/0000000002", activity.binding().adContainer)
            else -> StoryListAdapter(activity)
        }
    }
}
