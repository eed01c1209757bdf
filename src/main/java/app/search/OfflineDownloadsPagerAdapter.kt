/*
 * Gives a ViewPager2 three offline-downloads tabs; each position returns one fixed fragment
 * instance, built together with the adapter.
 */
package app.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class OfflineDownloadsPagerAdapter(activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    /**
     * The order matters, because the activity helpers cast fragments[0], [1] and [2] to these
     * exact types.
     */
    val fragments = arrayListOf<Fragment>(
        SearchFragment(),
        OfflineIxroFenFragment(),
        OfflineRhymesFragment()
    )

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

}
