/*
 * Sets up a round of the three-option time picker as an extension on TimePickerFragment. It picks
 * a random time on a five-minute grid, turns the single clock's hands to it, and passes the target
 * plus two other times, shuffled, to updateTimeDisplay for the three option views. The target
 * calendar is stored in selectedTime only after that main-thread update.
 */
package app.timegame

import app.util.Preconditions
import java.util.Calendar
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TimePickerFragment.pickRandomOptions(){
    val relaventOptions = listOf(0, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55)
    val calendar = Calendar.getInstance()
    val randomHour = Random.nextInt(0, 12)
    val randomMinute = relaventOptions.random()
    calendar.set(Calendar.MINUTE, randomMinute)
    calendar.set(Calendar.HOUR, randomHour)

    val hour = calendar.get(Calendar.HOUR)
    val minute = calendar.get(Calendar.MINUTE)
    // The correct time plus two wrong ones
    val combinedTimes = Preconditions.generateTimeOptions(hour, minute, 2)
    combinedTimes.shuffle()

    withContext(Dispatchers.Main) {
        // Same angle formula as FourSlotGameFragment.rotateHands: hour 9, minute 45 gives 270 +
        // 22.5 = 292.5 degrees.
        binding.hourHand.animate().rotation((hour % 12) * 30f + (minute / 60f) * 30f).setDuration(1000).start()
        binding.minuteHand.animate().rotation((minute / 60.0 * 360.0).toFloat()).setDuration(1000).start()
        updateTimeDisplay(binding.option1, combinedTimes[0].first, combinedTimes[0].second)
        updateTimeDisplay(binding.option2, combinedTimes[1].first, combinedTimes[1].second)
        updateTimeDisplay(binding.option3, combinedTimes[2].first, combinedTimes[2].second)
    }
    this@pickRandomOptions.selectedTime = calendar
}
