package com.torvatix.ui.activities

import A0.A0_2
import A0.x0_2
import A0.z0_2

import H4.b_2

import L8.l_2

import M2.j

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.Window

import androidx.constraintlayout.widget.ConstraintLayout

import com.torvatix.R

import databinding.ActivityGameSelectionBinding
import databinding.LayoutBannerBinding
import databinding.LayoutListsBinding

import h.h_2

import helpers.OneTimeInitializer

import java.util.Locale

import app.games.selection.AlwaysConsumeTouchListener
import app.games.selection.GameListScrollListener
import app.games.selection.GameSelectionClickHandler
import ui.IconRowAdapter
import app.games.selection.MixedItemAdapter

import app.api.AppContextWrapper
import app.api.AppPrefs
import app.api.GsonHolder

/**
 * Game picker screen with three icon rows, a translucent banner row and the main game list; the
 * locale is applied before the base context attaches.
 */
class GameSelectionActivity : h_2() {

    /**
     * Inflated on first use, and the list and banner bindings bind to this same root; NONE mode
     * assumes access only from the main thread.
     */
    val mainBinding: ActivityGameSelectionBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityGameSelectionBinding.inflate(this.layoutInflater) }
    val listBinding: LayoutListsBinding by lazy(LazyThreadSafetyMode.NONE) { LayoutListsBinding.bind(mainBinding.root) }
    private val bannerBinding: LayoutBannerBinding by lazy(LazyThreadSafetyMode.NONE) { LayoutBannerBinding.bind(mainBinding.root) }
    private val startupConfig by lazy { OneTimeInitializer(mainBinding) }
    private val middleRowAdapter by lazy { IconRowAdapter() }
    private val bottomRowAdapter by lazy { IconRowAdapter() }
    private val topRowAdapter by lazy { IconRowAdapter() }
    private val bannerAdapter by lazy { IconRowAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mainBinding.root)

        t.a(startupConfig)

        listBinding.recyclerFirst.g0(1)
        listBinding.recyclerFirst.adapter = topRowAdapter
        listBinding.recyclerFirst.h(AlwaysConsumeTouchListener(0))

        listBinding.recyclerSecond.g0(1)
        listBinding.recyclerSecond.adapter = middleRowAdapter
        listBinding.recyclerSecond.h(AlwaysConsumeTouchListener(1))

        listBinding.recyclerThird.g0(1)
        listBinding.recyclerThird.adapter = bottomRowAdapter
        listBinding.recyclerThird.h(AlwaysConsumeTouchListener(2))

        bannerBinding.recyclerView.apply {
            alpha = 0.6f
            g0(1)
            adapter = bannerAdapter
            h(AlwaysConsumeTouchListener(3))
        }

        // Shuffle every icon except the last one, which stays at the end
        var recyclerData: List<Int> = gameIconIds
        // With seven icons, the first six are reordered and memory_card_bg stays seventh; a list
        // of zero or one item is used as is.
        if (recyclerData.size > 1) {
            val shuffled = recyclerData.subList(0, recyclerData.size - 1).shuffled().toMutableList()
            shuffled.add(recyclerData.last())
            recyclerData = shuffled
        }
        // When shuffled, recyclerData is a new list, so gameIconIds keeps its declared order for
        // later instances.
        mainBinding.recyclerView.adapter = MixedItemAdapter(recyclerData, GameSelectionClickHandler(this, 1))
        mainBinding.recyclerView.i(GameListScrollListener(this, 0))

        AppPrefs.setOnClick(mainBinding.backButton, GameSelectionClickHandler(this, 0))
    }

    override fun attachBaseContext(newBase: Context?) {
        // Initialize Gson
        GsonHolder.gson
        // The stored language code is applied before super.attachBaseContext so resources resolve
        // in that language from the start.
        val changeLanguage = Locale(AppPrefs.getLanguageCode())
        val baseContext: Context? = if (newBase != null) {
            val config = newBase.resources.configuration
            config.setLocale(changeLanguage)
            // This sets the process-wide default locale list, not only this activity's.
            LocaleList.setDefault(LocaleList(changeLanguage))
            config.setLocales(LocaleList(changeLanguage))
            AppContextWrapper(newBase.createConfigurationContext(config))
        } else {
            newBase
        }
        super.attachBaseContext(baseContext)
        // Android accepts applyOverrideConfiguration only before the activity's resources are
        // first read, so it stays right after attaching.
        baseContext?.resources?.configuration?.let { configuration -> applyOverrideConfiguration(configuration) }
    }

    override fun onResume() {
        super.onResume()
        val activityWindow: Window? = window
        if (activityWindow != null) {
            val root: ConstraintLayout = mainBinding.root
            // Draw behind the system bars and apply the insets controller settings
            b_2.r(activityWindow, false)
            val keyboardController = j(root)
            val sdkInt = Build.VERSION.SDK_INT
            // The controller implementation depends on API level: 35 and up, 30 to 34, or below
            // 30.
            val controller: l_2 = if (sdkInt >= 35) {
                A0_2(activityWindow, keyboardController)
            } else if (sdkInt >= 30) {
                z0_2(activityWindow, keyboardController)
            } else {
                x0_2(activityWindow, keyboardController)
            }
            controller.w()
            controller.O()
        }
    }

    companion object {
        @JvmField
        val gameIconIds: ArrayList<Int> = arrayListOf(
            R.drawable.fly_bg,
            R.drawable.bubble_pop_bg,
            R.drawable.ping_bg,
            R.drawable.ludo_bg,
            R.drawable.funny_chase_bg,
            R.drawable.math_bg,
            R.drawable.memory_card_bg
        )
    }
}
