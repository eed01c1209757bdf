/*
 * When invoked, returns one of three objects chosen by kind: 0 binds the fragment's root as a
 * ThreeListBinding, 1 binds it as a RecyclerBinding, and any other value builds a new
 * MatchingCategoryAdapter.
 */
package app.matching

import app.binding.RecyclerBinding
import app.binding.ThreeListBinding

class MatchingFragmentFactory(val fragment: MatchingFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> ThreeListBinding.bind(fragment.binding.root)
            1 -> RecyclerBinding.bind(fragment.binding.root)
            else -> MatchingCategoryAdapter(fragment.requireContext(), MatchingCallbacks(fragment, 2))
        }
}
