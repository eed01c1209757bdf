/*
 * Forwards a tap to FourSlotGameFragment.onOptionClicked with the clock slot chosen by index: 0, 1
 * and 2 select slot1 to slot3, and any other value falls to slot4.
 */
package app.timegame

import app.binding.FourSlotGameBinding
import android.view.View

class OptionClickListener(val fragment: FourSlotGameFragment, val binding: FourSlotGameBinding, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> fragment.onOptionClicked(binding.slot1)
            1 -> fragment.onOptionClicked(binding.slot2)
            2 -> fragment.onOptionClicked(binding.slot3)
            else -> fragment.onOptionClicked(binding.slot4)
        }
    }
}
