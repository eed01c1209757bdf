/*
 * Supplies, by index, the activity's view-model factory (0), its view-model store (1), or for any
 * other index its default creation extras.
 */
package app.upcoming.stories

import com.torvatix.ui.upcoming.UpComingStoriesActivity

class ActivityStoreSupplier(private val activity: UpComingStoriesActivity, private val index: Int) :
    () -> Any? {

    override fun invoke(): Any? = when(index) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
