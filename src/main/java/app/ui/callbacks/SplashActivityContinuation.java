/*
 * Carries SplashActivity.loadStatus's suspended state. A resume stores the value, flags the label,
 * and re-enters loadStatus with this continuation.
 */
package app.ui.callbacks;

import com.torvatix.SplashActivity;

import continuation.Continuation2;

public final class SplashActivityContinuation extends Continuation2 {
    public final SplashActivity activity;
    public Object result;
    public int label;

    public SplashActivityContinuation(SplashActivity splashActivity, Continuation2 continuation2) {
        super(continuation2);
        this.activity = splashActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption; the lower bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return SplashActivity.loadStatus(this.activity, this);
    }
}
