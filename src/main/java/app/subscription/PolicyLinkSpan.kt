/*
 * Turns a tap on a span into a launch of DefaultWebActivity, passing a localized page title and a
 * fixed page URL as the "title" and "url" extras; kind picks which pair is sent.
 */
package app.subscription

import android.content.Context
import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.torvatix.DefaultWebActivity
import com.torvatix.R
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity

// One ClickableSpan handles both "Privacy Policy" and "Terms" taps.
// The [kind] discriminator decides which URL/title pair gets opened
// in DefaultWebActivity.
class PolicyLinkSpan(
    private val activity: NewSubscriptionActivity,
    private val kind: Int
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Only 0 selects the privacy policy; every other value, such as 1 or -1, opens the terms
        // page.
        if (kind == 0) {
            val context: Context = activity
            val title = context.getString(R.string.privacy_policy)
            val intent = Intent(context, DefaultWebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", "https://app.example/privacy_policy.html")
            // Starting from the activity itself, not an application context, means no new-task
            // flag is needed.
            context.startActivity(intent)
        } else {
            val context: Context = activity
            val title = context.getString(R.string.terms_and_conditions)
            val intent = Intent(context, DefaultWebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", "https://app.example/terms_and_conditions.html")
            context.startActivity(intent)
        }
    }
}
