package com.torvatix.ui.activities.jigsaw

import A0.A0_2
import A0.x0_2
import A0.z0_2
import L8.l_2
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.ui.callbacks.ScreenObjectSupplier
import app.colorfill.CallbackForwarder
import com.torvatix.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.JigsawListBinding
import decoration.GridSpacingDecoration
import h.h_2
import app.jigsaw.JigsawListClickHandler
import app.jigsaw.JigsawListFactory
import app.jigsaw.JigsawThumbnailAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import observers.ScreenLifecycleObserver
import app.games.selection.AlwaysConsumeTouchListener
import selection.BannerAdapter
import app.games.selection.GameListScrollListener
import selection.GameSelectionViewModel
import app.api.AppPrefs

/**
 * Shows jigsaw thumbnails from GameSelectionViewModel in a grid, with two banner rows above it.
 */
@AndroidEntryPoint
class JigsawListActivity : h_2() {
    val binding: JigsawListBinding by lazy(LazyThreadSafetyMode.NONE) { JigsawListBinding.inflate(layoutInflater) }
    val lifecycleObserver by lazy(JigsawListFactory(this, 1))
    val homePinsViewModel: GameSelectionViewModel by viewModels()
    val adapter by lazy(JigsawListFactory(this, 2))
    val topAdapter by lazy(ScreenObjectSupplier(15))
    val midAdapter by lazy(ScreenObjectSupplier(16))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        lifecycle.addObserver(lifecycleObserver as ScreenLifecycleObserver)
        val viewModel = homePinsViewModel
        // Items load off the main thread in the view model's scope, so the load stops if the view
        // model is cleared. Results arrive through the items observer set up below.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadItems()
        }
        val jigsawList = binding.jigsawList
        // Spacing between grid cells comes from the gridMargin dimension.
        jigsawList.g(GridSpacingDecoration(jigsawList.resources.getDimensionPixelSize(R.dimen.gridMargin)))
        jigsawList.adapter = adapter as JigsawThumbnailAdapter
        jigsawList.i(GameListScrollListener(this, 1))
        with(binding) {
            topList.g0(5)
            topList.adapter = topAdapter as BannerAdapter
            topList.h(AlwaysConsumeTouchListener(4))
            midList.g0(5)
            midList.adapter = midAdapter as BannerAdapter
            midList.h(AlwaysConsumeTouchListener(5))
        }
        // The observer is bound to this activity's lifecycle, so list updates stop once it is
        // destroyed.
        homePinsViewModel.items.observe(this, CallbackForwarder(2, JigsawListClickHandler(this, 0)))
        AppPrefs.setOnClick(binding.backButton, JigsawListClickHandler(this, 1))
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
