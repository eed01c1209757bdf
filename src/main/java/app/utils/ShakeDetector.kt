/*
 * Turns accelerometer readings into shake events by dividing x, y and z by standard gravity and
 * calling onShake when the magnitude exceeds 2.3 g. A null shakeCallback ignores readings, and
 * exceptions go to CrashGuard instead of propagating.
 */
package app.utils

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.dispatch.SpeechFragment
import crashguard.CrashGuard
import kotlin.math.pow
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    var shakeCallback: SpeechFragment? = null

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashGuard.isObjectCrashing(this)) return
        try {
            val listener = shakeCallback ?: return
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]

            val radius = sqrt(
                (x / SensorManager.GRAVITY_EARTH).toDouble().pow(2.0) +
                    (y / SensorManager.GRAVITY_EARTH).toDouble().pow(2.0) +
                    (z / SensorManager.GRAVITY_EARTH).toDouble().pow(2.0)
            )

            // For example, (20, 10, 5) m/s² gives about 2.34 g and triggers, while a device at
            // rest reads about 1 g.
            if (radius > 2.3) {
                listener.onShake()
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
        }
    }
}
