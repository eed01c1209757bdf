package com.torvatix.ui.explore

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.d0_2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource

import app.ads.InterstitialHost

import app.api.ApiParam
import app.api.AppContextWrapper
import app.api.AppPrefs
import app.api.ConnectivityLiveData
import app.api.DataCache
import app.api.MediaCacheConfig

import app.binding.CardItemBinding
import app.binding.VideoPlayerBinding

import app.explore.adapter.DialogDismissHandler
import app.explore.adapter.FetchStoryCoroutine
import app.explore.adapter.LoadStoryCoroutine
import app.explore.adapter.NextStoryCountdownTimer
import app.explore.adapter.OfflineStoryCoroutine
import app.explore.adapter.PageChangeCoroutine
import app.explore.adapter.PlaybackStateListener
import app.explore.adapter.PlayerActionHandler
import app.explore.adapter.PlayerCallback
import app.explore.adapter.PlayerClickListener
import app.explore.adapter.PlayerEventListener
import app.explore.adapter.ProgressCountdownTimer
import app.explore.adapter.ProgressUpdater
import app.explore.adapter.ResumeCoroutine
import app.explore.adapter.SaveProgressCoroutine
import app.explore.adapter.ShowPlayerCoroutine
import app.explore.adapter.StoryViewModel

import app.offline.DownloadListener
import app.offline.OfflineDownloads

import app.player.PlayerLifecycleObserver

import app.screen.ScreenObserver

import app.ui.TaskRunnable
import app.ui.ViewAnimations
import app.ui.callbacks.ActionHandler
import app.ui.callbacks.BaseInjectedActivity
import app.ui.callbacks.DialogActionHandler
import app.ui.callbacks.FunctionObserver

import app.dispatch.AppUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.google.android.material.card.MaterialCardView
import com.google.firebase.crashlytics.internal.common.k_2
import com.google.gson.Gson
import com.torvatix.R
import com.torvatix.model.Story

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Plays a story's pages with ExoPlayer and receives OfflineDownloads callbacks as its
 * DownloadListener.
 */
class PlayerActivity : BaseInjectedActivity(2), DownloadListener {
    var story: Story? = null
    var player: ExoPlayer? = null
    var mediaItemData: MediaItem? = null
    var bitmapAlbumArt: Bitmap? = null
    var player2: ExoPlayer? = null
    var player3: ExoPlayer? = null
    var mediaSource: MediaSource? = null
    var interstitialHost: InterstitialHost? = null
    var countDownTimer: CountDownTimer? = null
    var preloadPlayer: ExoPlayer? = null
    var adCountdownJob: ProgressCountdownTimer? = null
    var extraAdTimer: ProgressCountdownTimer? = null

    var isReady = false
    var currentMediaItemIndex = 0
    var lastMediaItemIndex = 0
    var isPaused = false
    var isPlaying = false
    var isClick = false
    var adPageIndex = 0
    var isDownloaded = false
    var isDownloading = false
    var dontPlay = false
    var isAudioUnavailable = false
    var isFullscreen = false
    var isOfflineMode = false

    val viewModel: StoryViewModel by viewModels()
    val binding: VideoPlayerBinding by lazy(LazyThreadSafetyMode.NONE) { VideoPlayerBinding.inflate(layoutInflater) }
    val playerLifecycleObserver: PlayerLifecycleObserver by lazy { PlayerLifecycleObserver(this) }
    val connectivityLiveData: ConnectivityLiveData by lazy { ConnectivityLiveData(this) }
    val auxBinding: CardItemBinding by lazy { CardItemBinding.bind(binding.root) }
    val progressUpdater: ProgressUpdater by lazy { ProgressUpdater(this) }
    val gson = Gson()

    val updaterDelay = 2500
    var isActive = true
    var isFirstStart = true
    var isNotFirstRun = true
    val mediaUrls = ArrayList<String?>()
    val restoredPlaybackPositions = ArrayList<String>()
    val powerSaverModeUrl = ArrayList<String>()
    val progressHandler: Runnable = TaskRunnable(this, 27)
    val videoMediaUrls = ArrayList<String>()
    val pendingItems = ArrayList<Any?>()

    var currentLanguage: String = AppPrefs.getPlayingLanguage()

    // The handler only exists when the activity is created on a looper thread
    val customHandler: Handler? = Looper.myLooper()?.let { Handler(it) }

