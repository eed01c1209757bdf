// Stand-in for the User Messaging Platform consent SDK (see UserMessagingPlatform): the form's listener type.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
