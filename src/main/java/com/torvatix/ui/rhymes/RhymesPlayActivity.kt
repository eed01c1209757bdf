package com.torvatix.ui.rhymes

import ads.InterstitialHost
import analytics.AnalyticsObserver
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.torvatix.R
import com.torvatix.model.Story
import common.HistoryHelper
import common.ViewUtils
import databinding.ActivityPlay2Binding
import app.binding.VideoPreviewBinding
import download.PlayerEventListener
import app.offline.StoryStorage
import app.api.ApiParam
import app.api.AppPrefs
import app.api.ConnectivityLiveData
import app.api.MediaCacheConfig
import helpers.StoryQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.music.MusicLifecycleObserver
import playback.VideoListener
import rhymes.AudioPlayerListener
import rhymes.PlaybackController
import rhymes.RhymesAdController
import java.util.Collections

class RhymesPlayActivity : AppCompatActivity(), PlayerEventListener {

    companion object {
        const val DEFAULT_VALUE = 0x00

        // Reports the story once 70% of the audio track has been played.
        @JvmStatic
        fun checkWatchProgress(activity: RhymesPlayActivity) {
            // Reported at most once per activity instance.
            if (!activity.isWatchReported) {
                val player = activity.audioPlayer
                // Percentage is truncated to an Int, e.g. 42 and 60 give 70 and trigger the
                // report, while 41 and 60 give 68.
                if (player != null && (player.Y().toDouble() / player.d0() * 100).toInt() >= 70) {
                    val story = activity.storyInfo
                    if (story != null) {
                        // This scope is not tied to the activity, so the history write can finish
                        // after the screen closes.
                        CoroutineScope(Dispatchers.IO).launch {
                            HistoryHelper.addToHistory(story, activity)
                        }
                    }
                    // Set even when storyInfo is null, so the check does no further work for this
                    // instance.
                    activity.isWatchReported = true
                }
            }
        }

        @JvmStatic
        fun showBanner(activity: RhymesPlayActivity) {
            // Width follows a 9:16 ratio of the root height, e.g. 1920 px high gives 1080 px wide.
            val bannerWidth = activity.binding.root.height * 9 / 16
            activity.binding.bannerImage.layoutParams.width = bannerWidth
            activity.binding.bannerImage.layoutParams.height = activity.binding.root.height
            Glide.with(activity.binding.bannerImage)
                .load(activity.mBitmap)
                .priority(Priority.HIGH)
                .override(bannerWidth, activity.binding.root.height)
                .into(activity.binding.bannerImage)
            // Callers must ensure mBitmap is set; the toggle checks it and the loader assigns it
            // before calling.
            activity.binding.bannerImage.setImageBitmap(activity.mBitmap!!)
            // Toggles the container: a non-zero width collapses it to 0, a zero width expands it
            // to bannerWidth.
            val targetWidth = if (activity.binding.bannerContainer.layoutParams.width != 0) 0 else bannerWidth
            ViewUtils.animateWidth(activity.binding.bannerContainer, targetWidth, animate = true)
        }
    }

    var isPlaying = false
    var countDownTimer: CountDownTimer? = null
    var wasPlaying = false
    var videoPlayer: k1.A_2? = null
    var audioPlayer: k1.A_2? = null
    var isActivityPaused = false
    var storyInfo: Story? = null
    var hasEnded = false
    var isBannerLoaded = false
    var mBitmap: Bitmap? = null
    var bannerAdLandscape: InterstitialHost? = null
    var videoAd: RhymesAdController? = null
    var interstitialAd: RhymesAdController? = null
    var bannerAd: RhymesAdController? = null
    var downloadRequested = false
    var isStoryDownloaded = false
    var isDownloadInProgress = false
    var isWatchReported = false
    var isWithDownload = false
    var activeAudioType = false

    /**
     * NONE is enough because the binding is only touched from the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityPlay2Binding.inflate(layoutInflater) }
    val connectivityLiveData by lazy { ConnectivityLiveData(this) }
    val controlsBinding by lazy { VideoPreviewBinding.bind(binding.videoControls) }
    var isControlsVisible = true
    val controlsHideDelayMs = 2500
    /**
     * Null when the constructing thread has no Looper; every use is null-safe, so hiding then
     * never happens.
     */
    val handler = Looper.myLooper()?.let { Handler(it) }

    val hideControlsRunnable = Runnable {
        binding.videoControls.visibility = View.GONE
        isControlsVisible = false
    }

