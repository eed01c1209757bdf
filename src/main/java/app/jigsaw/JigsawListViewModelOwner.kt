/*
 * Gives, by kind, the activity's default view model factory (0), its view model store (1) or, for
 * any other kind, its default creation extras.
 */
package app.jigsaw

import com.torvatix.ui.activities.jigsaw.JigsawListActivity

class JigsawListViewModelOwner(
    val activity: JigsawListActivity,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
