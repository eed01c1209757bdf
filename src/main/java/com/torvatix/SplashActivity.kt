/*
 * Plays a bundled intro clip while a splash animation runs, with SplashNavigator listening to that
 * animation. In the background it fills DataCache with a more-apps list, a status object and
 * whatever SplashStoryLoader loads. The three background jobs start while the activity object is
 * being constructed, before onCreate, in their own IO scopes that are not tied to the lifecycle,
 * so onDestroy cancels them explicitly. Loader exceptions are swallowed, which leaves DataCache as
 * it was.
 */
package com.torvatix

import app.dispatch.AppUtils
import app.api.CacheFile
import app.api.DataCache
import app.api.MoreAppsFetcher
import app.api.SdStatusFetcher
import app.binding.AnimatedHeaderBinding
import media.PlayerHolder
import app.ui.callbacks.CallbackDispatcher
import app.ui.callbacks.FunctionPredicateAdapter
import app.ui.callbacks.SplashNavigator
import app.ui.callbacks.SplashStoryLoader
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.google.gson.Gson
import com.torvatix.model.MoreApp
import com.torvatix.model.MoreAppLocal
import com.torvatix.model.Status
import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.Instant
import java.time.temporal.ChronoUnit

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {

    private val binding: AnimatedHeaderBinding by lazy(LazyThreadSafetyMode.NONE) {
        AnimatedHeaderBinding.inflate(layoutInflater)
    }
    private var playerStarted = false
    private var player: ExoPlayer?=null

    /**
     * Launched during construction, so the work starts before the window exists.
     */
    private val moreAppsJob =
        CoroutineScope(Dispatchers.IO).launch { loadMoreApps(this@SplashActivity) }
    private val statusJob =
        CoroutineScope(Dispatchers.IO).launch { loadStatus(this@SplashActivity) }
    private val cacheJob =
        CoroutineScope(Dispatchers.IO).launch { loadCache(this@SplashActivity) }


    /**
     * Uses the cached list if it was written less than 24 whole hours ago; otherwise it fetches,
     * filters and rewrites it. For example, an age of 23 h 59 min gives diffHours 23 and the cache
     * is kept, while 24 h or more triggers a fetch. If the fetch returns null, DataCache.moreApps
     * keeps its earlier value, and an expired cache is not assigned.
     */
    private suspend fun loadMoreApps(activity: SplashActivity) {
        val gson = Gson()
        try {
            val cachedJson = DataCache.readJsonFile(CacheFile.MoreAppsFile.fileName)

            if (cachedJson != null) {
                val cached = gson.fromJson(cachedJson, MoreAppLocal::class.java)

                val cachedTimeMillis = cached.moreAppTimeStamp

                // Both stamps are epoch seconds, because the file stores Instant.now().epochSecond
                // when it is written.
                val nowMillis = Instant.now().epochSecond

                val cachedInstant = Instant.ofEpochSecond(cachedTimeMillis)
                val nowInstant = Instant.ofEpochSecond(nowMillis)

                // HOURS.between truncates to whole hours, so a partial hour never pushes the age
                // over the limit early.
                val diffHours = ChronoUnit.HOURS.between(cachedInstant, nowInstant).toInt()

                // still fresh → use cache
                if (diffHours < 24 ) {
                    DataCache.moreApps = cached.moreApp
                    return
                }
            }

            // fetch fresh data
            @Suppress("UNCHECKED_CAST")
            val rawResponse = withContext(Dispatchers.IO, MoreAppsFetcher(2, null) as suspend CoroutineScope.() -> String?)

            if (rawResponse != null) {
                // Entries the predicate accepts are removed before the list is published, so the
                // saved file holds only the filtered list.
                val filtered = gson.fromJson(rawResponse, Array<MoreApp>::class.java)
                    .toMutableList()
                    .also { it.removeIf(FunctionPredicateAdapter(0, CallbackDispatcher(activity, 3))) }
                    .toTypedArray()

                DataCache.moreApps = filtered

                // The stamp is taken at save time, and the next freshness check measures age from
                // it.
                val toSave = gson.toJson(
                    MoreAppLocal(
                        moreAppTimeStamp = Instant.now().epochSecond,
                        moreApp = DataCache.moreApps
                    )
                )
                DataCache.writeJsonFile(toSave, CacheFile.MoreAppsFile.fileName)
            }

        } catch (_: Exception) {
        }
    }

    /**
     * Replaces DataCache.status only when the fetch returns text that parses. Null text or any
     * exception keeps the old status.
     */
    internal suspend fun loadStatus(activity: SplashActivity) {
        try {
            @Suppress("UNCHECKED_CAST")
            val json = withContext(Dispatchers.IO, SdStatusFetcher(2, null) as suspend CoroutineScope.() -> String?)

            if (json != null) {
                val status = Gson().fromJson(json, Status::class.java)
                DataCache.status = status
            }

        } catch (_: Exception) {
        }
    }

    private suspend fun loadCache(activity: SplashActivity) {
        SplashStoryLoader(activity).load()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A new local player is built on each onCreate. The field is assigned afterwards, so
        // onPause and onDestroy can reach it even when no clip was set.
        val player = ExoPlayer.Builder(this).build()
        var uri: Uri? = null
        try {
            // The URI uses the raw resource id as its path. If building it throws, the player
            // stays idle and playerStarted stays false.
            uri=Uri.Builder()
                .scheme(android.content.ContentResolver.SCHEME_ANDROID_RESOURCE)
                .path(R.raw.intro.toString())
                .build()
        } catch (_: Exception) {
        }
        if (uri != null) {
            player.setMediaItem(MediaItem.fromUri(uri))
            player.prepare()
            // The true argument asks the player to manage audio focus for the clip.
            player.setAudioAttributes(
                AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build(), true
            )
            player.play()
            playerStarted = true
        }
        this.player = player
        // From Android 13 on, the daily notification is scheduled only if notification permission
        // is already granted, while earlier versions need no runtime grant. Scheduling errors are
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                try {
                    AppUtils.scheduleDailyNotification(this)
                } catch (_: Exception) {
                }
            }
        } else {
            try {
                AppUtils.scheduleDailyNotification(this)
            } catch (_: Exception) {
            }
        }
        binding.animationView.addAnimatorListener(SplashNavigator(this))
        // An empty callback swallows Back, so the splash cannot be left that way.
        onBackPressedDispatcher.addCallback(this) {}
    }

    override fun onDestroy() {
        // Each job runs in its own scope, and this is the only place they are stopped.
        moreAppsJob.cancel()
        statusJob.cancel()
        cacheJob.cancel()
        player?.release()
        player?.stop()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }


    /**
     * Hides the system bars again on every resume. It also pauses the shared PlayerHolder player
     * so it does not overlap the intro, and resumes the intro only if onCreate started it.
     */
    override fun onResume() {
        super.onResume()
        window?.let { win ->
            binding.root.let {
                WindowCompat.setDecorFitsSystemWindows(win, false)
                val controller = WindowInsetsControllerCompat(win, it)
                controller.hide(WindowInsetsCompat.Type.systemBars())
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
        PlayerHolder.player.pause()

        // This run is tied to lifecycleScope and may overlap moreAppsJob on the first resume. With
        // a fresh cache it returns early.
        lifecycleScope.launch { loadMoreApps(this@SplashActivity) }
        if (playerStarted) player?.play()
    }
}
