/*
 * Handles the player's download button and the cancel action from its confirm dialog. A press is
 * settled by the first matching state: not subscribed shows a message, a downloaded story asks to
 * delete, a running download asks to cancel, and otherwise a language picker starts a download
 * unless the offline store is paused. Confirming a cancel comes back through a second instance of
 * this class, which resets the shared download state and the card's progress view.
 */
package app.explore.adapter

import android.content.DialogInterface
import android.view.View
import app.api.AppPrefs
import app.binding.CardItemBinding
import app.dispatch.AppUtils
import app.offline.OfflineStoryStore
import app.fenvilix.DialogButtonColorListener
import app.fenvilix.LambdaClickListener
import app.ui.callbacks.ActionHandler
import app.ui.callbacks.UiActionHandler
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.torvatix.R
import com.torvatix.ui.explore.PlayerActivity

internal class PlayerDialogHandler(
    private val activity: PlayerActivity,
    private val binding: CardItemBinding,
    private val branch: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (branch) {
            0 -> {
                val view = arg as android.view.View
                // Non-subscribers stop here, so none of the download states below are checked for
                // them.
                if (!AppPrefs.isSubscribed()) {
                    val message = activity.getString(R.string.install_app_message)
                    AppUtils.showMessageDialog(activity, message) { PlayerProvider(activity, 0).invoke() }
                    return
                }

                if (activity.isDownloaded) {
                    val story = activity.story ?: return

                    val builder = MaterialAlertDialogBuilder(activity)
                    builder.setTitle("Delete Story")
                    builder.setMessage("Are you sure you want to delete story")
                    builder.setCancelable(false)
                    // Delete has no cancel by back or outside touch, so the user must press a
                    // button.
                    builder.setPositiveButton(
                        "Delete",
                        LambdaClickListener(1, UiActionHandler(15, story, activity))
                    )
                    builder.setNegativeButton(
                        "Cancel",
                        LambdaClickListener(0) {}
                    )
                    val dialog = builder.create()
                    dialog.setOnShowListener(DialogButtonColorListener(dialog, 2))
                    // Showing a dialog on a finishing activity can fail with a bad window token,
                    // so the dialog is then built but not shown.
                    if (!activity.isFinishing) {
                        dialog.show()
                    }

                    return
                }

                if (activity.isDownloading) {
                    val builder = MaterialAlertDialogBuilder(activity)
                    builder.setTitle("Cancel Downloading")
                    builder.setMessage("Are you sure you want to cancel downloading")
                    builder.setCancelable(true)
                    builder.setPositiveButton(
                        "Cancel Downloading",
                        LambdaClickListener(1, PlayerDialogHandler(activity, binding, 1))
                    )
                    builder.setNegativeButton(
                        "Keep Downloading",
                        LambdaClickListener(0) {}
                    )
                    val dialog = builder.create()
                    dialog.setOnShowListener(DialogButtonColorListener(dialog, 2))
                    if (!activity.isFinishing) {
                        dialog.show()
                    }
                    return
                }

                // While the offline store is paused, a press does nothing, and a story without
                // languages also ends here.
                if (!OfflineStoryStore.paused) {
                    val languageList = activity.story?.languageList ?: return
                    AppUtils.showLanguagePicker(
                        activity,
                        languageList,
                        ActionHandler(activity, languageList, binding, 2)
                    )
                }
            }

            else -> {
                // Reached as the positive button of the cancel dialog, so arg is that
                // DialogInterface; the store is reset before the flag and the progress bar, and
                // the icon goes back to the download image.
                val view = arg as DialogInterface
                OfflineStoryStore.resetDownloadState()
                activity.isDownloading = false

                binding.progressIndicator.apply {
                    progress = 0
                    visibility = View.INVISIBLE
                }

                binding.buttonThird.setImageResource(R.drawable.download)
            }
        }
    }
}
