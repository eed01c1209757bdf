/*
 * Shows a three-page pager of offline downloads, with three tab texts that switch pages and a
 * cover image whose click goes to a CallbackDispatcher of kind 15. onCreate applies insets and
 * sets the content view. It then registers a broadcast receiver, wires the pager, the tabs and a
 * page-change callback, and starts a coroutine that runs applyTopPadding. The receiver is
 * registered in onCreate and unregistered in onDestroy, so it only listens while the activity
 * exists between those two calls.
 */
package com.torvatix.ui.profile.offlinedownloads

import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.api.AppPrefs
import app.binding.PagerScreenBinding
import app.bridge.DownloadReceiver
import app.dispatch.AppUtils
import app.search.OfflineDownloadsPagerAdapter
import app.search.OfflineDownloadsTabListener
import app.search.applyTopPadding
import app.ui.callbacks.CallbackDispatcher
import app.ui.view.PageChangeDispatcher
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

//Offline download screen
@AndroidEntryPoint
class OfflineDownloadsActivity : AppCompatActivity() {

    /**
     * The binding is built without synchronisation on first access. applyWindowInsets is the first
     * access, so inflation happens before setContentView uses rootView.
     */
    val binding: PagerScreenBinding by lazy(LazyThreadSafetyMode.NONE) {
        PagerScreenBinding.inflate(layoutInflater)
    }
    /**
     * This uses the default synchronised lazy. It is first read when it is assigned to the pager
     * in onCreate.
     */
    val pagerAdapter: OfflineDownloadsPagerAdapter by lazy {
        OfflineDownloadsPagerAdapter(this)
    }

    /** The edit toggle's state (CallbackDispatcher kind 15 flips it): the tabs' delete mode. */
    var isEditMode = false

    @ColorInt
    val backgroundColor: Int = Color.BLACK

    @ColorInt
    val defaultColor: Int = Color.WHITE

    /**
     * The receiver is built when the field initialises but receives nothing until it is registered
     * in onCreate.
     */
    private val downloadReceiver: DownloadReceiver = DownloadReceiver(this, 10)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Apply window insets
        AppUtils.applyWindowInsets(this, binding.rootView, binding.toolbar)

        setContentView(binding.rootView)
        AppUtils.setupToolbar(this, binding.toolbar)

        // Only broadcasts with exactly this action reach the receiver, and RECEIVER_NOT_EXPORTED
        // stops other apps from delivering to it.
        val fltr = IntentFilter("com.torvatix.storydownload")
        //Register receiver for download change
        downloadReceiver.also { clbk ->
            ContextCompat.registerReceiver(
                this,
                clbk,
                fltr,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }

        //Limit page to 2
        binding.pager.offscreenPageLimit = 2
        //Adapter attach to content view pager
        binding.pager.adapter = pagerAdapter

        //Click actions on tabs (the three texts PageChangeDispatcher colours for pages 0, 1 and 2)
        binding.textOne.setOnClickListener(OfflineDownloadsTabListener(this, 0))
        // Each listener carries the page index it stands for, matching pages 0, 1 and 2 of the
        // pager.
        binding.textTwo.setOnClickListener(OfflineDownloadsTabListener(this, 1))
        binding.textThree.setOnClickListener(OfflineDownloadsTabListener(this, 2))
        //Listen for page changes
        binding.pager.registerOnPageChangeCallback(
            PageChangeDispatcher(this, 2)
        )

        // with(AppPrefs) brings its setOnClick extension into scope. Each click builds a new
        // CallbackDispatcher of kind 15 and passes it the clicked view.
        with(AppPrefs) { binding.imageCover.setOnClick { CallbackDispatcher(this@OfflineDownloadsActivity, 15).invoke(it) } }

        //Lifecycle aware coroutine
        lifecycleScope.launch { applyTopPadding() }
    }

    override fun onDestroy() {
        // This undoes the registration made in onCreate before the activity is torn down.
        unregisterReceiver(downloadReceiver)
        super.onDestroy()
    }

}
