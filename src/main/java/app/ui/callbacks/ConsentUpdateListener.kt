package app.ui.callbacks

import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.torvatix.MainActivity

/**
 * Only the consent-info success callback is defined in this class.
 */
class ConsentUpdateListener(val activity: MainActivity) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun onConsentInfoUpdateSuccess() {
        // One NoOpModule instance is passed as the form's dismiss callback.
        val listener = NoOpModule()
        // The consent form is only loaded while ads may not be requested yet
        if (!UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            // Loads the form with the activity as context and shows it when consent is required.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, listener)
        }
    }
}
