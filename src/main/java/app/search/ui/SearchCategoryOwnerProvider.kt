/*
 * Gives SearchCategoryDetailsActivity's ViewModel parts by kind: 0 the default factory, 1 the
 * ViewModelStore, otherwise the default creation extras, the three values a ViewModelProvider
 * needs.
 */
package app.search.ui

import com.torvatix.ui.search.SearchCategoryDetailsActivity
import kotlin.jvm.internal.Lambda

internal class SearchCategoryOwnerProvider(val kind: Int, private val activity: SearchCategoryDetailsActivity) :
    Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
