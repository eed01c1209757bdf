package app.explore.adapter;

import android.view.View;
import com.torvatix.ui.explore.PlayerActivity;

import app.api.PausableTimer;

public final class HideControlsTimer extends PausableTimer {

    public final PlayerActivity activity;

    public HideControlsTimer(PlayerActivity playerActivityParam) {
        // Runs for 3 s. The 500 ms ticks do nothing.
        super(3000L, 500L);
        this.activity = playerActivityParam;
    }

    /**
     * `onFinish` function here triggers when the timer completes.
     * Unless the activity is paused, it resumes the players, hides the controls layout
     * and marks the first resume; errors there are ignored. It then fetches the story pages.
     */
    @Override
    public final void onFinish() {

        int i = PlayerActivity.DEFAULT_POSITION;
        PlayerActivity playerActivity = this.activity;
        try {
            // While paused the players and controls are left as they are.
            if (!playerActivity.isPaused) {
                playerActivity.resumePlayer();

                // Hides the controls (8 is GONE). isFirstResume is set only if resuming and hiding
                // did not throw.
                playerActivity.getBinding().controlsLayout.setVisibility(View.GONE);
                playerActivity.isNotFirstRun = true;
            }
        } catch (Exception ignored) {
        }

        // Runs even if resuming failed or the activity is paused, because the exceptions above are
        // swallowed.
        playerActivity.loadStories();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
