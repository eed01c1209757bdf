/*
 * Lists jigsaw puzzles as a thumbnail grid, with two horizontal strips above it. onCreate starts
 * GameSelectionViewModel.loadItems on the IO dispatcher, then sets up the grid and both strips.
 * Results arrive later through the view model's items, which are observed and passed to
 * JigsawListClickHandler kind 0. The activity is a Hilt entry point, so dependencies can be
 * injected into it.
 */
package com.torvatix.ui.activities.jigsaw

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.appcompat.app.AppCompatActivity
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.ui.callbacks.ScreenObjectSupplier
import app.colorfill.CallbackForwarder
import com.torvatix.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding.JigsawListBinding
import decoration.GridSpacingDecoration
import app.jigsaw.JigsawListClickHandler
import app.jigsaw.JigsawListFactory
import app.jigsaw.JigsawThumbnailAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ads.ViewBannerHolder
import app.games.selection.AlwaysConsumeTouchListener
import app.games.selection.ImageTypeAdapter
import app.games.selection.GameListScrollListener
import selection.GameSelectionViewModel
import app.api.AppPrefs

@AndroidEntryPoint
class JigsawListActivity : AppCompatActivity() {
    val binding: JigsawListBinding by lazy(LazyThreadSafetyMode.NONE) { JigsawListBinding.inflate(layoutInflater) }
    val lifecycleObserver by lazy(JigsawListFactory(this, 1))
    /**
     * viewModels() scopes the view model to this activity, so it outlives configuration changes;
     * homePinsViewModel reads it through the same lazy.
     */
    val viewModelLazy = viewModels<GameSelectionViewModel>()
    val homePinsViewModel: GameSelectionViewModel by viewModelLazy
    val puzzleAdapterLazy = lazy(JigsawListFactory(this, 2))
    val adapter by puzzleAdapterLazy
    val topAdapter by lazy(ScreenObjectSupplier(15))
    val midAdapter by lazy(ScreenObjectSupplier(16))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        lifecycle.addObserver(lifecycleObserver as ViewBannerHolder)
        val viewModel = homePinsViewModel
        // Runs in viewModelScope, so the load is cancelled when the view model is cleared rather
        // than when the activity is recreated.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadItems()
        }
        val jigsawList = binding.jigsawList
        // gridMargin is a dimension resource converted to pixels, which sets the spacing between
        // thumbnails.
        jigsawList.addItemDecoration(GridSpacingDecoration(jigsawList.resources.getDimensionPixelSize(R.dimen.gridMargin)))
        jigsawList.adapter = adapter as JigsawThumbnailAdapter
        jigsawList.addOnScrollListener(GameListScrollListener(this, 1))
        with(binding) {
            // setHasFixedSize tells the list that adapter changes never resize the list itself, so
            // it skips a full relayout.
            topList.setHasFixedSize(true)
            topList.adapter = topAdapter as ImageTypeAdapter
            // Each strip gets a touch listener built with its own index, 4 for topList and 5 for
            // midList.
            topList.addOnItemTouchListener(AlwaysConsumeTouchListener(4))
            midList.setHasFixedSize(true)
            midList.adapter = midAdapter as ImageTypeAdapter
            midList.addOnItemTouchListener(AlwaysConsumeTouchListener(5))
        }
        // Tied to this activity as lifecycle owner; every update goes through CallbackForwarder
        // into the click handler.
        homePinsViewModel.items.observe(this, CallbackForwarder(2, JigsawListClickHandler(this, 0)))
        with(AppPrefs) { binding.backButton.setOnClick(JigsawListClickHandler(this@JigsawListActivity, 1)) }
    }

    override fun onResume() {
        super.onResume()
        val window = window ?: return
        val parentLayout = binding.root
        // The bars are hidden again on every resume; a swipe shows them only for a moment.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val insetsController = WindowInsetsControllerCompat(window, parentLayout)
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    companion object {
        const val mode = 0
    }
}
