/*
 * Loads the status list only when the activity has none, by running SdStatusFetcher on the IO
 * dispatcher and parsing the returned JSON into a Status. That Status is cached in DataCache and
 * its models are given to the activity. The pager is then built on the main thread and the fab
 * click is routed through CallbackDispatcher.
 */
package app.status.viewer

import app.api.AppPrefs
import app.api.DataCache
import app.api.SdStatusFetcher
import app.ui.callbacks.CallbackDispatcher
import com.google.gson.Gson
import com.torvatix.model.Status
import com.torvatix.ui.status.StatusActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StatusFetcher(private val activity: StatusActivity) {

    suspend fun fetch() {
        if (activity.statusModels == null) {
            @Suppress("UNCHECKED_CAST")
            val vCheckStatus = withContext(Dispatchers.IO, SdStatusFetcher(2, null) as suspend CoroutineScope.() -> String?)

            // A null response leaves statusModels null, but the loader below still runs and
            // installs a pager over pendingItems.
            if (vCheckStatus != null) {
                val gson = Gson()
                val status = gson.fromJson(vCheckStatus as String?, Status::class.java)
                DataCache.status = status
                activity.statusModels = status?.arrStatusModel
            }
        }
        withContext(Dispatchers.Main) { StatusAdapterLoader(activity).load() }
        with(AppPrefs) { activity.binding.fab.setOnClick { CallbackDispatcher(activity, 23).invoke(it) } }
    }
}
