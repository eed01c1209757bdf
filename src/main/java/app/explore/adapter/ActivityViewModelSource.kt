package app.explore.adapter

import com.torvatix.ui.explore.ExploreFragment

/**
 * Supplies the hosting activity's view-model store, creation extras or
 * factory, selected by [branch].
 */
internal class ActivityViewModelSource(
    private val owner: ExploreFragment,
    private val branch: Int,
) : () -> Any {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached. Any branch
     * above 1 returns the factory.
     */
    override fun invoke(): Any = when (branch) {
        0 -> owner.requireActivity().viewModelStore
        1 -> owner.requireActivity().defaultViewModelCreationExtras
        else -> owner.requireActivity().defaultViewModelProviderFactory
    }
}
