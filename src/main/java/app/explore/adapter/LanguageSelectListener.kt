/*
 * Handles a tap in a language choice dialog for the player activity. Mode 0 only resumes playback,
 * while any other mode treats the tapped position as an index into the story's language list.
 * Picking the current language resumes; a new one rebuilds the narration queue from each page's
 * audio URL for that language, syncs it to the main player's item and saves the choice.
 */
package app.explore.adapter

import android.content.DialogInterface
import android.net.Uri
import com.torvatix.ui.explore.PlayerActivity
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.api.mediaCacheConfig
import app.api.PrefKey
import app.api.AppPrefs

class LanguageSelectListener(private val activity: PlayerActivity, val mode: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                activity.resumePlayer()
            }

            else -> {
                activity.apply {
                    dialog.dismiss()
                    // Throws if the story or its language list is null, and which must be a valid
                    // index into that list.
                    val selectedLanguage = story?.languageList!![which]
                    if (currentLanguage == selectedLanguage.languageCode) {
                        resumePlayer()
                    } else {
                        pausePlayer()
                        // player2 carries the narration. It is stopped and emptied (a released
                        // player would not play the new queue).
                        player2?.stop()
                        player2?.clearMediaItems()
                        // Both lists are cleared so items built for the previous language are not
                        // queued again.
                        loadedItems.clear()
                        pendingUrls.clear()
                        // A downloaded story in its downloaded language is queued as plain media
                        // items; every other case is built as progressive sources through the
                        // shared cache settings.
                        if (isDownloaded && (selectedLanguage.languageCode == story?.downloadedLanguage)) {
                            story?.page?.forEach { page ->
                                pendingUrls.add(
                                    MediaItem.fromUri(
                                        Uri.parse(page.audioFileUrl?.get(selectedLanguage.languageCode).toString())
                                    )
                                )
                            }
                            player2?.setMediaItems(pendingUrls)
                        } else {
                            story?.page?.forEach { page ->
                                loadedItems.add(
                                    ProgressiveMediaSource.Factory(mediaCacheConfig).createMediaSource(
                                        MediaItem.fromUri(
                                            Uri.parse(page.audioFileUrl?.get(selectedLanguage.languageCode).toString())
                                        ),
                                    )
                                )
                            }
                            player2?.apply {
                                // Inserting at mediaItemCount appends, and after clearMediaItems
                                // that count is 0, so the sources fill the queue from the start.
                                addMediaSources(mediaItemCount, loadedItems)
                            }
                        }
                        onPageChanged(player?.currentMediaItemIndex ?: 0)
                        scheduleProgressUpdate()
                        // The current language and the saved preference change only when the code
                        // is non-null.
                        selectedLanguage.languageCode?.let { lang ->
                            currentLanguage = lang
                            AppPrefs.editor.run {
                                putString(PrefKey.PlayingLanguage.key, lang)
                                apply()
                            }
                        }
                    }
                }
            }
        }
    }
}
