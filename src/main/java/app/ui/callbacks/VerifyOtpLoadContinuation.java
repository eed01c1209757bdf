/*
 * The continuation for VerifyOTPActivity.sendOtp. On resume it records the value, flags the label,
 * and re-enters sendOtp with the activity, two nulls and this object.
 */
package app.ui.callbacks;

import com.torvatix.VerifyOTPActivity;

import continuation.Continuation2;

/**
 * Coroutine continuation for VerifyOTPActivity.sendOtp().
 */
public final class VerifyOtpLoadContinuation extends Continuation2 {
    public final VerifyOTPActivity activity;
    public VerifyOTPActivity verifyActivity;
    public Object result;
    public int label;

    public VerifyOtpLoadContinuation(VerifyOTPActivity verifyOTPActivity, Continuation2 continuation2) {
        super(continuation2);
        this.activity = verifyOTPActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit signals a resumption without losing the step bits.
        this.label |= Integer.MIN_VALUE;
        return VerifyOTPActivity.sendOtp(this.activity, null, null, this);
    }
}
