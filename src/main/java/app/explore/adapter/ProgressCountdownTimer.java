package app.explore.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torvatix.ui.explore.PlayerActivity;

import app.ads.InterstitialHost;
import app.api.PausableTimer;
import kotlinx.coroutines.BuildersKt;

public final class ProgressCountdownTimer extends PausableTimer {

    public ProgressCountdownTimer(PlayerActivity activity, int kind) {
        // Kind 1 runs for 4 s and every other kind for 60 s, both ticking each second.
        super(kind == 1 ? 4000L : 60000L, 1000L);
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Called when the timer finishes. Performs different actions depending on the `kind` parameter:
     * - Case 0: Launches a coroutine in the activity's lifecycle scope.
     * - Default case: Cancels and resets ad-related tasks and UI elements, then shows the interstitial.
     */
    @Override
    public final void onFinish() {
        // Kind 0 only launches PlayerTimeoutCoroutine; every other kind ends the ad countdown.
        switch (this.kind) {

            case 0:

                // The 60 s banner timeout: AutoHideTask shows the banner panel and hides it again.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> new AutoHideTask(this.activity).run(continuation));
                return;

            default:

                // Cancels and clears primaryAdTask before the interstitial is shown, so that task
                // cannot fire again afterwards.
                PausableTimer timer = this.activity.adCountdownJob;
                if (timer != null) {
                    timer.cancel();
                }
                this.activity.adCountdownJob = null;
                ((MaterialCardView) this.activity.getBinding().adTimer.card).setVisibility(View.GONE);
                ((CircularProgressIndicator) this.activity.getBinding().adTimer.progress).setProgress(0);
                InterstitialHost adManager = this.activity.interstitialHost;
                // With no interstitial holder the card is still hidden and its progress reset, but
                // nothing is shown.
                if (adManager != null) {
                    adManager.show((kotlin.jvm.functions.Function0) new PlayerProvider(this.activity, 7), (kotlin.jvm.functions.Function0) new PlayerProvider(this.activity, 8));
                    return;
                }
                return;
        }
    }

    private final void updateProgress(long seconds) {
    }

    /**
     * Updates the timer text and progress bar based on the elapsed time.
     *
     * Behavior:
     * - Case 0: Does nothing (empty implementation).
     * - Default case: Calculates remaining seconds, updates the text,
     *   and sets the progress bar to 25%, 50%, 75%, or 100% as the countdown progresses.
     *
     * @param millisUntilFinished Remaining time in milliseconds.
     */
    @Override
    public final void onTick(long millisUntilFinished) {
        // Kind 0 has no visible countdown.
        if (this.kind == 0) {
            return;
        }

        // Whole seconds left, e.g. 2999 ms gives 2.
        long secondsRemaining = (millisUntilFinished / 1000) % 60;
        int i = PlayerActivity.DEFAULT_POSITION;

        ((TextView) this.activity.getBinding().adTimer.secondsText).setText(secondsRemaining + "s");

        // Progress only moves in the last four seconds: 3 s gives 25, 2 s gives 50, 1 s gives 75
        // and 0 s gives 100. Any other second updates only the text.
        if (secondsRemaining == 3L) {
            ((CircularProgressIndicator) this.activity.getBinding().adTimer.progress).setProgress(25);
        } else if (secondsRemaining == 2L) {
            ((CircularProgressIndicator) this.activity.getBinding().adTimer.progress).setProgress(50);
        } else if (secondsRemaining == 1L) {
            ((CircularProgressIndicator) this.activity.getBinding().adTimer.progress).setProgress(75);
        } else if (secondsRemaining == 0L) {
            ((CircularProgressIndicator) this.activity.getBinding().adTimer.progress).setProgress(100);
        }
    }

    public final PlayerActivity activity;
    public final int kind;
}
