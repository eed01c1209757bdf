/*
 * Plays a story as a series of pages: one ExoPlayer shows each page's file while a second plays
 * that page's narration in the chosen language, and both stop at the end of each item so they can
 * be moved on together. onCreate reads the story from the intent as JSON and either loads its
 * offline copy or asks the view model for its details; fetchStoryPages then fills both players.
 * Each page change (onPageChanged) seeks both players, prepares the next narration through the
 * media cache, may start loading more stories and may start an ad countdown. Many public flags
 * (isActive, isPlaying, isDownloading and others) are shared with the helper classes, and the
 * lifecycle callbacks pause and restart players, watermark and timers. The screen also receives
 * download progress, failure and completion as a DownloadListener.
 */
package com.torvatix.ui.explore

import android.view.WindowManager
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

import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource

import app.ads.InterstitialHost

import app.api.ApiParam
import app.api.AppContextWrapper
import app.api.AppPrefs
import app.api.ConnectivityLiveData
import app.api.DataCache
import app.api.mediaCacheConfig

import app.binding.CardItemBinding
import app.binding.VideoPlayerBinding

import app.explore.adapter.DialogDismissHandler
import app.explore.adapter.StoryDetailsLoader
import app.explore.adapter.loadStoryCoroutine
import app.explore.adapter.CountdownTextTimer
import app.explore.adapter.NavButtonsUpdater
import app.explore.adapter.PlaybackCompletionListener
import app.explore.adapter.PlaybackStateListener
import app.explore.adapter.PlayerActionHandler
import app.explore.adapter.PlayerClickListener
import app.explore.adapter.PlayerEventListener
import app.explore.adapter.PlayerProvider
import app.explore.adapter.HideControlsTimer
import app.explore.adapter.ProgressCountdownTimer
import app.explore.adapter.ShowPlayerCoroutine
import app.explore.adapter.StoryLaunchTask
import app.explore.adapter.StoryViewModel

import app.offline.DownloadListener
import app.offline.OfflineStoryStore as OfflineDownloads

import app.player.PlayerLifecycleObserver

import app.screen.ScreenObserver

import app.fenvilix.animateLayoutSize
import app.ui.callbacks.ActionHandler
import app.ui.callbacks.FunctionObserver

import app.dispatch.AppUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.torvatix.R
import com.torvatix.model.Story

import java.util.Locale

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Full-screen page player, also registered as OfflineDownloads.listener while a download of its
 * story is running.
 */
@AndroidEntryPoint
class PlayerActivity : AppCompatActivity(), DownloadListener {
    /**
     * Parsed from the intent in onCreate; when it is null most of the setup in onCreate is skipped
     * and nextStory compares against no id.
     */
    var story: Story? = null
    /**
     * Page player, built on first use in fetchStoryPages and reused on later calls; stopped and
     * released in onDestroy.
     */
    var player: ExoPlayer? = null
    var mediaItemData: MediaItem? = null
    @JvmField var bitmapAlbumArt: Bitmap? = null
    /**
     * Narration player, paired index for index with player; pausePlayer and resumePlayer always
     * act on both.
     */
    var player2: ExoPlayer? = null
    /**
     * Within this class it is only cleared in onComplete and released in onDestroy.
     */
    var player3: ExoPlayer? = null
    var mediaSource: MediaSource? = null
    @JvmField var interstitialHost: InterstitialHost? = null
    var countDownTimer: CountDownTimer? = null
    /**
     * Built once by onPageChanged and reused; its items are cleared on every page change before
     * the next URL is prepared.
     */
    var preloadPlayer: ExoPlayer? = null
    /**
     * Replaced on each ad page in onPageChanged; paused in onPause and started again in onResume.
     */
    @JvmField var adCountdownJob: ProgressCountdownTimer? = null
    @JvmField var extraAdTimer: ProgressCountdownTimer? = null

