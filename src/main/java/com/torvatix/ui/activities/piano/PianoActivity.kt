/*
 * Runs the piano screen: a keyboard of PianoKey objects from PianoKeyLoader, a PianoSoundManager
 * that plays notes on its executor, and a banner ad. onCreate starts the sound load once, fills
 * whitePianoKeys from the loader and then launches PianoStartup on the main thread. Touches reach
 * dispatchPointerDown, which marks each hit key as pressed, records it in pressedKeys and, once
 * sounds are loaded, queues a CameraTask for it. onDestroy releases the SoundPool and empties its
 * id collections.
 */
package com.torvatix.ui.activities.piano

import app.ui.callbacks.CallbackDispatcher
import app.api.AppPrefs
import app.api.GsonHolder
import app.music.MusicLifecycleObserver
import app.ads.ViewBannerHolder
import app.binding.ToolPanelBinding
import app.dispatch3.DispatchRunnable
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.torvatix.R
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import app.tasks3.CameraTask
import app.piano.PianoKey
import app.piano.PianoKeyLoader
import app.piano.PianoModeClickListener
import app.piano.PianoSoundManager
import app.piano.PianoStartup
import app.piano.SoundLoadListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

@SuppressLint("ClickableViewAccessibility")
class PianoActivity : AppCompatActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) { ToolPanelBinding.inflate(layoutInflater) }

    /**
     * Its keys list becomes whitePianoKeys in onCreate. soundManagerHolder is public, and the
     * companion's touch handler reads it from there.
     */
    private val pianoStateHolder = lazy { PianoKeyLoader(this) }
    val soundManagerHolder = lazy { PianoSoundManager(this) }
    private val lifecycleObserverHolder = lazy { ViewBannerHolder(this, "ca-app-pub-0000000000000000/0000000000", binding.rootView.findViewById<LinearLayout>(R.id.adContainer)) }
    /**
     * Copy-on-write list: each add copies the backing array, and an iterator sees the contents as
     * they were when it was created.
     */
    val pressedKeys = CopyOnWriteArrayList<PianoKey>()
    /**
     * Passed unchanged to every CameraTask that dispatchPointerDown queues.
     */
    var playMode: String = "normal"
    lateinit var whitePianoKeys: ArrayList<PianoKey>

    companion object {
        const val INITIAL_INDEX: Int = 0

        @JvmStatic
        fun dispatchPointerDown(activity: PianoActivity, pointerIndex: Int, event: MotionEvent) {
            val x = event.getX(pointerIndex)
            val y = event.getY(pointerIndex)
            for (key in activity.whitePianoKeys) {
                if (key == null || key.isPressed) continue
                val keyboardLocation = IntArray(2)
                activity.binding.bottomPanel.getLocationInWindow(keyboardLocation)
                if (key.hitTest(keyboardLocation, x, y)) {
                    key.isPressed = true
                    key.imageButton?.isSelected = true
                    key.fingerID = event.getPointerId(pointerIndex)
                    activity.pressedKeys.add(key)
                    val soundManager = activity.soundManagerHolder.value
                    val playMode = activity.playMode
                    if (soundManager.loaded) {
                        soundManager.executor.execute(CameraTask(playMode, soundManager, key, 1))
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        lifecycle.addObserver(lifecycleObserverHolder.value)
        lifecycle.addObserver(MusicLifecycleObserver())
        val gson = GsonHolder.gson
        with(AppPrefs) { binding.topPanel.setOnClick { CallbackDispatcher(this@PianoActivity, 8).invoke(it) } }
        // Mode button five starts selected. It and button twelve share PianoModeClickListener,
        // told apart by 0 and 1.
        binding.buttonFive.isSelected = true
        binding.buttonFive.setOnClickListener(PianoModeClickListener(this, 0))
        binding.buttonTwelve.setOnClickListener(PianoModeClickListener(this, 1))
        // These eight buttons are made both non-clickable and disabled.
        binding.apply {
            buttonThree.isClickable = false
            buttonThree.isEnabled = false
            buttonFour.isClickable = false
            buttonFour.isEnabled = false
            buttonSix.isClickable = false
            buttonSix.isEnabled = false
            buttonSeven.isClickable = false
            buttonSeven.isEnabled = false
            buttonEight.isClickable = false
            buttonEight.isEnabled = false
            buttonNine.isClickable = false
            buttonNine.isEnabled = false
            buttonTen.isClickable = false
            buttonTen.isEnabled = false
            buttonEleven.isClickable = false
            buttonEleven.isEnabled = false
        }
        val soundManager = soundManagerHolder.value
        val pianoStateManager = pianoStateHolder.value

        // Load the piano sounds only once
        if (!soundManager.playing && !soundManager.loaded) {
            // The playing flag is set before the load is queued, and the load listener is attached
            // before DispatchRunnable starts. A second onCreate during loading therefore skips
            // this block.
            soundManager.playing = true
            soundManager.soundPool.setOnLoadCompleteListener(SoundLoadListener(soundManager))
            soundManager.executor.execute(DispatchRunnable(22, pianoStateManager, soundManager))
        }

        whitePianoKeys = pianoStateHolder.value.keys
        val dispatcher = Dispatchers.Default
        // PianoStartup runs on the main thread, after whitePianoKeys has been set.
        CoroutineScope(Dispatchers.Main).launch { PianoStartup(this@PianoActivity, null).invoke(this) }
    }

    override fun onDestroy() {
        val soundManager = soundManagerHolder.value
        // Once the pool is released, its stored sound and stream ids refer to nothing, so both
        // collections are emptied along with it.
        soundManager.soundPool.release()
        soundManager.soundIds.clear()
        soundManager.streamIds.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        this.window?.let { window ->
            val rootLayout = this.binding.rootView
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val controller = WindowInsetsControllerCompat(window, rootLayout)
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }
}
