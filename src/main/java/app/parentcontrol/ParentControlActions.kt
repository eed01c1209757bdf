/*
 * Routes the parent-control menu actions through one invokable class whose constructor index picks
 * the behaviour, so the same class serves as click handler, dialog builder and button callback.
 * Indexes 0–13 and every unlisted index from 21 on expect a View and open links, web pages,
 * screens or confirm dialogs. Indexes 14–16 expect a MaterialAlertDialogBuilder and fill it, 17–19
 * expect a DialogInterface and run the confirmed work, and 20 expects a Boolean. Confirm flows
 * chain instances: 8 builds with 15, whose logout button runs 18; 11 builds with 14, then 19; 12
 * builds with 16, then 17. Each branch casts its argument first, so a wrong type for an index
 * throws before any side effect.
 */
package app.parentcontrol

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.torvatix.DefaultWebActivity
import com.torvatix.LoginActivity
import com.torvatix.R
import com.torvatix.ui.profile.parent.FeedbackActivity
import com.torvatix.ui.profile.parent.ParentControlActivity
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity
import com.torvatix.ui.profile.subsription.SubscriptionListActivity
import app.api.AppPrefs
import app.api.DataCache
import app.api.PrefKey
import app.fenvilix.DialogButtonColorListener
import app.fenvilix.LambdaClickListener
import app.ui.callbacks.DismissAction
import app.context.AppContextProvider
import app.holder.PinDialogHolder
import kotlinx.coroutines.launch
import java.io.File

/**
 * Implementing (Any?) -> Unit lets an instance go straight into LambdaClickListener or be invoked
 * with a builder. The argument's real type is fixed by index, not by this signature.
 */
