package T

import E3.ExecutorHolder

/** Plays the holder's tick once (TouchableClockView passes kind 22 when a hand moves). */
class ExecutorTask(val holder: ExecutorHolder, val kind: Int) : Runnable {
    override fun run() {
        holder.soundPool.play(holder.tickSoundId, 1f, 1f, 1, 0, 1f)
    }
}
