/*
 * Plays one rhyme as video with an optional separate audio track, and lets the user move to
 * another rhyme or download and delete it. Unsubscribed users also see ads and a side banner.
 * onCreate reads the story from the intent as JSON, swaps in the stored copy when one exists, and
 * calls preparePlayers, which builds two ExoPlayers once and reloads both for whatever storyInfo
 * holds. The public flags are state shared with the listener and controller objects that receive
 * this activity, and with StoryStorage, which reports back through onProgress, onFailed and
 * onComplete.
 */
package com.torvatix.ui.rhymes

import app.ads.InterstitialHost
import app.rhymes.AnalyticsObserver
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
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.torvatix.R
import com.torvatix.model.Story
import app.rhymes.HistoryHelper
import app.fenvilix.animateLayoutSize
import app.binding.ActivityPlay2Binding
import app.binding.VideoPreviewBinding
import app.offline.PlayerEventListener
import app.offline.StoryStorage
import app.ui.callbacks.UiActionHandler
import app.dispatch.AppUtils
import app.api.ApiParam
import app.api.AppPrefs
import app.api.ConnectivityLiveData
import app.api.DataCache
import app.api.mediaCacheConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.music.MusicLifecycleObserver
import app.karaoke.ControlListener
import app.rhymes.AudioPlayerListener
import app.rhymes.PlaybackController
import app.rhymes.RhymesAdController
import java.util.Collections

class RhymesPlayActivity : AppCompatActivity(), PlayerEventListener {

    companion object {
        const val DEFAULT_VALUE = 0x00

        // Reports the story once 70% of the audio track has been played.
        @JvmStatic
        fun checkWatchProgress(activity: RhymesPlayActivity) {
            // Reported at most once per story shown.
            if (!activity.isWatchReported) {
                val player = activity.audioPlayer
                if (player != null && (player.currentPosition.toDouble() / player.duration * 100).toInt() >= 70) {
                    val story = activity.storyInfo
                    if (story != null) {
                        // The history write runs on the IO dispatcher in a scope of its own, not
                        // tied to the activity's lifecycle.
                        CoroutineScope(Dispatchers.IO).launch {
                            HistoryHelper.addToHistory(story, activity)
                        }
                    }
                    activity.isWatchReported = true
                }
            }
        }

        @JvmStatic
        fun showBanner(activity: RhymesPlayActivity) {
            // The banner keeps a 9:16 width-to-height ratio against the root's full height. For
            // example, a root 1080 pixels high gives 1080 * 9 / 16 = 607 pixels wide after integer
            // division.
            val bannerWidth = activity.binding.root.height * 9 / 16
            activity.binding.bannerImage.layoutParams.width = bannerWidth
            activity.binding.bannerImage.layoutParams.height = activity.binding.root.height
            Glide.with(activity.binding.bannerImage)
                .load(activity.mBitmap)
                .priority(Priority.HIGH)
                .override(bannerWidth, activity.binding.root.height)
                .into(activity.binding.bannerImage)
            // The bitmap is non-null-asserted here. Both callers, the toggle click and the banner
            // load in onCreate, only reach this once mBitmap has been set.
            activity.binding.bannerImage.setImageBitmap(activity.mBitmap!!)
            // Each call toggles the container: a container that is open (width other than 0)
            // animates shut to 0, and a closed one opens to bannerWidth.
            val targetWidth = if (activity.binding.bannerContainer.layoutParams.width != 0) 0 else bannerWidth
            animateLayoutSize(activity.binding.bannerContainer, widthTarget = targetWidth, isWidth = true)
        }
    }

