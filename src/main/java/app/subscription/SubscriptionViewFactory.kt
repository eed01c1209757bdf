/*
 * Supplies values for the subscription screen based on action: 0 inflates its layout binding, 1
 * builds a please-wait dialog, 2 and 3 resolve two colors, and any other value finishes the screen
 * and returns Unit. Callers must cast the Any? result to the type their action produces.
 */
package app.subscription

import androidx.core.content.ContextCompat
import app.binding.DetailScreenBinding
import app.api.AppPrefs
import com.torvatix.R
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity

class SubscriptionViewFactory(
    val activity: NewSubscriptionActivity,
    @JvmField val action: Int
) : () -> Any? {
    override fun invoke(): Any? {
        val screen = activity
        when (action) {
            0 -> {
                return DetailScreenBinding.inflate(screen.layoutInflater)
            }
            1 -> {
                return AppPrefs.createMessageDialog(screen, "Please Wait")
            }
            2 -> {
                return ContextCompat.getColor(screen, R.color.colorFull)
            }
            3 -> {
                return ContextCompat.getColor(screen, R.color.colorPartial)
            }
            else -> {
                screen.finish()
                return Unit
            }
        }
    }
}
