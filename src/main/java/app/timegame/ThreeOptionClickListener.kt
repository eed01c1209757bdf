/*
 * Forwards a tap to TimePickerFragment.checkSelectedTime with option1 for index 0, option2 for
 * index 1 and option3 for any other index.
 */
package app.timegame

import android.view.View
import app.binding.ChooseTimeBinding

class ThreeOptionClickListener(val fragment: TimePickerFragment, val binding: ChooseTimeBinding, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> fragment.checkSelectedTime(binding.option1)
            1 -> fragment.checkSelectedTime(binding.option2)
            else -> fragment.checkSelectedTime(binding.option3)
        }
    }
}
