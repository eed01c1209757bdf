/*
 * Runs one of the audio player's callbacks, chosen by the kind fixed at construction. invoke reads
 * its argument as a Resource for kind 1 and as a Boolean for kind 2, and ignores it otherwise.
 * Every kind outside 1 to 4 performs a back press.
 */
package app.ixrofen

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.api.AppPrefs
import app.offline.OfflineStorage
import app.ui.callbacks.UiActionHandler
import app.dispatch.AppUtils
import com.torvatix.model.Resource
import com.torvatix.model.Story
import com.torvatix.ui.ixrofen.IxroFenActivity
import kotlinx.coroutines.launch

/**
 * The audio player's callbacks, chosen by kind: 1 the story-detail result, 2 connectivity,
 * 3 the language button, 4 the download button (delete or cancel once stored or running), 5 the back
 * button.
 */
class IxroFenHandler(private val activity: IxroFenActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            1 -> {
                // Only the Resource type is checked at run time. A Success with data loads the
                // story in the activity's lifecycle scope, and other states do nothing.
                val resource = value as Resource<Story>
                when (resource) {
                    is Resource.Success -> resource.data?.let { story ->
                        activity.lifecycleScope.launch { activity.loadStory(story) }
                    }
                    is Resource.Error -> Toast.makeText(activity.applicationContext, resource.message, Toast.LENGTH_LONG).show()
                    else -> {}
                }
            }
            2 -> {
                // A null or non-Boolean value fails with a cast exception.
                val available = value as Boolean
                // Offline stories play without a network; others show the error line.
                activity.binding.networkError.root.visibility =
                    if (available || activity.isDownloaded) View.GONE else View.VISIBLE
            }
            3 -> {
                val languages = activity.story?.languageList ?: return
                // The picker's index points into this same language list, and that entry is passed
                // on as the chosen language.
                AppUtils.showLanguagePicker(activity, languages) { index -> activity.changeLanguage(languages[index as Int]) }
            }
            4 -> {
                val story = activity.story ?: return
                // Order matters: deletion of a stored story is offered before a running download
                // is checked. The subscription check only runs when neither holds, and it decides
                // between the lazy provider and the language picker.
                when {
                    // A stored story is deleted (UiActionHandler 10), a running download cancelled, once confirmed.
                    activity.isDownloaded -> AppUtils.showConfirmDialog(activity, "Are you sure you want to delete story", "Delete", "Cancel", UiActionHandler(10, story, activity))
                    activity.isDownloadInProgress -> AppUtils.showConfirmDialog(activity, "Are you sure you want to cancel downloading", "Cancel Downloading", "Keep Downloading") {
                        OfflineStorage.resetDownloadState(); activity.isDownloadInProgress = false
                        activity.binding.btnSave.setImageResource(com.torvatix.R.drawable.ic_download_fill) }
                    !AppPrefs.isSubscribed() -> IxroFenLazyProvider(activity, 1).invoke()
                    else -> {
                        // A missing language list returns here, which also skips the listener
                        // registration below.
                        val languages = story.languageList ?: return
                        AppUtils.showLanguagePicker(activity, languages, UiActionHandler(activity, languages))
                    }
                }
                // After any other branch, a download that is running reports to this activity.
                if (OfflineStorage.isDownloading) OfflineStorage.listener = activity
            }
            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
