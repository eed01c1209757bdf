/*
 * Launches the app's content screens and helper UI from a calling Activity. The story launchers
 * check AppPrefs.isSubscribed() and the story's isFree value. They then either show a message
 * dialog with a numbered SubscriptionRedirect, or serialize the story to JSON with Gson, start the
 * target activity and log the selection to StoryAnalytics. openGame maps each GameType to one
 * activity and applies the same subscription check to some games. findStoryById draws from the
 * shared DataCache lists, animateLayoutSize drives LayoutSizeAnimator, and the StoryLauncher
 * object forwards to the top-level functions under one name.
 */
package app.fenvilix

import app.api.ApiParam
import app.api.AppPrefs
import app.api.DataCache
import app.api.GameType
import app.api.GsonHolder
import app.api.SoundManager
import app.api.StoryAnalytics
import app.databinding.DialogPinBinding
import app.dispatch.AppUtils
import app.ui.callbacks.DialogDismissListener
import app.ui.callbacks.UiActionHandler
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.chaos.view.PinView
import com.google.gson.Gson
import com.torvatix.R
import com.torvatix.model.Story
import com.torvatix.ui.activities.colorfill.MainDrawingActivity
import com.torvatix.ui.activities.jigsaw.JigsawListActivity
import com.torvatix.ui.activities.karaoke.KaraokeActivity
import com.torvatix.ui.activities.matching.MatchingImageActivity
import com.torvatix.ui.activities.moreapps.MoreAppsActivity
import com.torvatix.ui.activities.piano.PianoActivity
import com.torvatix.ui.activities.time.TimeGameActivity
import com.torvatix.ui.ixrofen.IxroFenActivity
import com.torvatix.ui.explore.PlayerActivity
import com.torvatix.ui.rhymes.RhymesPlayActivity
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.random.Random
import java.util.ArrayList

/** Picks a random cached story (categories, more apps, stories) whose ID differs from [id]; null if none is left. */
fun findStoryById(id: Int): Story? {
    // The stories are collected into a fresh list, so the removal below leaves DataCache's own
    // lists unchanged; filterIsInstance keeps only Story items, and a null cache list adds
    // nothing.
    val all = ArrayList<Story>()
    all.addAll(DataCache.categories?.filterIsInstance<Story>() ?: emptyList())
    all.addAll(DataCache.moreAppList?.filterIsInstance<Story>() ?: emptyList())
    all.addAll(DataCache.stories?.filterIsInstance<Story>() ?: emptyList())
    // Every entry with that ID is dropped, including duplicates across lists. Example: categories
    // hold stories 1 and 2, stories holds 1 again, and id is 1; only story 2 remains and is
    // returned.
    all.removeIf { it.id == id }
    // randomOrNull returns null when nothing is left, and updateStoryBanner then returns without
    // changing the banner.
    val story = all.randomOrNull(Random)
    // Clearing the temporary list after the pick does not affect the returned reference.
    all.clear()
    return story
}

/** Animates a FrameLayout to the specified width or height. */
fun animateLayoutSize(layout: FrameLayout, widthTarget: Int = 0, heightTarget: Int = 0, isWidth: Boolean) {
    // The start is the size currently in the layout params, so a later call starts from whatever
    // value the last animation frame wrote.
    val startSize = if (isWidth) layout.layoutParams.width else layout.layoutParams.height
    // Only the target for the chosen axis is used, and the other one is ignored; an omitted target
    // defaults to 0, so the layout animates toward zero. Example: isWidth true, current width 200
    // and widthTarget 600 animate from 200 to 600.
    val endSize = if (!isWidth) heightTarget else widthTarget

    // Over 600 ms, each frame's Int value goes to LayoutSizeAnimator, which writes it into the
    // width or height and requests a layout.
    ValueAnimator.ofInt(startSize, endSize).apply {
        duration = 600
        addUpdateListener(LayoutSizeAnimator(layout, isWidth))
    }.start()
}

/** Opens the PlayerActivity for story playback. */
fun openPlayer(
    activity: Activity,
    story: Story,
    offlineDownloads: Boolean = false,
    finishActivity: Boolean = false,
    withDownload: Boolean = false
) {
    // The dialog appears when the user is not subscribed and isFree equals the string "yes"; any
    // other value, null included, goes straight to playback. Exceptions thrown while showing the
    // dialog are swallowed, so the call then does nothing visible.
    if (!AppPrefs.isSubscribed() && story.isFree == "yes") {
        try {
            AppUtils.showMessageDialog(
                activity,
                activity.getString(R.string.to_view_this_stroey_user_must_be_subscribe_first),
                SubscriptionRedirect(activity, 5)
            )
        } catch (ignored: Exception) {}
    } else {
        SoundManager.playClickSound()
        // The story travels as Gson JSON under the ApiParam.Data.value key; each flag is added
        // only when true, as a string extra whose value repeats its key.
        val intent = Intent(activity, PlayerActivity::class.java).apply {
            putExtra(ApiParam.Data.value, Gson().toJson(story))
            if (offlineDownloads) putExtra("OFFLINE_DOWNLOADS", "OFFLINE_DOWNLOADS")
            if (withDownload) putExtra("WITH_DOWNLOAD", "WITH_DOWNLOAD")
        }
        activity.startActivity(intent)
        // The selection is logged only after startActivity returns.
        StoryAnalytics.logStorySelected(story)
        // Finishing comes after the new activity has been started, so the caller closes behind it.
        if (finishActivity) activity.finish()
    }
}

