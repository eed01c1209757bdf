/*
 * Shows one status page. onCreate parses the StatusModel JSON from "param1", onCreateView builds
 * the binding, and onViewCreated fills the image, text or video view according to the model's type
 * and sets the page background. For videos, each fragment creates its own ExoPlayer, which is left
 * paused after prepare, restarted from the beginning in every onResume, paused in onPause and
 * released in onDestroy. binding and status are public so the savers and the downloader can read
 * them.
 */
package app.status.viewer

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBindings
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import app.api.mediaCacheConfig
import app.binding.FragmentStatusBinding
import app.karaoke.PlaybackStateListener
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.google.gson.Gson
import com.torvatix.R
import com.torvatix.model.StatusModel
import com.torvatix.ui.status.StatusActivity
import java.util.Collections

class StatusFragment : Fragment() {

    /**
     * Stays null when there are no arguments, and Gson also yields null for a missing "param1"
     * string; onViewCreated then leaves every view hidden and the background unset.
     */
    var status: StatusModel? = null

    /**
     * Reading this before onCreateView has assigned it throws
     * UninitializedPropertyAccessException, which matters for the savers that capture its views.
     */
    lateinit var binding: FragmentStatusBinding

    /**
     * Set only for "video" statuses, and only when a context was available in onViewCreated.
     */
    var player: ExoPlayer? = null
    var volume: Float = 0f
    var started = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (getArguments() != null) {
            status = Gson().fromJson(arguments?.getString("param1"), StatusModel::class.java)
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val viewInflate = layoutInflater.inflate(R.layout.fragment_status, viewGroup, false)
        // missingViewId is advanced before each lookup so that the thrown message names the first
        // view not found.
        var missingViewId = R.id.imgStatus
        val imgStatus = ViewBindings.findChildViewById<ImageView>(viewInflate, R.id.imgStatus)
        if (imgStatus != null) {
            missingViewId = R.id.playerView
            val playerView = ViewBindings.findChildViewById<PlayerView>(viewInflate, R.id.playerView)
            if (playerView != null) {
                missingViewId = R.id.txtStatus
                val txtStatus = ViewBindings.findChildViewById<TextView>(viewInflate, R.id.txtStatus)
                if (txtStatus != null) {
                    // The layout's root must be a FrameLayout, because the cast is unchecked.
                    val frameLayout = viewInflate as FrameLayout
                    binding = FragmentStatusBinding(frameLayout, imgStatus, playerView, txtStatus)
                    return frameLayout
                }
            }
        }
        val missingId = viewInflate.getResources().getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After release, the field still refers to the released instance, so it must not be used
        // again.
        if (player != null) {
            player?.release()
        }
    }

    override fun onPause() {
        super.onPause()
        // The string is compared first so that a null status or type simply yields false.
        if ("video" == status?.type && player != null) {
            player?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if ("video" == status?.type && player != null) {
            // playWhenReady is false after prepare, so this is where playback starts. Because
            // ViewPager2's FragmentStateAdapter resumes only the current page, only the visible
            // video plays, and seeking to 0 makes it restart each time it returns.
            player?.seekTo(0L)
            player?.play()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        status?.let { statusItem ->
            when (statusItem.type) {
                "image" -> {
                    // Glide.with(view) ties the load to that view's lifecycle, and HIGH priority
                    // puts the visible image ahead of other queued loads.
                    Glide.with(binding.imgStatus).load(statusItem.url)
                        .priority(Priority.HIGH).into(binding.imgStatus)
                    (binding.imgStatus).setVisibility(View.VISIBLE)
                }
                "text" -> {
                    binding.txtStatus.setText(statusItem.text)
                    binding.txtStatus.setVisibility(View.VISIBLE)
                    try {
                        // parseColor accepts forms like "#FF0000" or "red" but throws on values
                        // like "#12" or null, so those fall back to black.
                        binding.txtStatus.setBackgroundColor(Color.parseColor(statusItem.backgroundColor))
                    } catch (unused: Exception) {
                        binding.txtStatus.setBackgroundColor(Color.BLACK)
                    }
                }
                "video" -> {
                    // If the fragment has no context, no player is made; the media source below is
                    // still created, but player?.let then skips it.
                    context?.let { ctx ->
                        val trackSelectorParameters = DefaultRenderersFactory(ctx).also { builder ->
                            builder.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                            // EXTENSION_RENDERER_MODE_ON adds extension decoders when they are
                            // present, and decoder fallback lets playback try another decoder if
                            // the first one fails to initialise.
                            builder.setEnableDecoderFallback(true)
                        }
                        val mediaSourceFactory = DefaultTrackSelector(ctx, AdaptiveTrackSelection.Factory())
                        val currentParameters = mediaSourceFactory.parameters
                        val parametersBuilder = currentParameters.buildUpon()
                        // Forcing the highest supported bitrate makes track selection ignore the
                        // bandwidth estimate and pick the best track the device can play.
                        parametersBuilder.setForceHighestSupportedBitrate(true)
                        mediaSourceFactory.setParameters(parametersBuilder.build())
                        val playerBuilder = ExoPlayer.Builder(ctx, trackSelectorParameters)
                        playerBuilder.setTrackSelector(mediaSourceFactory)
                        playerBuilder.setBandwidthMeter(DefaultBandwidthMeter.Builder(ctx).build())
                        player = playerBuilder.build()
                        binding.playerView.setVisibility(View.VISIBLE)
                        binding.playerView.setPlayer(player)
                    }
                    // A progressive source suits single-file streams such as MP4; it reads through
                    // mediaCacheConfig.
                    val mediaItem = ProgressiveMediaSource.Factory(mediaCacheConfig)
                        .createMediaSource(MediaItem.fromUri(Uri.parse(statusItem.url)))
                    player?.let { p ->
                        val mediaItems = Collections.singletonList<MediaSource>(mediaItem)
                        // Inserting at mediaItemCount appends to the playlist, and on a new player
                        // this is the only entry.
                        p.addMediaSources(p.mediaItemCount, mediaItems)
                        p.prepare()
                        // Prepare buffers the video without starting it; onResume starts playback.
                        p.playWhenReady = false
                        p.addListener(PlaybackStateListener(2, this))
                        // The activity's toggle state decides which of the two values is applied.
                        if ((activity as StatusActivity).binding.imageView.isSelected) {
                            // A selected toggle gives volume 0, and an unselected one gives full
                            // volume 1.
                            p.volume = 0f
                        } else {
                            p.volume = 1f
                        }
                    }
                }
            }
            try {
                // Applied for every status type, with the same fallback to black on a missing or
                // bad colour.
                binding.root.setBackgroundColor(Color.parseColor(statusItem.backgroundColor))
            } catch (unused2: Exception) {
                binding.root.setBackgroundColor(Color.BLACK)
            }
        }
    }


}