    val playbackStateListener = PlaybackStateListener(this)
    val playerCallback = PlayerCallback(this)
    val activityResultLauncher = registerForActivityResult(d0_2(2), k_2(this, 29))

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Builds a separate player that prepares the current page's URL through
     * MediaCacheConfig.dataSourceFactory. It is skipped when the story is downloaded or
     * downloading, the screen is inactive, the index is -1, the list is empty, or the index is the
     * last one. Null URLs and any exception are ignored.
     */
    fun preloadCurrentPage() {
        if (!isDownloaded && !isDownloading && isActive && currentMediaItemIndex != -1) {
            if (mediaUrls.size != 0 && currentMediaItemIndex != mediaUrls.size - 1) {
                try {
                    val url = mediaUrls[currentMediaItemIndex]
                    if (url != null) {
                        val preloader = ExoPlayer.Builder(this).build()
                        preloader.setMediaSource(
                            ProgressiveMediaSource.Factory(MediaCacheConfig.dataSourceFactory)
                                .createMediaSource(MediaItem.fromUri(Uri.parse(url)))
                        )
                        preloader.prepare()
                        preloader.addAnalyticsListener(PlayerEventListener(preloader, this))
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * With no next story, back navigation closes the player. The dialog cannot be cancelled by
     * back or by an outside touch, so only its buttons dismiss it.
     */
    fun showNextStoryDialog() {
        val nextStory = nextStory()
        if (nextStory == null) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            val dialog = Dialog(this, 2132083028)
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                val attributes = dialogWindow.attributes
                if (attributes != null) {
                    attributes.windowAnimations = 2132082987
                }
                dialogWindow.addFlags(2)
                dialogWindow.setDimAmount(0.7f)
                dialogWindow.setFlags(8, 8)
                @Suppress("DEPRECATION")
                dialogWindow.decorView.systemUiVisibility = 4098
                dialogWindow.clearFlags(8)
            }
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            if (requestedOrientation == 1) {
                dialog.setContentView(2131558631)
            } else {
                dialog.setContentView(2131558632)
            }
            val ivCover = dialog.findViewById<ImageView>(2131362784)
            val tvCountdown = dialog.findViewById<TextView>(2131362914)
            val btnPlayNext = dialog.findViewById<ImageButton>(2131362651)
            val btnSecond = dialog.findViewById<ImageButton>(2131362686)
            val btnThird = dialog.findViewById<ImageButton>(2131362045)
            Glide.with(this).load(nextStory.coverImageUrl).priority(Priority.HIGH).into(ivCover)
            AppPrefs.setOnClick(btnPlayNext, DialogActionHandler(this, dialog, nextStory, 3))
            AppPrefs.setOnClick(btnSecond, DialogDismissHandler(this, dialog, 0))
            AppPrefs.setOnClick(btnThird, DialogDismissHandler(this, dialog, 1))
            // The countdown is kept in countDownTimer so onDestroy can cancel it. It starts even
            // when the activity is finishing and the dialog is not shown.
            countDownTimer = NextStoryCountdownTimer(tvCountdown, this, btnPlayNext, 0).start()
            if (!isFinishing) {
                dialog.show()
            }
        }
    }

    /**
     * Toggles the thumbnail panel: a non-zero current size collapses it to 0, and a zero size
     * expands it. Landscape stories use a 9:16 side panel, so a root height of 1920 gives a width
     * of 1080. Other stories use a 16:9 top panel, so a root width of 1080 gives a height of 9720
     * / 16 = 607 after truncation.
     */
    fun animateThumbnail() {
        if (story?.isLandscape == "yes") {
            val width = binding.root.height * 9 / 16
            binding.ivPortraitThumbnail.layoutParams.width = width
            binding.ivPortraitThumbnail.layoutParams.height = binding.root.height
            Glide.with(binding.ivPortraitThumbnail).load(bitmapAlbumArt).priority(Priority.HIGH)
                .override(width, binding.root.height).into(binding.ivPortraitThumbnail)
            val targetWidth = if (binding.sideThumbnailLayout.layoutParams.width != 0) 0 else width
            ViewAnimations.resize(binding.sideThumbnailLayout, width = targetWidth, horizontal = true)
        } else {
            val height = binding.root.width * 9 / 16
            binding.ivLandscapeThumbnail.layoutParams.width = binding.root.width
            binding.ivLandscapeThumbnail.layoutParams.height = height
            Glide.with(binding.ivLandscapeThumbnail).load(bitmapAlbumArt).priority(Priority.HIGH)
                .override(binding.root.width, height).into(binding.ivLandscapeThumbnail)
            val targetHeight = if (binding.topThumbnailLayout.layoutParams.height != 0) 0 else height
            ViewAnimations.resize(binding.topThumbnailLayout, height = targetHeight, horizontal = false)
        }
    }

    /**
     * Removing pending posts first keeps at most one progress callback queued, delayed by
     * updaterDelay (2500 ms). Without a looper handler, nothing is scheduled.
     */
    fun scheduleProgressUpdate() {
        val handler = customHandler
        handler?.removeCallbacks(progressHandler)
        handler?.postDelayed(progressHandler, updaterDelay.toLong())
    }

    /**
     * Picks a random story and retries through recursion until one is accepted, so each rejected
     * pick adds a stack frame. In offline mode, a list of one or fewer stories returns null at
     * once, and any exception during the pick also yields null.
     */
    fun nextStory(): Story? {
        if (isOfflineMode) {
            var next: Story? = null
            try {
                if (OfflineDownloads.getStories().size <= 1) {
                    return null
                }
                val candidate = OfflineDownloads.getStories().random()
                val current = story
                if (current != null && candidate.id == current.id) {
                    return nextStory()
                }
                next = candidate
            } catch (e: Exception) {
            }
            return next
        }

        val candidate = DataCache.storyList?.random()
        // A candidate is accepted when its id differs from the current story and either the user
        // is subscribed or its isFree is not "yes". With a null storyList the candidate is null,
        // and it passes both checks when the current story is non-null, so null is returned.
        if (candidate?.id != story?.id && (AppPrefs.isSubscribed() || candidate?.isFree != "yes")) {
            return candidate
        }
        return nextStory()
    }

    /**
     * Both players are paused together, and isPlaying mirrors them; resumePlayer is the
     * counterpart.
     */
    fun pausePlayer() {
        player?.pause()
        player2?.pause()
        auxBinding.ivPlayPause.setImageResource(2131231585)
        isPlaying = false
    }

    fun resumePlayer() {
        player?.play()
        player2?.play()
        auxBinding.ivPlayPause.setImageResource(2131231567)
        isPlaying = true
    }

    fun onPageChanged(index: Int) {
        binding.bufferedProgress.visibility = View.GONE
        binding.inLayoutProgress.visibility = View.GONE
        // Both players seek to the page's item at position 0 and are prepared again, then playback
        // resumes automatically.
        player2?.let {
            it.seekTo(index, 0L)
            it.prepare()
        }
        player?.let {
            it.seekTo(index, 0L)
            it.prepare()
        }
        resumePlayer()
        isAudioUnavailable = false
        dontPlay = false

        try {
            // A null page list or no URL for currentLanguage marks audio unavailable. An index
            // past the page list throws and leaves the flag false, as reset above.
            if (story?.page?.get(index)?.audioFileUrl?.get(currentLanguage) == null) {
                isAudioUnavailable = true
            }
        } catch (e: Exception) {
        }

        lifecycleScope.launch(block = PageChangeCoroutine(this, index))

        if (!isDownloaded && !isDownloading) {
            try {
                if (preloadPlayer == null) {
                    preloadPlayer = ExoPlayer.Builder(this).build()
                }
                // The single preload player is reused, and clearing it first drops the item queued
                // for the previous page.
                preloadPlayer?.clearMediaItems()

                if (isActive) {
                    try {
                        // The index != size - 1 guard keeps index + 1 inside mediaUrls for any
                        // smaller index. A larger index throws, and the catch skips the preload.
                        // Only forward moves, where index is at or past currentMediaItemIndex,
                        // queue the next URL.
                        if (index != mediaUrls.size - 1) {
                            val threshold = currentMediaItemIndex
                            if (index >= threshold && threshold != -1 && mediaUrls.size != 0) {
                                val nextUrl = mediaUrls[index + 1]
                                if (nextUrl != null) {
                                    val source = ProgressiveMediaSource.Factory(MediaCacheConfig.dataSourceFactory)
                                        .createMediaSource(MediaItem.fromUri(Uri.parse(nextUrl)))
                                    preloadPlayer?.let {
                                        it.setMediaSource(source)
                                        it.prepare()
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            } catch (e: Exception) {
            }
        }

        // Saving applies only while the view model reports no saved progress and this story is the
        // one held in DataCache.story.
        if (!viewModel.isProgressSaved) {
            if (story?.id == DataCache.story?.id) {
                val current = story
                if (current != null) {
                    val pages = current.page
                    // Progress is saved once the reader passes the middle page, using integer
                    // division. With 10 pages, 10 / 2 = 5, so saving begins at index 6. With 7
                    // pages, the result is 3, so saving begins at index 4.
                    if (pages != null && index > pages.size / 2) {
                        story?.let {
                            val model = viewModel
                            model.viewModelScope.launch(block = SaveProgressCoroutine(it, this, model))
                        }
                    }
                }
            }
        }

        // Non-subscribers reach the ad countdown on adPageIndex unless isClick is set. The old
        // timer is cancelled before it is replaced. The card appears only when an interstitial is
        // loaded, but the timer starts either way.
        if (!AppPrefs.isSubscribed() && index == adPageIndex && !isClick) {
            adCountdownJob?.cancel()
            adCountdownJob = ProgressCountdownTimer(this, 1)
            val host = interstitialHost
            if (host != null && host.interstitialAd != null) {
                (binding.parseProgressButton.view as MaterialCardView).visibility = View.VISIBLE
            }
            adCountdownJob?.cancel()
            adCountdownJob?.start()
        }
    }

    fun loadStories() {
        lifecycleScope.launch(block = ShowPlayerCoroutine(this))
    }

    /**
     * Status-bar top padding applies only from Android P on, and landscape stories get none.
     */
    fun setStatusBarPadding() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (story?.isLandscape == "yes") {
                auxBinding.main.setPadding(0, 0, 0, 0)
            } else {
                auxBinding.main.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0)
            }
        }
    }

    override fun progressProgressBar(value: Int) {
        if (auxBinding.progressBar.visibility != View.VISIBLE) {
            auxBinding.progressBar.visibility = View.VISIBLE
        }
        auxBinding.progressBar.progress = value
    }

    /**
     * Builds a context whose configuration uses the saved language before the activity's resources
     * exist. LocaleList.setDefault changes the process-wide default, not only this screen. A null
     * base skips both the wrap and the override.
     */
    override fun attachBaseContext(newBase: Context?) {
        val languageCode = AppPrefs.getLanguageCode()
        val locale = Locale(languageCode)

        val wrapContextAfterLanguageChange = newBase?.let { context ->
            val configuration = context.resources.configuration
            configuration.setLocale(locale)
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
            context.createConfigurationContext(configuration).let { AppContextWrapper(it) }
        }
        super.attachBaseContext(wrapContextAfterLanguageChange)

        val actualResources = wrapContextAfterLanguageChange?.resources
        if (actualResources != null) {
            // applyOverrideConfiguration has to run before resources are first read, which is why
            // it sits in attachBaseContext.
            applyOverrideConfiguration(actualResources.configuration)
        }
    }

    /**
     * A failed download resets the downloading flag, the icon and the progress bar.
     */
    override fun onDownloadCallbackListener() {
        Toast.makeText(applicationContext, "Download Failed", Toast.LENGTH_LONG).show()
        isDownloading = false
        auxBinding.ivDownloadVideo.setImageResource(R.drawable.ic_download)
        auxBinding.progressBar.progress = 0
        auxBinding.progressBar.progress = 0
        auxBinding.progressBar.visibility = View.INVISIBLE
    }

    override fun onComplete() {
        isDownloading = false
        Toast.makeText(applicationContext, "Download Completed", Toast.LENGTH_LONG).show()
        // The current item index is captured before clearMediaItems empties the players.
        player?.let { lastMediaItemIndex = it.currentMediaItemIndex }
        auxBinding.progressBar.progress = 0
        auxBinding.progressBar.visibility = View.INVISIBLE
        isDownloading = false
        player2?.clearMediaItems()
        player?.clearMediaItems()
        player3?.clearMediaItems()
        auxBinding.ivDownloadVideo.setImageResource(R.drawable.ic_download_completed)
        // story!! throws if no story was parsed. If the offline store does not confirm the
        // download, the screen closes instead of switching to offline playback.
        if (OfflineDownloads.isStoryDownloadComplete(story!!.id)) {
            isDownloaded = true
            story?.let {
                val offlineStory = OfflineDownloads.getStory(it.id)
                viewModel.viewModelScope.launch(block = OfflineStoryCoroutine(this, offlineStory))
            }
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
        auxBinding.progressBar.progress = 0
        auxBinding.progressBar.progress = 0
        auxBinding.progressBar.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        lifecycle.addObserver(ScreenObserver())
        lifecycle.addObserver(playerLifecycleObserver)

        // The story arrives as JSON in the intent extras.
        val storyJsonString = intent.extras?.getString(ApiParam.Data.value)
        this.story = gson.b(Story::class.java, storyJsonString)

        // The presence of the OFFLINE_DOWNLOADS extra, with any value, turns on offline mode.
        this.isOfflineMode = intent.extras?.getString("OFFLINE_DOWNLOADS") != null

        if (isOfflineMode) {
            auxBinding.layoutDownload.visibility = View.GONE
        }

        story?.let {
            isDownloaded = OfflineDownloads.isStoryDownloadComplete(it.id)
        }

        if (isDownloaded) {
            auxBinding.ivDownloadVideo.setImageResource(R.drawable.ic_download_completed)
        } else if (AppPrefs.isSubscribed()) {
            auxBinding.ivDownloadVideo.setImageResource(R.drawable.ic_download)
        } else {
            auxBinding.ivDownloadVideo.setImageResource(R.drawable.ic_download_lock)
        }

        val currentStory = this.story
        if (currentStory != null) {
            // When a download of this same story is already running, this screen becomes the
            // OfflineDownloads listener so progress and completion reach it.
            if (OfflineDownloads.isDownloading) {
                val currentDownloadStoryId = OfflineDownloads.currentDownloading?.storyId
                val storyId = story?.id
                if (currentDownloadStoryId == storyId) {
                    isDownloading = true
                    auxBinding.ivDownloadVideo.setImageResource(R.drawable.ic_close)
                    OfflineDownloads.listener = this
                }
            }

            if (currentStory.isLandscape == "yes") {
                // Landscape stories set the requested orientation to 0, which later sends
                // showNextStoryDialog to its non-1 layout.
                requestedOrientation = 0
            }

            if (isDownloaded) {
                if (OfflineDownloads.isStoryDownloadComplete(currentStory.id)) {
                    val offlineStory = OfflineDownloads.getStory(currentStory.id)
                    viewModel.viewModelScope.launch(block = LoadStoryCoroutine(this, offlineStory))
                } else {
                    onBackPressedDispatcher.onBackPressed()
                }
            } else {
                val model = viewModel
                // Stories that are not downloaded are fetched on Dispatchers.Default rather than
                // the main thread.
                model.viewModelScope.launch(Dispatchers.Default, block = FetchStoryCoroutine(model, story))
            }
        }

        viewModel.storyLiveData.observe(this, FunctionObserver(3, PlayerActionHandler(this, 0)))
        connectivityLiveData.observe(this, FunctionObserver(3, PlayerActionHandler(this, 5)))
        onBackPressedDispatcher.addCallback(this, ActionHandler(this, 13))

        AppPrefs.setOnClick(auxBinding.closeView, PlayerActionHandler(this, 6))

        setStatusBarPadding()

        binding.enterFullscreenBtn.setOnClickListener(PlayerClickListener(this, 1))
    }

    override fun onDestroy() {
        // The download listener is cleared first so a callback arriving during teardown does not
        // reach this activity.
        OfflineDownloads.listener = null
        player?.stop()
        player?.release()
        player2?.stop()
        player2?.release()
        player3?.stop()
        player3?.release()
        preloadPlayer?.release()
        // With isActive false, both preloadCurrentPage and the onPageChanged preload are skipped.
        isActive = false
        countDownTimer?.cancel()
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        val watermark = binding.watermark
        watermark.animationJob?.cancel()
        watermark.animationJob = null
        progressUpdater.stop()
        pausePlayer()
        // Clearing isActive blocks new preloads while in the background. onResume sets it back and
        // starts the ad timers again.
        isActive = false
        adCountdownJob?.pause()
        extraAdTimer?.pause()
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        binding.watermark.startAnimation()

        // The progress updater starts only when isNotFirstRun is false.
        if (!isNotFirstRun) {
            progressUpdater.start()
        }

        // Draws edge to edge and hides the system bars, letting a swipe show them briefly.
        window?.let {
            val rootView = binding.root
            WindowCompat.setDecorFitsSystemWindows(it, false)
            val controller = WindowInsetsControllerCompat(it, rootView)
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        isActive = true
        lifecycleScope.launch(block = ResumeCoroutine(this))
        adCountdownJob?.start()
        extraAdTimer?.start()
    }
}
