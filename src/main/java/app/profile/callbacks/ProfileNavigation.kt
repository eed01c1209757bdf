/*
 * Performs one deferred navigation for the profile screen, picked by actionIndex.
 * ProfileClickHandler passes it to showPinDialog or UiActionHandler and does not call it itself.
 * Indices 0 and 3 both open NewSubscriptionActivity, 1 opens ParentControlActivity and 2 opens the
 * store page. Any other value opens LoginActivity.
 */
package app.profile.callbacks

import android.content.Intent
import android.net.Uri
import com.torvatix.LoginActivity
import com.torvatix.ui.profile.ProfileFragment
import com.torvatix.ui.profile.parent.ParentControlActivity
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity

class ProfileNavigation(
    val fragment: com.torvatix.ui.profile.ProfileFragment,
    val actionIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (actionIndex) {
            // These branches use getContext() and silently skip when the fragment is detached.
            // Branches 1 and the default use requireContext(), which throws instead.
            0 -> {
                this.fragment.getContext()?.let { ctx ->
                    ctx.startActivity(Intent(ctx, NewSubscriptionActivity::class.java))
                }
            }
            1 -> {
                this.fragment.startActivity(
                    Intent(this.fragment.requireContext(), ParentControlActivity::class.java)
                )
            }
            2 -> {
                this.fragment.getContext()?.let { ctx ->
                    try {
                        // If no app can handle the VIEW intent, ActivityNotFoundException is
                        // thrown, and since it is an Exception it lands in the catch below.
                        ctx.startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=com.torvatix")
                            )
                        )
                    } catch (e: Exception) {
                        // Store page could not be opened; ignored
                    }
                }
            }
            3 -> {
                this.fragment.getContext()?.let { ctx ->
                    ctx.startActivity(Intent(ctx, NewSubscriptionActivity::class.java))
                }
            }
            else -> {
                this.fragment.startActivity(
                    Intent(this.fragment.requireContext(), LoginActivity::class.java)
                )
            }
        }
    }
}
