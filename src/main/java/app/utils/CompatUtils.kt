/*
 * Collects independent helpers: parcel and color utilities, theme-attribute color lookup,
 * capture-flag naming, navigation config building, EditorInfo surrounding-text extras, and
 * bit-level readers for a packed stream. Only the bit readers depend on each other. skipBlockData
 * uses readExtendedValue for its entry count, and every read advances the same BitReader, so calls
 * must follow stream order.
 */
package app.utils

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.MutableLiveData
import app.network.compat.SerialExecutor
import attrs.KeySource
import bits.BitReader
import checks.Checks
import colors.ColorUtils
import compat.ContextCompat
import functions.ValueAction0
import functions.ValueAction1
import futures.FutureAdapter
import ints.SafeMath
import navconfig.NavConfig
import navconfig.NavConfigScope
import support.EntryPointLookup
import tracing.RecordingFragment2
import tracing.TraceTask
import kotlin.math.max
import kotlin.math.roundToInt

var cachedFlag: Boolean? = null

fun readParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
    // A nonzero leading int marks a present value, while zero means null was written and no
    // creator is called.
    return if (parcel.readInt() != 0) {
        creator.createFromParcel(parcel)
    } else {
        null
    }
}

fun Int.scaleAlpha(percent: Int): Int {
    // Multiplies alpha by percent/255 with integer division, e.g. alpha 200 and percent 128 give
    // 100.
    return ColorUtils.setAlphaComponent(this, (Color.alpha(this) * percent) / 255)
}

