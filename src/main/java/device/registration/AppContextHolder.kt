package device.registration

import android.content.Context

// Holds the Context used by the registration coroutines; every kind stores it the same way.
class AppContextHolder(context: Context, kind: Int) {
    /**
     * The kind argument is not kept; only the context is stored.
     */
    val context: Context = context
}
