/*
 * The continuation for VerifyOTPActivity.verifyOtp. Each resume stores the value, flags the label,
 * and re-enters verifyOtp with the activity, three nulls and this object.
 */
package app.ui.callbacks;

import com.torvatix.VerifyOTPActivity;

import continuation.Continuation2;

/**
 * Coroutine continuation for VerifyOTPActivity.verifyOtp().
 */
public final class VerifyOtpSubmitContinuation extends Continuation2 {
    public final VerifyOTPActivity activity;
    public VerifyOTPActivity verifyActivity;
    public Object result;
    public int label;

    public VerifyOtpSubmitContinuation(VerifyOTPActivity verifyOTPActivity, Continuation2 continuation2) {
        super(continuation2);
        this.activity = verifyOTPActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the resumption; the lower bits keep the saved step number.
        this.label |= Integer.MIN_VALUE;
        return VerifyOTPActivity.verifyOtp(this.activity, null, null, null, this);
    }
}
