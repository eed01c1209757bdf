package com.torvatix.ui.activities.colorfill

import A0.A0_2
import A0.x0_2
import A0.z0_2
import L8.l_2
import M2.j
import android.os.Build
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import app.ads.ViewBannerHolder
import dagger.hilt.android.AndroidEntryPoint
import app.binding.LinearFrameBinding
import app.colorfill.DrawListFragment
import initializers.LazyInitializer

@AndroidEntryPoint
class MainDrawingActivity : AppCompatActivity() {

    /**
     * NONE skips locking, so this binding must only be read from the main thread.
     */
    val bindingLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.NONE, LazyInitializer(this, 0))

    val bannerHolderLazy: Lazy<Any> = lazy(LazyInitializer(this, 1))

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView((bindingLazy.value as LinearFrameBinding).root)
        lifecycle.addObserver(bannerHolderLazy.value as ViewBannerHolder)
        // Only on first creation; after recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a duplicate.
        if (bundle == null) {
            val transaction = supportFragmentManager.beginTransaction()
            val drawListFragment = DrawListFragment()
            val bundle2 = Bundle()
            bundle2.putString("from", "tapfill")
            drawListFragment.arguments = bundle2
            transaction.add(2131362186, drawListFragment)
            transaction.commit()
        }
    }

    override fun onResume() {
        super.onResume()
        val window: Window? = getWindow()
        if (window != null) {
            val root = (bindingLazy.value as LinearFrameBinding).root
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val textBinding = j(root)
            val api35InsetsController: l_2
            // Picks one of three implementations by API level: 35 and up, 30 to 34, or below 30.
            if (Build.VERSION.SDK_INT >= 35) {
                api35InsetsController = A0_2(window, textBinding)
            } else if (Build.VERSION.SDK_INT >= 30) {
                api35InsetsController = z0_2(window, textBinding)
            } else {
                api35InsetsController = x0_2(window, textBinding)
            }
            api35InsetsController.w()
            api35InsetsController.O()
        }
    }
}
