/*
 * Sets the Google Mobile Ads request configuration and starts the SDK when invoked with a
 * coroutine scope. The current global configuration is copied, marked for child-directed treatment
 * with a maximum content rating of G, and installed, and only then is initialize called with an
 * AdsInitListener.
 */
package app.ui.callbacks

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.torvatix.MyApp
import kotlinx.coroutines.CoroutineScope

class AdsInitCoroutine(val app: MyApp) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val testDeviceList = listOf(
            "B3EEABB8EE11C2BE770B684D95219ECB", "D0318D3AAF8B2CA12CCDE8CEA80AD2A5", "FBDD76731F7B3E8002987579F5BA4F60",
            "D4FE2EB6CA24D5521967B33AF6005C3C", "4A78AEEE2B9CD3A8CAC102AED3DD5B2A", "9EB6AEE6197A6E92801D66E02E7E48D7",
            "7F0F0E9ADA6C5901827C41F7EBA31C52"
        )
        // Building from the existing configuration keeps any settings this code does not change.
        val builder = MobileAds.getRequestConfiguration().toBuilder()

        val context = MyApp.appContext
        builder.setTestDeviceIds(null)
        builder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
        builder.setMaxAdContentRating("G")
        MobileAds.setRequestConfiguration(builder.build())
        MobileAds.initialize(app, AdsInitListener())
    }
}
