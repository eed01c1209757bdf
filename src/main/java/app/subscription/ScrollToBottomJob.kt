package app.subscription

import com.torvatix.ui.profile.subsription.NewSubscriptionActivity
import kotlinx.coroutines.delay

// Jumps to the bottom of the screen, waits a second, then smoothly
// scrolls back to the top.
class ScrollToBottomJob(
    private val activity: NewSubscriptionActivity
) {
    suspend fun run() {
        activity.binding.scrollContent.scrollTo(0, activity.binding.scrollContent.bottom)
        delay(1000)
        // The deltas cancel the current scrollX and scrollY, so the scroll ends at the top-left
        // corner.
        activity.binding.scrollContent.smoothScrollBy(
            0 - activity.binding.scrollContent.scrollX,
            0 - activity.binding.scrollContent.scrollY
        )
    }
}