fun checkRangeBounds(toIndex: Int, size: Int) {
    // A toIndex equal to size passes, as an exclusive end bound.
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

fun resolveApplicationInstance(context: Context, clazz: Class<*>): Any {
    var base = context.applicationContext
    val app = if (base is Application) {
        base
    } else {
        // Walks the baseContext chain until it reaches an Application; a link that is not a
        // ContextWrapper ends the walk with IllegalStateException.
        var ctx: Context? = base
        do {
            if (ctx !is ContextWrapper) {
                throw IllegalStateException(
                    "Could not find an Application in the given context: $base"
                )
            }
            ctx = ctx.baseContext
        } while (ctx !is Application)
        ctx as Application
    }
    return EntryPointLookup.get(app, clazz)
}

fun getThemeColorOr(context: Context, attr: Int, default: Int): Int {
    return KeySource.resolve(context, attr)?.run {
        // A resolved resource ID is loaded as a color, otherwise the raw data is the color itself,
        // and an unresolved attribute gives default.
        if (resourceId != 0) ContextCompat.getColor(context, resourceId) else data
    } ?: default
}

fun resolveViewThemeColor(view: View, attr: Int): Int {
    val ctx = view.context
    return KeySource.resolveOrThrow(view.context, attr, view.javaClass.canonicalName)
        .run { if (resourceId != 0) ContextCompat.getColor(ctx, resourceId) else data }
}

fun describeCaptureFlags(flags: Int): String {
    // Bits 4, 1 and 2 are listed in that order, e.g. 5 gives "IMAGE_CAPTURE|PREVIEW" and 0 gives
    // an empty string.
    val parts = ArrayList<String>()
    if (flags and 4 != 0) parts.add("IMAGE_CAPTURE")
    if (flags and 1 != 0) parts.add("PREVIEW")
    if (flags and 2 != 0) parts.add("VIDEO_CAPTURE")
    return parts.joinToString("|")
}

fun isLightColor(color: Int): Boolean {
    // Zero never counts as light, whatever its luminance.
    return color != 0 && ColorUtils.calculateLuminance(color) > 0.5
}

fun startTrace(
    tracer: RecordingFragment2,
    label: String,
    executor: SerialExecutor,
    block: ValueAction0
): RecordingFragment2 {
    val future = MutableLiveData(RecordingFragment2.initialState)
    FutureAdapter.create(TraceTask(executor, tracer, label, block, future, 0))
    return RecordingFragment2()
}

fun applyAlphaFactor(alphaFactor: Float, overlayColor: Int, baseColor: Int): Int {
    // For example, base alpha 200 with factor 0.5 gives 100 before compositing.
    val adjustedAlpha = (Color.alpha(baseColor) * alphaFactor).roundToInt()
    val withAlpha = ColorUtils.setAlphaComponent(baseColor, adjustedAlpha)
    return ColorUtils.compositeColors(withAlpha, overlayColor) // 先设置 alpha，再合成 overlayColor
}

fun buildConfig(block: ValueAction1): NavConfig {
    val builder = NavConfigScope()
    block.invoke(builder)
    // launchSingleTop becomes singleTop, and popUpToInclusive is always written false.
    return builder.launchSingleTop.run {
        val config = builder.builder
        config.singleTop = this
        config.restoreState = builder.restoreState
        config.popUpToId = builder.popUpToId
        config.popUpToInclusive = false
        config.popUpToSaveState = builder.saveState
        NavConfig(
            config.singleTop,
            config.restoreState,
            config.popUpToId,
            config.popUpToInclusive,
            config.popUpToSaveState,
            config.enterAnim,
            config.exitAnim,
            config.popEnterAnim,
            config.popExitAnim
        )
    }
}

/**
 * Reads a count in up to three widening steps, where a field of all ones means read the next field
 * and add it. With widths 5, 8, 16, a first field of 12 returns 12; 31 then 200 returns 231; 31,
 * 255 then v returns 286 + v. Returns -1 when too few bits remain for the next step.
 */
fun readExtendedValue(reader: BitReader, bitsA: Int, bitsB: Int, bitsC: Int): Int {
    Checks.checkArgument(max(max(bitsA, bitsB), bitsC) <= 31)
    val maskA = ((1 shl bitsA) - 1)
    val maskB = ((1 shl bitsB) - 1)
    SafeMath.checkedAdd(SafeMath.checkedAdd(maskA, maskB), 1 shl bitsC)

    if (reader.bitsLeft() < bitsA) return -1
    val valA = reader.readBits(bitsA)
    if (valA != maskA) return valA

    if (reader.bitsLeft() < bitsB) return -1
    val valB = reader.readBits(bitsB)
    if (valB != maskB) return valA + valB

    if (reader.bitsLeft() < bitsC) return -1
    return valA + valB + reader.readBits(bitsC)
}

fun putSurroundingText(editorInfo: EditorInfo, text: CharSequence?, cursorStart: Int, cursorEnd: Int) {
    if (editorInfo.extras == null) {
        editorInfo.extras = Bundle()
    }
    editorInfo.extras.putCharSequence(
        "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
        if (text != null) SpannableStringBuilder(text) else null
    )
    editorInfo.extras.putInt(
        "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD",
        cursorStart
    )
    editorInfo.extras.putInt(
        "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END",
        cursorEnd
    )
}

fun skipOptionalFields(reader: BitReader) {
    // Both flags are read before either optional field, so the 5-bit and 6-bit skips follow them
    // in that order.
    reader.skipBits(3)
    reader.skipBits(8)
    val hasLocalId = reader.readBit()
    val hasRefs = reader.readBit()
    if (hasLocalId) reader.skipBits(5)
    if (hasRefs) reader.skipBits(6)
}

fun skipBlockData(reader: BitReader) {
    val mode = reader.readBits(2)
    if (mode == 0) {
        reader.skipBits(6)
        return
    }
    // If readExtendedValue runs out of bits and returns -1, count is 0 and no entries are skipped.
    val count = readExtendedValue(reader, 5, 8, 16) + 1
    if (mode == 1) {
        // Mode 1 entries are 7 bits each, e.g. count 3 skips 21 bits; mode 3 reads nothing more.
        reader.skipBits(7 * count)
    } else if (mode == 2) {
        val is7Bit = reader.readBit()

        // A set flag gives unit 1 with 7- and 8-bit fields, a clear one gives unit 5 with 5- and
        // 6-bit fields, so values are then multiples of 5.
        val unit = if (is7Bit) 1 else 5
        val fieldWidth = if (is7Bit) 7 else 5
        val offsetWidth = if (is7Bit) 8 else 6

        var index = 0
        while (index < count) {
            val skip = reader.readBit()
            val step = if (skip) {
                reader.skipBits(7)
                0
            } else {
                // The extra bit exists only when the 2-bit code is 3 and the scaled field is
                // nonzero; && leaves the field unread for other codes.
                if (reader.readBits(2) == 3 && reader.readBits(fieldWidth) * unit != 0) {
                    reader.skipBit()
                }

                val value = reader.readBits(offsetWidth) * unit
                if (value != 0 && value != 180) {
                    reader.skipBit()
                }
                reader.skipBit()
                value
            }

            // a flagged entry also covers the next one
            if (step != 0 && step != 180 && reader.readBit()) {
                // Step 0, which includes skipped entries, and step 180 never read this flag bit.
                index++
            }
            index++
        }
    }
}
