package app.fenvilix

import android.content.DialogInterface
import android.net.Uri
import app.api.AppPrefs
import app.api.MediaCacheConfig
import app.api.PrefKey
import com.torvatix.model.Language
import com.torvatix.ui.ixrofen.IxroFenActivity
import java.util.Collections
import r1.Q_2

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
                val selected = owner as kotlin.jvm.internal.s_2
                onDownload(selected.t)
            }
            else -> {
                val languages = data as Array<Language>
                val activity = owner as IxroFenActivity
                // This runs first, so the dialog closes even when the same language is picked
                // again.
                dialog.dismiss()
                val language = languages[which]
                // Choosing the current language changes nothing else.
                if (activity.currentLanguageCode != language.languageCode) {
                    val player = activity.player
                    if (player != null) {
                        player.B()
                        player.D0()
                        player.q()
                        // build a media item for the audio of the chosen language
                        val clipping = b1.p_2()
                        val live = b1.s_2()
                        // Only the first page's audio is used, looked up by the chosen language
                        // code.
                        val audioUrl = activity.story?.page?.first()?.audioFileUrl?.get(language.languageCode)
                        val uri = Uri.parse(audioUrl)
                        val localConfig = if (uri != null) {
                            b1.u_2(uri, null, null, Collections.emptyList(), b6.q0.x, -9223372036854775807L)
                        } else {
                            null
                        }
                        val mediaItem = b1.x_2("", b1.r_2(clipping), localConfig, b1.t_2(live), b1.A_2.B, b1.v_2.a)
                        // A downloaded story in its downloaded language uses the item as is. Every
                        // other case wraps it with MediaCacheConfig.dataSourceFactory.
                        if (activity.isDownloaded && language.languageCode == activity.story?.downloadedLanguage) {
                            player.L(mediaItem)
                        } else {
                            player.u0(Q_2(MediaCacheConfig.dataSourceFactory).c(mediaItem))
                        }
                        player.G(5, activity.getBinding().seekBar.progress.toLong())
                        player.n0()
                        player.C()
                        // If nothing was playing before the switch, the activity is paused again
                        // afterwards.
                        if (!IxroFenActivity.playing) {
                            activity.pausePlayback()
                        }
                    }
                    val languageCode = language.languageCode
                    // A null code leaves the current and saved language unchanged, but the
                    // language view is still refreshed.
                    if (languageCode != null) {
                        activity.currentLanguageCode = languageCode
                        AppPrefs.editor.putString(PrefKey.PlayingLanguage.key, language.languageCode)
                        AppPrefs.editor.apply()
                    }
                    activity.updateLanguageView()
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
