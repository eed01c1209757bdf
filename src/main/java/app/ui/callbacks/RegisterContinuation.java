/*
 * Holds suspension state for RegisterActivity.submitProfile. Each resume stores the result, sets
 * the sign bit of state, and re-enters submitProfile with this continuation, returning its result.
 */
package app.ui.callbacks;

import com.torvatix.RegisterActivity;

public final class RegisterContinuation extends Z7.ContinuationImpl {
    public final RegisterActivity activity;
    public Object result;
    public RegisterActivity registerActivity;
    public int state;

    public RegisterContinuation(final RegisterActivity activity, final Z7.ContinuationImpl continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return RegisterActivity.submitProfile(this.activity, this);
    }
}
