package app.explore.adapter;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torvatix.ui.explore.PlayerActivity;
import com.torvatix.ui.rhymes.RhymesPlayActivity;

import androidx.activity.ComponentActivity;

public final class CountdownTextTimer extends CountDownTimer {

    public CountdownTextTimer(TextView textView, ComponentActivity owner, ImageButton button, int kind) {
        // Runs for 6 seconds and ticks every second.
        super(6000L, 1000L);
        this.kind = kind;
        this.textView = textView;
        this.owner = owner;
        this.button = button;
    }

    /**
     * Called when the countdown timer finishes. Used to trigger an external action,
     * such as a button click in the hosting activity.
     */
    @Override
    public final void onFinish() {
        View view;

        // Both kinds click the button when the countdown ends; a null button means nothing
        // happens.
        switch (this.kind) {
            case 0:

                view = this.button;
                if (view != null) {

                    view.callOnClick();
                }
                break;

            default:

                view = this.button;
                if (view != null) {
                    view.callOnClick();
                }
                break;
        }
    }

    /**
     * Called every second during the countdown. Updates the text of the associated TextView with the remaining seconds.
     *
     * @param millisUntilFinished The remaining time in milliseconds.
     */
    @Override
    public final void onTick(long millisUntilFinished) {
        // Whole seconds left, e.g. 5999 ms shows 5. With a 6 s timer the % 60 never changes the
        // value.
        long secondsUntilFinished = (millisUntilFinished / 1000) % 60;

        switch (this.kind) {
            case 0:

                // With kind 0 the owner must be a PlayerActivity; any other kind needs a
                // RhymesPlayActivity, or the cast fails.
                PlayerActivity activity = (PlayerActivity) this.owner;
                // Both kinds show the same string resource followed by the seconds in brackets.
                String downloadingMessage = activity.getString(com.torvatix.R.string.play) + " (" + secondsUntilFinished + ")";
                textView.setText(downloadingMessage);
                break;

            default:

                RhymesPlayActivity rhymesPlayActivity = (RhymesPlayActivity) this.owner;
                String downloadingMessage2 = rhymesPlayActivity.getString(com.torvatix.R.string.play) + " (" + secondsUntilFinished + ")";
                textView.setText(downloadingMessage2);
                break;
        }
    }

    public final ComponentActivity owner;
    public final int kind;
    public final TextView textView;
    public final ImageButton button;
}
