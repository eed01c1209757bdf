// Stand-in for uCrop's TransformImageView (com.github.yalantis:ucrop; JitPack only, Maven Central
// does not serve it). Only the listener member the app implements: onScale.
package com.yalantis.ucrop.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class TransformImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    interface TransformImageListener {
        fun onScale(currentScale: Float)
    }
}
