// Stand-in for the Google Mobile Ads SDK (play-services-ads), not served by Maven Central here.
// The ad service is not rebuilt: no ad ever fills; only the members the app calls exist.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
