/*
 * Coroutine entry point that just runs the activity's submitFeedback.
 */
package app.parentcontrol

import com.torvatix.ui.profile.parent.FeedbackActivity

suspend fun runFeedbackSubmit(activity: FeedbackActivity) {
    activity.submitFeedback()
}
