/*
 * Supplies the host activity's view-model store (0), creation extras (1) or factory (other).
 * requireActivity throws if the fragment is detached.
 */
package app.karaoke

class PlayerFragmentViewModelSource(private val owner: PlayerFragment, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            0 -> owner.requireActivity().viewModelStore
            1 -> owner.requireActivity().defaultViewModelCreationExtras
            else -> owner.requireActivity().defaultViewModelProviderFactory
        }
}
