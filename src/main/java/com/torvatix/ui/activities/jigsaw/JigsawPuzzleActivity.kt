/*
 * Plays one jigsaw puzzle chosen from a list of image paths. The list arrives as a JSON array in
 * the "data" extra and the index in "position". Glide loads that image and hands it to
 * JigsawImageTarget together with the image view, this activity and the puzzle layout. The pieces
 * and their touch controller are kept here so other code can set them. The media player, when
 * there is one, is released in onDestroy.
 */
package com.torvatix.ui.activities.jigsaw

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.appcompat.app.AppCompatActivity
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import app.ui.callbacks.DialogActionHandler
import com.bumptech.glide.Glide
import com.google.gson.Gson
import app.binding.JigsawPuzzleBinding
import app.jigsaw.JigsawPiece
import app.jigsaw.PlayerEventListener
import jigsaw.JigsawImageTarget
import app.jigsaw.JigsawPuzzleClickHandler
import app.jigsaw.JigsawPuzzleFactory
import app.ads.ViewBannerHolder
import app.games.selection.AdLifecycleObserver
import app.api.AppPrefs

class JigsawPuzzleActivity : AppCompatActivity() {
    var puzzlePieces: ArrayList<JigsawPiece>? = null
    /** The cut pieces (TaskRunnable kind 5 sets them): the same list as [puzzlePieces]. */
    var pieces: ArrayList<JigsawPiece>?
        get() = puzzlePieces
        set(value) { puzzlePieces = value }
    /**
     * Indexes puzzleList, so it must be within its bounds or the image load in onCreate throws.
     */
    var startPosition = 0
    /**
     * Nullable: it stays null until other code assigns a player.
     */
    var mediaPlayer: MediaPlayer? = null
    var puzzleList: Array<String> = emptyArray()
    val binding: JigsawPuzzleBinding by lazy(LazyThreadSafetyMode.NONE) { JigsawPuzzleFactory(this, 0).invoke() as JigsawPuzzleBinding }
    /** The pieces' touch controller (TaskRunnable kind 5 sets it on each piece). */
    val backCallbackLazy = lazy { JigsawPuzzleFactory(this, 1).invoke() as PlayerEventListener }
    val puzzleController by backCallbackLazy
    val callbackLazy = lazy(JigsawPuzzleFactory(this, 2))
    val adObserver by callbackLazy
    val lifecycleObserver by lazy(JigsawPuzzleFactory(this, 3))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        lifecycle.addObserver(lifecycleObserver as ViewBannerHolder)
        lifecycle.addObserver(adObserver as AdLifecycleObserver)
        val intent = intent
        val gson = Gson()
        // The result is cast as non-null, so the "data" extra must hold a JSON array of strings.
        puzzleList = gson.fromJson(intent.extras?.getString("data"), Array<String>::class.java) as Array<String>

        // Defaults to 0 both when the key is absent and when there are no extras.
        startPosition = intent.extras?.getInt("position", 0) ?: 0

        val puzzleLayout = binding.puzzleLayout
        val puzzleImageView = binding.puzzleImageView

        // Using the application context means this load is not tied to the activity's lifecycle.
        val requestBuilder = Glide.with(applicationContext)
            .asBitmap()
            .load(puzzleList[startPosition])
        requestBuilder.into(JigsawImageTarget(puzzleImageView, this, puzzleLayout))

        with(AppPrefs) { binding.backButton.setOnClick(JigsawPuzzleClickHandler(this@JigsawPuzzleActivity, 0)) }
        // The back press goes to DialogActionHandler kind 5 instead of finishing the activity
        // straight away.
        onBackPressedDispatcher.addCallback(this, DialogActionHandler(this, 5))
    }

    override fun onDestroy() {
        // Frees the player's native resources before the activity is torn down; nothing happens
        // when it is null.
        mediaPlayer?.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val window = window ?: return
        val parentLayout = binding.root
        // The bars are hidden again on every resume, and a swipe shows them only briefly.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val insetsController = WindowInsetsControllerCompat(window, parentLayout)
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    companion object {
        const val mode = 0
    }
}
