/*
 * Runs one profile-screen action, chosen by actionIndex, each time it is invoked. Only the
 * animation case reads the passed value. Actions behind a subscription, PIN or login check do not
 * navigate directly. They hand a ProfileNavigation with a target index to showPinDialog. The
 * review case instead wraps a ProfileNavigation in UiActionHandler and attaches it to the review
 * request. Most branches play the click sound before starting an activity, so a gated action stays
 * silent until its follow-up runs.
 */
package app.profile.callbacks

import app.api.AppPrefs
import app.api.PrefKey
import app.api.SoundManager
import app.dispatch.DispatchingCallback
import app.fenvilix.showPinDialog
import com.airbnb.lottie.LottieCompositionFactory
import app.explore.adapter.AnimationResultCallback
import app.ui.callbacks.UiActionHandler
import com.google.android.gms.tasks.Task
import android.content.Intent
import androidx.core.app.ShareCompat
import com.google.android.play.core.review.ReviewManagerFactory
import com.torvatix.MainActivity
import com.torvatix.ui.profile.EditProfileActivity
import com.torvatix.ui.profile.ProfileFragment
import com.torvatix.ui.profile.offlinedownloads.OfflineDownloadsActivity

class ProfileClickHandler(
    val fragment: com.torvatix.ui.profile.ProfileFragment,
    val actionIndex: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (actionIndex) {
            // The load result goes to AnimationResultCallback with its own index 1, which is
            // unrelated to this handler's actionIndex.
            0 -> {
                // value is the view model's animation URL (remote config "profile_lottie"); any
                // other type throws ClassCastException before loading starts.
                LottieCompositionFactory.fromUrl(this.fragment.getContext(), value as String)
                    .addListener(AnimationResultCallback(this.fragment, 1))
            }
            1 -> {
                // Non-subscribers get the PIN dialog with navigation index 3, which opens
                // NewSubscriptionActivity. Subscribers go straight to offline downloads.
                if (!AppPrefs.isSubscribed()) {
                    // getActivity() is null while the fragment is detached, and then nothing
                    // happens. requireContext() in the other branch would throw in that state.
                    this.fragment.getActivity()?.let { activity ->
                        showPinDialog(activity, ProfileNavigation(this.fragment, 3))
                    }
                } else {
                    SoundManager.playClickSound()
                    val context = this.fragment.requireContext()
                    this.fragment.startActivity(Intent(context, OfflineDownloadsActivity::class.java))
                }
            }
            2 -> {
                val activity = this.fragment.getActivity()
                // Under any other host activity the click is ignored, with no sound.
                if (activity is MainActivity) {
                    SoundManager.playClickSound()
                    activity.showLanguageSelector()
                }
            }
            3 -> {
                SoundManager.playClickSound()
                val context = this.fragment.requireContext()
                // The shared link is built from the running package name, so it always points at
                // the installed app's store listing.
                ShareCompat.IntentBuilder(context)
                    .setType("text/plain")
                    .setChooserTitle("App Link")
                    .setText("http://play.google.com/store/apps/details?id=" + this.fragment.requireActivity().packageName)
                    .startChooser()
            }
            4 -> {
                // Parental controls are reached only through the PIN dialog, using navigation
                // index 1.
                this.fragment.getActivity()?.let { activity ->
                    showPinDialog(activity, ProfileNavigation(this.fragment, 1))
                }
            }
            5 -> {
                val activity = this.fragment.getActivity()
                if (activity != null) {
                    // Falls back to the store page when the in-app review cannot be shown
                    val onComplete = UiActionHandler(2, activity, ProfileNavigation(this.fragment, 2))
                    // requestReviewFlow is asynchronous. The cast lets the generic
                    // DispatchingCallback, built with onComplete and index 7, take the task.
                    // Because of erasure, the unchecked cast cannot fail at runtime.
                    val task = ReviewManagerFactory.create(activity).requestReviewFlow()
                    @Suppress("UNCHECKED_CAST")
                    (task as Task<Any>).addOnCompleteListener(DispatchingCallback(onComplete, 7))
                }
            }
            6 -> {
                val key = PrefKey.User.key
                // Any non-null string stored under the User key, even an empty one, opens the
                // editor. A missing value shows the PIN dialog with index 4, which reaches
                // ProfileNavigation's else branch and opens LoginActivity.
                if (AppPrefs.sharedPreferences.getString(key, null) != null) {
                    SoundManager.playClickSound()
                    val context = this.fragment.requireContext()
                    this.fragment.startActivity(Intent(context, EditProfileActivity::class.java))
                } else {
                    this.fragment.getActivity()?.let { activity ->
                        showPinDialog(activity, ProfileNavigation(this.fragment, 4))
                    }
                }
            }
            else -> {
                // Every unlisted actionIndex, including negatives, shows the PIN dialog with
                // navigation index 0, which leads to the subscription screen.
                this.fragment.getActivity()?.let { activity ->
                    showPinDialog(activity, ProfileNavigation(this.fragment, 0))
                }
            }
        }
    }
}
