/*
 * Receives the Mobile Ads SDK's initialization callback and discards the InitializationStatus.
 */
package app.ui.callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Called when AdMob SDK initialization completes.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {

    /**
     * The body is empty, so adapter readiness is never checked here.
     */
    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
