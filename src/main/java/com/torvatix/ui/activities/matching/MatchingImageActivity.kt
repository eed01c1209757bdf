package com.torvatix.ui.activities.matching

import app.ads.ViewBannerHolder
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ListFrameBinding
import app.matching.MatchingImageComponentFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.matching.MatchingFragment
import matching.MatchingImageRepository

@AndroidEntryPoint
class MatchingImageActivity : AppCompatActivity() {

    /**
     * NONE skips locking; the binding is only touched from main-thread callbacks here.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        MatchingImageComponentFactory(this, 0).invoke() as ListFrameBinding
    }

    private val bannerView by lazy { MatchingImageComponentFactory(this, 1).invoke() as ViewBannerHolder }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // First access creates the holder, which then receives this activity's lifecycle events.
        lifecycle.addObserver(bannerView)

        // Runs on a scope that is not tied to the activity lifecycle
        CoroutineScope(Dispatchers.IO).launch {
            // A new scope is made on each onCreate, so every recreation starts another preload.
            MatchingImageRepository.preload()
        }

        // Navigate to matching list screen; it is restored on recreation
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(
                    binding.frameList.id,
                    MatchingFragment(),
                    "list"
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Padding is applied on every resume, not only on creation.
        window?.applyWindowPaddingForTheme(binding.root)
    }
}
