/*
 * Supplies the activity's view-model provider factory, store or creation extras, chosen by kind 0,
 * kind 1 or any other value.
 */
package app.explore.adapter

import com.torvatix.ui.explore.PlayerActivity

class ViewModelLambda(private val activity: PlayerActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
