// Stand-in for uCrop's crop screen (com.github.yalantis:ucrop; JitPack only, Maven Central does
// not serve it). Only the members the app names: the crop view and the labels that show the scale
// percent and the rotation angle. The app never starts this screen itself.
package com.yalantis.ucrop

import androidx.appcompat.app.AppCompatActivity
import android.widget.TextView
import com.yalantis.ucrop.view.GestureCropImageView

open class UCropActivity : AppCompatActivity() {
    @JvmField
    var mTextViewScalePercent: TextView? = null

    @JvmField
    var mTextViewRotateAngle: TextView? = null

    lateinit var mGestureCropImageView: GestureCropImageView
}
