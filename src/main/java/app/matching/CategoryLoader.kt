/*
 * Reads a JSON array of categories from a raw resource and publishes Loading, then Success or
 * Error, into the view model's categoryData. Each write switches to the main dispatcher, so the
 * function can run from a background coroutine.
 */
package app.matching

import android.content.Context
import com.google.gson.Gson
import com.torvatix.R
import com.torvatix.model.MatchingCategory
import com.torvatix.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadCategories(ctx: Context, owner: MatchingViewModel) {
    withContext(Dispatchers.Main) {
        owner.categoryData.value = Resource.Loading()
    }
    try {
        val json = ctx.resources.openRawResource(R.raw.categories).bufferedReader().use { it.readText() }
        val categories: Array<MatchingCategory>? = Gson().fromJson(json, Array<MatchingCategory>::class.java)
        when {
            categories != null -> withContext(Dispatchers.Main) {
                owner.categoryData.value = Resource.Success(categories.toList())
            }
            else -> withContext(Dispatchers.Main) {
                owner.categoryData.value = Resource.Success(emptyList<MatchingCategory>())
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            owner.categoryData.value = Resource.Error("Something went wrong")
        }
    }
}
