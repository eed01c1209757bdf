package app.profile.callbacks

import app.databinding.FragmentProfileBinding
import android.view.View

/**
 * Click handler for a whole settings row: forwards the click to the row's card
 * or flips the switch of a toggle row.
 */
class ProfileRowToggle(
    val binding: FragmentProfileBinding,
    // Selects the row this handler acts on
    val index: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Index 0 forwards to the card; 1 and every other value flip a switch.
        when (index) {
            0 -> {
                binding.accountRow.title.callOnClick()
            }
            1 -> {
                val switch = binding.soundRow.control
                // Changing isChecked fires any checked-change listener attached to the switch, as
                // a direct tap would.
                switch.isChecked = !switch.isChecked
            }
            else -> {
                val switch = binding.musicRow.control
                switch.isChecked = !switch.isChecked
            }
        }
    }
}
