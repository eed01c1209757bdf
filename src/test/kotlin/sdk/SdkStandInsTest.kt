package sdk

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The SDK stand-ins under stubs/sdk behave as README's "Stand-ins" says. */
@RunWith(RobolectricTestRunner::class)
class SdkStandInsTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After fun reset() {
        FirebaseRemoteConfig.testReset()
        FirebaseAnalytics.testClearLoggedEvents()
        BillingClient.testResetPurchases()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test fun remoteConfigServesDefaultsThenPublishedValuesAfterActivate() {
        val rc = Firebase.remoteConfig
        rc.setDefaultsAsync(mapOf("app_icon" to "default", "yearly" to true, "n" to 7L))
        assertFalse(rc.fetchAndActivate().result!!)
        assertEquals("default", rc.getString("app_icon"))
        assertTrue(rc.getBoolean("yearly"))
        assertEquals(7L, rc.getLong("n"))
        assertEquals("", rc.getString("missing"))

        val updated = mutableListOf<Set<String>>()
        rc.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) { updated += configUpdate.updatedKeys }
            override fun onError(error: FirebaseRemoteConfigException) {}
        })
        FirebaseRemoteConfig.testPublish(mapOf("app_icon" to "diwali"))
        assertEquals(listOf(setOf("app_icon")), updated)
        assertEquals("default", rc.getString("app_icon"))
        assertTrue(rc.activate().result!!)
        assertEquals("diwali", rc.getString("app_icon"))
    }

    @Test fun analyticsKeepsEventsInMemory() {
        com.google.firebase.Firebase.analytics.logEvent("select_content", Bundle().apply { putInt("id", 3) })
        val events = FirebaseAnalytics.testLoggedEvents()
        assertEquals("select_content", events.single().name)
        assertEquals(3, events.single().params.getInt("id"))
    }

    @Test fun messagingTokenIsLocalAndStableAndMessagesComeFromBundles() {
        val t1 = FirebaseMessaging.getInstance().token.result
        assertEquals(t1, FirebaseMessaging.getInstance().token.result)
        val msg = RemoteMessage(Bundle().apply {
            putString("gcm.notification.title", "Hello"); putString("gcm.notification.body", "Body"); putString("story", "5")
        })
        assertEquals("Hello", msg.notification!!.title)
        assertEquals("Body", msg.notification!!.body)
        assertEquals(mapOf("story" to "5"), msg.data)
        assertNull(RemoteMessage(Bundle()).notification)
    }

    @Test fun adsNeverFillAndAdViewIsAView() {
        val container = FrameLayout(activity)
        val view = AdView(activity)
        container.addView(view)
        var error: LoadAdError? = null
        view.setAdSize(AdSize.BANNER)
        view.adListener = object : AdListener() { override fun onAdFailedToLoad(adError: LoadAdError) { error = adError } }
        view.loadAd(AdRequest.Builder().build())
        assertNull(error)
        idle()
        assertEquals(AdRequest.ERROR_CODE_NO_FILL, error!!.code)

        var interstitialError: LoadAdError? = null
        InterstitialAd.load(activity, "unit", AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) { interstitialError = adError }
        })
        idle()
        assertEquals(3, interstitialError!!.code)
    }

    @Test fun consentIsNotRequired() {
        val info = UserMessagingPlatform.getConsentInformation(activity)
        assertTrue(info.canRequestAds())
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, info.consentStatus)
    }

    @Test fun billingListsTwoPlansAndCompletesNoPurchaseUnlessATestApproves() = runBlocking {
        val updates = mutableListOf<Pair<Int, List<Purchase>?>>()
        val client = BillingClient.newBuilder(activity)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .setListener { r, p -> updates += r.responseCode to p }
            .build()
        var setup = -99
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) { setup = billingResult.responseCode }
            override fun onBillingServiceDisconnected() {}
        })
        idle()
        assertEquals(BillingClient.BillingResponseCode.OK, setup)

        val products = listOf("monthly_subscription", "annual_subscription").map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.SUBS).build()
        }
        val details = client.queryProductDetails(QueryProductDetailsParams.newBuilder().setProductList(products).build()).productDetailsList!!
        assertEquals(listOf("monthly_subscription", "annual_subscription"), details.map { it.productId })
        val prices = details.map { it.subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList.first() }
        assertNotEquals(prices[0].formattedPrice, prices[1].formattedPrice)
        assertNotEquals(prices[0].priceAmountMicros, prices[1].priceAmountMicros)

        val subs = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        assertTrue(client.queryPurchasesAsync(subs).purchasesList.isEmpty())

        val flow = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details[0])
                .setOfferToken(details[0].subscriptionOfferDetails!![0].offerToken).build())).build()
        assertEquals(BillingClient.BillingResponseCode.OK, client.launchBillingFlow(activity, flow).responseCode)
        idle()
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, updates.single().first)
        assertNull(updates.single().second)
        assertTrue(client.queryPurchasesAsync(subs).purchasesList.isEmpty())

        BillingClient.testApprovesNextPurchase()
        client.launchBillingFlow(activity, flow)
        idle()
        assertEquals(BillingClient.BillingResponseCode.OK, updates.last().first)
        val purchase = updates.last().second!!.single()
        assertEquals(listOf("monthly_subscription"), purchase.products)
        assertTrue(purchase.purchaseToken.isNotEmpty())
        assertEquals(listOf(purchase.purchaseToken), client.queryPurchasesAsync(subs).purchasesList.map { it.purchaseToken })

        client.launchBillingFlow(activity, flow)
        idle()
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, updates.last().first)
    }
}
