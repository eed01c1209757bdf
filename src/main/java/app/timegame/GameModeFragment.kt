/*
 * Shows the three game-mode buttons and gives each a NavigationClickListener holding this fragment
 * and an index, which decides the game pushed into the fragment container.
 */
package app.timegame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.TimeSelectionBinding

class GameModeFragment : Fragment()
{
    private lateinit var binding: TimeSelectionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        binding = TimeSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Index 0 opens ClockMovingFragment, 1 opens TimePickerFragment, and 2 falls to the else
        // branch, which opens FourSlotGameFragment.
        binding.clockButton.setOnClickListener(NavigationClickListener(this, 0))
        binding.timeButton.setOnClickListener(NavigationClickListener(this, 1))
        binding.chooseButton.setOnClickListener(NavigationClickListener(this, 2))
    }
}
