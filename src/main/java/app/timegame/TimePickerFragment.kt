/*
 * Runs the read-the-clock round. A background coroutine picks a random hour, animates the hands to
 * it on the main thread and fills three option slots: the first with the target, the other two
 * with random hours at the same minute. Each option's tag stores the raw hour and minute. A tap
 * goes through ThreeOptionClickListener to checkSelectedTime, which compares that tag with the
 * target. A match shows the result dialog and loads ClockMovingFragment; a miss shakes the slot.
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
import app.binding.ChooseTimeBinding
import app.binding.ChooseTimeOptionBinding
import com.torvatix.R
import com.torvatix.ui.activities.time.TimeGameActivity
import java.util.Calendar
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimePickerFragment : Fragment() {

    /**
     * Only HOUR is randomized; MINUTE stays at the current clock minute, which all three options
     * share.
     */
    var selectedTime: Calendar? = null
    lateinit var binding: ChooseTimeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChooseTimeBinding.inflate(inflater, container, false)
        if (!AppPrefs.isSubscribed()){
            binding.topBar.setTopMargin(context?.dpToPx() ?: 60)
            binding.bottomBar.setTopMargin(context?.dpToPx() ?: 60)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        CoroutineScope(Dispatchers.IO).launch {
            val time = Calendar.getInstance()
            time.set(Calendar.HOUR, Random.nextInt(0, 12))
            selectedTime = time
            // The hour hand turns 30 degrees per hour plus a share for the minutes: 3:30 gives 90
            // + 15 = 105 degrees.
            withContext(Dispatchers.Main){
                // The clock shows the round's time, the one option one carries.
                binding.hourHand.animate().rotation((time.get(Calendar.HOUR) % 12) * 30f + (time.get(Calendar.MINUTE) / 60f) * 30f).setDuration(1000).start()
                // The minute hand turns 6 degrees per minute, so 30 gives 180 degrees.
                binding.minuteHand.animate().rotation((time.get(Calendar.MINUTE) / 60.0 * 360.0).toFloat()).setDuration(1000).start()
                updateTimeDisplay(this@TimePickerFragment, binding.option1, time.get(Calendar.HOUR), time.get(Calendar.MINUTE))
                // Decoy hours are drawn on their own from 0 to 11, with the target's minute.
                updateTimeDisplay(this@TimePickerFragment, binding.option2, Random.nextInt(0, 12), time.get(Calendar.MINUTE))
                updateTimeDisplay(this@TimePickerFragment, binding.option3, Random.nextInt(0, 12), time.get(Calendar.MINUTE))
            }
        }
        // Listeners go on at once, before the coroutine writes the tags.
        binding.option1.button.setOnClickListener(ThreeOptionClickListener(this,binding,0))
        binding.option2.button.setOnClickListener(ThreeOptionClickListener(this,binding,1))
        binding.option3.button.setOnClickListener(ThreeOptionClickListener(this,binding,2))

    }
    fun checkSelectedTime(selectedOption:ChooseTimeOptionBinding){
        // Both sides are strings built the same way from the raw hour and minute, so hour 0 and
        // minute 7 give "07" on both sides while the slot reads 12:07.
        val item = selectedOption.timeSlot.tag.toString()
        if (item == "${selectedTime?.get(Calendar.HOUR)}${selectedTime?.get(Calendar.MINUTE)}"){
            (activity as TimeGameActivity).showResultDialog { timeGameActivity ->
                val fragment = ClockMovingFragment()
                // The dialog's callback hands back the activity, which loads the clock-setting
                // round next.
                timeGameActivity.loadInnerGameFragments(fragment)
            }
        }else{
            selectedOption.timeSlot.startAnimation(AnimationUtils.loadAnimation(context,R.anim.shake))
        }
    }

    /** The three-argument form pickRandomOptions calls. */
    fun updateTimeDisplay(t: ChooseTimeOptionBinding, hour: Int, minute: Int) = updateTimeDisplay(this, t, hour, minute)

    companion object{
        // The text is formatted for display while the tag keeps the raw numbers: hour 11 and
        // minute 40 show 11:40 with tag "1140".
        fun updateTimeDisplay(h:TimePickerFragment, t:ChooseTimeOptionBinding, hour: Int, minute: Int) {
            var hourText = hour.toString()
            var minuteText = minute.toString()
            // Calendar.HOUR runs 0-11; show 0 as 12
            if (hourText == "0") hourText = "12"
            if (minuteText.length == 1) minuteText = "0$minuteText" // Add leading zero

            // Display formatted time
            t.timeText.text = "$hourText:$minuteText"
            // The tag holds the raw hour and minute for comparison with the selected time
            t.timeSlot.tag = "" + hour + minute
        }
    }


}
