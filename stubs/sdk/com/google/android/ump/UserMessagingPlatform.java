// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump:user-messaging-platform),
// not served by Maven Central here. No consent form is ever shown: consent is NOT_REQUIRED and ads
// may be requested.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static final ConsentInformation INFORMATION = new NotRequiredConsentInformation();

    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) { return INFORMATION; }

    /** Consent is never required here, so no form shows: the listener hears at once that none was needed. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
