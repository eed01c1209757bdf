/*
 * Shows the app-promotion screen: three horizontal lists and a footer list of MoreApp items, with
 * a banner ad underneath. The main layout is inflated once, and the three-list and footer bindings
 * are both bound onto its root, so every view used here belongs to one inflated tree. onCreate
 * gives each list its own ImageTypeAdapter and then starts MoreAppsLoader in lifecycleScope. Taps
 * on an item come back through onMoreAppClick. The companion's openScreen is a separate entry
 * point that launches a related activity from any other Activity.
 */
package com.torvatix.ui.activities.moreapps

import app.api.AppPrefs
import app.api.DataCache
import app.api.GsonHolder
import app.ads.ViewBannerHolder
import app.binding.MainBinding
import app.binding.RecyclerBinding
import app.binding.ThreeListBinding
import app.games.selection.AlwaysConsumeTouchListener
import app.games.selection.ImageTypeAdapter
import app.games.selection.MoreAppClickListener
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.torvatix.model.MoreApp
import kotlinx.coroutines.launch

class MoreAppsActivity : AppCompatActivity(), MoreAppClickListener {

    companion object {
        const val INITIAL_INDEX: Int = 0
        const val SCREEN_OFFLINE: Int = 1
        const val SCREEN_LANGUAGES: Int = 2
        const val SCREEN_UPCOMING: Int = 3

        /**
         * Opens one of the explore screen's targets: the offline downloads, the upcoming stories,
         * or (SCREEN_LANGUAGES) the items of the category whose id [override] carries as
         * LOAD_LANGUAGE_ID.
         */
        fun openScreen(activity: android.app.Activity, screen: Int, override: ScreenOverride? = null) {
            // Only 1 and 3 have their own targets; every other value, INITIAL_INDEX (0) included,
            // takes the category branch. There the id is parsed from override's value: "7" gives
            // 7, while a null override, a null value or non-numeric text gives -1.
            val intent = when (screen) {
                SCREEN_OFFLINE -> Intent(activity, com.torvatix.ui.profile.offlinedownloads.OfflineDownloadsActivity::class.java)
                SCREEN_UPCOMING -> Intent(activity, com.torvatix.ui.upcoming.UpComingStoriesActivity::class.java)
                else -> Intent(activity, com.torvatix.ui.search.SearchCategoryDetailsActivity::class.java).putExtra(
                    app.api.ApiParam.Data.value,
                    GsonHolder.gson.toJson(com.torvatix.model.Category(id = override?.value?.toIntOrNull() ?: -1))
                )
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Set in onCreate from DataCache, or to an empty array when the cache holds nothing; reading
     * it before then throws because it is lateinit.
     */
    lateinit var moreApps: Array<MoreApp>


    /**
     * NONE skips locking, so these holders rely on first access from the main thread. Both
     * bindings below bind to this layout's root, so reading either one inflates the main layout
     * first.
     */
    val observerHolder = lazy(LazyThreadSafetyMode.NONE) { MainBinding.inflate(layoutInflater) }
    private val contentHolder = lazy(LazyThreadSafetyMode.NONE) { ThreeListBinding.bind(observerHolder.value.rootLayout) }
    private val footerBindingHolder = lazy(LazyThreadSafetyMode.NONE) { RecyclerBinding.bind(observerHolder.value.rootLayout) }
    /** The decorative rows GameListScrollListener (kind 3) moves with the app lists. */
    val contentBinding: ThreeListBinding get() = contentHolder.value
    val footerBinding: RecyclerBinding get() = footerBindingHolder.value

    /**
     * Two adapters use the FEATURED type and one uses NEW_APP. onCreate puts the NEW_APP adapter
     * on recyclerFirst, adapterHolder3 on recyclerSecond and adapterHolder2 on recyclerThird.
     */
    private val adapterHolder1 = lazy { ImageTypeAdapter(MoreApp.MoreAppItemType.NEW_APP) }
    private val adapterHolder2 = lazy { ImageTypeAdapter(MoreApp.MoreAppItemType.FEATURED) }
    private val adapterHolder3 = lazy { ImageTypeAdapter(MoreApp.MoreAppItemType.FEATURED) }
    private val footerAdapterHolder = lazy { ImageTypeAdapter(MoreApp.MoreAppItemType.LINK_APP) }
    /**
     * The banner is placed into the main layout's adContainer and follows the activity lifecycle
     * once onCreate registers it as an observer.
     */
    private val bannerLifecycleHolder = lazy { ViewBannerHolder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", observerHolder.value.adContainer) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(observerHolder.value.rootLayout)
        lifecycle.addObserver(bannerLifecycleHolder.value)
        moreApps = DataCache.moreApps ?: emptyArray()

        observerHolder.value
        // Each of the four lists gets a fixed size, its adapter and an AlwaysConsumeTouchListener
        // with its own number, from 10 to 13.
        contentHolder.value.recyclerSecond.setHasFixedSize(true)
        contentHolder.value.recyclerSecond.adapter = adapterHolder3.value
        contentHolder.value.recyclerSecond.addOnItemTouchListener(AlwaysConsumeTouchListener(10))
        contentHolder.value.recyclerFirst.setHasFixedSize(true)
        contentHolder.value.recyclerFirst.adapter = adapterHolder1.value
        contentHolder.value.recyclerFirst.addOnItemTouchListener(AlwaysConsumeTouchListener(11))
        contentHolder.value.recyclerThird.setHasFixedSize(true)
        contentHolder.value.recyclerThird.adapter = adapterHolder2.value
        contentHolder.value.recyclerThird.addOnItemTouchListener(AlwaysConsumeTouchListener(12))
        footerBindingHolder.value.recyclerView.setHasFixedSize(true)
        footerBindingHolder.value.recyclerView.adapter = footerAdapterHolder.value
        footerBindingHolder.value.recyclerView.addOnItemTouchListener(AlwaysConsumeTouchListener(13))
        // lifecycleScope cancels the loader when the activity is destroyed; the loader is given
        // this activity to work on.
        lifecycleScope.launch { MoreAppsLoader(this@MoreAppsActivity, null).invoke(this) }
        val gson = GsonHolder.gson
        // The back button's click goes to MoreAppsClickListener with code 0, and is set up inside
        // the AppPrefs receiver scope.
        with(AppPrefs) { observerHolder.value.backButton.setOnClick(MoreAppsClickListener(this@MoreAppsActivity, 0)) }
    }

    override fun onResume() {
        super.onResume()
        this.window?.let { window ->
            val rootLayout = this.observerHolder.value.rootLayout
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // Running this on every resume reapplies the system bar setting after returning to the
            // screen.
            val controller = WindowInsetsControllerCompat(window, rootLayout)
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /** A tapped app opens its store page. */
    override fun onMoreAppClick(moreApp: MoreApp) {
        // Items without an appUrl are ignored; otherwise the URL goes to whichever app handles
        // ACTION_VIEW for it.
        moreApp.appUrl?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }
}
