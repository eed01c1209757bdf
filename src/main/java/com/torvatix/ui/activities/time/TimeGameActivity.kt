/*
 * Hosts the clock-reading game: a fragment container that starts with GameModeFragment, a banner
 * ad, an optional looping background music player and a looping alarm effect player. Game
 * fragments replace one another through loadInnerGameFragments. showResultDialog shows a result
 * dialog, and its Lottie animation listener receives the onFinish callback. Music follows the
 * screen: it is paused in onPause and played in onResume, and both players are released in
 * onDestroy. Back presses go to DialogActionHandler.
 */
package com.torvatix.ui.activities.time

import app.bridge.ClickDispatcher
import app.ui.callbacks.DialogActionHandler
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.api.AppPrefs
import app.api.PrefKey
import app.music.MusicLifecycleObserver
import app.ads.ViewBannerHolder
import app.binding.TimeGameBinding
import app.games.selection.AdLifecycleObserver
import android.app.Dialog
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.airbnb.lottie.LottieAnimationView
import com.torvatix.R
import androidx.viewbinding.ViewBindings
import app.timegame.DialogAnimatorListener
import app.timegame.GameModeFragment

class TimeGameActivity : AppCompatActivity() {

    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { TimeGameBinding.inflate(layoutInflater) }
    /** The screen's binding, read by the game fragments and TimeGameFactory. */
    val binding: TimeGameBinding get() = bindingLazy.value
    /**
     * Both holders are created on first use in onCreate and added there as lifecycle observers.
     */
    private val observerHolder = lazy { ViewBannerHolder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", binding.adContainer) }
    val backHandlerHolder = lazy { AdLifecycleObserver(this) }

    /**
     * Stays null when the Music preference is off, so every use goes through ?.; effectPlayer is
     * always built.
     */
    private var musicPlayer: ExoPlayer? = null
    var effectPlayer: ExoPlayer? = null

    companion object {
        const val INITIAL_INDEX: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        lifecycle.addObserver(observerHolder.value)
        lifecycle.addObserver(backHandlerHolder.value)
        binding.actionButton.setOnClickListener(ClickDispatcher(this, 20))
        // On recreation the fragment manager restores its own fragments, so GameModeFragment is
        // added only on a fresh start. Adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.add(binding.fragmentContainer.id, GameModeFragment(), null)
            transaction.commit()
        }
        lifecycle.addObserver(MusicLifecycleObserver())
        // The Music flag defaults to true, so music plays when the preference was never stored.
        if (AppPrefs.sharedPreferences.getBoolean(PrefKey.Music.getKey(), true)) {
            musicPlayer = ExoPlayer.Builder(this)
                .build().apply {
                    // If building the resource URI throws, the player gets no media item but is
                    // still prepared.
                    try {
                        Uri.Builder()
                            .scheme("android.resource")
                            .authority(packageName)
                            .path(R.raw.clock_bg.toString())
                            .build()
                    } catch (e: Exception) {
                        null
                    }?.let { setMediaItem(MediaItem.fromUri(it)) }
                    // Loops the track and does not start on prepare; playback waits for play() in
                    // onResume.
                    repeatMode = Player.REPEAT_MODE_ALL
                    playWhenReady = false
                    prepare()
                }
        }
        // effectPlayer is created whatever the Music preference says. It differs from musicPlayer
        // only by the extra volume = 0.4f call.
        effectPlayer = ExoPlayer.Builder(this)
            .build().apply {
                try {
                    Uri.Builder()
                        .scheme("android.resource")
                        .authority(packageName)
                        .path(R.raw.clock_alarm.toString())
                        .build()
                } catch (e: Exception) {
                    null
                }?.let { setMediaItem(MediaItem.fromUri(it)) }
                repeatMode = Player.REPEAT_MODE_ALL
                volume = 0.4f
                playWhenReady = false
                prepare()
            }
        // Registered with this activity as its owner, so the callback is removed when the activity
        // is destroyed.
        onBackPressedDispatcher.addCallback(this, DialogActionHandler(this, 11))
    }

    /**
     * Show game result in a dialog with a lottie animation
     */
    fun showResultDialog(onFinish: (TimeGameActivity) -> Unit) {
        val dialog = Dialog(this, 2132083028).apply {
            window?.let { dialogWindow ->
                dialogWindow.attributes?.windowAnimations = 2132083083
                // Dims the content behind the dialog to 60%.
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                dialogWindow.setDimAmount(0.6f)
                dialogWindow.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
                // Sticky immersive mode with the navigation bar hidden keeps the dialog
                // full-screen, like the activity.
                dialogWindow.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
            setCanceledOnTouchOutside(true)
            // Set after the outside-touch setting, so the back key does not cancel the dialog.
            setCancelable(false)
            val dialogView = this.layoutInflater.inflate(2131558550, null, false)
            // If the layout lacks the Lottie view, this fails with the view's resource name in the
            // message.
            val lottie = ViewBindings.findChildViewById<LottieAnimationView>(dialogView, R.id.lottieAnimationView)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        dialogView.resources.getResourceName(R.id.lottieAnimationView)
                    )
                )
            // The inflated root must be a ConstraintLayout, or this cast throws.
            setContentView(dialogView as ConstraintLayout)
            lottie.addAnimatorListener(DialogAnimatorListener(this@TimeGameActivity, this, onFinish))
        }
        // A finishing activity's window can no longer host a dialog, so the dialog is shown only
        // while the activity is not finishing.
        if (isFinishing.not()){
            dialog.show()
        }
    }

    /** Shows the next game fragment in place of the one just solved. */
    fun loadInnerGameFragments(fragment: androidx.fragment.app.Fragment) {
        // The pop and the add are queued in that order. GameModeFragment was added without a
        // back-stack entry, so the first call pops nothing and leaves it underneath. Each later
        // call pops the previous inner fragment, which keeps at most one entry, named after the
        // fragment's class.
        supportFragmentManager.popBackStack()
        supportFragmentManager.beginTransaction()
            .add(binding.fragmentContainer.id, fragment, null)
            .addToBackStack(fragment.javaClass.simpleName)
            .commit()
    }

    override fun onDestroy() {
        // Each player keeps its playback resources until it is released.
        musicPlayer?.release()
        effectPlayer?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Only the music is paused; the effect player is left as it is.
        musicPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        window?.let { window ->
            val rootLayout = binding.rootLayout
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val controller = WindowInsetsControllerCompat(window, rootLayout)
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        musicPlayer?.play()
    }
}