    val controlsTimer by lazy { PlaybackController(this) }
    val jsonConverter = Gson()
    val analyticsObserver by lazy { AnalyticsObserver(this) }
    val videoListener = VideoListener(this, 3)
    val audioPlayerListener = AudioPlayerListener(this)

    fun scheduleHideControls() {
        // Removing first means repeated taps restart the 2500 ms delay instead of queuing several
        // hides.
        handler?.removeCallbacks(hideControlsRunnable)
        handler?.postDelayed(hideControlsRunnable, controlsHideDelayMs.toLong())
    }

    /**
     * Returns null when there is no story list, when there are fewer than two downloads in offline
     * mode, or when reading downloads throws.
     */
    fun getNextStory(): Story? {
        var nextStory: Story? = null
        if (!isWithDownload) {
            nextStory = StoryQueue.stories?.random()
            // A pick equal to the current story is rejected and drawn again.
            if (nextStory?.id == storyInfo?.id) {
                return getNextStory()
            }
            // For unsubscribed users, a pick whose isFree is "yes" is also drawn again.
            if (!AppPrefs.isSubscribed() && nextStory?.isFree == "yes") {
                return getNextStory()
            }
        } else {
            try {
                if (StoryStorage.getDownloadedStories().size <= 1) return null
                nextStory = StoryStorage.getDownloadedStories().random()
                val current = storyInfo
                if (current != null && nextStory.id == current.id) {
                    return getNextStory()
                }
            } catch (x: Exception) {
                return null
            }
        }
        return nextStory
    }

    fun preparePlayers() {
        // Players and track selection are built once; later calls reuse them and only reload the
        // media.
        if (videoPlayer == null || audioPlayer == null) {
            val renderersFactory = k1.l_2(this)
            renderersFactory.b.t = 1
            val trackSelector = t1.o_2(this, l6.e_2(24))
            val parametersBuilder = t1.h_2(trackSelector.e())
            parametersBuilder.t = true
            trackSelector.i(t1.i(parametersBuilder))
            val videoPlayerBuilder = k1.n_2(this, renderersFactory)
            videoPlayerBuilder.c()
            videoPlayerBuilder.d()
            videoPlayerBuilder.e(trackSelector)
            videoPlayerBuilder.b(t.w_2(this).a())
            videoPlayer = videoPlayerBuilder.a()
            val audioPlayerBuilder = k1.n_2(this)
            audioPlayerBuilder.c()
            audioPlayerBuilder.d()
            audioPlayer = audioPlayerBuilder.a()
        }

        // True when the story has no separate audio URL, which decides which player gets which
        // listener below.
        activeAudioType = storyInfo?.audioFileUrl.isNullOrBlank()

        videoPlayer?.let { player ->
            if (isStoryDownloaded) {
                player.L(b1.x_2.a(Uri.parse(storyInfo?.videoUrl.toString())))
            } else {
                val mediaSource = r1.Q_2(MediaCacheConfig.dataSourceFactory)
                    .c(b1.x_2.a(Uri.parse(storyInfo?.videoUrl.toString())))
                player.J0()
                val mediaSources = Collections.singletonList(mediaSource)
                player.J0()
                player.O(player.p.size, mediaSources)
            }

            player.n0()
            player.y0(false)
            // With no audio URL the video player gets videoListener; otherwise it gets
            // audioPlayerListener and the audio player gets videoListener.
            if (activeAudioType) {
                player.M(videoListener)
                player.t0(b1.c_2(3))
            } else {
                player.x0(false)
                player.z0(2)
                player.M(audioPlayerListener)
            }
        }

        audioPlayer?.let { player ->
            if (isStoryDownloaded) {
                player.L(b1.x_2.a(Uri.parse(storyInfo?.audioFileUrl.toString())))
            } else {
                val mediaSource = r1.Q_2(MediaCacheConfig.dataSourceFactory)
                    .c(b1.x_2.a(Uri.parse(storyInfo?.audioFileUrl.toString())))
                player.J0()
                val mediaSources = Collections.singletonList(mediaSource)
                player.J0()
                player.O(player.p.size, mediaSources)
            }

            player.n0()
            player.y0(false)
            if (!activeAudioType) {
                player.M(videoListener)
                player.t0(b1.c_2(3))
            }
        }

        binding.videoPreview.setPlayer(videoPlayer)
        // Every (re)load leaves playback paused with controls shown, and clears wasPlaying so
        // onResume does not auto-start the new story.
        hasEnded = false
        pausePlayback()
        binding.videoControls.visibility = View.VISIBLE
        wasPlaying = false
        controlsTimer.reset()
        controlsTimer.start()
        binding.waterMarkText.setPlayer(audioPlayer)
        binding.waterMarkText.startWatermark()
    }

