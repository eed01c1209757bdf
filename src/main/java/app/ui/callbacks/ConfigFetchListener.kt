/*
 * Responds to a finished Remote Config task by launching a coroutine in the view model's scope on
 * the main dispatcher. Kind 0 runs LottieConfigLoader and any other kind runs
 * LottieConfigRefresher. ConfigUpdateHandler passes kind 1 after it activates an update.
 */
package app.ui.callbacks

import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ConfigFetchListener(
    private val viewModel: ExploreViewModel,
    private val config: FirebaseRemoteConfig,
    private val kind: Int,
) : OnCompleteListener<Boolean?> {

    override fun onComplete(task: Task<Boolean?>) {
        // The task's result and success are never read, so a failed fetch or activate still
        // launches the coroutine.
        when (this.kind) {
            0 -> {
                this.viewModel.viewModelScope.launch(
                    context = Dispatchers.Main,
                    block = LottieConfigLoader(this.viewModel, this.config, null) as suspend CoroutineScope.() -> Unit,
                )
            }
            else -> {
                this.viewModel.viewModelScope.launch(
                    context = Dispatchers.Main,
                    block = LottieConfigRefresher(this.viewModel, this.config, null) as suspend CoroutineScope.() -> Unit,
                )
            }
        }
    }
}
