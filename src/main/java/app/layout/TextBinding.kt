package app.layout

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding of a layout whose root is one TextView (the "no result" label of the search screens). */
class TextBinding(@JvmField val textView: TextView, val kind: Int) : ViewBinding {
    override fun getRoot(): View = textView
}
