package app.subscription

import com.torvatix.ui.profile.subsription.SubscriptionListActivity

// Supplies the activity's default view-model factory, its view-model
// store or its default creation extras, selected by [kind].
class ViewModelAccessor(
    private val activity: SubscriptionListActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        // Kinds 0 and 1 pick the factory and the store. Every other value returns the creation
        // extras.
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