    /**
     * Becomes true only after fetchStoryPages has prepared both players.
     */
    var isReady = false
    /**
     * Index into mediaUrls for preloading; -1 turns preloading off in both preloadCurrentPage and
     * onPageChanged.
     */
    @JvmField var currentMediaItemIndex = 0
    /**
     * Holds the page player's position in the list when a download completes, read just before the
     * items are cleared.
     */
    var lastMediaItemIndex = 0
    @JvmField var isPaused = false
    @JvmField var isPlaying = false
    /**
     * While true, reaching adPageIndex does not start an ad countdown.
     */
    var isClick = false
    /**
     * Page index that starts the ad countdown for users who are not subscribed.
     */
    var adPageIndex = 0
    var isDownloaded = false
    var isDownloading = false
    var dontPlay = false
    /**
     * True when the current page has no narration URL for currentLanguage.
     */
    var isAudioUnavailable = false
    var isFullscreen = false
    /**
     * Set when the intent carries an OFFLINE_DOWNLOADS extra; it hides cardMain and makes
     * nextStory pick from downloaded stories.
     */
    var isOfflineMode = false

    // Members the page-player helpers (app.explore.adapter) share with this screen.
    var isSkipping = false
    var isPrepared = false
    var isAutoPlay = false
    @JvmField var isAutoAdvance = false
    var isAdShown = false
    /**
     * Local narration items, filled by fetchStoryPages only when the story plays from its
     * downloaded files.
     */
    val pendingUrls = ArrayList<MediaItem>()
    /**
     * Cached narration sources, filled by fetchStoryPages otherwise; one of these two lists gets
     * an entry per page on each call.
     */
    val loadedItems = ArrayList<MediaSource>()

    val viewModel: StoryViewModel by viewModels()
    /**
     * NONE means no locking, so the binding must be created on one thread; onCreate first touches
     * it in setContentView on the main thread.
     */
    val binding: VideoPlayerBinding by lazy(LazyThreadSafetyMode.NONE) { VideoPlayerBinding.inflate(layoutInflater) }
    val playerLifecycleObserver: PlayerLifecycleObserver by lazy { PlayerLifecycleObserver(this) }
    val connectivityLiveData: ConnectivityLiveData by lazy { ConnectivityLiveData(this) }
    // The overlay (player_overlay, FrameLayout root) is included in activity_player as
    // controlsLayout; binding it on the ConstraintLayout root failed bind's FrameLayout cast.
    val auxBinding: CardItemBinding by lazy { CardItemBinding.bind(binding.controlsLayout) }
    /**
     * The provider's result is cast to HideControlsTimer and fails at first use if it is any other
     * type; it is paused in onPause and started in onResume.
     */
    val progressUpdater: HideControlsTimer by lazy { PlayerProvider(this, 5).invoke() as HideControlsTimer }
    val gson = Gson()

    /**
     * Milliseconds before the controls hide, so 2500 gives 2.5 seconds.
     */
    val updaterDelay = 2500
    /**
     * False between onPause and onResume and after onDestroy; preloading is skipped while it is
     * false.
     */
    var isActive = true
    var isFirstStart = true
    // Set by HideControlsTimer after its first run; starting true left that timer never started.
    @JvmField var isNotFirstRun = false
    /**
     * One entry per page, null where a page has no narration in currentLanguage, so a page index
     * is also an index here.
     */
    @JvmField val mediaUrls = ArrayList<String?>()
    val restoredPlaybackPositions = ArrayList<String>()
    val powerSaverModeUrl = ArrayList<String>()
    // Hides the controls once updaterDelay has passed (see scheduleProgressUpdate).
    val progressHandler: Runnable = Runnable {
        binding.controlsLayout.visibility = View.GONE
        // Any auto-advance state is dropped whenever the controls hide.
        isAutoAdvance = false
    }
    val videoMediaUrls = ArrayList<String>()
    val pendingItems = ArrayList<Any?>()

    /**
     * Read once when the activity is built; it is the key into each page's audioFileUrl map.
     */
    var currentLanguage: String = AppPrefs.getPlayingLanguage()

    // The handler only exists when the activity is created on a looper thread
    val customHandler: Handler? = Looper.myLooper()?.let { Handler(it) }

