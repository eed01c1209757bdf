/*
 * Supplies the hosting activity's view-model store for kind 0, its creation extras for kind 1, or
 * its factory for any other kind.
 */
package app.matching

class ActivityProvider(private val owner: MatchingFragment, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> owner.requireActivity().viewModelStore
        1 -> owner.requireActivity().defaultViewModelCreationExtras
        else -> owner.requireActivity().defaultViewModelProviderFactory
    }
}