    var isPlaying = false
    var countDownTimer: CountDownTimer? = null
    var wasPlaying = false
    var videoPlayer: ExoPlayer? = null
    var audioPlayer: ExoPlayer? = null
    var isActivityPaused = false
    var storyInfo: Story? = null
    /**
     * Reset to false each time preparePlayers loads a story.
     */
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
    /**
     * Cleared when the next button switches stories, so each new story can be reported once by
     * checkWatchProgress.
     */
    var isWatchReported = false
    var isWithDownload = false
    /**
     * True when the story has no separate audio URL. The video player then carries the sound and
     * videoListener; otherwise the video loops silently under audioPlayerListener and the audio
     * player carries videoListener.
     */
    var activeAudioType = false
    /**
     * The story whose download this activity started or reattached to. onComplete compares it with
     * storyInfo, so finishing a download after the user has moved on does not reload the players.
     */
    private var downloadStory: Story? = null

    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityPlay2Binding.inflate(layoutInflater) }
    val connectivityLiveData by lazy { ConnectivityLiveData(this) }
    val controlsBinding by lazy { VideoPreviewBinding.bind(binding.videoControls) }
    var isControlsVisible = true
    val controlsHideDelayMs = 2500
    /**
     * Bound to the looper of the thread creating the activity. If that thread has no looper, the
     * handler is null and auto-hiding of the controls is skipped.
     */
    val handler = Looper.myLooper()?.let { Handler(it) }

    val hideControlsRunnable = Runnable {
        binding.videoControls.visibility = View.GONE
        isControlsVisible = false
    }

    val controlsTimer by lazy { PlaybackController(this) }
    val jsonConverter = Gson()
    val analyticsObserver by lazy { AnalyticsObserver(this) }
    internal val videoListener = ControlListener(3, this)
    val audioPlayerListener = AudioPlayerListener(this)

    /**
     * Removing the pending runnable first means each call restarts the 2500 ms countdown rather
     * than queuing a second hide.
     */
    fun scheduleHideControls() {
        handler?.removeCallbacks(hideControlsRunnable)
        handler?.postDelayed(hideControlsRunnable, controlsHideDelayMs.toLong())
    }

    fun getNextStory(): Story? {
        var nextStory: Story? = null
        if (!isWithDownload) {
            // The pick is made among the rhymes (DataCache.moreAppList) other than the current one
            // and, for unsubscribed users, whose isFree is not "yes"; with none left it is null
            // rather than a draw repeated without end.
            nextStory = DataCache.moreAppList?.filterIsInstance<Story>()
                ?.filter { it.id != storyInfo?.id && (AppPrefs.isSubscribed() || it.isFree != "yes") }
                ?.randomOrNull()
        } else {
            try {
                // With one stored story or none, there is nothing to move to, so the result is
                // null.
                if (StoryStorage.getStories().size <= 1) return null
                nextStory = StoryStorage.getStories().random()
                val current = storyInfo
                // A random pick that matches the current story is retried by calling the method
                // again, until a different story comes up.
                if (current != null && nextStory.id == current.id) {
                    return getNextStory()
                }
            } catch (x: Exception) {
                // Any error while reading storage yields null, so the next button does nothing.
                return null
            }
        }
        return nextStory
    }

    fun preparePlayers() {
        // Both players are created only on the first call. Later calls, from next, replay and a
        // completed download, reuse them and only replace their media.
        if (videoPlayer == null || audioPlayer == null) {
            val renderersFactory = DefaultRenderersFactory(this)
            renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
            val trackSelector = DefaultTrackSelector(this, AdaptiveTrackSelection.Factory())
            val parametersBuilder = trackSelector.buildUponParameters()
            // Track selection always takes the highest bitrate the device supports, rather than
            // adapting to bandwidth.
            parametersBuilder.setForceHighestSupportedBitrate(true)
            trackSelector.setParameters(parametersBuilder.build())
            val videoPlayerBuilder = ExoPlayer.Builder(this, renderersFactory)
            videoPlayerBuilder.setTrackSelector(trackSelector)
            videoPlayerBuilder.setBandwidthMeter(DefaultBandwidthMeter.Builder(this).build())
            videoPlayer = videoPlayerBuilder.build()
            val audioPlayerBuilder = ExoPlayer.Builder(this)
            audioPlayer = audioPlayerBuilder.build()
        }

        activeAudioType = storyInfo?.audioFileUrl.isNullOrBlank()

        videoPlayer?.let { player ->
            if (isStoryDownloaded) {
                player.setMediaItem(MediaItem.fromUri(Uri.parse(storyInfo?.videoUrl.toString())))
            } else {
                val mediaSource = ProgressiveMediaSource.Factory(mediaCacheConfig)
                    .createMediaSource(MediaItem.fromUri(Uri.parse(storyInfo?.videoUrl.toString())))
                val mediaSources = Collections.singletonList<MediaSource>(mediaSource)
                player.setMediaSources(mediaSources)
            }

            player.prepare()
            player.playWhenReady = false
            // Both listeners are removed before one is re-added, so repeated calls never attach a
            // listener twice even when activeAudioType flips between stories.
            player.removeListener(videoListener)
            player.removeListener(audioPlayerListener)
            if (activeAudioType) {
                player.addListener(videoListener)
                // Passing true lets ExoPlayer request and handle audio focus for the player that
                // carries the sound.
                player.setAudioAttributes(AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build(), true)
            } else {
                player.shuffleModeEnabled = false
                // With a separate audio track, the video repeats endlessly in the background while
                // the audio player drives progress.
                player.repeatMode = Player.REPEAT_MODE_ALL
                player.addListener(audioPlayerListener)
            }
        }

        audioPlayer?.let { player ->
            if (isStoryDownloaded) {
                player.setMediaItem(MediaItem.fromUri(Uri.parse(storyInfo?.audioFileUrl.toString())))
            } else {
                val mediaSource = ProgressiveMediaSource.Factory(mediaCacheConfig)
                    .createMediaSource(MediaItem.fromUri(Uri.parse(storyInfo?.audioFileUrl.toString())))
                val mediaSources = Collections.singletonList<MediaSource>(mediaSource)
                player.setMediaSources(mediaSources)
            }

            player.prepare()
            player.playWhenReady = false
            player.removeListener(videoListener)
            if (!activeAudioType) {
                player.addListener(videoListener)
                player.setAudioAttributes(AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build(), true)
            }
        }

        binding.videoPreview.setPlayer(videoPlayer)
        hasEnded = false
        // A freshly loaded story always starts paused with the controls shown. Playback begins
        // only from the play button or from onResume when wasPlaying is set.
        pausePlayback()
        binding.videoControls.visibility = View.VISIBLE
        wasPlaying = false
        controlsTimer.reset()
        controlsTimer.start()
        // The watermark view is tied to the audio player and restarted for each loaded story.
        binding.waterMarkText.setPlayer(audioPlayer)
        binding.waterMarkText.startWatermark()
    }

    /**
     * Keeps the two players, the play/pause icon and isPlaying in step; startPlayback mirrors it.
     */
    fun pausePlayback() {
        audioPlayer?.pause()
        videoPlayer?.pause()
        controlsBinding.playPauseIcon.setImageResource(R.drawable.play)
        isPlaying = false
    }

    fun startPlayback() {
        audioPlayer?.play()
        videoPlayer?.play()
        controlsBinding.playPauseIcon.setImageResource(R.drawable.ic_pause)
        isPlaying = true
    }

    override fun onProgress(progress: Int) {
        // The progress bar is hidden between downloads and is revealed on the first progress
        // report.
        if (controlsBinding.progressBar.visibility != View.VISIBLE) {
            controlsBinding.progressBar.visibility = View.VISIBLE
        }
        controlsBinding.progressBar.progress = progress
    }

    /**
     * Called by StoryStorage when a download fails. It clears the in-progress state so the button
     * starts a new download on the next tap.
     */
    override fun onFailed() {
        Toast.makeText(applicationContext, "Download Failed", Toast.LENGTH_LONG).show()
        isDownloadInProgress = false
        controlsBinding.downloadButton.setImageResource(R.drawable.download_to_device)
        controlsBinding.progressBar.progress = 0
        controlsBinding.progressBar.progress = 0
        controlsBinding.progressBar.visibility = View.INVISIBLE
    }

    /**
     * Called by StoryStorage when a download finishes. When the finished story is the one shown,
     * the players drop their streamed media and, if the story is now stored, reload from the
     * stored copy.
     */
    override fun onComplete() {
        isDownloadInProgress = false
        Toast.makeText(applicationContext, "Download Completed", Toast.LENGTH_LONG).show()
        controlsBinding.progressBar.progress = 0
        controlsBinding.progressBar.visibility = View.INVISIBLE

        isDownloadInProgress = false
        // A download finished for a story other than the one now shown leaves the players alone.
        if (downloadStory != null && downloadStory?.id != storyInfo?.id) {
            // The download button reflects whether the story shown is stored, not the story that
            // just finished.
            controlsBinding.downloadButton.setImageResource(if (isStoryDownloaded) R.drawable.baseline_download_24 else R.drawable.download_to_device)
            return
        }
        if (activeAudioType) {
            // videoListener is detached from whichever player carried it, as preparePlayers chose
            // by activeAudioType; preparePlayers then attaches it again.
            videoPlayer?.removeListener(videoListener)
        } else {
            audioPlayer?.removeListener(videoListener)
        }
        audioPlayer?.clearMediaItems()
        videoPlayer?.clearMediaItems()
        controlsBinding.downloadButton.setImageResource(R.drawable.baseline_download_24)

        if (StoryStorage.isStoryDownloaded(storyInfo!!.id)) {
            isStoryDownloaded = true
            storyInfo?.let {
                storyInfo = StoryStorage.loadStory(it.id)
                preparePlayers()
            }
        } else {
            // If storage does not report the story as saved after completion, the screen is closed
            // through the back dispatcher, which calls finish.
            onBackPressedDispatcher.onBackPressed()
        }

        controlsBinding.progressBar.progress = 0
        controlsBinding.progressBar.progress = 0
        controlsBinding.progressBar.visibility = View.INVISIBLE
    }

    /** The download button's picture for the story shown: stored, downloadable, or locked. */
    fun showDownloadIcon() {
        if(isStoryDownloaded){
            controlsBinding.downloadButton.setImageResource(R.drawable.baseline_download_24)
        }else{
            if(AppPrefs.isSubscribed()){
                controlsBinding.downloadButton.setImageResource(R.drawable.download_to_device)
            }else {
                controlsBinding.downloadButton.setImageResource(R.drawable.cloud_download_outline)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        lifecycle.addObserver(MusicLifecycleObserver())
        lifecycle.addObserver(analyticsObserver)

        // The story arrives as JSON in the extra named by ApiParam.Data. A missing extra leaves
        // storyInfo null, so no players are prepared.
        storyInfo =
            jsonConverter.fromJson(
                intent.extras?.getString(ApiParam.Data.value),
                Story::class.java
            )

        // Only the presence of the OFFLINE_DOWNLOADS extra matters, not its value. It makes
        // getNextStory choose among stored stories.
        isWithDownload = intent.extras?.getString("OFFLINE_DOWNLOADS") != null
        storyInfo?.let {
            isStoryDownloaded = StoryStorage.isStoryDownloaded(it.id)
            if(isStoryDownloaded){
                storyInfo = StoryStorage.loadStory(it.id)
            }
        }
        showDownloadIcon()

        // Reopening the screen while StoryStorage is still downloading this story reattaches this
        // activity as the listener and shows the cancel icon.
        if(StoryStorage.downloading && StoryStorage.currentDownloading?.storyId == storyInfo?.id){
            isDownloadInProgress = true
            downloadStory = storyInfo
            controlsBinding.downloadButton.setImageResource(R.drawable.close_black_24)
            StoryStorage.downloadListener = this
        }

        if(!AppPrefs.isSubscribed()) {
            bannerAdLandscape = InterstitialHost(this)
            bannerAdLandscape!!.load()
            interstitialAd = RhymesAdController(this, 0)
        }

        if(storyInfo!=null) {
            preparePlayers()
        }

        connectivityLiveData.observe(this) { isConnected ->
            if (isConnected == true && storyInfo != null) {
                videoPlayer?.prepare()
                audioPlayer?.prepare()
            }
        }

        val playBinding = binding
        with(AppPrefs) { controlsBinding.downloadButton.setOnClick {
            val story = storyInfo
            // A stored rhyme is deleted (UiActionHandler 18), a running download cancelled, once confirmed.
            if (story != null && isStoryDownloaded) AppUtils.showConfirmDialog(this@RhymesPlayActivity, "Are you sure you want to delete rhyme", "Delete", "Cancel") { dialog ->
                UiActionHandler(18, story, this@RhymesPlayActivity)(dialog); isStoryDownloaded = false
                controlsBinding.downloadButton.setImageResource(R.drawable.download_to_device) }
            if (isDownloadInProgress) AppUtils.showConfirmDialog(this@RhymesPlayActivity, "Are you sure you want to cancel downloading", "Cancel Downloading", "Keep Downloading") {
                StoryStorage.resetDownloadState(); isDownloadInProgress = false
                controlsBinding.downloadButton.setImageResource(R.drawable.download_to_device) }
            // Starting a download sets this activity as StoryStorage's listener and remembers
            // which story it was for.
            if (story != null && !isStoryDownloaded && !isDownloadInProgress) {
                isDownloadInProgress = true
                controlsBinding.downloadButton.setImageResource(R.drawable.close_black_24)
                StoryStorage.downloadListener = this@RhymesPlayActivity
                downloadStory = story
                StoryStorage.download(this@RhymesPlayActivity, story)
            }
        } }
        with(AppPrefs) { playBinding.nextButton.setOnClick {
            // When no other story can be picked, the tap does nothing. Otherwise the chosen story
            // replaces storyInfo, using the stored copy when one exists.
            getNextStory()?.let {
                isStoryDownloaded = StoryStorage.isStoryDownloaded(it.id)
                storyInfo = if (isStoryDownloaded) StoryStorage.loadStory(it.id) else it
                isWatchReported = false
                controlsBinding.titleText.text = it.name
                // While a download runs, the button keeps its cancel icon instead.
                if (!isDownloadInProgress) showDownloadIcon()
                preparePlayers()
            }
        } }
        with(AppPrefs) { playBinding.touchOverlay.setOnClick {
            // Each tap flips the controls. Showing them also starts the auto-hide countdown.
            isControlsVisible = !isControlsVisible
            binding.videoControls.visibility = if (isControlsVisible) View.VISIBLE else View.GONE
            if (isControlsVisible) {
                scheduleHideControls()
            }
        } }
        controlsBinding.playPauseButton.setOnClickListener {
            if (isPlaying) {
                pausePlayback()
            } else {
                startPlayback()
                scheduleHideControls()
            }
        }

        // The WITH_DOWNLOAD extra triggers the download button once, as if tapped.
        // downloadRequested stops a second trigger.
        if (intent.extras?.getString("WITH_DOWNLOAD") != null && !downloadRequested) {
            downloadRequested = true
            controlsBinding.downloadButton.callOnClick()
        }

        // Back always closes the activity. The back button and onComplete route through the same
        // dispatcher, so they reach this callback.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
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
            // The banner image URL comes from Firebase Remote Config under banner_land. A blank
            // value means no banner and no banner ad controller.
            val bannerUrl = Firebase.remoteConfig.getString("banner_land")
            if (!bannerUrl.isBlank()) {
                bannerAd = RhymesAdController(this, 1)
                bannerAd!!.resume()
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        // Glide's future is awaited with a blocking get on the IO dispatcher. Any
                        // load failure silently leaves the banner unloaded.
                        mBitmap = Glide.with(applicationContext).asBitmap().load(bannerUrl).submit().get()
                    } catch (e: Exception) {
                        return@launch
                    }
                    isBannerLoaded = true
                    // The view changes in showBanner run back on the main thread once the bitmap
                    // is ready.
                    withContext(Dispatchers.Main) {
                        showBanner(this@RhymesPlayActivity)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Both players are released here. Nothing may use them after onDestroy.
        videoPlayer?.stop()
        videoPlayer?.release()
        audioPlayer?.stop()
        audioPlayer?.release()
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isActivityPaused = true
        val waterMarkText = binding.waterMarkText
        // Cancelling and nulling the watermark job lets startWatermark in onResume begin it again.
        waterMarkText.job?.cancel()
        waterMarkText.job = null
        controlsTimer.stop()
        pausePlayback()
        videoAd?.pause()
        interstitialAd?.pause()
        bannerAd?.pause()
    }

    override fun onResume() {
        super.onResume()
        isActivityPaused = false
        // Playback resumes only when wasPlaying is set. Otherwise only the controls timer restarts
        // and the rhyme stays paused.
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
            // Draws edge to edge and hides the status and navigation bars on every resume. A swipe
            // brings them back briefly.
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
