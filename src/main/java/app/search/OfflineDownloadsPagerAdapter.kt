package app.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import pager.FragmentStateAdapterBase

class OfflineDownloadsPagerAdapter(activity: FragmentActivity) :
    FragmentStateAdapterBase(activity) {

    /**
     * createFragment hands out these same instances, so this order fixes the indexes other code
     * casts by: 0 story, 1 audio, 2 rhymes.
     */
    val fragments = arrayListOf<Fragment>(
        OfflineStoryFragment(),
        OfflineIxroFenFragment(),
        OfflineRhymesFragment()
    )

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

}
