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
import app.api.MediaCacheConfig
import app.karaoke.PlaybackStateListener
import app.player.SelectionFactory
import app.widget.AnimatedButton
import b1.x_2
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.google.gson.Gson
import com.torvatix.R
import com.torvatix.model.StatusModel
import com.torvatix.ui.status.StatusActivity
import k1.A_2
import k1.l_2
import k1.n_2
import r1.Q_2
import t.w_2
import t1.h_2
import t1.i
import t1.o_2
import java.util.Collections

/**
 * This is one pager page per status. The model arrives as JSON in the arguments under "param1".
 */
class StatusFragment : Fragment() {

    var status: StatusModel? = null

    lateinit var binding: AnimatedButton

    var player: A_2? = null
    var volume: Float = 0f
    var started = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Without arguments, status stays null and onViewCreated fills in nothing, not even the
        // background.
        if (getArguments() != null) {
            status = Gson().b(StatusModel::class.java, arguments?.getString("param1"))
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val viewInflate = layoutInflater.inflate(R.layout.fragment_status, viewGroup, false)
        // This uses the same pattern as the screen binding: the ID is advanced before each lookup
        // so the error names the first missing view.
        var missingViewId = R.id.imgStatus
        val imgStatus = ViewBindings.findChildViewById<ImageView>(viewInflate, R.id.imgStatus)
        if (imgStatus != null) {
            missingViewId = R.id.playerView
            val playerView = ViewBindings.findChildViewById<PlayerView>(viewInflate, R.id.playerView)
            if (playerView != null) {
                missingViewId = R.id.txtStatus
                val txtStatus = ViewBindings.findChildViewById<TextView>(viewInflate, R.id.txtStatus)
                if (txtStatus != null) {
                    val frameLayout = viewInflate as FrameLayout
                    // The rest of this class reads these views back as first (frame), second
                    // (image), third (player) and fourth (text), using matching casts.
                    binding = AnimatedButton(frameLayout, imgStatus, playerView, txtStatus, 10)
                    return frameLayout
                }
            }
        }
        val missingId = viewInflate.getResources().getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only video pages build a player, so image and text pages skip this.
        if (player != null) {
            player?.o0()
        }
    }

    override fun onPause() {
        super.onPause()
        // Both checks are needed: player stays null on non-video pages and when no context was
        // available.
        if ("video" == status?.getType() && player != null) {
            player?.B()
        }
    }

    override fun onResume() {
        super.onResume()
        if ("video" == status?.getType() && player != null) {
            player?.G(5, 0L)
            player?.C()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        status?.let { statusItem ->
            when (statusItem.getType()) {
                "image" -> {
                    Glide.with(binding.second as ImageView).load(statusItem.getUrl())
                        .priority(Priority.HIGH).into(binding.second as ImageView)
                    (binding.second as ImageView).setVisibility(View.VISIBLE)
                }
                "text" -> {
                    (binding.fourth as TextView).setText(statusItem.getText())
                    (binding.fourth as TextView).setVisibility(View.VISIBLE)
                    // A null or unparseable color string throws here, and the text falls back to
                    // black.
                    try {
                        (binding.fourth as TextView).setBackgroundColor(Color.parseColor(statusItem.getBackgroundColor()))
                    } catch (unused: Exception) {
                        (binding.fourth as TextView).setBackgroundColor(Color.BLACK)
                    }
                }
                "video" -> {
                    // The player is built only while a context is available. Without one, player
                    // stays null and the block below does nothing.
                    context?.let { ctx ->
                        val trackSelectorParameters = l_2(ctx).also { builder ->
                            builder.b.t = 1
                            builder.c = true
                        }
                        val mediaSourceFactory = o_2(ctx, SelectionFactory(24))
                        val currentParameters = mediaSourceFactory.e()
                        val parametersBuilder = h_2(currentParameters)
                        parametersBuilder.t = true
                        mediaSourceFactory.i(i(parametersBuilder))
                        val playerBuilder = n_2(ctx, trackSelectorParameters)
                        playerBuilder.e(mediaSourceFactory)
                        playerBuilder.b(w_2(ctx).a())
                        player = playerBuilder.a()
                        (binding.third as PlayerView).setVisibility(View.VISIBLE)
                        (binding.third as PlayerView).setPlayer(player)
                    }
                    // The media item is built from the status URL even if no player exists.
                    val mediaItem = Q_2(MediaCacheConfig.mediaCacheConfig)
                        .c(x_2.a(Uri.parse(statusItem.getUrl())))
                    player?.let { p ->
                        p.J0()
                        val mediaItems = Collections.singletonList(mediaItem)
                        p.J0()
                        p.O(p.p.size, mediaItems)
                        p.n0()
                        p.y0(false)
                        p.m.a(PlaybackStateListener(this, 2))
                        // The activity's toggle state decides which of the two values is applied.
                        if ((activity as StatusActivity).imageView.isSelected) {
                            p.C0(0f)
                        } else {
                            p.C0(1f)
                        }
                    }
                }
            }
            // The frame uses the same color string for every status type, with the same black
            // fallback.
            try {
                (binding.first as FrameLayout).setBackgroundColor(Color.parseColor(statusItem.getBackgroundColor()))
            } catch (unused2: Exception) {
                (binding.first as FrameLayout).setBackgroundColor(Color.BLACK)
            }
        }
    }


}
