/*
 * Robolectric tests that open real screens and check how they request ads and how they react to
 * Remote Config values. The test hooks on AdView, InterstitialAd and FirebaseRemoteConfig count
 * load requests and publish keys. Each test starts as a non-subscriber with cleared preferences
 * and reset counters. Stub.await polls until a condition holds, and settle runs the main looper
 * long enough for background checks to post their results, so a later assert can show that nothing
 * more happened.
 */
package com.torvatix

import android.content.Intent
import android.view.View
import app.api.AppPrefs
import app.api.PrefKey
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torvatix.ui.activities.GameSelectionActivity
import com.torvatix.ui.activities.time.TimeGameActivity
import com.torvatix.ui.explore.ExploreFragment
import com.torvatix.ui.profile.ProfileFragment
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.time.Instant
import java.util.concurrent.TimeUnit

/** Ads (the stand-in SDK never fills) and a Remote Config key, from the screens that use them. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * commit writes synchronously, so the cleared preferences are in place before any screen of
     * the next test reads them.
     */
    @Before fun aNonSubscriberWithNoAdShownYet() {
        AppPrefs.sharedPreferences.edit().clear().commit()
        AdView.testResetLoadRequestCount()
        InterstitialAd.testResetLoadRequestCount()
        FirebaseRemoteConfig.testReset()
        // Stub.server is read only for the side effect of its getter.
        Stub.server
    }

    /** Runs the main looper for a while: the ad checks run on IO threads and may start nothing. */
    private fun settle() = repeat(25) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(20) }

    @Test fun gamesHubRequestsABannerThatFailsWithoutHarm() {
        val hub = hub()
        // First wait for the one banner request, then settle so the failed load can run its
        // callback; afterwards the container must still be empty and the screen not finishing.
        Stub.await { AdView.testLoadRequestCount() == 1 }
        settle()
        assertEquals(0, hub.mainBinding.adContainer.childCount)
        assertFalse(hub.isFinishing)
    }

    @Test fun aFailedBannerIsRetriedAtEachResumeThreeTimesInAll() {
        val screen = Robolectric.buildActivity(GameSelectionActivity::class.java).setup()
        // Each pause/resume adds one request. With n = 1 and n = 2 the resume makes requests 2 and
        // 3; the resume after n = 3 must add none, so after the last settle the count is still 3.
        for (n in 1..3) {
            Stub.await { AdView.testLoadRequestCount() == n }
            settle()
            screen.pause().resume()
        }
        settle()
        assertEquals(3, AdView.testLoadRequestCount())
    }

    @Test fun gameScreenRequestsAnInterstitialThatFailsAndTheGameGoesOn() {
        val game = Robolectric.buildActivity(TimeGameActivity::class.java).setup().get()
        Stub.await { InterstitialAd.testLoadRequestCount() == 1 }
        settle()
        // backHandlerHolder.value holds the screen's ad helper; after the failed load, loading is
        // false, so showAdThen has no ad and calls its block at once.
        val ads = game.backHandlerHolder.value
        assertFalse(ads.adManager!!.loading)
        var next = false
        ads.showAdThen { next = true }                // no ad: what follows it runs at once
        assertTrue(next)
    }

    @Test fun noInterstitialWithinFiveMinutesOfTheLastAdShown() {
        // An ad shown 240 s ago is inside the five-minute window, so no request is made; 300 s ago
        // reaches the limit, and the next resume requests one.
        AppPrefs.editor.putLong(PrefKey.LastAdTime.key, Instant.now().epochSecond - 4 * 60).commit()
        val screen = Robolectric.buildActivity(TimeGameActivity::class.java).setup()
        settle()
        assertEquals(0, InterstitialAd.testLoadRequestCount())
        AppPrefs.editor.putLong(PrefKey.LastAdTime.key, Instant.now().epochSecond - 5 * 60).commit()
        screen.pause().resume()
        Stub.await { InterstitialAd.testLoadRequestCount() == 1 }
    }

    @Test fun noAdsForASubscriber() {
        // login is asked to store a subscribed user; neither the hub nor the game may then make a
        // banner or interstitial request.
        login(subscribed = true)
        assertTrue(AppPrefs.isSubscribed())
        hub()
        Robolectric.buildActivity(TimeGameActivity::class.java).setup()
        settle()
        assertEquals(0, AdView.testLoadRequestCount())
        assertEquals(0, InterstitialAd.testLoadRequestCount())
    }

    @Test fun remoteConfigTurnsTheYearlyPlanOn() {
        // paywall builds a fresh subscription screen on each call, so it reads the config as it
        // stands at that moment; before the publish, the yearly card is GONE.
        val paywall = { Robolectric.buildActivity(NewSubscriptionActivity::class.java).setup().get() }
        assertEquals(View.GONE, paywall().binding.cardThree.visibility)
        FirebaseRemoteConfig.testPublish(mapOf("is_yearly_on" to true))
        val app = RuntimeEnvironment.getApplication()
        // Only starting MainActivity fetches the published value; a paywall built after it must
        // show the card and, in time, its yearly price text.
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()   // home fetches the config
        val yearly = paywall()
        assertEquals(View.VISIBLE, yearly.binding.cardThree.visibility)
        Stub.await { yearly.binding.textSix.text.toString() == "₹999.00/Year" }   // the annual plan, priced by Play
    }

    private fun home() = Stub.start(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
    /**
     * tab returns the fragment that the nav host currently shows as its primary navigation
     * fragment.
     */
    private fun tab(home: MainActivity) = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    @Test fun remoteConfigsExploreLottieIsShownAtTheTopOfHome() {
        FirebaseRemoteConfig.testPublish(mapOf("explore_top_lottie" to "https://cdn.example/lottie/explore_top.json"))
        val explore = tab(home()) as ExploreFragment          // home fetches the config
        Stub.await { explore.binding.animationView.composition != null }
    }

    /**
     * The profile lottie must turn visible after a publish made while the tab is already open,
     * without reopening the screen.
     */
    @Test fun profileLottieStaysHiddenUntilRemoteConfigGivesOne() {
        val home = home()
        tap(home.binding.navView.findViewById(R.id.navigation_profile))
        val lottie = (tab(home) as ProfileFragment).binding.audioPlayer.lottieView
        settle()
        assertEquals(View.GONE, lottie.visibility)            // the key is empty by default
        FirebaseRemoteConfig.testPublish(mapOf("profile_lottie" to "https://cdn.example/lottie/profile.json"))   // a live update
        Stub.await { lottie.visibility == View.VISIBLE }
        assertNotNull(lottie.composition)
    }
}
