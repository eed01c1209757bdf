/*
 * Shows a game-picker screen with three decorative icon rows, a banner row and a main list of game
 * icons whose order is shuffled on each creation. attachBaseContext runs before onCreate and swaps
 * in a context whose locale comes from AppPrefs.getLanguageCode(). onCreate shows the main
 * binding's root, and the other two bindings reuse that root. Each row gets its own adapter and an
 * index from 0 to 3, and onResume hides the system bars again each time the screen returns.
 */
package com.torvatix.ui.activities

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.Window

import androidx.constraintlayout.widget.ConstraintLayout

import com.torvatix.R

import app.binding.GameSelectionBinding as ActivityGameSelectionBinding
import app.binding.RecyclerBinding as LayoutBannerBinding
import app.binding.ThreeListBinding as LayoutListsBinding

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import app.ads.ViewBannerHolder
import app.games.selection.GameSelectionProvider
import app.games.selection.ImageType

import java.util.Locale

import app.games.selection.AlwaysConsumeTouchListener
import app.games.selection.GameListScrollListener
import app.games.selection.GameSelectionClickHandler
import app.games.selection.ImageTypeAdapter as IconRowAdapter
import app.games.selection.MixedItemAdapter

import app.api.AppContextWrapper
import app.api.AppPrefs
import app.api.GsonHolder

class GameSelectionActivity : AppCompatActivity() {

    /**
     * Thread-unsafe lazy: the first read, from setContentView in onCreate, inflates the layout, so
     * it must happen on the main thread.
     */
    val mainBinding: ActivityGameSelectionBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityGameSelectionBinding.inflate(this.layoutInflater) }
    val listBinding: LayoutListsBinding by lazy(LazyThreadSafetyMode.NONE) { LayoutListsBinding.bind(mainBinding.root) }
    val bannerBinding: LayoutBannerBinding by lazy(LazyThreadSafetyMode.NONE) { LayoutBannerBinding.bind(mainBinding.root) }
    /**
     * Built on its first read in onCreate. The cast throws ClassCastException if invoke returns
     * any other type.
     */
    private val startupConfig by lazy { GameSelectionProvider(this, 3).invoke() as ViewBannerHolder }
    private val middleRowAdapter by lazy { IconRowAdapter(ImageType.TREE1, 5) }
    private val bottomRowAdapter by lazy { IconRowAdapter(ImageType.LAND1, 5) }
    private val topRowAdapter by lazy { IconRowAdapter(ImageType.CLOUD1, 5) }
    private val bannerAdapter by lazy { IconRowAdapter(ImageType.GRASS1, 8) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mainBinding.root)

        // Registering it lets the holder receive this activity's lifecycle events from here on.
        lifecycle.addObserver(startupConfig)

        listBinding.recyclerFirst.setHasFixedSize(true)
        listBinding.recyclerFirst.adapter = topRowAdapter
        // Each row gets its own listener instance with a distinct index: 0, 1 and 2 here and 3 for
        // the banner.
        listBinding.recyclerFirst.addOnItemTouchListener(AlwaysConsumeTouchListener(0))

        listBinding.recyclerSecond.setHasFixedSize(true)
        listBinding.recyclerSecond.adapter = middleRowAdapter
        listBinding.recyclerSecond.addOnItemTouchListener(AlwaysConsumeTouchListener(1))

        listBinding.recyclerThird.setHasFixedSize(true)
        listBinding.recyclerThird.adapter = bottomRowAdapter
        listBinding.recyclerThird.addOnItemTouchListener(AlwaysConsumeTouchListener(2))

        bannerBinding.recyclerView.apply {
            // The banner row is drawn at 60% opacity.
            alpha = 0.6f
            setHasFixedSize(true)
            adapter = bannerAdapter
            addOnItemTouchListener(AlwaysConsumeTouchListener(3))
        }

        // Shuffle every icon except the last one, which stays at the end
        var recyclerData: List<Int> = gameIconIds
        // With eight icons, the first seven are reordered and img_piano stays last; a list
        // of zero or one item is used as is.
        if (recyclerData.size > 1) {
            // shuffled() returns a new list, so the shared companion list keeps its declared order
            // for later launches.
            val shuffled = recyclerData.subList(0, recyclerData.size - 1).shuffled().toMutableList()
            shuffled.add(recyclerData.last())
            recyclerData = shuffled
        }
        // The adapter gets its own ArrayList copy rather than the working list.
        mainBinding.recyclerView.adapter = MixedItemAdapter(ArrayList(recyclerData), GameSelectionClickHandler(this, 1))
        mainBinding.recyclerView.addOnScrollListener(GameListScrollListener(this, 0))

        // Inside with, plain this means AppPrefs, so the activity is passed as
        // this@GameSelectionActivity; with also brings setOnClick into scope.
        with(AppPrefs) { mainBinding.backButton.setOnClick(GameSelectionClickHandler(this@GameSelectionActivity, 0)) }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Initialize Gson
        GsonHolder.gson
        val changeLanguage = Locale(AppPrefs.getLanguageCode())
        val baseContext: Context? = if (newBase != null) {
            val config = newBase.resources.configuration
            config.setLocale(changeLanguage)
            // LocaleList.setDefault changes the default for the whole process, not only this
            // activity.
            LocaleList.setDefault(LocaleList(changeLanguage))
            config.setLocales(LocaleList(changeLanguage))
            // createConfigurationContext gives a context whose resources use the chosen locale.
            AppContextWrapper(newBase.createConfigurationContext(config))
        } else {
            // A null base context is passed on unchanged and gets no locale override.
            newBase
        }
        super.attachBaseContext(baseContext)
        // This runs before onCreate, so the override is already in place when the layout is
        // inflated there.
        baseContext?.resources?.configuration?.let { configuration -> applyOverrideConfiguration(configuration) }
    }

    override fun onResume() {
        super.onResume()
        val activityWindow: Window? = window
        if (activityWindow != null) {
            val root: ConstraintLayout = mainBinding.root
            // Draw behind the system bars and apply the insets controller settings
            WindowCompat.setDecorFitsSystemWindows(activityWindow, false)
            val controller = WindowInsetsControllerCompat(activityWindow, root)
            controller.hide(WindowInsetsCompat.Type.systemBars())
            // A swipe shows the hidden bars only briefly.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    companion object {
        /**
         * Exposed as a static field for Java callers, and its order matters because onCreate keeps
         * the last entry last.
         */
        @JvmField
        val gameIconIds: ArrayList<Int> = arrayListOf(
            R.drawable.img_colorfill,
            R.drawable.img_jigsaw,
            R.drawable.img_karaoke,
            R.drawable.img_learn_clock,
            R.drawable.img_matching,
            R.drawable.img_moreapps,
            // The alphabet cards (AlphabetActivity) have an icon of their own in the resources.
            R.drawable.img_alphabet,
            R.drawable.img_piano
        )
    }
}
