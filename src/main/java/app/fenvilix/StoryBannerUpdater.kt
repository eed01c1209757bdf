package app.fenvilix

import android.content.Context
import android.content.Intent
import app.api.CacheFile
import app.api.DataCache
import com.google.gson.Gson
import com.torvatix.model.Story

/**
 * If the updated story is the current explore banner, replace the banner with another
 * random cached story, save it to the banner file, then broadcast the banner update.
 */
internal suspend fun updateStoryBanner(updatedStory: Story, context: Context) {
    // Does nothing unless a banner is cached and it is the updated story.
    val currentBanner = DataCache.story ?: return
    if (updatedStory.id != currentBanner.id) return

    try {
        val gson = Gson()
        // With no other candidate story, the old banner stays.
        val refreshed = findStoryById(updatedStory.id) ?: return
        // Memory is updated before the file write, so if writing throws, the cache already holds
        // the new banner and no broadcast is sent.
        DataCache.story = refreshed
        val json = gson.toJson(refreshed)
        DataCache.writeJsonFile(json, "${CacheFile.ExploreBannerFile.getFileName()}.txt")
        // setPackage keeps the broadcast within this app.
        context.sendBroadcast(Intent("com.torvatix.updatebanner").setPackage(context.packageName))
    } catch (ignored: Exception) { }
}
