/*
 * Carries fetchDailyPopup's suspended state. Each resume stores the incoming value in result,
 * marks the label as resumed, and re-enters fetchDailyPopup with this object.
 */
package app.ui.callbacks;

import com.torvatix.MainActivity;

import continuation.Continuation2;

/**
 * Coroutine continuation for MainActivity.fetchDailyPopup().
 */
public final class MainActivityFetchContinuation extends Continuation2 {
    public final MainActivity activity;
    public MainActivity mainActivity;
    public Object result;
    public int label;

    public MainActivityFetchContinuation(MainActivity mainActivity, Continuation2 continuation2) {
        super(continuation2);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE flags the resume without clearing the saved step bits.
        this.label |= Integer.MIN_VALUE;
        return MainActivity.fetchDailyPopup(this.activity, this);
    }
}
