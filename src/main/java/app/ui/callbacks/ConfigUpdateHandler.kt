/*
 * Listens for Remote Config updates. On each one it activates the fetched values and then passes
 * completion to ConfigFetchListener with kind 1, so the refresher coroutine runs.
 */
package app.ui.callbacks

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

internal class ConfigUpdateHandler(
    private val config: FirebaseRemoteConfig,
    private val viewModel: ExploreViewModel,
) : ConfigUpdateListener {

    /**
     * An update error triggers no activation and no coroutine.
     */
    override fun onError(error: FirebaseRemoteConfigException) = Unit

    override fun onUpdate(configUpdate: ConfigUpdate) {
        this.config.activate()
            .addOnCompleteListener(
                ConfigFetchListener(this.viewModel, this.config, kind = 1)
            )
    }
}
