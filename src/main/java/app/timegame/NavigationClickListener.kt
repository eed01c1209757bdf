/*
 * Handles clicks on the mode buttons. The index picks which game fragment is created, and the mode
 * fragment's parent manager adds it to the container with a back-stack entry, so back returns to
 * the mode screen.
 */
package app.timegame

import android.view.View
import androidx.fragment.app.commit
import com.torvatix.R

class NavigationClickListener(private val fragment: GameModeFragment,private val index:Int) : View.OnClickListener {
    override fun onClick(v : View)
    {
        when(index)
        {
            0 -> {
                val fragment = ClockMovingFragment()
                // Uses add rather than replace, so the mode screen stays underneath the game.
                this.fragment.parentFragmentManager.commit {
                    add(R.id.fragmentContainer, fragment, null)
                    addToBackStack("ClockMovingFragment")
                }
            }
            1 -> {
                val fragment = TimePickerFragment()
                this.fragment.parentFragmentManager.commit {
                    add(R.id.fragmentContainer, fragment,null)
                    addToBackStack("ChooseTimeFragment")
                }
            }
            else -> {
                // Any index other than 0 or 1 opens FourSlotGameFragment.
                val fragment = FourSlotGameFragment()
                this.fragment.parentFragmentManager.commit {
                    add(R.id.fragmentContainer, fragment)
                    addToBackStack("ChooseClockFragment")
                }
            }
        }

    }
}
