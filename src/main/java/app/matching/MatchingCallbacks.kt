/*
 * Serves three roles chosen by kind. Kind 0 puts loaded categories into the prominent adapter,
 * kind 1 plays a click and closes the activity, and any other kind stores the tapped category and
 * pushes MatchingImageFragment onto the back stack.
 */
package app.matching

import androidx.fragment.app.commit
import app.api.SoundManager
import com.torvatix.R
import com.torvatix.model.MatchingCategory
import com.torvatix.model.Resource

class MatchingCallbacks(private val owner: MatchingFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Loading and Error leave the list unchanged, and a Success with null data is also
            // ignored.
            0 -> when (val resource = value as Resource<*>) {
                is Resource.Error -> {}
                is Resource.Loading -> {}
                is Resource.Success -> (resource.data as List<MatchingCategory>?)?.let {
                    owner.prominentAdapter.value.run {
                        categories = it
                        notifyDataSetChanged()
                    }
                }
            }
            1 -> {
                SoundManager.playClickSound()
                owner.activity?.finish()
            }
            else -> {
                owner.viewModelDelegate.value.selectedCategory = value as MatchingCategory
                owner.parentFragmentManager.commit {
                    add(R.id.root_frame, MatchingImageFragment())
                    addToBackStack("matching")
                }
            }
        }
    }
}
