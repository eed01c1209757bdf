package app.colorfill

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Producer for a ViewModelLazy: even kinds give the owner's ViewModelStore, odd kinds its default CreationExtras
class ViewModelLambda(private val owner: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        // Kinds 0 to 9 need the owner to be a Lazy of a ViewModelStoreOwner or the cast throws;
        // any other kind returns the owner unchanged.
        return when (kind) {
            0, 2, 4, 6, 8 -> ((owner as Lazy<ViewModelStoreOwner>).value).viewModelStore
            1, 3, 5, 7, 9 -> {
                val value = (owner as Lazy<ViewModelStoreOwner>).value
                (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            else -> owner
        }
    }

}
