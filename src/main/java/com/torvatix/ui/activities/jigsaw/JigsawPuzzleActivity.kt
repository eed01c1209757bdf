package com.torvatix.ui.activities.jigsaw

import A0.A0_2
import A0.x0_2
import A0.z0_2
import L8.l_2
import Y3.f_2
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import app.ui.callbacks.DialogActionHandler
import com.bumptech.glide.b_2
import com.google.gson.Gson
import databinding.JigsawPuzzleBinding
import h.h_2
import jigsaw.JigsawImageTarget
import app.jigsaw.JigsawPuzzleClickHandler
import app.jigsaw.JigsawPuzzleFactory
import observers.ScreenLifecycleObserver
import app.games.selection.AdLifecycleObserver
import app.api.AppPrefs

/**
 * The "data" extra is a JSON array of image sources, and "position" chooses the one to load.
 */
class JigsawPuzzleActivity : h_2() {
    var puzzlePieces: ArrayList<Any>? = null
    var startPosition = 0
    var mediaPlayer: MediaPlayer? = null
    var puzzleList: Array<String> = emptyArray()
    val binding: JigsawPuzzleBinding by lazy(LazyThreadSafetyMode.NONE) { JigsawPuzzleBinding.inflate(layoutInflater) }
    val puzzleController by lazy(JigsawPuzzleFactory(this, 1))
    val adObserver by lazy(JigsawPuzzleFactory(this, 2))
    val lifecycleObserver by lazy(JigsawPuzzleFactory(this, 3))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        lifecycle.addObserver(lifecycleObserver as ScreenLifecycleObserver)
        lifecycle.addObserver(adObserver as AdLifecycleObserver)
        val intent = intent
        val gson = Gson()
        puzzleList = gson.b(Array<String>::class.java, intent.extras?.getString("data")) as Array<String>

        // Falls back to 0 when there are no extras. The value must be a valid index into
        // puzzleList, or the lookup below throws.
        startPosition = intent.extras?.getInt("position", 0) ?: 0

        val puzzleLayout = binding.puzzleLayout
        val puzzleImageView = binding.puzzleImageView

        val requestBuilder = b_2.d(applicationContext)
            .j()
            .C(puzzleList[startPosition])
        requestBuilder.A(JigsawImageTarget(puzzleImageView, this, puzzleLayout),
            null,
            requestBuilder,
            f_2.a)

        AppPrefs.setOnClick(binding.backButton, JigsawPuzzleClickHandler(this, 0))
        onBackPressedDispatcher.addCallback(this, DialogActionHandler(this, 5))
    }

    /**
     * The player is released before the activity is torn down, and nothing happens if none was
     * created.
     */
    override fun onDestroy() {
        mediaPlayer?.release()
        super.onDestroy()
    }

    /**
     * Picks the window insets controller by API level: 35 and up, 30 to 34, and older.
     */
    override fun onResume() {
        super.onResume()
        val window = window ?: return
        val parentLayout = binding.root
        H4.b_2.r(window, false)
        val keyboardController = M2.j(parentLayout)
        val currentApiVersion = Build.VERSION.SDK_INT
        val insetsController: l_2 = when {
            currentApiVersion >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> A0_2(window, keyboardController)
            currentApiVersion >= Build.VERSION_CODES.R -> z0_2(window, keyboardController)
            else -> x0_2(window, keyboardController)
        }
        insetsController.w()
        insetsController.O()
    }

    companion object {
        const val mode = 0
    }
}
