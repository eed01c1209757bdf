package app.ui.callbacks;

import android.os.CountDownTimer;

import app.api.PausableTimer;

/**
 * The running CountDownTimer behind a PausableTimer: each tick records the time left (so a pause
 * can resume from it) and forwards the tick; the finish forwards too.
 */
public final class ResendCountdownTimer extends CountDownTimer {
    public final PausableTimer owner;

    public ResendCountdownTimer(PausableTimer owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.remainingMillis = millisUntilFinished;
        owner.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        owner.onFinish();
    }
}
