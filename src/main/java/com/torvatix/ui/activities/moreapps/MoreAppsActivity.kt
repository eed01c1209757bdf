package com.torvatix.ui.activities.moreapps

import A0.A0_2
import A0.x0_2
import A0.z0_2
import H4.b_2
import H6.AppPrefs
import H6.DataCache
import H6.GsonHolder
import L6.ViewBannerHolder
import L8.l_2
import M2.j
import Q6.MainBinding
import Q6.RecyclerBinding
import Q6.ThreeListBinding
import R6.AlwaysConsumeTouchListener
import R6.ImageTypeAdapter
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.U_2
import com.torvatix.model.MoreApp
import h.h_2
import i7.MoreAppsClickListener
import i7.MoreAppsLoader
import r8.y

/**
 * Shows the cached more-apps data in three content lists and one footer list. Each list has its
 * own ImageTypeAdapter and item type.
 */
class MoreAppsActivity : h_2() {

    companion object {
        const val INITIAL_INDEX: Int = 0
    }

    private lateinit var moreApps: Array<MoreApp>


    private val observerHolder = lazy(LazyThreadSafetyMode.NONE) { MainBinding.inflate(layoutInflater) }
    /**
     * Both sub-bindings wrap views inside the one root inflated by observerHolder. Reading either
     * one inflates that root first, so the layout is never inflated twice.
     */
    private val contentHolder = lazy(LazyThreadSafetyMode.NONE) { ThreeListBinding.bind(observerHolder.value.rootLayout) }
    private val footerBindingHolder = lazy(LazyThreadSafetyMode.NONE) { RecyclerBinding.bind(observerHolder.value.rootLayout) }

    private val adapterHolder1 = lazy { ImageTypeAdapter(MoreApp.MoreAppItemType.NEW_APP) }
    private val adapterHolder2 = lazy { ImageTypeAdapter(MoreApp.MoreAppItemType.FEATURED) }
    private val adapterHolder3 = lazy { ImageTypeAdapter(MoreApp.MoreAppItemType.FEATURED) }
    private val footerAdapterHolder = lazy { ImageTypeAdapter(MoreApp.MoreAppItemType.LINK_APP) }
    private val bannerLifecycleHolder = lazy { ViewBannerHolder(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(observerHolder.value.rootLayout)
        lifecycle.addObserver(bannerLifecycleHolder.value)
        moreApps = DataCache.moreApps

        observerHolder.value
        contentHolder.value.recyclerSecond.g0(1)
        // recyclerSecond gets adapterHolder3 and recyclerThird gets adapterHolder2. Both are
        // FEATURED, so the swap does not change the item type either list shows.
        contentHolder.value.recyclerSecond.adapter = adapterHolder3.value
        // Each list gets its own AlwaysConsumeTouchListener, with arguments 10 to 13 in the order
        // the lists are set up.
        contentHolder.value.recyclerSecond.h(AlwaysConsumeTouchListener(10))
        contentHolder.value.recyclerFirst.g0(1)
        contentHolder.value.recyclerFirst.adapter = adapterHolder1.value
        contentHolder.value.recyclerFirst.h(AlwaysConsumeTouchListener(11))
        contentHolder.value.recyclerThird.g0(1)
        contentHolder.value.recyclerThird.adapter = adapterHolder2.value
        contentHolder.value.recyclerThird.h(AlwaysConsumeTouchListener(12))
        footerBindingHolder.value.recyclerView.g0(1)
        footerBindingHolder.value.recyclerView.adapter = footerAdapterHolder.value
        footerBindingHolder.value.recyclerView.h(AlwaysConsumeTouchListener(13))
        // Runs only after every list has its adapter, so whatever MoreAppsLoader delivers finds
        // all four lists ready.
        y.q(U_2.f(this), null, null, MoreAppsLoader(this, null), 3)
        val gson = GsonHolder.gson
        AppPrefs.setOnViewClick(this.observerHolder.value.backButton, MoreAppsClickListener(this, 0))
    }

    override fun onResume() {
        super.onResume()
        this.window?.let { window ->
            val rootLayout = this.observerHolder.value.rootLayout
            b_2.r(window, false)
            val keyboardController = j(rootLayout)
            val sdkInt = Build.VERSION.SDK_INT
            // The controller depends on the platform: 35 and above, R (30) up to 34, or below 30.
            // Running this on every resume reapplies the system bar setting after returning to the
            // screen.
            val controller: l_2 = if (sdkInt >= 35) {
                A0_2(window, keyboardController)
            } else if (sdkInt >= Build.VERSION_CODES.R) {
                z0_2(window, keyboardController)
            } else {
                x0_2(window, keyboardController)
            }
            controller.w()
            controller.O()
        }
    }
}
