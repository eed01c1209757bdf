/*
 * Loads explore data from a cache file for the current language and may publish Loading first. If
 * the file is missing or does not parse, it calls fetchExploreData instead. Parsed data has its
 * categories arranged before Success is published.
 */
package app.ui.callbacks

import app.api.AppPrefs
import app.api.CacheFile
import app.api.DataCache
import com.torvatix.model.ExploreDataModel
import com.torvatix.model.Resource

internal suspend fun loadExploreDataCoroutine(showLoading: Boolean, viewModel: ExploreViewModel) {
    if (showLoading) {
        viewModel.publishResult(Resource.Loading())
    }

    val cachedJson = DataCache.readJsonFile(
        CacheFile.ExploreDataFile.fileName + AppPrefs.getLanguageCode() + ".txt"
    )

    if (cachedJson != null) {
        // A parse exception becomes null here, so a malformed file leads to a fresh fetch and not
        // a crash.
        val parsed = try {
            viewModel.gson.fromJson(cachedJson, ExploreDataModel::class.java)
        } catch (_: Exception) {
            null
        }

        if (parsed != null) {
            viewModel.arrangeCategories(parsed)
            viewModel.publishResult(Resource.Success(parsed))
        } else {
            viewModel.fetchExploreData()
        }
    } else {
        viewModel.fetchExploreData()
    }
}
