/*
 * Serves as a deferred factory for PianoActivity: invoke builds the object picked by kind, with 0
 * the tool-panel binding, 1 the key loader, 2 the sound manager and any other value a banner
 * holder.
 */
package app.piano

import app.ads.ViewBannerHolder
import app.binding.ToolPanelBinding
import com.torvatix.R
import com.torvatix.ui.activities.piano.PianoActivity

class PianoInitializer(val activity: PianoActivity, val kind: Int)
    : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            // A null parent leaves the inflated panel unattached.
            0 -> ToolPanelBinding.bind(
                activity.layoutInflater.inflate(R.layout.layout_tool_panel, null, false)
            )

            1 -> PianoKeyLoader(activity)

            2 -> PianoSoundManager(activity)

            else -> ViewBannerHolder(
                activity,
                "ca-app-pub-0000000000000000/0000000000",
                activity.binding.rootView.findViewById(R.id.adContainer)
            )
        }
    }
}