/** Opens the specified game activity based on the [GameType]. */
fun openGame(activity: Activity, gameType: GameType) {
    // Drawing, Clock, Jigsaw and MoreApps open for everyone. Matching, Piano and Karaoke require
    // AppPrefs.isSubscribed() and otherwise show the subscription dialog.
    when (gameType) {
        GameType.Drawing -> {
            SoundManager.playClickSound()
            activity.startActivity(Intent(activity, MainDrawingActivity::class.java))
        }
        GameType.Clock -> {
            SoundManager.playClickSound()
            activity.startActivity(Intent(activity, TimeGameActivity::class.java))
        }
        // In the subscription-gated branches the click sound plays only when the activity opens,
        // not on the dialog path; each gated game passes its own number to SubscriptionRedirect,
        // and these dialog calls are not wrapped in try.
        GameType.Matching -> {
            if (AppPrefs.isSubscribed()) {
                SoundManager.playClickSound()
                activity.startActivity(Intent(activity, MatchingImageActivity::class.java))
            } else {
                AppUtils.showMessageDialog(
                    activity,
                    activity.getString(R.string.user_must_be_subscribe_first),
                    SubscriptionRedirect(activity, 1)
                )
            }
        }
        GameType.Jigsaw -> {
            SoundManager.playClickSound()
            activity.startActivity(Intent(activity, JigsawListActivity::class.java))
        }
        GameType.Piano -> {
            if (AppPrefs.isSubscribed()) {
                SoundManager.playClickSound()
                activity.startActivity(Intent(activity, PianoActivity::class.java))
            } else {
                AppUtils.showMessageDialog(
                    activity,
                    activity.getString(R.string.user_must_be_subscribe_first),
                    SubscriptionRedirect(activity, 2)
                )
            }
        }
        GameType.Karaoke -> {
            if (AppPrefs.isSubscribed()) {
                SoundManager.playClickSound()
                activity.startActivity(Intent(activity, KaraokeActivity::class.java))
            } else {
                AppUtils.showMessageDialog(
                    activity,
                    activity.getString(R.string.user_must_be_subscribe_first),
                    SubscriptionRedirect(activity, 3)
                )
            }
        }
        GameType.MoreApps -> {
            SoundManager.playClickSound()
            activity.startActivity(Intent(activity, MoreAppsActivity::class.java))
        }
    }
}

/** Opens the IxroFenActivity for audio playback. */
fun openIxroFen(activity: Activity, story: Story, offlineDownloads: Boolean = false, withDownload: Boolean = false) {
    // This uses the same check and Intent extras as openPlayer, with SubscriptionRedirect number 4
    // and no option to finish the caller.
    if (!AppPrefs.isSubscribed() && story.isFree == "yes") {
        try {
            AppUtils.showMessageDialog(
                activity,
                activity.getString(R.string.to_view_this_stroey_user_must_be_subscribe_first),
                SubscriptionRedirect(activity, 4)
            )
        } catch (ignored: Exception) {}
    } else {
        SoundManager.playClickSound()
        val intent = Intent(activity, IxroFenActivity::class.java).apply {
            putExtra(ApiParam.Data.value, Gson().toJson(story))
            if (offlineDownloads) putExtra("OFFLINE_DOWNLOADS", "OFFLINE_DOWNLOADS")
            if (withDownload) putExtra("WITH_DOWNLOAD", "WITH_DOWNLOAD")
        }
        activity.startActivity(intent)
        StoryAnalytics.logStorySelected(story)
    }
}

/** Opens the RhymesPlayActivity for rhymes playback. */
fun openRhymesPlayer(
    activity: Activity,
    story: Story,
    offlineDownloads: Boolean = false,
    finishActivity: Boolean = false,
    withDownload: Boolean = false
) {
    // This uses the same check as openPlayer with number 0; the extras are put on the Intent after
    // it is built rather than inside apply, which has the same effect.
    if (!AppPrefs.isSubscribed() && story.isFree == "yes") {
        try {
            AppUtils.showMessageDialog(
                activity,
                activity.getString(R.string.to_view_this_stroey_user_must_be_subscribe_first),
                SubscriptionRedirect(activity, 0)
            )
        } catch (ignored: Exception) {}
    } else {
        SoundManager.playClickSound()
        val intent = Intent(activity, RhymesPlayActivity::class.java)
            .putExtra(ApiParam.Data.value, Gson().toJson(story))
        if (offlineDownloads) intent.putExtra("OFFLINE_DOWNLOADS", "OFFLINE_DOWNLOADS")
        if (withDownload) intent.putExtra("WITH_DOWNLOAD", "WITH_DOWNLOAD")
        activity.startActivity(intent)
        StoryAnalytics.logStorySelected(story)
        if (finishActivity) activity.finish()
    }
}

