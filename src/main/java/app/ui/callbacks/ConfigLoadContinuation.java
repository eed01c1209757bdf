/*
 * Holds the suspended state of fetchExploreData. invokeSuspend records the resume value, flags the
 * label, and re-enters fetchExploreData with this same continuation.
 */
package app.ui.callbacks;

import continuation.Continuation2;

import org.json.JSONObject;

/**
 * Coroutine continuation for e0.fetchExploreData().
 */
public final class ConfigLoadContinuation extends Continuation2 {
    public e0 viewModel;
    public Object result;
    public int label;
    public final e0 viewModel2;
    public JSONObject json;

    public ConfigLoadContinuation(e0 exploreViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.viewModel2 = exploreViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, while the lower bits keep the suspension step, so the
        // callee reuses this object instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return e0.fetchExploreData(this.viewModel2, this);
    }
}
