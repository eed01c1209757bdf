/*
 * Holds suspension state for LoginActivity.sendOtp. Each resume stores the result, sets the sign
 * bit of state, and calls sendOtp again with this continuation and null arguments, returning
 * whatever sendOtp returns.
 */
package app.ui.callbacks;

import com.torvatix.LoginActivity;

public final class LoginContinuation extends Z7.ContinuationImpl {
    public String email;
    public Object result;
    public int state;
    public final LoginActivity activity;
    public LoginActivity loginActivity;
    public String password;

    public LoginContinuation(final LoginActivity activity, final Z7.ContinuationImpl continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return LoginActivity.sendOtp(this.activity, null, null, this);
    }
}
