package com.torvatix.ui.activities.piano

import A0.A0_2
import A0.x0_2
import A0.z0_2
import G6.CallbackDispatcher
import H4.b_2
import H6.AppPrefs
import H6.GsonHolder
import J6.MusicLifecycleObserver
import L6.ViewBannerHolder
import L8.l_2
import M2.j
import Q6.ToolPanelBinding
import X.DispatchRunnable
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import h.h_2
import app.tasks3.CameraTask
import app.piano.PianoKey
import app.piano.PianoKeyLoader
import app.piano.PianoModeClickListener
import app.piano.PianoSoundManager
import app.piano.PianoStartup
import app.piano.SoundLoadListener
import r8.G_2
import r8.y
import w8.n_2
import java.util.concurrent.CopyOnWriteArrayList

@SuppressLint("ClickableViewAccessibility")
class PianoActivity : h_2() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ToolPanelBinding.inflate(layoutInflater) }

    private val pianoStateHolder = lazy { PianoKeyLoader(this) }
    private val soundManagerHolder = lazy { PianoSoundManager(this) }
    private val lifecycleObserverHolder = lazy { ViewBannerHolder(this) }
    /**
     * Holds the keys currently pressed. Copy-on-write means an iteration works on a snapshot while
     * pointer handlers add keys.
     */
    private val pressedKeys = CopyOnWriteArrayList<PianoKey>()
    /**
     * The mode is read when each key is pressed and passed to that key's CameraTask. A mode change
     * therefore affects only later presses.
     */
    private var playMode: String = "normal"
    private lateinit var whitePianoKeys: ArrayList<PianoKey>

    companion object {
        const val INITIAL_INDEX: Int = 0

        @JvmStatic
        fun dispatchPointerDown(activity: PianoActivity, pointerIndex: Int, event: MotionEvent) {
            val x = event.getX(pointerIndex)
            val y = event.getY(pointerIndex)
            for (key in activity.whitePianoKeys) {
                // A key already held is skipped, so a second finger on it does not retrigger its
                // sound.
                if (key == null || key.pressed) continue
                val keyboardLocation = IntArray(2)
                activity.binding.bottomPanel.getLocationInWindow(keyboardLocation)
                if (key.hitTest(keyboardLocation, x, y)) {
                    key.pressed = true
                    key.imageButton?.isSelected = true
                    // The pointer id is recorded so this press can later be matched to the same
                    // finger.
                    key.fingerId = event.getPointerId(pointerIndex)
                    activity.pressedKeys.add(key)
                    val soundManager = activity.soundManagerHolder.value
                    val playMode = activity.playMode
                    // If the sounds have not finished loading, the key still shows as pressed but
                    // no sound plays.
                    if (soundManager.isLoaded) {
                        soundManager.executor.execute(CameraTask(playMode, soundManager, key, 1))
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        lifecycle.addObserver(lifecycleObserverHolder.value)
        lifecycle.addObserver(MusicLifecycleObserver())
        val gson = GsonHolder.gson
        AppPrefs.setOnViewClick(binding.topPanel, CallbackDispatcher(this, 8))
        // buttonFive starts selected. buttonFive and buttonTwelve share PianoModeClickListener,
        // with arguments 0 and 1.
        binding.buttonFive.isSelected = true
        binding.buttonFive.setOnClickListener(PianoModeClickListener(this, 0))
        binding.buttonTwelve.setOnClickListener(PianoModeClickListener(this, 1))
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
        if (!soundManager.isPlaying && !soundManager.isLoaded) {
            // isPlaying is set before the load task is queued, so the guard above already fails
            // while loading is still running.
            soundManager.isPlaying = true
            // The listener is registered before any load starts, so no completion is missed.
            soundManager.soundPool.setOnLoadCompleteListener(SoundLoadListener(soundManager))
            soundManager.executor.execute(DispatchRunnable(22, pianoStateManager, soundManager))
        }

        // This must be assigned before any touch reaches dispatchPointerDown, since reading the
        // lateinit field earlier throws.
        whitePianoKeys = pianoStateHolder.value.keys
        val dispatcher = G_2.a
        y.q(y.b(n_2.a), null, null, PianoStartup(this, null), 3)
    }

    override fun onDestroy() {
        val soundManager = soundManagerHolder.value
        // The pool is released before its ids are cleared and before super.onDestroy.
        soundManager.soundPool.release()
        soundManager.soundIds.clear()
        soundManager.streamIds.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        this.window?.let { window ->
            val rootLayout = this.binding.rootLayout
            b_2.r(window, false)
            val keyboardController = j(rootLayout)
            val sdkInt = Build.VERSION.SDK_INT
            val controller: l_2 = if (sdkInt >= 35) {
                A0_2(window, keyboardController)
            } else if (sdkInt >= Build.VERSION_CODES.R) {
                z0_2(window, keyboardController)
            } else {
                x0_2(window, keyboardController)
            }
            controller.w()
            controller.O()
        }
    }
}
