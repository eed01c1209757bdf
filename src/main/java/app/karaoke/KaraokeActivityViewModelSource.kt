/*
 * Lazily supplies the activity's view-model factory (kind 0), its store (kind 1) or its creation
 * extras (any other kind).
 */
package app.karaoke

import com.torvatix.ui.activities.karaoke.KaraokeActivity

class KaraokeActivityViewModelSource(private val activity: KaraokeActivity, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
