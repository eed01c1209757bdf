package app.fenvilix

import android.content.DialogInterface
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.api.AppPrefs
import app.api.PrefKey
import app.api.mediaCacheConfig
import com.torvatix.model.Language
import com.torvatix.ui.ixrofen.IxroFenActivity

/**
 * Kind 0 passes the t value held by owner to the data function. Any other kind reads data as the
 * language list indexed by which and owner as the IxroFenActivity.
 */
class LanguageSelectListener : DialogInterface.OnClickListener {
    val kind: Int
    val data: Any
    val owner: Any

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val onDownload = data as (Any?) -> Unit
                val selected = owner as kotlin.jvm.internal.Ref.ObjectRef<*>
                onDownload(selected.element)
            }
            else -> {
                val languages = data as Array<Language>
                val activity = owner as IxroFenActivity
                // This runs first, so the dialog closes even when the same language is picked
                // again.
                dialog.dismiss()
                val language = languages[which]
                // Choosing the current language changes nothing else.
                if (activity.defaultLanguageCode != language.languageCode) {
                    val player = activity.audioPlayer
                    if (player != null) {
                        player.pause()
                        player.stop()
                        player.clearMediaItems()
                        // build a media item for the audio of the chosen language
                        // Only the first page's audio is used, looked up by the chosen language
                        // code.
                        val audioUrl = activity.story?.page?.first()?.audioFileUrl?.get(language.languageCode)
                        if (audioUrl != null) {
                            val mediaItem = MediaItem.fromUri(Uri.parse(audioUrl))
                            // A downloaded story in its downloaded language uses the item as is. Every
                            // other case wraps it with mediaCacheConfig.
                            if (activity.isDownloaded && language.languageCode == activity.story?.downloadedLanguage) {
                                player.setMediaItem(mediaItem)
                            } else {
                                player.setMediaSource(ProgressiveMediaSource.Factory(mediaCacheConfig).createMediaSource(mediaItem))
                            }
                            player.seekTo(activity.binding.seekBar.progress.toLong())
                            player.prepare()
                            player.play()
                            // If nothing was playing before the switch, the activity is paused again
                            // afterwards.
                            if (!IxroFenActivity.playing) {
                                activity.pausePlayback()
                            }
                        }
                    }
                    val languageCode = language.languageCode
                    // A null code leaves the current and saved language unchanged, but the
                    // language view is still refreshed.
                    if (languageCode != null) {
                        activity.defaultLanguageCode = languageCode
                        AppPrefs.editor.putString(PrefKey.PlayingLanguage.key, language.languageCode)
                        AppPrefs.editor.apply()
                    }
                    activity.updateLanguageLabel()
                }
            }
        }
    }

    constructor(kind: Int, data: Any, owner: Any) {
        this.kind = kind
        this.data = data
        this.owner = owner
    }
}
