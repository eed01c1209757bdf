// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump:user-messaging-platform),
// not served by Maven Central here. No consent form is ever shown: consent is NOT_REQUIRED and ads
// may be requested.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

final class NotRequiredConsentInformation implements ConsentInformation {
    @Override public boolean canRequestAds() { return true; }

    @Override public int getConsentStatus() { return ConsentStatus.NOT_REQUIRED; }

    @Override public boolean isConsentFormAvailable() { return false; }

    /** Succeeds on the main thread; nothing is asked of anyone. */
    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    @Override public void reset() {}
}
