/*
 * Loads the cached explore banner JSON into DataCache.story during the splash; a missing file
 * leaves the story unchanged, and any read or parse exception is swallowed.
 */
package app.ui.callbacks

import app.api.CacheFile
import app.api.DataCache
import com.google.gson.Gson
import com.torvatix.SplashActivity
import com.torvatix.model.Story

class SplashStoryLoader(private val activity: SplashActivity) {

    fun load() {
        try {
            val gson = Gson()
            val cacheDir = DataCache.jsonDir
            // The cache file name is the enum's fileName plus ".txt".
            val exploreJsonString = DataCache.readJsonFile(CacheFile.ExploreBannerFile.fileName + ".txt")
            if (exploreJsonString != null) {
                DataCache.story = gson.fromJson(exploreJsonString, Story::class.java)
            }
        } catch (e: Exception) {
        }
    }
}
