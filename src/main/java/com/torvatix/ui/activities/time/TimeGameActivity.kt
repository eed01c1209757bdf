package com.torvatix.ui.activities.time

import A0.A0_2
import A0.x0_2
import A0.z0_2
import A4.ClickDispatcher
import G6.DialogActionHandler
import H4.b_2
import H6.AppPrefs
import H6.PrefKey
import J6.MusicLifecycleObserver
import L6.ViewBannerHolder
import L8.l_2
import M2.j
import Q6.TimeGameBinding
import R6.AdLifecycleObserver
import android.app.Dialog
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import b1.x_2
import com.airbnb.lottie.LottieAnimationView
import com.torvatix.R
import f6.a_2
import h.h_2
import k1.A_2
import k1.n_2
import app.timegame.DialogAnimatorListener
import app.timegame.GameModeFragment

/**
 * Time game screen that hosts GameModeFragment and owns the background music and effect players.
 */
class TimeGameActivity : h_2() {

    private val binding = lazy(LazyThreadSafetyMode.NONE) { TimeGameBinding.inflate(layoutInflater) }
    private val observerHolder = lazy { ViewBannerHolder(this) }
    private val backHandlerHolder = lazy { AdLifecycleObserver(this) }

    private var musicPlayer: A_2? = null
    private var effectPlayer: A_2? = null

    companion object {
        const val INITIAL_INDEX: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.value.rootLayout)
        lifecycle.addObserver(observerHolder.value)
        lifecycle.addObserver(backHandlerHolder.value)
        binding.value.actionButton.setOnClickListener(ClickDispatcher(this, 20))
        // On recreation the fragment manager restores GameModeFragment itself. Adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            val fragmentManager = w()
            val transaction = androidx.fragment.app.a_2(fragmentManager)
            transaction.d(binding.value.fragmentContainer.id, GameModeFragment(), null, 1)
            transaction.h()
        }
        lifecycle.addObserver(MusicLifecycleObserver())
        // When unset, the Music preference counts as on. When it is off, musicPlayer stays null
        // and every ?. call on it is skipped.
        if (AppPrefs.sharedPreferences.getBoolean(PrefKey.Music.getKey(), true)) {
            musicPlayer = n_2(this)
                .a().apply {
                    try {
                        Uri.Builder()
                            .scheme("android.resource")
                            .path("2131951668")
                            .build()
                    } catch (e: Exception) {
                        // If building the URI throws, the player is still configured, just without
                        // a media item.
                        null
                    }?.let { L(x_2.a(it)) }
                    z0(2)
                    y0(false)
                    n0()
                }
        }
        // effectPlayer is created whatever the Music preference says. It differs from musicPlayer
        // only by the extra C0(0.4f) call.
        effectPlayer = n_2(this)
            .a().apply {
                try {
                    Uri.Builder()
                        .scheme("android.resource")
                        .path("2131951667")
                        .build()
                } catch (e: Exception) {
                    null
                }?.let { L(x_2.a(it)) }
                z0(2)
                C0(0.4f)
                y0(false)
                n0()
            }
        c().a(this, DialogActionHandler(this, 11))
    }

    /**
     * Show game result in a dialog with a lottie animation
     */
    fun showResultDialog(onFinish: () -> Unit) {
        val dialog = Dialog(this, 2132083028).apply {
            window?.let { dialogWindow ->
                dialogWindow.attributes?.windowAnimations = 2132083083
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                dialogWindow.setDimAmount(0.6f)
                // The window is made non-focusable while the immersive flags are set and focusable
                // again afterwards. This order keeps the system bars hidden when the dialog
                // appears.
                dialogWindow.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
                dialogWindow.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
            setCanceledOnTouchOutside(true)
            // This call comes after setCanceledOnTouchOutside, so neither back nor a touch outside
            // cancels the dialog.
            setCancelable(false)
            val dialogView = this.layoutInflater.inflate(2131558550, null, false)
            // A layout without the lottie view fails here with the resource name in the message.
            val lottie = a_2.d(dialogView, R.id.lottieAnimationView) as LottieAnimationView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".concat(
                        dialogView.resources.getResourceName(R.id.lottieAnimationView)
                    )
                )
            setContentView(dialogView as ConstraintLayout)
            lottie.A_3.u.addListener(DialogAnimatorListener(this@TimeGameActivity, this, onFinish))
        }
        // No dialog is shown while the activity is finishing.
        if (isFinishing.not()){
            dialog.show()
        }
    }

    override fun onDestroy() {
        // Both players are released before super.onDestroy.
        musicPlayer?.o0()
        effectPlayer?.o0()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Only the music pauses; the effect player is left as it is.
        musicPlayer?.B()
    }

    override fun onResume() {
        super.onResume()
        window?.let { window ->
            val rootLayout = binding.value.rootLayout
            b_2.r(window, false)
            val keyboardController = j(rootLayout)
            val sdkInt = Build.VERSION.SDK_INT
            val controller: l_2 = if (sdkInt >= 35) {
                A0_2(window, keyboardController)
            } else if (sdkInt >= 30) {
                z0_2(window, keyboardController)
            } else {
                x0_2(window, keyboardController)
            }
            controller.w()
            controller.O()
        }
        musicPlayer?.C()
    }
}
