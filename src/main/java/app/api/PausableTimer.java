/*
 * Base for a countdown that can be paused and resumed by swapping in a new platform
 * CountDownTimer. start2 builds a ResendCountdownTimer from remainingMillis and starts it, pause
 * cancels and drops it, and cancel also restores the full duration. Subclasses supply onTick and
 * onFinish. The paused flag is what guards start2 against running two timers.
 */
package app.api;

import app.ui.callbacks.ResendCountdownTimer;

import android.os.CountDownTimer;

public abstract class PausableTimer {

    public ResendCountdownTimer timer;

    public final long millisInFuture;

    public final long countDownInterval;

    public long remainingMillis;

    public boolean paused;

    public PausableTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        // Starts paused so that the first start2 call creates the timer; remainingMillis begins at
        // the full length.
        paused = true;
        remainingMillis = millisInFuture;
    }

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

    public final synchronized void start2() {
        // Does nothing while a timer is running, so repeated start2 calls never stack timers.
        if (paused) {
            ResendCountdownTimer newTimer = new ResendCountdownTimer(this, this.remainingMillis, this.countDownInterval);

            this.timer = newTimer;
            newTimer.start();
            paused = false;
        }
    }

    public final void pause() {
        // remainingMillis is not touched here, so the next start2 runs from whatever value it
        // holds at that time.
        if (!paused) {
            CountDownTimer current = this.timer;
            if (current != null) current.cancel();

            this.timer = null;
        }
        paused = true;
    }

    public final void cancel() {
        CountDownTimer current = this.timer;
        if (current != null) current.cancel();

        this.timer = null;
        // Unlike pause, this resets to the full millisInFuture, so the next start2 begins from the
        // start.
        remainingMillis = this.millisInFuture;
        paused = true;
    }
}
