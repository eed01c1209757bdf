/*
 * Builds one object for SearchBarActivity on demand, chosen by kind: 0 inflates the filter_toolbar
 * layout and binds its views into a FilterToolbarBinding, 1 a ConnectivityLiveData, 2 a
 * ViewBannerHolder placed in the header layout, and any other value a StoryListAdapter. As a
 * Function0 it can be handed to a lazy delegate, so each object is made only when first asked for.
 * Kind 2 reads headerLayout from activity.binding(), so that binding must already be obtainable
 * when kind 2 is invoked.
 */
package app.search.ui

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.api.ConnectivityLiveData
import app.ads.ViewBannerHolder
import app.binding.FilterToolbarBinding
import app.binding.TextBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.torvatix.R
import com.torvatix.ui.search.SearchBarActivity

internal class SearchBarLazyFactory(private val kind: Int, private val activity: SearchBarActivity) :
    Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Replaces Binding.inflate()
                val view = activity.layoutInflater.inflate(R.layout.filter_toolbar, null, false)
                // missingId always holds the id being looked up, so when the lookups stop it names
                // the view that was not found.
                var missingId = R.id.advertCheckBox

                // Stops at the first missing view and reports its id
                run {
                    val advertCheckBox = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                        ?: return@run
                    missingId = R.id.chipGroup
                    val chipGroup = ViewBindings.findChildViewById<ChipGroup>(view, missingId)
                        ?: return@run
                    missingId = R.id.chip
                    // The result is not kept, but a missing R.id.chip still ends in the exception
                    // like any other required view.
                    ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                        ?: return@run
                    missingId = R.id.chip1
                    val chip1 = ViewBindings.findChildViewById<Chip>(view, missingId)
                        ?: return@run
                    missingId = R.id.chip2
                    val chip2 = ViewBindings.findChildViewById<Chip>(view, missingId)
                        ?: return@run
                    missingId = R.id.textView2
                    val textView2 = ViewBindings.findChildViewById<TextView>(view, missingId)?.let {
                        // The TextView is only wrapped once it is found, so a missing textView2
                        // still takes the return@run path.
                        TextBinding(it, 19)
                    } ?: return@run
                    missingId = R.id.chip3
                    val chip3 = ViewBindings.findChildViewById<Chip>(view, missingId)
                        ?: return@run
                    missingId = R.id.recyclerView
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                        ?: return@run
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, missingId)
                        ?: return@run
                    missingId = R.id.queryInput
                    val queryInput = ViewBindings.findChildViewById<EditText>(view, missingId)
                        ?: return@run

                    // The cast expects the root of filter_toolbar to be a ConstraintLayout and
                    // throws ClassCastException if it is not.
                    return FilterToolbarBinding(
                        view as ConstraintLayout,
                        advertCheckBox,
                        chipGroup,
                        chip1,
                        chip2,
                        textView2,
                        chip3,
                        recyclerView,
                        toolbar,
                        queryInput
                    )
                }
                // For example, if chip2 is absent, missingId is still R.id.chip2 and
                // getResourceName puts that id's full resource name into the message.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            1 -> ConnectivityLiveData(activity)
            2 -> ViewBannerHolder(activity, "ca-app-pub-0000000000000000/0000000001", activity.binding().headerLayout)
            else -> StoryListAdapter(activity)
        }
    }
}
