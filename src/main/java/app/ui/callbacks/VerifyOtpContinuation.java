/*
 * The continuation for VerifyOTPActivity.login. A resume records the value, flags the label, and
 * calls login again on the held activity with this object.
 */
package app.ui.callbacks;

import com.torvatix.VerifyOTPActivity;

import continuation.Continuation2;

/**
 * Coroutine continuation for VerifyOTPActivity.login().
 */
public final class VerifyOtpContinuation extends Continuation2 {
    public final VerifyOTPActivity activity;
    public VerifyOTPActivity verifyActivity;
    public Object result;
    public int label;

    public VerifyOtpContinuation(VerifyOTPActivity verifyOTPActivity, Continuation2 continuation2) {
        super(continuation2);
        this.activity = verifyOTPActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to mark a resumption while keeping the saved step in the lower bits.
        this.label |= Integer.MIN_VALUE;
        int i = VerifyOTPActivity.DEFAULT_INT;
        // Passes null for the first argument on re-entry; the continuation carries the state.
        return this.activity.login(null, this);
    }
}
