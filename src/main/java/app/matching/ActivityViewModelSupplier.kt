/*
 * Lambda that returns, on each call, one of the host activity's view-model objects, picked by
 * index.
 */
package app.matching

internal class ActivityViewModelSupplier(fragment: MatchingImageFragment, index: Int):()->Any {

    private val fragmentPass = fragment
    private val index = index

    override fun invoke():Any {
        // An index of 0 yields the store, 1 the creation extras, and anything else the factory.
        return when (index) {
            0 ->fragmentPass.requireActivity().viewModelStore
            1 ->fragmentPass.requireActivity().defaultViewModelCreationExtras
            else ->fragmentPass.requireActivity().defaultViewModelProviderFactory
        }
    }

}
