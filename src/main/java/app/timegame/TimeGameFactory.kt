/*
 * A function object whose index chooses what each invoke produces: 0 gives the inflated activity
 * binding, 1 a banner holder bound to the activity's ad container, and 2 an ad lifecycle observer.
 */
package app.timegame

import app.ads.ViewBannerHolder
import app.api.SoundManager
import app.binding.TimeGameBinding
import app.games.selection.AdLifecycleObserver
import com.torvatix.ui.activities.time.TimeGameActivity

class TimeGameFactory(private val activity: TimeGameActivity, private val index:Int) : () -> Any?{
    override fun invoke(): Any? = when(index){
        0 -> TimeGameBinding.inflate(activity.layoutInflater)
        1 -> ViewBannerHolder(activity,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",activity.binding.adContainer)
        2 -> AdLifecycleObserver(activity)
        else -> {
            // Any other index acts right away on each invoke, playing the click sound and popping
            // the back stack, and yields Unit.
            SoundManager.playClickSound()
            activity.supportFragmentManager.popBackStack()
            Unit
        }
    }
}
