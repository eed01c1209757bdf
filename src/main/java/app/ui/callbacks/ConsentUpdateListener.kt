package app.ui.callbacks

import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.internal.consent_sdk.zzbi
import com.google.android.gms.internal.consent_sdk.zzbj
import com.google.android.gms.internal.consent_sdk.zzbk
import com.google.android.gms.internal.consent_sdk.zzco
import com.torvatix.MainActivity

/**
 * Only the consent-info success callback is defined in this class.
 */
class ConsentUpdateListener(val activity: MainActivity) : Z5.e_2, E5.k_2 {

    override fun onConsentInfoUpdateSuccess() {
        // One NoOpModule instance is passed to both form-loading callbacks.
        val listener = NoOpModule()
        // The consent form is only loaded while ads may not be requested yet
        if (!zza.zza(activity).zzb().canRequestAds()) {
            // Both lookups take the activity as context.
            val consentForm: zzbk = zza.zza(activity).zzc()
            zzco.zza()
            consentForm.zzb(zzbi(activity, listener), zzbj(listener))
        }
    }
}
