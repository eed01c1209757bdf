/*
 * Returns one of the activity's view-model objects, chosen by kind: 0 gives the provider factory,
 * 1 the store, and any other value the creation extras.
 */
package app.ui.callbacks

import com.torvatix.MainActivity
import kotlin.jvm.internal.Lambda

internal class ActivityViewModelGetter(
    private val activity: MainActivity,
    private val kind: Int,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? = when (this.kind) {
        0 -> this.activity.defaultViewModelProviderFactory
        1 -> this.activity.viewModelStore
        else -> this.activity.defaultViewModelCreationExtras
    }
}
