/*
 * androidx.startup initializer that runs once at app startup. It binds the "torvatix" private
 * SharedPreferences and an editor into AppPrefs, initializes PRDownloader with the application
 * context and touches ApiClient.httpClient.
 */
package com.torvatix.classes.startup

import android.content.Context
import androidx.startup.Initializer
import app.api.ApiClient
import app.api.AppPrefs
import com.downloader.PRDownloader

class StartUpClassInitializer : Initializer<Unit> {

    /**
     * Empty list, so this initializer does not wait on any other.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return ArrayList()
    }

    override fun create(context: Context) {
        val prefs = context.applicationContext.getSharedPreferences("torvatix", Context.MODE_PRIVATE)
        // AppPrefs must be set before the downloader, ApiClient and anything else that reads
        // preferences.
        AppPrefs.sharedPreferences = prefs
        AppPrefs.editor = prefs.edit()
        PRDownloader.initialize(context.applicationContext)
        // Reading the property forces the client to be built now rather than on first request.
        ApiClient.httpClient
    }

}
