/*
 * Shows a full-screen status viewer whose pages are stepped through programmatically, with a
 * segmented progress bar kept in step with the selected page. onCreate draws edge to edge, offsets
 * the back button and floating button from the system bars, wires page callbacks and click
 * handlers, and starts loading pages on a main-thread coroutine. currentIndex, written by the page
 * callback, lets onResume restart the bar on the visible segment after onPause stopped it.
 */
package com.torvatix.ui.status

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.marginBottom
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.genius.multiprogressbar.MultiProgressBar
import com.torvatix.R
import com.torvatix.model.StatusModel
import app.binding.ActivityStatusBinding
import app.api.DataCache
import app.api.GestureTouchListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.bridge.ClickDispatcher
import app.dispatch.AppUtils.getStatusBarHeight
import app.dispatch.setTopMargin
import app.status.viewer.StatusFetcher
import app.status.viewer.StatusPagerAdapter
import app.ui.view.PageChangeDispatcher
import h.DelegateAdapter

class StatusActivity : FragmentActivity() {

    /**
     * Unsynchronised lazy is enough because the binding is only read on the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityStatusBinding.inflate(layoutInflater) }
    /**
     * These lookups run on first access, so they must only be read after setContentView in
     * onCreate.
     */
    val progressBar by lazy { findViewById<MultiProgressBar>(R.id.mpb_main) }
    val viewPager by lazy { findViewById<ViewPager2>(R.id.viewpager) }
    val backButton by lazy { findViewById<ImageView>(R.id.backBtnStatus) }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val pendingItems = arrayListOf<Fragment>()
    var statusModels: Array<StatusModel>? = null
    var currentIndex = DEFAULT_INDEX
    val segmentDuration = 4f
    var isPaused = false
    var pagerAdapter: StatusPagerAdapter? = null
    /**
     * Runs on the main thread and is cancelled in onDestroy, so the fetch does not outlive the
     * activity.
     */
    private val activityScope = CoroutineScope(Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
        )
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        backButton.setTopMargin(getStatusBarHeight(this) + 10)

        // Lift the button above the navigation bar
        val moreButton = binding.fab
        val start = moreButton.marginStart
        val top = moreButton.marginTop
        val end = moreButton.marginEnd
        val bottom = moreButton.marginBottom
        // Falls back to 0 when the platform dimension is missing or the lookup throws.
        val navigationBarHeight = try {
            val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
        } catch (e: Exception) {
            0
        }
        val params = moreButton.layoutParams as ViewGroup.MarginLayoutParams
        // For example, a bottom margin of 16 px and a bar height of 48 px give 64 px.
        params.setMargins(start, top, end, bottom + navigationBarHeight)
        moreButton.layoutParams = params

        // Swiping is disabled, so pages change only when code selects them.
        binding.viewPager.isUserInputEnabled = false
        val viewPager = viewPager
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Remembering the position lets onResume restart the bar on the same segment.
                currentIndex = position
                progressBar.start(position)
            }
        }
        viewPager.registerOnPageChangeCallback(PageChangeDispatcher(this, 3))
        viewPager.registerOnPageChangeCallback(callback)

        statusModels = DataCache.status?.arrStatusModel
        activityScope.launch {
            // One page per status model (fetched first when the cache holds none), the progress
            // bar and the share button.
            StatusFetcher(this@StatusActivity).fetch()
        }
        backButton.setOnClickListener { this@StatusActivity.finish() }
        GestureTouchListener(this, binding.headerView, DelegateAdapter(this, 13))
        binding.imageView.setOnClickListener(ClickDispatcher(this, 21))

        ViewCompat.setOnApplyWindowInsetsListener(binding.fab) { view, windowInsets ->
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // Adds to the margin captured before any change, so repeated inset passes never
                // stack; for example, 16 plus an inset of 48 stays 64 each time.
                bottomMargin = bottom + windowInsets.stableInsetBottom
                view.layoutParams = this
            }

            windowInsets.consumeSystemWindowInsets()
        }
    }

    override fun onPause() {
        super.onPause()
        progressBar.pause()
    }

    override fun onResume() {
        super.onResume()
        // Restarts only when status models came from the cache, keeping an empty bar idle.
        statusModels?.let { progressBar.start(currentIndex) }
    }

    override fun onDestroy() {
        activityScope.cancel()
        super.onDestroy()
    }
}
