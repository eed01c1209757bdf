/*
 * Carries publishResult's suspended state. On resume it stores the value in result2, flags the
 * label, and calls publishResult on the held view model with null and this continuation.
 */
package app.ui.callbacks;

import continuation.Continuation2;

import com.torvatix.model.Story;

/**
 * Coroutine continuation for e0.publishResult().
 */
public final class StoryLoadContinuation extends Continuation2 {
    public int label;
    public Object result2;
    public Object result;
    public final e0 viewModel;
    public Object stories;
    public Story[] stories2;
    public Story[] stories3;
    public Story[] stories4;

    public StoryLoadContinuation(e0 exploreViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.viewModel = exploreViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result2 = obj;
        // The sign bit marks a resumption; the saved step stays in the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.publishResult(null, this);
    }
}
