/*
 * Holds suspension state for SplashActivity.loadMoreApps. Each resume stores the result, sets the
 * sign bit of state, and re-enters loadMoreApps with this continuation, returning its result.
 */
package app.ui.callbacks;

import com.torvatix.SplashActivity;

public final class SplashContinuation extends Z7.ContinuationImpl {
    public final SplashActivity activity;
    public Object result;
    public com.google.gson.g_2 gson;
    public int state;
    public SplashActivity splashActivity;

    public SplashContinuation(final SplashActivity activity, final Z7.ContinuationImpl continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return SplashActivity.loadMoreApps(this.activity, this);
    }
}
