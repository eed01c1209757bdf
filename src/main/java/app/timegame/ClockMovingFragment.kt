/*
 * Runs the set-the-clock round. A background coroutine picks a random target on a five-minute mark
 * and writes it to the label on the main thread; only then does the clock view accept touch. The
 * clock view calls back through onClock with the hour and minute its hands show, and these are
 * compared with the target. A match shows the activity's result dialog and moves on to
 * FourSlotGameFragment, while a miss shakes the clock. Without a subscription, the top and bottom
 * bars get a top margin.
 */
package app.timegame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import app.api.AppPrefs
import app.dispatch.dpToPx
import app.dispatch.setTopMargin
import app.binding.ClockMovingBinding
import com.torvatix.R
import com.torvatix.ui.activities.time.TimeGameActivity
import java.util.Calendar
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClockMovingFragment : Fragment(),ClockEventListener {
    /**
     * Null until initRandomTime runs; onClock reads only its HOUR and MINUTE fields.
     */
    private var selectedTime: Calendar? = null
    private lateinit var binding: ClockMovingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ClockMovingBinding.inflate(inflater,container,false)
        if (!AppPrefs.isSubscribed()){
            // Falls back to 60 when the fragment has no context.
            binding.topBar.setTopMargin(context?.dpToPx() ?: 60)
            binding.bottomBar.setTopMargin(context?.dpToPx() ?: 60)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CoroutineScope(Dispatchers.IO).launch { initRandomTime() }

        binding.clockView.setClickEvents(this)
        // Touch stays off until initRandomTime has shown the target, so the player cannot answer
        // before seeing it.
        binding.clockView.touchable = false
    }

    /** Picks the target time and shows it; touch comes back once the label shows it. */
    internal suspend fun initRandomTime() {
        selectedTime = getRandomTime()
        // Example: HOUR 0 and MINUTE 5 become the label 12:05.
        var hour = selectedTime?.get(Calendar.HOUR).toString()
        var minute = selectedTime?.get(Calendar.MINUTE).toString()

        // Calendar.HOUR runs 0-11; show 0 as 12
        if (hour == "0") hour = "12"
        if (minute.length == 1) minute = "0$minute" // Add leading zero
        withContext(Dispatchers.Main) {
            binding.timeLabel.text = "Set Time\n$hour:$minute"
            binding.clockView.touchable = true
        }
    
    }

    // Random hour on the 12-hour clock and a minute on a five-minute mark
    private fun getRandomTime(): Calendar {
        val calendar = Calendar.getInstance()
        val hour = Random.nextInt(0, 12)
        calendar.set(Calendar.MINUTE, listOf(0, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55).random())
        // HOUR keeps the current AM/PM, and only HOUR and MINUTE take part in the comparison in
        // onClock.
        calendar.set(Calendar.HOUR, hour)
        return calendar
    }

    override fun onClock(minute: Int,hour: Int) {
        // Hour and minute are joined with no separator, the same way the target string is built,
        // so 3 and 45 give "345" on both sides.
        val item = "" + hour + "" + minute
        if (item == "${selectedTime?.get(Calendar.HOUR)}${selectedTime?.get(Calendar.MINUTE)}"){
            (activity as TimeGameActivity).showResultDialog {
                val fragment = FourSlotGameFragment()
                it.loadInnerGameFragments(fragment)
            }
        }else{
            // The target is kept on a miss, so the player can try again.
            binding.clockView.startAnimation(AnimationUtils.loadAnimation(context,R.anim.shake))
        }
    }


}
