package app.profile.callbacks

import com.torvatix.ui.profile.ProfileFragment

/**
 * Supplies the hosting activity's ViewModel store, creation extras and factory
 * for an activity-scoped view model.
 */
class ProfileViewModelProvider(
    val fragment: com.torvatix.ui.profile.ProfileFragment,
    val providerIndex: Int
) : () -> Any {
    override fun invoke(): Any {
        // Everything comes from the host activity, so the view model is shared with it;
        // requireActivity throws when detached.
        when (providerIndex) {
            0 -> {
                return this.fragment.requireActivity().viewModelStore
            }
            1 -> {
                return this.fragment.requireActivity().defaultViewModelCreationExtras
            }
            else -> {
                return this.fragment.requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}
