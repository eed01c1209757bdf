/*
 * Handles taps for two controls of IxroFenActivity, with caseIndex choosing the behaviour. Index 0
 * toggles playback based on the static playing flag and then refreshes the media session. Any
 * other index shares the current story's link as plain text through the system chooser.
 */
package app.ixrofen

import android.content.Intent
import android.view.View
import androidx.core.app.ShareCompat
import com.torvatix.ui.ixrofen.IxroFenActivity

class IxroFenClickListener(
    val target: IxroFenActivity,
    val caseIndex: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val activity = target
        when (caseIndex) {
            0 -> {
                if (IxroFenActivity.playing) activity.pausePlayback() else activity.resumePlayback()
                activity.updateMediaSessionState()
            }

            else -> {
                val story = activity.story
                // With no story loaded, the tap does nothing.
                if (story != null) {
                    val builder = ShareCompat.IntentBuilder(activity)
                    // The builder's intent is edited directly, so the type and text extra set here
                    // travel with the chooser started below.
                    val intent = builder.intent as Intent
                    intent.setType("text/plain")
                    builder.setChooserTitle("Share Story")
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        ("https://reader.example/item-share.php?id=" + story.guid) as CharSequence
                    )
                    builder.startChooser()
                }
            }
        }
    }
}