class ParentControlActions(private val activity:ParentControlActivity, private val index: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {

        when (index) {
            // Opening an external link needs an app that handles ACTION_VIEW. If none does, the
            // exception is swallowed and the tap has no effect, as in cases 1, 4, 21–23 and the
            // fallback branch.
            0 -> {//Facebook
                val v = p1 as View
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/taletownapp")))
                } catch (_: Exception) {}
            }
            1 -> {//Telegram
                val v = p1 as View
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/taletownstories")))
                } catch (_: Exception) {}
            }
            2 -> {//Subscription list
                val v = p1 as View
                // Login is judged here by the stored user key alone: any non-null value sends the
                // user to the subscription list, otherwise to the new-subscription screen.
                val userId = AppPrefs.sharedPreferences.getString(PrefKey.User.key, null)
                if (userId != null) {//logged in
                    activity.startActivity(Intent(activity, SubscriptionListActivity::class.java))
                } else {
                    activity.startActivity(Intent(activity, NewSubscriptionActivity::class.java))
                }
            }
            3 -> {//Help
                val v = p1 as View
                // Help requires a logged-in user because the mail body is built from the stored
                // profile; otherwise the login screen opens.
                if(AppPrefs.isLoggedIn()) {
                    val sb = StringBuilder()
                    val userInfo = AppPrefs.getUserInfo()
                    // If getUserInfo returns null, each safe call yields null and string
                    // concatenation prints it, so the line reads "Parent Name : null".
                    sb.append("Parent Name : " + userInfo?.parentName + "\n")
                    sb.append("Child Name : " + userInfo?.childName + "\n")
                    sb.append("Phone Number : " + userInfo?.countryCode + " " + userInfo?.phone + "\n")

                    try {
                        val emailIntent = Intent(Intent.ACTION_VIEW)
                        // The recipient depends on subscription state. Subject and body are
                        // URI-encoded so spaces and line breaks survive inside the mailto link;
                        // for example, the newline after the parent name becomes %0A.
                        val data = Uri.parse(
                            "mailto:" + (if(AppPrefs.isSubscribed()) "subscriber@taletown.example" else "contact@taletown.example")
                                    + "?subject=" + Uri.encode("Help: Tale Town Android")
                                    + "&body=" + Uri.encode(sb.toString())
                        )

                        emailIntent.data = data
                        activity.startActivity(emailIntent)
                    } catch (e: ActivityNotFoundException) {
                        val emailIntent = Intent(Intent.ACTION_SEND)
                        emailIntent.putExtra(
                            Intent.EXTRA_EMAIL, arrayOf("contact@taletown.example")
                        )
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Help: Tale Town Android")
                        emailIntent.putExtra(Intent.EXTRA_TEXT, sb.toString())
                        emailIntent.type = "message/rfc822"
                        activity.startActivity(
                            Intent.createChooser(
                                emailIntent, "Choose an Email client :"
                            )
                        )
                    }
                }else{
                    activity.startActivity(Intent(activity,LoginActivity::class.java))
                }
            }
            4 -> {//Feedback
                val v = p1 as View
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://forms.gle/exampleFeedbackForm")))
                } catch (_: Exception) {
                }
            }
            5 -> {//Redeem
                val v = p1 as View
                if(AppPrefs.isLoggedIn()) {
                    // A subscribed user gets an info alert instead of the redeem form. The alert
                    // closes with back or its Ok button, but not by touching outside.
                    if (AppPrefs.isSubscribed()) {
                        val builder = MaterialAlertDialogBuilder(activity)
                        builder.setPositiveButton("Ok", LambdaClickListener(0, DismissAction(2)::invoke))
                        val dialog = builder.create()
                        dialog.setTitle("Alert")
                        dialog.setMessage("You already have a subscription")
                        dialog.setCancelable(true)
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.setOnShowListener(
                            DialogButtonColorListener(
                                dialog,
                                3
                            )
                        )
                        if (!activity.isFinishing) dialog.show()
                    } else {
                        // The redeem layout is inflated without a parent and must contain
                        // R.id.input; if that view is absent, a NullPointerException naming the
                        // resource is thrown before any dialog exists.
                        val dialogBinding =
                            activity.layoutInflater.inflate(R.layout.redeem_dialog, null, false)
                        val input = ViewBindings.findChildViewById<EditText>(dialogBinding, R.id.input)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " + dialogBinding.resources.getResourceName(R.id.input)
                            )
                        // The root must be a LinearLayout for this cast. The holder carries root
                        // and field to RedeemCodeDialogActions, whose index 0 fills the builder,
                        // and the Redeem button later reads this same field.
                        val holder =
                            PinDialogHolder(10, dialogBinding as LinearLayout, input)
                        val build1 = RedeemCodeDialogActions(holder, activity, 0)
                        val builder = MaterialAlertDialogBuilder(activity)
                        build1.invoke(builder)
                        val dialog = builder.create()
                        dialog.setOnShowListener(
                            DialogButtonColorListener(
                                dialog,
                                2
                            )
                        )
                        // Skipping show while the activity is finishing avoids attaching a dialog
                        // window to an activity that is closing.
                        if (!activity.isFinishing) dialog.show()
                        // Runs on the activity's lifecycle scope, so the keyboard work is
                        // cancelled if the activity is destroyed.
                        activity.lifecycleScope.launch {
                            ShowKeyboardCoroutine(holder).run()
                        }
                    }
                }else{
                    activity.startActivity(Intent(activity,LoginActivity::class.java))
                }
            }
            6 -> {//Terms and Conditions
                val v = p1 as View
                val title = activity.getString(R.string.terms_of_use)
                val intent = Intent(activity, DefaultWebActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("url", "https://taletown.example/terms_and_conditions.html")
                activity.startActivity(intent)
            }
            7 -> {//Privacy Policy
                val v = p1 as View
                val title = activity.getString(R.string.privacy_policy)
                val intent = Intent(activity, DefaultWebActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("url", "https://taletown.example/privacy_policy.html")
                activity.startActivity(intent)
            }
            8 -> {//Logout
                val v = p1 as View
                // Index 15 only fills the builder. Creating, colouring and showing stay here, the
                // same pattern cases 11 and 12 use with indexes 14 and 16.
                val build1 = ParentControlActions(activity, 15)
                val builder = MaterialAlertDialogBuilder(activity)
                build1.invoke(builder)
                val dialog = builder.create()
                dialog.setOnShowListener(
                    DialogButtonColorListener(
                        dialog,
                        2
                    )
                )
                if (!activity.isFinishing) dialog.show()
            }
            9 -> {//Home
                val v = p1 as View
                val title = activity.getString(R.string.home_page)
                val intent = Intent(activity, DefaultWebActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("url", "https://taletown.example")
                activity.startActivity(intent)
            }
            10 -> {//FAQs
                val v = p1 as View
                val title = activity.getString(R.string.faqs)
                val intent = Intent(activity, DefaultWebActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("url", "https://taletown.example/faq.html")
                activity.startActivity(intent)
            }
            11-> {//Delete Account
                val v = p1 as View
                val build1 = ParentControlActions(activity, 14)
                val builder = MaterialAlertDialogBuilder(activity)
                build1.invoke(builder)
                val dialog = builder.create()
                dialog.setOnShowListener(
                    DialogButtonColorListener(
                        dialog,
                        2
                    )
                )
                if (!activity.isFinishing) dialog.show()
            }
            12-> {//Flush Data
                val v = p1 as View
                val build1 = ParentControlActions(activity, 16)
                val builder = MaterialAlertDialogBuilder(activity)
                build1.invoke(builder)
                val dialog = builder.create()
                dialog.setOnShowListener(
                    DialogButtonColorListener(
                        dialog,
                        2
                    )
                )
                if (!activity.isFinishing) dialog.show()
            }
            13-> {//Feedback
                val v = p1 as View
                activity.apply {
                    // As in case 2, the stored user key rather than isLoggedIn decides between the
                    // feedback screen and login.
                    val userId = AppPrefs.sharedPreferences.getString(PrefKey.User.key, null)
                    if (userId != null) {//logged in
                        startActivity(Intent(activity, FeedbackActivity::class.java))
                    } else {
                        startActivity(Intent(activity, LoginActivity::class.java))
                    }
                }
            }
            14->{//Delete Account Confirm Dialog
                val v = p1 as MaterialAlertDialogBuilder
                v.setTitle(activity.getString(R.string.delete_account_title))
                val message = activity.getString(R.string.delete_account_description)
                v.setMessage(message)
                // Not cancelable, so back cannot close the dialog and the user must pick one of
                // the two buttons.
                v.setCancelable(false)
                val positiveText = activity.getString(R.string.cancel)
                val build1 = DismissAction(15)
                // The positive button carries the cancel label and only dismisses, while the
                // negative button labelled yes runs index 19.
                v.setPositiveButton(positiveText, LambdaClickListener(0, build1::invoke))
                val negativeText = activity.getString(R.string.yes)
                val build2 = ParentControlActions(activity, 19)
                v.setNegativeButton(negativeText, LambdaClickListener(1, build2))
            }
            15->{//Logout Confirm Dialog
                val v = p1 as MaterialAlertDialogBuilder
                v.setTitle(activity.getString(R.string.logout))
                val message = activity.getString(R.string.logout_message)
                v.setMessage(message)
                v.setCancelable(false)
                val positiveText = activity.getString(R.string.no)
                val build1 = DismissAction(14)
                v.setPositiveButton(positiveText, LambdaClickListener(0, build1::invoke))
                val negativeText = activity.getString(R.string.logout)
                // The logout label sits on the negative button and runs index 18; the positive
                // "no" button only dismisses.
                val build2 = ParentControlActions(activity, 18)
                v.setNegativeButton(negativeText, LambdaClickListener(1, build2))
            }
            16->{//Flush Data Confirm Dialog
                val v = p1 as MaterialAlertDialogBuilder
                v.setTitle(activity.getString(R.string.flush_data))
                val message = activity.getString(R.string.flush_data_warning)
                v.setMessage(message)
                v.setCancelable(false)
                val positiveText = activity.getString(R.string.flush_data)
                val build1 = ParentControlActions(activity, 17)
                // Despite the variable names, the flush label goes on the negative button and runs
                // index 17, while the literal NO label goes on the positive button and only
                // dismisses.
                v.setNegativeButton(positiveText, LambdaClickListener(1, build1))
                val negativeText = "NO"
                val build2 = DismissAction(13)
                v.setPositiveButton(negativeText, LambdaClickListener(0, build2::invoke))
            }
            17->{//Clear cache
                val v = p1 as DialogInterface
                // Both the in-memory story and the on-disk JSON directory are cleared.
                DataCache.story=null
                DataCache.jsonDir.deleteRecursively()
                // deleteRecursively removes the folder itself, so a fresh jsondata directory under
                // cacheDir is stored back in DataCache. mkdir runs only when that path is not
                // already a directory.
                DataCache.jsonDir=File(AppContextProvider.get().cacheDir, "jsondata").also {
                    if (!it.isDirectory) {
                        it.mkdir()
                    }
                }

                // setPackage limits the clear-cache broadcast to receivers inside this app's own
                // package.
                activity.sendBroadcast(Intent("com.torvatix.clearcache").setPackage(activity.packageName))
            }
            18->{//Logout Confirm
                val v = p1 as DialogInterface
                // sessionClearCoroutine logs out through AppPrefs and then finishes this activity,
                // all on the lifecycle scope.
                activity.lifecycleScope.launch {
                    activity.sessionClearCoroutine(activity)
                }
            }
            19->{//Delete Account Confirm
                val v = p1 as DialogInterface
                // The confirmed choice is handed to ParentControlLoadCoroutine on the lifecycle
                // scope, so the work is cancelled if the activity is destroyed.
                activity.lifecycleScope.launch {
                    ParentControlLoadCoroutine(activity).run()
                }
            }
            20->{
                val it = p1 as Boolean
                // true hides the notice bar and false shows it; for example, invoking with true
                // sets GONE.
                activity.binding.noticeBar.root.visibility = if(it)View.GONE else View.VISIBLE
            }
            21->{//Twitter
                val v = p1 as View
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/TaleTown")))
                } catch (_: Exception) {}
            }
            22->{
                val v = p1 as View
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.quora.com/profile/Tale-Town")))
                } catch (_: Exception) {}
            }
            23->{
                val v = p1 as View
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/taletown_kidsapp")))
                } catch (_: Exception) {}
            }
            else->{//Youtube
                // This branch also takes every index not listed above, negative ones included, so
                // an unknown index opens the video channel and expects a View.
                val v = p1 as View
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/@taletown")))
                } catch (_: Exception) {
                }
            }
        }
    }
}
