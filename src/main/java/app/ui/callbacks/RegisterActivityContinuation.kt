/*
 * Suspending callback that ignores its coroutine scope and only runs the activity's loadData when
 * invoked.
 */
package app.ui.callbacks

import com.torvatix.RegisterActivity
import kotlinx.coroutines.CoroutineScope

class RegisterActivityContinuation(val activity: RegisterActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.loadData()
    }
}
