package app.explore.adapter

import android.content.DialogInterface
import android.net.Uri
import com.torvatix.ui.explore.PlayerActivity
import app.api.MediaCacheConfig
import app.api.PrefKey
import app.api.AppPrefs
import app.cache.MediaItemBuilder
import app.player.MediaItemFactory

/**
 * Dialog choice handler. Mode 0 only resumes playback. Any other mode switches narration to the
 * language at position which.
 */
class LanguageSelectListener(private val activity: PlayerActivity, val mode: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                activity.resumePlayers()
            }

            else -> {
                activity.apply {
                    dialog.dismiss()
                    // which indexes languageList directly, so the dialog items must follow that
                    // list's order.
                    val selectedLanguage = story?.languageList!![which]
                    // Picking the language already playing just resumes and leaves the queue
                    // untouched.
                    if (languageKey == selectedLanguage.languageCode) {
                        resumePlayers()
                    } else {
                        pausePlayers()
                        player?.release()
                        player?.reset()
                        // Both queues are emptied first so items from the previous language never
                        // mix with the new ones.
                        loadedItems.clear()
                        pendingUrls.clear()
                        // Plain page URLs are queued only when the story is downloaded in exactly
                        // the chosen language. Otherwise every page goes through MediaItemBuilder
                        // with the media cache config.
                        if (isDownloaded && (selectedLanguage.languageCode == story?.downloadedLanguage)) {
                            story?.page?.forEach { page ->
                                pendingUrls.add(
                                    MediaItemFactory.create(
                                        Uri.parse(page.audioFileUrl?.get(selectedLanguage.languageCode).toString())
                                    )
                                )
                            }
                            player?.setAudioUrls(pendingUrls)
                        } else {
                            story?.page?.forEach { page ->
                                loadedItems.add(
                                    MediaItemBuilder(MediaCacheConfig.mediaCacheConfig).build(
                                        MediaItemFactory.create(
                                            Uri.parse(page.audioFileUrl?.get(selectedLanguage.languageCode).toString())
                                        ),
                                    )
                                )
                            }
                            player?.apply {
                                checkState()
                                // New items are appended after the current mediaItems count.
                                addMediaItems(mediaItems.size, loadedItems)
                            }
                        }
                        // Page UI is re-synced to the main player's index, falling back to page 0
                        // when there is no main player.
                        onPageChanged(mainPlayer?.currentIndex() ?: 0)
                        scheduleProgressUpdate()
                        // The language is kept in memory and in prefs only when its code is
                        // non-null. apply() writes the prefs asynchronously.
                        selectedLanguage.languageCode?.let { lang ->
                            languageKey = lang
                            AppPrefs.editor.run {
                                putString(PrefKey.PlayingLanguage.getKey(), lang)
                                apply()
                            }
                        }
                    }
                }
            }
        }
    }
}
