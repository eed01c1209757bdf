// Stand-in for the Google Mobile Ads SDK (play-services-ads), not served by Maven Central here.
// The ad service is not rebuilt: no ad ever fills; only the members the app calls exist.
// A real ViewGroup, so layouts and containers can hold it; it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdView extends ViewGroup {
    private static final AtomicInteger loadRequests = new AtomicInteger();

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) { super(context); }

    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public AdView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public AdSize getAdSize() { return adSize; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public AdListener getAdListener() { return adListener; }

    /** Never fills: the listener hears onAdFailedToLoad (code 3, no fill) on the main thread. */
    public void loadAd(AdRequest request) {
        loadRequests.incrementAndGet();
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener l = adListener;
            if (!destroyed && l != null) l.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    public void pause() {}

    public void resume() {}

    public void destroy() { destroyed = true; }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {}

    // ---- Test hooks: only tests call these. ----

    public static int testLoadRequestCount() { return loadRequests.get(); }

    public static void testResetLoadRequestCount() { loadRequests.set(0); }
}
