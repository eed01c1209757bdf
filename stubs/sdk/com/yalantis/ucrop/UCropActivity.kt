// Stand-in for uCrop's crop screen (com.github.yalantis:ucrop; JitPack only, Maven Central does
// not serve it). Only the member the app names: the label that shows the scale percent. The app
// never starts this screen itself.
package com.yalantis.ucrop

import androidx.appcompat.app.AppCompatActivity
import android.widget.TextView

open class UCropActivity : AppCompatActivity() {
    @JvmField
    var mTextViewScalePercent: TextView? = null
}