    fun pausePlayback() {
        audioPlayer?.B()
        videoPlayer?.B()
        controlsBinding.playPauseIcon.setImageResource(R.drawable.play)
        isPlaying = false
    }

    fun startPlayback() {
        audioPlayer?.C()
        videoPlayer?.C()
        controlsBinding.playPauseIcon.setImageResource(R.drawable.ic_pause)
        isPlaying = true
    }

    /**
     * The bar is made visible on the first progress callback and hidden again on failure or
     * completion.
     */
    override fun onProgress(progress: Int) {
        if (controlsBinding.progressBar.visibility != View.VISIBLE) {
            controlsBinding.progressBar.visibility = View.VISIBLE
        }
        controlsBinding.progressBar.progress = progress
    }

    override fun onFailed() {
        Toast.makeText(applicationContext, "Download Failed", Toast.LENGTH_LONG).show()
        isDownloadInProgress = false
        controlsBinding.downloadButton.setImageResource(R.drawable.download_to_device)
        controlsBinding.progressBar.progress = 0
        controlsBinding.progressBar.progress = 0
        controlsBinding.progressBar.visibility = View.INVISIBLE
    }

    override fun onComplete() {
        isDownloadInProgress = false
        Toast.makeText(applicationContext, "Download Completed", Toast.LENGTH_LONG).show()
        controlsBinding.progressBar.progress = 0
        controlsBinding.progressBar.visibility = View.INVISIBLE

        isDownloadInProgress = false
        // Removes videoListener from whichever player received it in preparePlayers, since
        // preparePlayers adds it again.
        if (activeAudioType) {
            videoPlayer?.p0(videoListener)
        } else {
            audioPlayer?.p0(videoListener)
        }
        audioPlayer?.q()
        videoPlayer?.q()
        controlsBinding.downloadButton.setImageResource(R.drawable.baseline_download_24)

        // After a download, the stored copy replaces storyInfo and the players reload from it; if
        // it is not found, the screen closes.
        if (StoryStorage.isDownloaded(storyInfo!!.id)) {
            isStoryDownloaded = true
            storyInfo?.let {
                storyInfo = StoryStorage.getDownloadedStory(it.id)
                preparePlayers()
            }
        } else {
            onBackPressedDispatcher.onBackPressed()
        }

        controlsBinding.progressBar.progress = 0
        controlsBinding.progressBar.progress = 0
        controlsBinding.progressBar.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        lifecycle.addObserver(MusicLifecycleObserver())
        lifecycle.addObserver(analyticsObserver)

        // Gson returns null for a missing extra, in which case players are never prepared.
        storyInfo =
            jsonConverter.fromJson(
                intent.extras?.getString(ApiParam.Data.value),
                Story::class.java
            )

        // Any value under "OFFLINE_DOWNLOADS" switches next-story picks to downloaded stories.
        isWithDownload = intent.extras?.getString("OFFLINE_DOWNLOADS") != null
        storyInfo?.let {
            isStoryDownloaded = StoryStorage.isDownloaded(it.id)
            if(isStoryDownloaded){
                storyInfo = StoryStorage.getDownloadedStory(it.id)
            }
        }
        if(isStoryDownloaded){
            controlsBinding.downloadButton.setImageResource(R.drawable.baseline_download_24)
        }else{
            if(AppPrefs.isSubscribed()){
                controlsBinding.downloadButton.setImageResource(R.drawable.download_to_device)
            }else {
                controlsBinding.downloadButton.setImageResource(R.drawable.cloud_download_outline)
            }
        }

        // Reattaches this instance to a download of the same story that is already running, so
        // progress reaches the new UI.
        if(StoryStorage.isDownloading && StoryStorage.currentDownloading?.storyId == storyInfo?.id){
            isDownloadInProgress = true
            controlsBinding.downloadButton.setImageResource(R.drawable.close_black_24)
            StoryStorage.downloadListener = this
        }

        // Ads are only created for unsubscribed users.
        if(!AppPrefs.isSubscribed()) {
            bannerAdLandscape = InterstitialHost(this)
            bannerAdLandscape!!.load()
            interstitialAd = RhymesAdController(this, 0)
        }

        if(storyInfo!=null) {
            preparePlayers()
        }

        // On reconnect, both players get the same call used when they were prepared.
        connectivityLiveData.observe(this) { isConnected ->
            if (isConnected == true && storyInfo != null) {
                videoPlayer?.n0()
                audioPlayer?.n0()
            }
        }

        val playBinding = binding
        AppPrefs.setOnSafeClickListener(controlsBinding.downloadButton) {
            val story = storyInfo
            // Guards against starting a second download for the story or one already stored.
            if (story != null && !isStoryDownloaded && !isDownloadInProgress) {
                isDownloadInProgress = true
                controlsBinding.downloadButton.setImageResource(R.drawable.close_black_24)
                StoryStorage.downloadListener = this@RhymesPlayActivity
                StoryStorage.download(this@RhymesPlayActivity, story)
            }
        }
        AppPrefs.setOnSafeClickListener(playBinding.nextButton) {
            getNextStory()?.let {
                storyInfo = it
                preparePlayers()
            }
        }
        AppPrefs.setOnSafeClickListener(playBinding.touchOverlay) {
            isControlsVisible = !isControlsVisible
            binding.videoControls.visibility = if (isControlsVisible) View.VISIBLE else View.GONE
            if (isControlsVisible) {
                scheduleHideControls()
            }
        }
        controlsBinding.playPauseButton.setOnClickListener {
            if (isPlaying) {
                pausePlayback()
            } else {
                startPlayback()
                scheduleHideControls()
            }
        }

        // The "WITH_DOWNLOAD" extra starts a download through the normal button path, once per
        // instance.
        if (intent.extras?.getString("WITH_DOWNLOAD") != null && !downloadRequested) {
            downloadRequested = true
            controlsBinding.downloadButton.callOnClick()
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back simply finishes; playback is torn down in onDestroy.
                finish()
            }
        })

        val controls = controlsBinding
        controls.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        controls.replayButton.setOnClickListener {
            preparePlayers()
        }
        controls.titleText.text = storyInfo?.name
        controls.speedButton.visibility = View.GONE
        controls.settingsButton.visibility = View.GONE
        binding.bannerToggle.setOnClickListener {
            if (mBitmap != null) {
                showBanner(this)
            }
        }

        if (!AppPrefs.isSubscribed()) {
            // A blank "banner_land" remote config value means no banner is loaded.
            val bannerUrl = Firebase.remoteConfig.getString("banner_land")
            if (!bannerUrl.isBlank()) {
                bannerAd = RhymesAdController(this, 1)
                bannerAd!!.resume()
                lifecycleScope.launch(Dispatchers.IO) {
                    // submit().get() blocks, which is why this runs on IO before switching to Main
                    // to show it.
                    mBitmap = Glide.with(applicationContext).asBitmap().load(bannerUrl).submit().get()
                    isBannerLoaded = true
                    withContext(Dispatchers.Main) {
                        showBanner(this@RhymesPlayActivity)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Players are released before super.onDestroy().
        videoPlayer?.D0()
        videoPlayer?.o0()
        audioPlayer?.D0()
        audioPlayer?.o0()
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isActivityPaused = true
        val waterMarkText = binding.waterMarkText
        // The watermark job is cancelled and nulled so startWatermark in onResume begins a fresh
        // one.
        waterMarkText.watermarkJob?.cancel()
        waterMarkText.watermarkJob = null
        controlsTimer.stop()
        pausePlayback()
        videoAd?.pause()
        interstitialAd?.pause()
        bannerAd?.pause()
    }

    override fun onResume() {
        super.onResume()
        isActivityPaused = false
        // Playback resumes only if wasPlaying is set; otherwise only the controls timer restarts.
        if (wasPlaying) {
            startPlayback()
            scheduleHideControls()
        } else {
            controlsTimer.start()
        }
        binding.waterMarkText.startWatermark()
        // Apply fullscreen when player screen is shown
        window?.let {
            val root = binding.root
            // Reapplied on each resume; with transient behavior, swiped-in bars hide again on
            // their own.
            WindowCompat.setDecorFitsSystemWindows(it, false)
            val insetsController = WindowInsetsControllerCompat(it, root)
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
            insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        videoAd?.resume()
        interstitialAd?.resume()
        bannerAd?.resume()
    }
}
