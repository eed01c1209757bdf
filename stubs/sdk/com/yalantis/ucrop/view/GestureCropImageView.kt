// Stand-in for uCrop's GestureCropImageView (com.github.yalantis:ucrop; JitPack only, Maven Central
// does not serve it). Only the members the app names; in uCrop the crop rectangle and the two
// methods come from CropImageView, the matrix, its values and the listener from
// TransformImageView. The stand-in runs no animation and crops nothing, so wrapping the crop
// bounds leaves the image where it is.
package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet

open class GestureCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TransformImageView(context, attrs) {

    @JvmField
    val mCropRect = RectF()

    @JvmField
    val mMatrixValues = FloatArray(9)

    @JvmField
    var mCurrentImageMatrix = Matrix()

    @JvmField
    var mTransformImageListener: TransformImageListener? = null

    fun cancelAllAnimations() {}

    fun setImageToWrapCropBounds(animate: Boolean) {}
}
