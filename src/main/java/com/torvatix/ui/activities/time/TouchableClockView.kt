/*
 * Draws an hour hand and a minute hand from a Calendar and lets the user drag either hand to set
 * the time. Geometry is worked out on the first draw. Every draw then reports both hand angles in
 * degrees to ClockEvents. A touch down decides which hand's tip was grabbed, and moves write the
 * new hour or minute straight into the Calendar and redraw. Lifting the finger after a drag asks
 * ClockEvents to check the chosen time.
 */
package com.torvatix.ui.activities.time

import E3.ExecutorHolder
import T.ExecutorTask
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.timegame.ClockEvents
import java.util.Calendar
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class TouchableClockView(context: Context, attrs: AttributeSet) : View(
    context, attrs) {
    private var hourHandLength = 0
    private var minuteHandLength = 0
    private var clockRadius = 0
    private var centerX = 0
    private var centerY = 0
    private var handAngle = 0.0
    private var handPaint: Paint? = null
    private var draggingHour = false
    private var draggingMinute = false
    var touchable: Boolean = true
    /**
     * setTime stores the caller's Calendar object itself, so dragging changes that same object.
     */
    private var calendar: Calendar = Calendar.getInstance()
    private val executorHolder = ExecutorHolder(context, 8)
    private var clockEvents: ClockEvents? = null
    /**
     * Geometry uses the view size at the first onDraw and is not computed again after that.
     */
    private var initialized = false

    fun setClickEvents(clockEvents: ClockEvents){
        this.clockEvents = clockEvents
    }

    fun setTime(calendar: Calendar) {
        this.calendar = calendar
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!this.initialized) {
            this.centerX = this.width / 2
            this.centerY = this.height / 2
            val radius = (min(
                this.height.toDouble(),
                this.width.toDouble()
            ) / 2.0).toInt()
            // Example: a 400x600 view gives radius 200, clockRadius 190, and a hand length of 190
            // - 126.67, truncated to 63, which is a third of clockRadius; both hands get this
            // length.
            clockRadius = radius - 10
            this.handPaint = Paint()
            Rect()
            val radiusValue = clockRadius.toDouble()
            hourHandLength = (radiusValue - radiusValue / 1.5).toInt()
            minuteHandLength = hourHandLength
            this.initialized = true
            handPaint!!.reset()
            handPaint!!.color = Color.BLACK
            handPaint!!.style = Paint.Style.STROKE
            handPaint!!.strokeWidth = 20f
            handPaint!!.isAntiAlias = true
        }
        val hour = calendar[Calendar.HOUR]
        val minute = calendar[Calendar.MINUTE]
        // HOUR runs 0 to 11. Multiplying by 5 puts it on the 60-step minute scale, pi/30 per step
        // turns that into radians, and subtracting pi/2 makes 0 point up. Hour 3 gives 15 steps:
        // pi/2 - pi/2 = 0, pointing right. The hour hand ignores the minutes.
        handAngle = (Math.PI * (hour % 12 * 5) / 30) - Math.PI / 2
        canvas.drawLine(
            this.centerX.toFloat(),
            this.centerY.toFloat(),
            (this.centerX + hourHandLength * cos(
                handAngle
            )).toFloat(),
            (this.centerY + hourHandLength * sin(
                handAngle
            )).toFloat(),
            this.handPaint!!)
        // Minute 45 gives 1.5 pi - 0.5 pi = pi, pointing left.
        handAngle = (Math.PI * minute.toFloat() / 30) - Math.PI / 2
        canvas.drawLine(
            this.centerX.toFloat(),
            this.centerY.toFloat(),
            (this.centerX + minuteHandLength * cos(
                handAngle
            )).toFloat(),
            (this.centerY + minuteHandLength * sin(
                handAngle
            )).toFloat(),
            this.handPaint!!)

        // Degrees clockwise from 12, at 30 per hour and 6 per minute, so 3:45 reports 90 and 270.
        clockEvents?.setPositionHour((hour % 12 * 30).toFloat())
        clockEvents?.setPositionMinute(((minute / 60.0) * 360.0).toFloat())
    }

    private fun isTouchOnHand(
        x: Float,
        y: Float,
        handRotation: Float,
        handLength: Int,
    ): Boolean {
        // handRotation uses the same 60-step scale as onDraw, so this tip matches the drawn one.
        // Only a touch within 50 px of the tip counts, and squared distances are compared to avoid
        // a square root.
        val angle = (Math.PI * handRotation / 30) - Math.PI / 2
        val handTipX = (this.centerX + handLength * cos(
            angle
        )).toFloat()
        val handTipY = (this.centerY + handLength * sin(
            angle
        )).toFloat()

        val distX = x - handTipX
        val distY = y - handTipY
        val tolerance = 50f
        return (distX * distX + distY * distY) <= tolerance * tolerance
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When the view is disabled, drag state is cleared and false is returned, so the view does
        // not take the gesture.
        if (!touchable) {
            draggingHour = false
            draggingMinute = false
            return false
        }
        val touchX = event.x
        val touchY = event.y

        // event.action is compared raw, with 0 as down, 1 as up and 2 as move, so a second
        // finger's pointer codes match no branch.
        when (event.action) {
            0 -> {
                val hour = calendar[Calendar.HOUR]
                val minute = calendar[Calendar.MINUTE]
                this.draggingHour = this.isTouchOnHand(
                    touchX,
                    touchY,
                    (hour % 12 * 5).toFloat(),
                    hourHandLength
                )
                // Both hands are tested. If both tips cover the touch, both flags are set, and
                // moves then change only the hour.
                this.draggingMinute = this.isTouchOnHand(
                    touchX,
                    touchY,
                    minute.toFloat(),
                    minuteHandLength
                )
            }

            1 -> {
                if (this.draggingHour || this.draggingMinute) clockEvents?.checkSelectedTime(calendar)
                this.draggingHour = false
                this.draggingMinute = false
            }

            2 -> if (this.draggingHour || this.draggingMinute) {
                val diffX = touchX - this.centerX
                val diffY = touchY - this.centerY
                val touchAngle = Math.toDegrees(
                    atan2(
                        diffY.toDouble(),
                        diffX.toDouble()
                    ).toFloat().toDouble()
                ).toFloat()
                // atan2 gives -180 to 180, with 0 pointing right and positive angles turning
                // clockwise on screen. Adding 360 to negative values and then 90 puts 12 o'clock
                // at 0: a touch straight up gives -90, then 270, then 360 % 360 = 0.
                val normalizedAngle = ((if (touchAngle < 0.0f) (touchAngle + 360) else touchAngle) + 90) % 360f
                if (this.draggingHour) {
                    // Each 30 degrees is one hour, truncated, so 95 degrees gives 3; because the
                    // angle stays below 360, the result stays within 0 to 11.
                    val selectedHour = (normalizedAngle / 360.0f * 12).toInt()
                    if (selectedHour != calendar[Calendar.HOUR]) {
                        calendar[Calendar.HOUR] = selectedHour
                        // Runs only when the value changes, so small moves within one step queue
                        // no further tasks.
                        executorHolder.executor?.execute(ExecutorTask(executorHolder, 22))
                        invalidate()
                    }
                } else if (this.draggingMinute) {
                    // Example: 90 degrees gives 15, and 354 degrees gives 59; a value of 60 would
                    // wrap to 0.
                    var selectedMinute = (normalizedAngle / 360.0f * 60).toInt()
                    if (selectedMinute == 60) {
                        selectedMinute = 0
                    }
                    if (selectedMinute != calendar[Calendar.MINUTE]) {
                        calendar[Calendar.MINUTE] = selectedMinute
                        executorHolder.executor?.execute(ExecutorTask(executorHolder, 22))
                        invalidate()
                    }
                }
            }
        }
        // Returning true for the down event keeps the gesture's later move and up events coming to
        // this view.
        return true
    }
}
