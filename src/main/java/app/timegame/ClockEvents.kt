package app.timegame

import java.util.Calendar

/** What TouchableClockView reports on each draw: the hands' angles in degrees and the time shown. */
interface ClockEvents {
    fun setPositionHour(degrees: Float)
    fun setPositionMinute(degrees: Float)
    fun checkSelectedTime(calendar: Calendar)
}

/** A screen that checks the time set on the clock: the time shown reaches [onClock] as (minute, hour). */
interface ClockEventListener : ClockEvents {
    fun onClock(minute: Int, hour: Int)

    override fun setPositionHour(degrees: Float) {}

    override fun setPositionMinute(degrees: Float) {}

    override fun checkSelectedTime(calendar: Calendar) {
        onClock(calendar.get(Calendar.MINUTE), calendar.get(Calendar.HOUR))
    }
}
