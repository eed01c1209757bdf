package app.ixrofen

import com.torvatix.ui.ixrofen.IxroFenFragment

// Supplies the hosting activity's ViewModel store, creation extras or factory, chosen by kind.
class ActivityViewModelSupplier(
    private val fragment: IxroFenFragment,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        // requireActivity throws if the fragment is detached, so only invoke this while it is
        // attached.
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
