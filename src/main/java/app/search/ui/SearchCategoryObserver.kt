/*
 * Observes data for SearchCategoryDetailsActivity. Kind 0 takes a Boolean and hides the text view
 * when it is true, showing it when false. Other kinds take a Story array, put it into the
 * activity's adapter and redraw the whole list.
 */
package app.search.ui

import android.view.View
import com.torvatix.model.Story
import com.torvatix.ui.search.SearchCategoryDetailsActivity

internal class SearchCategoryObserver constructor(
    val kind: Int,
    private val activity: SearchCategoryDetailsActivity
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val result = Unit
        if (kind != 0) {
            // The cast is unchecked, so a value of another type fails with ClassCastException
            // here.
            val it = obj as Array<Story>
            val listAdapter = activity.adapter
            listAdapter.stories = it
            // The adapter does not notify itself when stories is replaced, so this call is what
            // makes the list redraw.
            listAdapter.notifyDataSetChanged()
        } else {
            val z = obj as Boolean
            activity.binding().textBinding.textView.visibility = if (z) View.GONE else View.VISIBLE
        }

        return result
    }
}
