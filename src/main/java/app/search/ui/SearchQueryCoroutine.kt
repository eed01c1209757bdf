/*
 * Suspend block that stores the query on the view model and gathers the Story entries from
 * DataCache's categories, moreAppList and stories lists. A null list adds nothing, and elements
 * that are not Story are dropped. A non-empty query keeps only stories whose name contains it; an
 * empty query passes every gathered story to filterAndSort.
 */
package app.search.ui

import app.api.DataCache
import com.torvatix.model.Story
import com.torvatix.ui.search.SearchViewModel
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

internal class SearchQueryCoroutine constructor(
    val viewModel: SearchViewModel,
    val query: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        viewModel.query = query
        val arrayList = ArrayList<Story>()
        arrayList.addAll(DataCache.categories?.filterIsInstance<Story>() ?: emptyList())
        arrayList.addAll(DataCache.moreAppList?.filterIsInstance<Story>() ?: emptyList())
        arrayList.addAll(DataCache.stories?.filterIsInstance<Story>() ?: emptyList())

        if (query.length != 0) {
            val arrayList2 = ArrayList<Story>()
            for (story in arrayList) {
                val name = story.name
                // Stories with a null name are left out whenever the query is non-empty.
                if (name != null) {
                    // The name matches whatever the case of the query.
                    val lowerCase = name.lowercase(Locale.ROOT)
                    // For example, the name "Red Fox" and the query "FOX" match, since "red fox"
                    // contains "FOX" once case is ignored.
                    if (lowerCase.contains(query, true)) {
                        arrayList2.add(story)
                    }
                }
            }
            viewModel.filterAndSort(arrayList2.toMutableList())
            return
        }

        viewModel.filterAndSort(arrayList)
    }
}
