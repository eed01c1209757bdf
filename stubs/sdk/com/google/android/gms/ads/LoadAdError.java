// Stand-in for the Google Mobile Ads SDK (play-services-ads), not served by Maven Central here.
// The ad service is not rebuilt: no ad ever fills; only the members the app calls exist.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) { super(code, message, domain); }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
