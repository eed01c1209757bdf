/*
 * Carries fetchStoryDetail's suspended state. On each resume the incoming value goes into result,
 * the label is flagged, and fetchStoryDetail runs again with this continuation.
 */
package app.ui.callbacks;

import com.torvatix.MainActivity;

import continuation.Continuation2;

/**
 * Coroutine continuation for MainActivity.fetchStoryDetail().
 */
public final class MainActivityLoadContinuation extends Continuation2 {
    public final MainActivity activity;
    public MainActivity mainActivity;
    public Object result;
    public int label;

    public MainActivityLoadContinuation(MainActivity mainActivity, Continuation2 continuation2) {
        super(continuation2);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Passes null as the argument after the activity; only the continuation carries state on
        // re-entry.
        return MainActivity.fetchStoryDetail(this.activity, null, this);
    }
}
