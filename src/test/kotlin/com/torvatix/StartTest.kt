/*
 * Checks, under Robolectric and against the stub server, what the app does at launch. It covers
 * which activity the launcher intent names and what DataCache holds after the splash. It also
 * covers how old a cached more-apps file may be before it is fetched again, and when
 * SdStatusFetcher yields a feed. Further tests cover how ApiClient.postToServer reports an unknown
 * method or a stale token, and how the launcher alias follows remote config. Each test reads
 * Stub.server first so the server is up before app code reaches the network. DataCache, AppPrefs,
 * the stub server and remote config are shared by all tests, so tests that change the server's
 * last-modified time or remote config put them back at their end.
 */
package com.torvatix

import app.api.ApiClient
import app.api.ApiMethod
import app.api.AppPrefs
import app.api.CacheFile
import app.api.DataCache
import app.api.PrefKey
import app.api.SdStatusFetcher
import com.google.gson.Gson
import com.torvatix.model.MoreApp
import com.torvatix.model.MoreAppLocal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.startup.InitializationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.Instant
import java.time.ZonedDateTime

/** The start: the launcher opens the splash, which prefetches from the stub backend and hands over to home. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test fun launcherOpensSplashWhichPrefetchesFromTheStub() {
        // Reading the property starts the stub server, or takes over from one another sandbox
        // started, before the splash fetches anything.
        Stub.server
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Stub.start(SplashActivity::class.java, launch)
        // The splash fetches on real IO threads, and its results land only as the main looper is
        // idled, so this waits for both the list and the status.
        Stub.await { !DataCache.moreApps.isNullOrEmpty() && DataCache.status != null }
        // A non-null read shows the list was also written to the cache file, not only kept in
        // memory.
        assertNotNull(DataCache.readJsonFile(CacheFile.MoreAppsFile.fileName))
        // the splash's own app is dropped from the more-apps list
        assertTrue(DataCache.moreApps!!.none { it.appUrl?.contains(app.packageName) == true })
        // at the end of its animation the splash hands over to the home screen
        Stub.await { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    /**
     * Writes a cache file stamped cachedHoursAgo hours back (23 gives now minus 82800 seconds)
     * holding one entry, then only creates a new splash and waits for it to fill
     * DataCache.moreApps.
     */
    private fun loadMoreApps(cachedHoursAgo: Long): Array<MoreApp>? {
        val cached = MoreAppLocal(moreAppTimeStamp = Instant.now().minus(Duration.ofHours(cachedHoursAgo)).epochSecond,
            moreApp = arrayOf(MoreApp(name = "Cached app", appUrl = "https://play.example/?id=cached")))
        DataCache.writeJsonFile(Gson().toJson(cached), CacheFile.MoreAppsFile.fileName)
        // Without clearing it, the wait below would pass at once on a list left by an earlier test
        // or splash.
        DataCache.moreApps = null
        Robolectric.buildActivity(SplashActivity::class.java).create()
        Stub.await { DataCache.moreApps != null }
        return DataCache.moreApps
    }

    @Test fun moreAppsCacheServesForADayThenRefetches() {
        Stub.server
        // At 23 hours the file is within a day, so its single cached entry comes back as is. At 25
        // hours it is stale, and the list comes from the stub, which has no entry of that name.
        assertEquals(listOf("Cached app"), loadMoreApps(cachedHoursAgo = 23)!!.map { it.name })
        assertTrue(loadMoreApps(cachedHoursAgo = 25)!!.none { it.name == "Cached app" })
    }

    /**
     * Runs SdStatusFetcher(2, null), cast to a suspend block so withContext can call it, on the IO
     * dispatcher and blocks the test thread until it returns the feed or null.
     */
    private fun statusFeed(): String? = runBlocking {
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, SdStatusFetcher(2, null) as suspend CoroutineScope.() -> String?)
    }

    @Test fun statusFeedOnlyWhenModifiedWithinSevenDays() {
        // The stub's last-modified time decides the answer: six days old yields a feed, eight days
        // old yields null. The last step sets it back to now for other tests.
        Stub.server.setLastModified(ZonedDateTime.now().minusDays(6))
        assertNotNull(statusFeed())
        Stub.server.setLastModified(ZonedDateTime.now().minusDays(8))
        assertNull(statusFeed())
        Stub.server.setLastModified(ZonedDateTime.now())
    }

    @Test fun postToServerErrorCodes() = runBlocking {
        Stub.server
        // A method name the server does not know comes back as a failed result carrying code 404.
        val unknown = ApiClient.postToServer(JSONObject().put("method", "no_such_method"))
        assertFalse(unknown.success)
        assertEquals(404, unknown.error!!.code)
        // a token the server doesn't know answers 401, which logs the user out
        AppPrefs.sharedPreferences.edit().putString(PrefKey.User.key, JSONObject().put("token", "stale").put("data", JSONObject().put("id", 9)).toString()).commit()
        val profile = ApiClient.postToServer(JSONObject().put("method", ApiMethod.GetUserProfile.method))
        assertEquals(401, profile.error!!.code)
        assertFalse(AppPrefs.isLoggedIn())
    }

    @Test fun launcherAliasFollowsRemoteConfigWhenTheAppGoesToTheBackground() {
        Stub.server
        // the host runs the manifest's startup provider at process start (Robolectric leaves it out)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.torvatix.androidx-startup")
        // Published before home is set up, so the fetch home's start triggers sees app_icon set to
        // diwali.
        FirebaseRemoteConfig.testPublish(mapOf("app_icon" to "diwali"))
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        Stub.await { FirebaseRemoteConfig.getInstance().getString("app_icon") == "diwali" }
        // The alias is switched only once the app goes to the background, so home is paused and
        // stopped, and a second of looper time lets the posted work run.
        home.pause().stop()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val pm = app.packageManager
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(ComponentName(app, "com.torvatix.SplashActivityDiwali")))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(ComponentName(app, SplashActivity::class.java)))
        // Clears the published values so later tests do not see app_icon.
        FirebaseRemoteConfig.testReset()
    }
}
