/*
 * Serves a list of prebuilt fragments to ViewPager2, one page per entry, and returns the stored
 * instance for each position rather than creating a new one.
 */
package app.status.viewer

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class StatusPagerAdapter(arrStatusModel: ArrayList<Fragment>, fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    val statuses: ArrayList<Fragment> = arrStatusModel

    override fun getItemCount(): Int {
        return statuses.size
    }

    override fun createFragment(position: Int): Fragment {
        return statuses[position]
    }
}
