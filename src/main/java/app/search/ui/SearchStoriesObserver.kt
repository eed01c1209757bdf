/*
 * Observes data for SearchBarActivity, with the kinds the other way round from the category
 * observer. Kind 0 takes a Story array, puts it into the adapter and redraws the list. Other kinds
 * take a Boolean that hides chipBinding's text view when true.
 */
package app.search.ui

import android.view.View
import com.torvatix.model.Story
import com.torvatix.ui.search.SearchBarActivity

internal class SearchStoriesObserver constructor(val kind: Int, private val activity: SearchBarActivity) :
    Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val result = Unit
        if (kind != 0) {
            val z = obj as Boolean
            activity.binding().chipBinding.textView.visibility = if (z) View.GONE else View.VISIBLE
        } else {
            // The cast is unchecked, so a value of another type fails with ClassCastException
            // here.
            val it = obj as Array<Story>
            val listAdapter = activity.adapter
            listAdapter.stories = it
            // Replacing stories alone does not refresh the list, so the whole data set is redrawn.
            listAdapter.notifyDataSetChanged()
        }

        return result
    }
}
