// Stand-in for uCrop's rotation wheel (com.github.yalantis:ucrop; JitPack only, Maven Central does
// not serve it). Only the listener the app implements.
package com.yalantis.ucrop.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class HorizontalProgressWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface ScrollingListener {
        fun onScrollStart()

        fun onScroll(delta: Float, totalDistance: Float)

        fun onScrollEnd()
    }
}