    /**
     * Attached to player2 when fetchStoryPages first creates it.
     */
    val playbackStateListener = PlaybackStateListener(this)
    val playerCallback = PlayerProvider(this, 8)
    // Back from the subscription screen the player is rebuilt, so the new status applies.
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { recreate() }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Builds a separate player that prepares the current page's URL through
     * mediaCacheConfig. It is skipped when the story is downloaded or
     * downloading, the screen is inactive, the index is -1, the list is empty, or the index is the
     * last one. Null URLs and any exception are ignored.
     */
    fun preloadCurrentPage() {
        if (!isDownloaded && !isDownloading && isActive && currentMediaItemIndex != -1) {
            // With five URLs and currentMediaItemIndex 4 the index is the last one, so nothing is
            // preloaded.
            if (mediaUrls.size != 0 && currentMediaItemIndex != mediaUrls.size - 1) {
                try {
                    val url = mediaUrls[currentMediaItemIndex]
                    if (url != null) {
                        // The player is held only by this local and by the
                        // PlaybackCompletionListener added below, not by any field.
                        val preloader = ExoPlayer.Builder(this).build()
                        preloader.setMediaSource(
                            ProgressiveMediaSource.Factory(mediaCacheConfig)
                                .createMediaSource(MediaItem.fromUri(Uri.parse(url)))
                        )
                        preloader.prepare()
                        preloader.addAnalyticsListener(PlaybackCompletionListener(preloader, this))
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * With no next story a back press is dispatched instead, which runs the callback registered in
     * onCreate.
     */
    fun showNextStoryDialog() {
        val nextStory = nextStory()
        if (nextStory == null) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            val dialog = Dialog(this, R.style.FullScreenDialog)
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                val attributes = dialogWindow.attributes
                if (attributes != null) {
                    attributes.windowAnimations = R.style.DailyPopupDialogAnimation
                }
                dialogWindow.addFlags(2)
                dialogWindow.setDimAmount(0.7f)
                dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                @Suppress("DEPRECATION")
                dialogWindow.decorView.systemUiVisibility = 4098
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
            // The dialog cannot be cancelled by back or by an outside touch, so only its own
            // buttons close it.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            // next_story_view is used only when requestedOrientation is 1; every other value picks
            // the _land layout.
            if (requestedOrientation == 1) {
                dialog.setContentView(R.layout.next_story_view)
            } else {
                dialog.setContentView(R.layout.next_story_view_land)
            }
            val ivCover = dialog.findViewById<ImageView>(R.id.storyImgView)
            val tvCountdown = dialog.findViewById<TextView>(R.id.txt_play)
            val btnPlayNext = dialog.findViewById<ImageButton>(R.id.play)
            val btnSecond = dialog.findViewById<ImageButton>(R.id.replay)
            val btnThird = dialog.findViewById<ImageButton>(R.id.cancel)
            Glide.with(this).load(nextStory.coverImageUrl).priority(Priority.HIGH).into(ivCover)
            with(AppPrefs) {
                btnPlayNext.setOnClick { ActionHandler(this@PlayerActivity, dialog, nextStory, 3).invoke(it) }
                btnSecond.setOnClick(DialogDismissHandler(this@PlayerActivity, dialog, 0))
                btnThird.setOnClick(DialogDismissHandler(this@PlayerActivity, dialog, 1))
            }
            // Kept in a field so onDestroy can cancel it; the countdown starts even when the
            // dialog is not shown.
            countDownTimer = CountdownTextTimer(tvCountdown, this, btnPlayNext, 0).start()
            if (!isFinishing) {
                dialog.show()
            }
        }
    }

    /**
     * Toggles a thumbnail panel: beside the video for landscape stories, above it otherwise. With
     * a root height of 1080, the side panel width is 1080 * 9 / 16 = 607 in integer maths; a panel
     * whose size is already non-zero animates to 0, and one at 0 animates to the computed size.
     */
    fun animateThumbnail() {
        if (story?.isLandscape == "yes") {
            val width = binding.root.height * 9 / 16
            binding.ivPortraitThumbnail.layoutParams.width = width
            binding.ivPortraitThumbnail.layoutParams.height = binding.root.height
            Glide.with(binding.ivPortraitThumbnail).load(bitmapAlbumArt).priority(Priority.HIGH)
                .override(width, binding.root.height).into(binding.ivPortraitThumbnail)
            val targetWidth = if (binding.sideThumbnailLayout.layoutParams.width != 0) 0 else width
            animateLayoutSize(binding.sideThumbnailLayout, widthTarget = targetWidth, isWidth = true)
        } else {
            // For a root width of 1080 the top panel height is likewise 607.
            val height = binding.root.width * 9 / 16
            binding.ivLandscapeThumbnail.layoutParams.width = binding.root.width
            binding.ivLandscapeThumbnail.layoutParams.height = height
            Glide.with(binding.ivLandscapeThumbnail).load(bitmapAlbumArt).priority(Priority.HIGH)
                .override(binding.root.width, height).into(binding.ivLandscapeThumbnail)
            val targetHeight = if (binding.topThumbnailLayout.layoutParams.height != 0) 0 else height
            animateLayoutSize(binding.topThumbnailLayout, heightTarget = targetHeight, isWidth = false)
        }
    }

    /**
     * Removing the pending runnable first leaves at most one hide queued, so each call restarts
     * the 2500 ms wait; with no customHandler nothing is scheduled.
     */
    fun scheduleProgressUpdate() {
        val handler = customHandler
        handler?.removeCallbacks(progressHandler)
        handler?.postDelayed(progressHandler, updaterDelay.toLong())
    }

    /**
     * Picks a random story. In offline mode a pick equal to the current story is drawn again; a
     * list of one or fewer stories returns null at once, and any exception during the pick also
     * yields null.
     */
    fun nextStory(): Story? {
        // Offline, each draw is retried until its id differs; with three stored stories a draw
        // matches the current one with chance 1/3, and the draw is repeated.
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

        // A candidate is eligible when its id differs from the current story and either the user
        // is subscribed or its isFree is not "yes". The pick is made among the eligible stories
        // (DataCache.categories holds the picture-book stories), so with none eligible, or a
        // null list, null is returned instead of drawing again without end.
        val candidate = DataCache.categories?.filterIsInstance<Story>()
            ?.filter { it.id != story?.id && (AppPrefs.isSubscribed() || it.isFree != "yes") }
            ?.randomOrNull()
        return candidate
    }

    /**
     * pausePlayer and resumePlayer keep isPlaying and the play/pause icon in step with both
     * players; fetchStoryPages reads isPlaying to resume after loading.
     */
    fun pausePlayer() {
        player?.pause()
        player2?.pause()
        auxBinding.buttonStateful.setImageResource(R.drawable.play_white)
        isPlaying = false
    }

    fun resumePlayer() {
        player?.play()
        player2?.play()
        auxBinding.buttonStateful.setImageResource(R.drawable.pause_white)
        isPlaying = true
    }

    /**
     * Runs when the page index changes; the steps below run in order, and a failure in the audio
     * check or in preloading is caught so later steps still run.
     */
    fun onPageChanged(index: Int) {
        binding.bufferedProgress.visibility = View.GONE
        binding.inLayoutProgress.visibility = View.GONE
        // Both players pause at the end of each item, so each is moved to the start of the new
        // page and prepared again before resuming.
        player2?.let {
            it.seekTo(index, 0L)
            it.prepare()
        }
        player?.let {
            it.seekTo(index, 0L)
            it.prepare()
        }
        // Playback resumes on every page change, even if it was paused before.
        resumePlayer()
        isAudioUnavailable = false
        dontPlay = false

        try {
            // An index past the pages throws inside the try, and isAudioUnavailable stays false.
            if (story?.page?.get(index)?.audioFileUrl?.get(currentLanguage) == null) {
                isAudioUnavailable = true
            }
        } catch (e: Exception) {
        }

        lifecycleScope.launch { NavButtonsUpdater(this@PlayerActivity, index).run() }

        // Downloaded or downloading stories skip preloading.
        if (!isDownloaded && !isDownloading) {
            try {
                if (preloadPlayer == null) {
                    preloadPlayer = ExoPlayer.Builder(this).build()
                }
                preloadPlayer?.clearMediaItems()

                if (isActive) {
                    try {
                        // Preloads index + 1 only when moving forward: with six URLs, index 2 and
                        // currentMediaItemIndex 2 prepare URL 3, while index 1 does nothing. An
                        // index + 1 past the list throws and is caught.
                        if (index != mediaUrls.size - 1) {
                            val threshold = currentMediaItemIndex
                            if (index >= threshold && threshold != -1 && mediaUrls.size != 0) {
                                val nextUrl = mediaUrls[index + 1]
                                if (nextUrl != null) {
                                    val source = ProgressiveMediaSource.Factory(mediaCacheConfig)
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

        // Once past half the pages of the story in DataCache (with 10 pages, index 6 but not 5),
        // StoryLaunchTask is launched; this repeats on each later page while viewModel.loaded
        // stays false.
        if (!viewModel.loaded) {
            if (story?.id == DataCache.story?.id) {
                val current = story
                if (current != null) {
                    val pages = current.page
                    if (pages != null && index > pages.size / 2) {
                        story?.let {
                            val model = viewModel
                            model.viewModelScope.launch { StoryLaunchTask(it, this@PlayerActivity, model).run() }
                        }
                    }
                }
            }
        }

        // Any earlier ad countdown is cancelled and replaced; the timer card shows only if an
        // interstitial is loaded, but the countdown starts either way.
        if (!AppPrefs.isSubscribed() && index == adPageIndex && !isClick) {
            adCountdownJob?.cancel()
            adCountdownJob = ProgressCountdownTimer(this, 1)
            val host = interstitialHost
            if (host != null && host.interstitialAd != null) {
                (binding.adTimer.card as MaterialCardView).visibility = View.VISIBLE
            }
            adCountdownJob?.cancel()
            adCountdownJob?.start2()
        }
    }

    /**
     * Builds the page players for the loaded story on the main thread (ExoPlayer is used from the
     * thread it was built on): player shows the pages' files, player2 plays their narration in
     * currentLanguage, both pausing at the end of every page so PlayerEventListener and
     * PlaybackStateListener can move them on together. A downloaded story in its downloaded
     * language plays its local files; the rest goes through the media cache, as in
     * LanguageSelectListener.
     */
    suspend fun fetchStoryPages() = withContext(Dispatchers.Main) {
        // With no story or no pages nothing changes and isReady keeps its old value.
        val current = story ?: return@withContext
        val pages = current.page ?: return@withContext
        val pagePlayer = player ?: ExoPlayer.Builder(this@PlayerActivity).build().also {
            player = it
            it.addListener(PlayerEventListener(this@PlayerActivity))
        }
        val audioPlayer = player2 ?: ExoPlayer.Builder(this@PlayerActivity).build().also {
            player2 = it
            it.addListener(playbackStateListener)
        }
        // Clearing first keeps repeated calls from adding to the lists of an earlier load.
        mediaUrls.clear()
        pendingUrls.clear()
        loadedItems.clear()
        // Narration plays locally only in the downloaded language: a story downloaded in one
        // language but played in another uses local page files and cached narration.
        val local = isDownloaded && currentLanguage == current.downloadedLanguage
        val pageItems = pages.map { MediaItem.fromUri(Uri.parse(it.fileUrl.toString())) }
        pages.forEach { page ->
            val url = page.audioFileUrl?.get(currentLanguage)
            mediaUrls.add(url)
            // A null URL becomes the text "null", so every page still gets a narration item and
            // both players keep the same indexes.
            val item = MediaItem.fromUri(Uri.parse(url.toString()))
            if (local) pendingUrls.add(item)
            else loadedItems.add(ProgressiveMediaSource.Factory(mediaCacheConfig).createMediaSource(item))
        }
        if (isDownloaded) {
            pagePlayer.setMediaItems(pageItems)
        } else {
            pagePlayer.setMediaSources(pageItems.map { ProgressiveMediaSource.Factory(mediaCacheConfig).createMediaSource(it) })
        }
        if (local) audioPlayer.setMediaItems(pendingUrls) else audioPlayer.setMediaSources(loadedItems)
        pagePlayer.pauseAtEndOfMediaItems = true
        audioPlayer.pauseAtEndOfMediaItems = true
        // Only the first page is checked here; onPageChanged rechecks on every later page.
        isAudioUnavailable = mediaUrls.getOrNull(0) == null
        binding.playerView.player = pagePlayer
        binding.watermark.setPlayer(pagePlayer)
        binding.watermark.startWatermark()
        pagePlayer.prepare()
        audioPlayer.prepare()
        isReady = true
        // Playback may already have been asked for (HideControlsTimer) before the pages arrived.
        if (isPlaying) resumePlayer()
    }

    /** Hides the controls at once (the tap on the player while they show and it plays). */
    suspend fun autoAdvanceRoutine() {
        // Removing the queued runnable keeps it from hiding the controls a second time later.
        customHandler?.removeCallbacks(progressHandler)
        progressHandler.run()
    }

    /**
     * Runs on every onResume through lifecycleScope, so it is cancelled with the activity.
     */
    fun loadStories() {
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = ShowPlayerCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun setStatusBarPadding() {
        // Only from API 28; landscape stories get no padding, the others a top padding of the
        // status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (story?.isLandscape == "yes") {
                auxBinding.root.setPadding(0, 0, 0, 0)
            } else {
                auxBinding.root.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0)
            }
        }
    }

    /**
     * Download progress; the indicator is made visible on the first update.
     */
    override fun progressProgressBar(value: Int) {
        if (auxBinding.progressIndicator.visibility != View.VISIBLE) {
            auxBinding.progressIndicator.visibility = View.VISIBLE
        }
        auxBinding.progressIndicator.progress = value
    }

    /**
     * Applies the language code from AppPrefs to the configuration, also sets it as the default
     * LocaleList for the process, and hands the wrapped context to super; with a null newBase
     * super receives null and no override is applied.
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
            // The activity's own resources then use the same configuration as the wrapped context.
            applyOverrideConfiguration(actualResources.configuration)
        }
    }

    /**
     * Download failure: resets the download state, shows the plain download icon and hides the
     * progress.
     */
    override fun onDownloadCallbackListener() {
        Toast.makeText(applicationContext, "Download Failed", Toast.LENGTH_LONG).show()
        isDownloading = false
        auxBinding.buttonThird.setImageResource(R.drawable.ic_download)
        auxBinding.progressIndicator.progress = 0
        auxBinding.progressIndicator.progress = 0
        auxBinding.progressIndicator.visibility = View.INVISIBLE
    }

    /**
     * Download success: records the current page, empties every player, then reloads from the
     * offline copy if the store reports it complete and otherwise leaves the screen. story must
     * not be null here, or the !! throws.
     */
    override fun onComplete() {
        isDownloading = false
        Toast.makeText(applicationContext, "Download Completed", Toast.LENGTH_LONG).show()
        player?.let { lastMediaItemIndex = it.currentMediaItemIndex }
        auxBinding.progressIndicator.progress = 0
        auxBinding.progressIndicator.visibility = View.INVISIBLE
        isDownloading = false
        player2?.clearMediaItems()
        player?.clearMediaItems()
        player3?.clearMediaItems()
        auxBinding.buttonThird.setImageResource(R.drawable.ic_download_completed)
        if (OfflineDownloads.isStoryDownloadComplete(story!!.id)) {
            isDownloaded = true
            story?.let {
                val offlineStory = OfflineDownloads.getStory(it.id)
                viewModel.viewModelScope.launch { loadStoryCoroutine(this@PlayerActivity, offlineStory) }
            }
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
        auxBinding.progressIndicator.progress = 0
        auxBinding.progressIndicator.progress = 0
        auxBinding.progressIndicator.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        lifecycle.addObserver(ScreenObserver())
        lifecycle.addObserver(playerLifecycleObserver)

        // Gson returns null for a null string, so a missing extra leaves story null.
        val storyJsonString = intent.extras?.getString(ApiParam.Data.value)
        this.story = gson.fromJson(storyJsonString, Story::class.java)

        // Only the presence of the extra matters, not its value.
        this.isOfflineMode = intent.extras?.getString("OFFLINE_DOWNLOADS") != null

        if (isOfflineMode) {
            auxBinding.cardMain.visibility = View.GONE
        }

        story?.let {
            isDownloaded = OfflineDownloads.isStoryDownloadComplete(it.id)
        }

        // Download icon: completed when downloaded, plain when subscribed, locked otherwise.
        if (isDownloaded) {
            auxBinding.buttonThird.setImageResource(R.drawable.ic_download_completed)
        } else if (AppPrefs.isSubscribed()) {
            auxBinding.buttonThird.setImageResource(R.drawable.ic_download)
        } else {
            auxBinding.buttonThird.setImageResource(R.drawable.ic_download_lock)
        }

        val currentStory = this.story
        if (currentStory != null) {
            // If a paused download belongs to this story, the screen shows it as downloading and
            // becomes its listener.
            if (OfflineDownloads.paused) {
                val currentDownloadStoryId = OfflineDownloads.currentDownloading?.storyId
                val storyId = story?.id
                if (currentDownloadStoryId == storyId) {
                    isDownloading = true
                    auxBinding.buttonThird.setImageResource(R.drawable.ic_close)
                    OfflineDownloads.listener = this
                }
            }

            // requestedOrientation 0 also makes showNextStoryDialog pick the _land layout.
            if (currentStory.isLandscape == "yes") {
                requestedOrientation = 0
            }

            // Downloaded stories load from OfflineDownloads on viewModelScope; the others are
            // fetched by StoryDetailsLoader on Dispatchers.Default.
            if (isDownloaded) {
                if (OfflineDownloads.isStoryDownloadComplete(currentStory.id)) {
                    val offlineStory = OfflineDownloads.getStory(currentStory.id)
                    viewModel.viewModelScope.launch { loadStoryCoroutine(this@PlayerActivity, offlineStory) }
                } else {
                    onBackPressedDispatcher.onBackPressed()
                }
            } else {
                val model = viewModel
                model.viewModelScope.launch(Dispatchers.Default) { StoryDetailsLoader(model, story).run() }
            }
        }

        viewModel.storyResource.observe(this, FunctionObserver(3, PlayerActionHandler(this, 0)))
        connectivityLiveData.observe(this, FunctionObserver(3, PlayerActionHandler(this, 5)))
        // Back presses, including those dispatched by showNextStoryDialog and onComplete, go to
        // this callback.
        onBackPressedDispatcher.addCallback(this) { PlayerProvider(this@PlayerActivity, 6).invoke() }

        with(AppPrefs) { auxBinding.buttonFirst.setOnClick(PlayerActionHandler(this@PlayerActivity, 6)) }

        setStatusBarPadding()

        binding.enterFullscreenBtn.setOnClickListener(PlayerClickListener(this, 1))
    }

    override fun onDestroy() {
        // The listener is cleared first so download callbacks no longer reach this destroyed
        // screen.
        OfflineDownloads.listener = null
        player?.stop()
        player?.release()
        player2?.stop()
        player2?.release()
        player3?.stop()
        player3?.release()
        preloadPlayer?.release()
        // Turns preloading off for anything that still calls in.
        isActive = false
        countDownTimer?.cancel()
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        val watermark = binding.watermark
        // The watermark job is nulled so startWatermark in onResume can begin a new one.
        watermark.job?.cancel()
        watermark.job = null
        progressUpdater.pause()
        pausePlayer()
        // Preloading stops until onResume sets isActive again.
        isActive = false
        adCountdownJob?.pause()
        extraAdTimer?.pause()
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        binding.watermark.startWatermark()

        // progressUpdater is started again on each resume until it sets isNotFirstRun.
        if (!isNotFirstRun) {
            progressUpdater.start2()
        }

        window?.let {
            val rootView = binding.root
            // Content runs edge to edge with the system bars hidden; a swipe shows them for a
            // moment.
            WindowCompat.setDecorFitsSystemWindows(it, false)
            val controller = WindowInsetsControllerCompat(it, rootView)
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        isActive = true
        // Stories are loaded again on each resume; ad timers set earlier are restarted, null ones
        // skipped.
        loadStories()
        adCountdownJob?.start2()
        extraAdTimer?.start2()
    }
}
