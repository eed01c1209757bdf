/*
 * Supplies one piece of the hosting activity's ViewModel setup, chosen by kind: 0 gives its store,
 * 1 its default creation extras, any other value its default factory.
 */
package app.karaoke

internal class ActivityViewModelSupplier(val kind: Int, val owner: KaraokeRecordFragment) :
    kotlin.jvm.functions.Function0<Any> {
    override operator fun invoke(): Any {
        val owner = owner
        val pt = when (kind) {
            0 -> owner.requireActivity().viewModelStore
            1 -> owner.requireActivity().defaultViewModelCreationExtras
            else -> owner.requireActivity().defaultViewModelProviderFactory
        }
        return pt
    }
}