/** Shows the PIN dialog; the PIN input is watched together with the current year and [onUnlock]. */
fun showPinDialog(activity: Activity, onUnlock: () -> Unit) {
    // A new main-dispatcher scope is created on each call and handed to both PinTextWatcher and
    // AgeVerificationShowListener.
    val scope = CoroutineScope(Dispatchers.Main)
    val dialog = Dialog(activity, R.style.AboutDialog)
    // When the dialog has a window, it gets the DialogAnimation1 transition, a 0.6 dim behind it,
    // and sticky immersive mode with the navigation bar hidden.
    dialog.window?.apply {
        val params = this.attributes
        if (params != null) {
            params.windowAnimations = R.style.DialogAnimation1
        }
        addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setDimAmount(0.6f)
        // The window is marked not focusable while the system UI flags are applied, then made
        // focusable again, so the flag is already cleared before show().
        setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
    val rootView = dialog.layoutInflater.inflate(R.layout.pin_dialog, null, false)
    // missingId tracks the view currently being looked up; when a lookup returns null the chain
    // stops, and the exception below names that ID. Example: if back_btn is found but img_age is
    // absent, missingId stays at img_age.
    var missingId: Int = R.id.back_btn
    val backBtn = ViewBindings.findChildViewById<ImageButton>(rootView, R.id.back_btn)
    if (backBtn != null) {
        missingId = R.id.img_age
        if (ViewBindings.findChildViewById<ImageView>(rootView, R.id.img_age) != null) {
            missingId = R.id.iv_bg
            if (ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_bg) != null) {
                missingId = R.id.pin
                val pinView = ViewBindings.findChildViewById<PinView>(rootView, R.id.pin)
                if (pinView != null) {
                    // The binding is built by hand from the found views; rootView must be a
                    // ConstraintLayout, or the cast throws ClassCastException.
                    val holder = DialogPinBinding(rootView as ConstraintLayout, backBtn, pinView, rootView)
                    dialog.run {
                        setCanceledOnTouchOutside(true)
                        setContentView(holder.root)
                        // Value 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, so any other
                        // requested orientation counts as not portrait; this flag and the current
                        // year from the device clock go to PinTextWatcher along with onUnlock.
                        val isNotPortrait = activity.requestedOrientation != 1
                        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                        holder.pin.apply {
                            setAnimationEnable(true)
                            addTextChangedListener(
                                PinTextWatcher(currentYear, scope, holder, dialog, onUnlock, isNotPortrait, activity)
                            )
                        }
                        // A tap on the root goes to ActionClickListener, the back button goes
                        // through AppPrefs.setOnClick to UiActionHandler with 3, and dismissal
                        // goes to DialogDismissListener with 2.
                        holder.root.setOnClickListener(ActionClickListener(holder, dialog))
                        val gson = GsonHolder.gson
                        AppPrefs.setOnClick(holder.backBtn, UiActionHandler(3, holder, dialog))
                        setOnDismissListener(DialogDismissListener(holder, 2))
                        val showListener = AgeVerificationShowListener(
                            scope = scope,
                            activity = activity,
                            owner = holder
                        )
                        setOnShowListener(showListener)
                        // The dialog is shown only while the activity is not finishing; the return
                        // that follows skips the exception even when nothing was shown.
                        if (!activity.isFinishing) show()
                    }
                    return
                }
            }
        }
    }
    // This line is reached only when one of the four looked-up views is missing.
    throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(missingId)}")
}

/** The name the screens call the launchers by (StoryLauncher.openPlayer ...): the functions above. */
object StoryLauncher {
    /**
     * Fully qualified names are needed because inside the object an unqualified openPlayer
     * resolves to this member and would call itself; the defaults match those of the top-level
     * functions.
     */
    fun openPlayer(activity: Activity, story: Story, offlineDownloads: Boolean = false, finishActivity: Boolean = false, withDownload: Boolean = false) =
        app.fenvilix.openPlayer(activity, story, offlineDownloads, finishActivity, withDownload)

    fun openGame(activity: Activity, gameType: GameType) = app.fenvilix.openGame(activity, gameType)

    fun openIxroFen(activity: Activity, story: Story, offlineDownloads: Boolean = false, withDownload: Boolean = false) =
        app.fenvilix.openIxroFen(activity, story, offlineDownloads, withDownload)

    fun openRhymesPlayer(activity: Activity, story: Story, offlineDownloads: Boolean = false, finishActivity: Boolean = false, withDownload: Boolean = false) =
        app.fenvilix.openRhymesPlayer(activity, story, offlineDownloads, finishActivity, withDownload)

    fun showPinDialog(activity: Activity, onUnlock: () -> Unit) = app.fenvilix.showPinDialog(activity, onUnlock)
}
