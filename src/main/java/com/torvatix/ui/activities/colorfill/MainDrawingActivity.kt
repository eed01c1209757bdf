/*
 * Hosts the drawing menu: a top row of mode buttons and a container that shows DrawListFragment,
 * whose "from" argument names the mode. The first launch adds the tap fill list. The buttons then
 * replace it with the chosen mode's list or start GlowingPenActivity. The binding and banner
 * holder come from lazies that onCreate reads first, and onResume hides the system bars each time
 * the screen comes back.
 */
package com.torvatix.ui.activities.colorfill

import android.content.Intent
import android.os.Build
import android.view.View
import app.api.SoundManager
import com.torvatix.R
import com.torvatix.ui.activities.colorfill.glowingpen.GlowingPenActivity
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.ads.ViewBannerHolder
import dagger.hilt.android.AndroidEntryPoint
import app.binding.LinearFrameBinding
import app.colorfill.DrawListFragment
import initializers.LazyInitializer

@AndroidEntryPoint
class MainDrawingActivity : AppCompatActivity() {

    /**
     * With NONE there is no synchronization, so the first read must happen on one thread; onCreate
     * reads it on the main thread.
     */
    val bindingLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.NONE, LazyInitializer(this, 0))

    val bannerHolderLazy: Lazy<Any> = lazy(LazyInitializer(this, 1))

    /** The screen binding (DrawingFragment hides its banner row while a category is open). */
    val binding: LinearFrameBinding get() = bindingLazy.value as LinearFrameBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView((bindingLazy.value as LinearFrameBinding).root)
        lifecycle.addObserver(bannerHolderLazy.value as ViewBannerHolder)
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // existing fragment, and adding another would stack a second list.
        if (bundle == null) {
            val transaction = supportFragmentManager.beginTransaction()
            val drawListFragment = DrawListFragment()
            val bundle2 = Bundle()
            bundle2.putString("from", "tapfill")
            drawListFragment.arguments = bundle2
            transaction.add(2131362186, drawListFragment)
            transaction.commit()
        }
        // The drawing modes in the top row: tap fill and pattern fill list the categories for
        // that mode (DrawListFragment "from"; DrawingFragment opens PaintActivity for "tapfill",
        // PatternFillActivity otherwise); the glowing pen opens its canvas.
        binding.rootView.findViewById<View>(R.id.img_color_fill).setOnClickListener { showDrawList("tapfill") }
        binding.rootView.findViewById<View>(R.id.img_pattern).setOnClickListener { showDrawList("patternfill") }
        binding.rootView.findViewById<View>(R.id.img_glowing_pen).setOnClickListener {
            SoundManager.playClickSound()
            startActivity(Intent(this, GlowingPenActivity::class.java))
        }
    }

    /** Shows the category list of one drawing mode in the container. */
    private fun showDrawList(from: String) {
        SoundManager.playClickSound()
        val drawListFragment = DrawListFragment()
        drawListFragment.arguments = Bundle().apply { putString("from", from) }
        // replace drops the current list, so repeated taps don't stack fragments. Nothing goes on
        // the back stack, so Back leaves the activity.
        supportFragmentManager.beginTransaction().replace(2131362186, drawListFragment).commit()
    }

    override fun onResume() {
        super.onResume()
        val window: Window? = getWindow()
        if (window != null) {
            val root = (bindingLazy.value as LinearFrameBinding).root
            // The bars are hidden again on every resume because they can return while another
            // screen is shown. Content is laid out behind them, and a swipe shows them briefly.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val api35InsetsController = WindowInsetsControllerCompat(window, root)
            api35InsetsController.hide(WindowInsetsCompat.Type.systemBars())
            api35InsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }
}
