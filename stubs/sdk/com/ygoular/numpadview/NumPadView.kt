// Stand-in for NumPadView (com.github.yoanngoular:numpadview; JitPack only, Maven Central does not
// serve it). A plain 4x3 number pad: digits 1-9 and 0, a left key (\u232B, described Delete) that
// reports "LEFT" and a right key (OK) that reports "RIGHT", as the library's listener does. Only
// the members the app calls. No network.
package com.ygoular.numpadview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.GridLayout
import android.widget.TextView

class NumPadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GridLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_LEFT_ICON_VALUE = "LEFT"
        const val DEFAULT_RIGHT_ICON_VALUE = "RIGHT"
    }

    interface OnNumPadInteractionListener {
        fun onLeftIconClick() = onNewValue(DEFAULT_LEFT_ICON_VALUE)
        fun onRightIconClick() = onNewValue(DEFAULT_RIGHT_ICON_VALUE)
        fun onNewValue(value: String)
    }

    private var listener: OnNumPadInteractionListener? = null

    init {
        columnCount = 3
        val keys = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9",
            DEFAULT_LEFT_ICON_VALUE, "0", DEFAULT_RIGHT_ICON_VALUE)
        for (key in keys) {
            val label = when (key) {
                DEFAULT_LEFT_ICON_VALUE -> "\u232B"
                DEFAULT_RIGHT_ICON_VALUE -> "OK"
                else -> key
            }
            val cell = TextView(context).apply {
                text = label
                textSize = 24f
                gravity = Gravity.CENTER
                contentDescription = if (key == DEFAULT_LEFT_ICON_VALUE) "Delete" else label
                minHeight = (56 * resources.displayMetrics.density).toInt()
                isClickable = true
                setOnClickListener { press(key) }
            }
            addView(cell, LayoutParams(spec(UNDEFINED, 1f), spec(UNDEFINED, 1f)).apply { width = 0 })
        }
    }

    private fun press(key: String) {
        val l = listener ?: return
        when (key) {
            DEFAULT_LEFT_ICON_VALUE -> l.onLeftIconClick()
            DEFAULT_RIGHT_ICON_VALUE -> l.onRightIconClick()
            else -> l.onNewValue(key)
        }
    }

    fun setOnInteractionListener(listener: OnNumPadInteractionListener) {
        this.listener = listener
    }

    fun setOnInteractionListener(onNewValue: (value: String) -> Unit = {}) {
        listener = object : OnNumPadInteractionListener {
            override fun onNewValue(value: String) { onNewValue(value) }
        }
    }
}
