/*
 * Runs a match-the-clock round. The fragment hides the activity's random animation while its view
 * exists. A background coroutine then picks a target time on a five-minute grid, writes it as
 * text, and turns the hands of four clock slots to the target plus three other times in shuffled
 * order. Each slot's hands carry their hour and minute as view tags. A tap compares those tags
 * against the stored target calendar, opening the result dialog on a match or playing a shake
 * animation otherwise.
 */
package app.timegame

import app.binding.FourSlotGameBinding
import app.binding.ClockLayoutBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.api.AppPrefs
import app.util.Preconditions
import com.torvatix.R
import com.torvatix.ui.activities.time.TimeGameActivity
import java.util.Calendar
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FourSlotGameFragment : Fragment() {

    private lateinit var binding: FourSlotGameBinding

    /**
     * Target time of the current round. It stays null until pickRandomTime finishes, so taps made
     * before then compare against the string "null" and always count as wrong.
     */
    private var calendar: Calendar? = null

    companion object {

        @JvmStatic
        fun rotateHands(fragment: FourSlotGameFragment, option: ClockLayoutBinding, hour: Int, minute: Int) {
            with(fragment) {
                // Calculate angles
                val hourAngle = (hour % 12) * 30f + (minute / 60f) * 30f
                val minuteAngle = (minute / 60.0 * 360.0).toFloat()

                // Animate rotation
                (option.hourHand as ImageView).animate().rotation(hourAngle).setDuration(1000).start()
                (option.minuteHand as ImageView).animate().rotation(minuteAngle).setDuration(1000).start()
                (option.hourHand as ImageView).tag = hour
                (option.minuteHand as ImageView).tag = minute
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FourSlotGameBinding.inflate(inflater, container, false)

        // Without a subscription the layout is pushed down by 40 dp, converted with the screen
        // density (density 2.0 gives 80 px); with no context the fixed 70 px is used instead.
        if (!AppPrefs.isSubscribed()) {
            val marginTopInDp = 40 // Desired margin in dp
            val marginTopInPixels = if (context != null) {
                (marginTopInDp * context!!.resources.displayMetrics.density).toInt()
            } else {
                70
            }
            val layoutParams = binding.layout.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, marginTopInPixels, 0, 0) // left, top, right, bottom
            binding.layout.layoutParams = layoutParams
        }
        (activity as TimeGameActivity?)?.binding?.randomLottie?.visibility = View.INVISIBLE
        return binding.root
    }

    override fun onDestroyView() {
        (activity as TimeGameActivity?)?.binding?.randomLottie?.visibility = View.VISIBLE
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The time is picked off the main thread; pickRandomTime switches to Dispatchers.Main
        // itself before touching views.
        CoroutineScope(Dispatchers.IO).launch {
            pickRandomTime()
        }
        // Set click listeners for each option
        binding.slot1.root.setOnClickListener(OptionClickListener(this, binding, 0))
        binding.slot2.root.setOnClickListener(OptionClickListener(this, binding, 1))
        binding.slot3.root.setOnClickListener(OptionClickListener(this, binding, 2))
        binding.slot4.root.setOnClickListener(OptionClickListener(this, binding, 3))
    }


    fun onOptionClicked(option: ClockLayoutBinding) {
        // A slot is correct only when both tags match the target's 12-hour HOUR field (0 to 11)
        // and its MINUTE field, compared as text, so a tag of 12 never matches a target hour of 0.
        if ((option.hourHand as ImageView).tag.toString() == calendar?.get(Calendar.HOUR).toString() && (option.minuteHand as ImageView).tag.toString() == calendar?.get(Calendar.MINUTE).toString()) {
            // Correct choice
            (activity as TimeGameActivity).showResultDialog{}
        } else {
            // Incorrect choice: shake the option
            val animation = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.wrongdimiss)
            option.root.startAnimation(animation)
        }
    }

    suspend fun pickRandomTime() {
        var calendar = Calendar.getInstance()
        // Hour 0 to 11 and a minute that is a multiple of five; HOUR is the 12-hour field, so
        // reading it back yields the same 0 to 11 value.
        var hour = Random.nextInt(0, 12)
        val relaventOptions = listOf(0, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55)
        val minute = relaventOptions.random()
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.HOUR, hour)
        hour = calendar.get(Calendar.HOUR)

        // The correct time plus three wrong ones
        val combinedTimes = Preconditions.generateTimeOptions(hour, minute, 3)
        combinedTimes.shuffle()

        var hourText = hour.toString()
        var minuteText = minute.toString()
        // Display only: hour 0 reads as 12 and single-digit minutes get a leading zero, so 0 and 5
        // show as "12:05".
        if (hourText == "0") hourText = "12"
        if (minuteText.length == 1){
            minuteText = "0$minuteText"
        }

        withContext(Dispatchers.Main) {
            val timeText = "$hourText:$minuteText"
            binding.resultText.text = timeText
            rotateHands(this@FourSlotGameFragment, binding.slot1, combinedTimes[0].first, combinedTimes[0].second)
            rotateHands(this@FourSlotGameFragment, binding.slot2, combinedTimes[1].first, combinedTimes[1].second)
            rotateHands(this@FourSlotGameFragment, binding.slot3, combinedTimes[2].first, combinedTimes[2].second)
            rotateHands(this@FourSlotGameFragment, binding.slot4, combinedTimes[3].first, combinedTimes[3].second)
        }


        // Stored after the slots are drawn, so the target is set only once every slot has its
        // tags.
        this@FourSlotGameFragment.calendar = calendar
    }


}
