/*
 * The continuation for MainActivity.fetchLanguages. On resume it records the result, flags the
 * label, and calls fetchLanguages again with itself so the function can continue from its saved
 * step.
 */
package app.ui.callbacks;

import com.torvatix.MainActivity;

import continuation.Continuation2;

public final class MainActivityContinuation extends Continuation2 {
    public final MainActivity activity;
    public MainActivity mainActivity;
    public Object result;
    public int label;

    public MainActivityContinuation(MainActivity mainActivity, Continuation2 continuation2) {
        super(continuation2);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to mark a resumption; the lower bits keep the step number.
        this.label |= Integer.MIN_VALUE;
        return MainActivity.fetchLanguages(this.activity, this);
    }
}
