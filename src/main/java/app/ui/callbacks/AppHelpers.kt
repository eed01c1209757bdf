/*
 * Collects unrelated adapters and static helpers. An instance serves as a Glide lifecycle that
 * starts each listener at once, as no-op downsampler callbacks, as a GIF encoder that writes the
 * source bytes to a file, and as a selector whose choice depends on kind. The companion parses a
 * permissions JSON into granted, declined and expired lists, builds log bundles and okio byte
 * strings, and deletes emoji spans around a collapsed cursor as whole units. scheduleTimeout and
 * takeExpiredNode share the AsyncTimeout.head list, kept sorted by time left, and its condition;
 * both must run with that condition's lock held, since await and signal require it.
 */
package app.ui.callbacks

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.emoji2.text.EmojiSpan
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.util.ByteBufferUtil
import data.ValueHolder
import okio.AsyncTimeout
import okio.Buffer
import okio.ByteString
import okio.Path
import org.json.JSONException
import org.json.JSONObject
import app.thread.PriorityThread
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

/**
 * kind is fixed at construction and read only by selectValue.
 */
open class AppHelpers(@JvmField val kind: Int) : H0.a_2, Downsampler.DecodeCallbacks, ResourceEncoder<GifDrawable>, Lifecycle {

    /**
     * Both arguments are ignored, and the instance gets kind 0.
     */
    constructor(registry: SourceRegistry, entry: SourceEntry) : this(0)

    /**
     * onStart is called immediately and no reference is kept, so removeListener has nothing to
     * undo and listeners never get onStop or onDestroy from here.
     */
    override fun addListener(listener: LifecycleListener) { listener.onStart() }

    override fun removeListener(listener: LifecycleListener) {}

    /**
     * Rethrows the given exception, so no replacement value is ever returned.
     */
    override fun c(e: CorruptionException): Any? = throw e

    override fun onObtainBounds() {}

    override fun onDecodeComplete(bitmapPool: BitmapPool, downsampled: Bitmap) {}

    // Kind 24 reads the first value, every other kind the second one
    fun selectValue(holder: ValueHolder): Any? {
        return when (kind) {
            24 -> holder.firstValue
            else -> holder.secondValue
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed; the
     * annotation declares this for Java callers.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    fun isWrappedSequence(sequence: CharSequence): Boolean {
        return sequence is y0.e_2
    }

    override fun encode(data: Resource<GifDrawable>, file: File, options: Options): Boolean {
        val drawable = data.get()
        try {
            // Writes the drawable's raw GIF buffer, so the file holds the original bytes. An
            // IOException is logged under GifEncoder only when WARN is loggable, and false reports
            // the failed write.
            ByteBufferUtil.toFile(drawable.buffer, file)
            return true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            return false
        }
    }

    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        // SOURCE matches encode, which stores the undecoded GIF data.
        return EncodeStrategy.SOURCE
    }

    companion object {
        @JvmField
        var instance: AppHelpers? = null

        @JvmStatic
        @Throws(JSONException::class)
        fun parsePermissions(jSONObject: JSONObject): W2.t_2 {
            // Expects permissions.data to be an array; a missing key or wrong type makes
            // getJSONObject or getJSONArray throw JSONException.
            val jSONArray = jSONObject.getJSONObject("permissions").getJSONArray("data")
            val hashSet = ArrayList<String>()
            val hashSet2 = ArrayList<String>()
            val hashSet3 = ArrayList<String>()
            for (i in 0 until jSONArray.length()) {
                val jSONObject2 = jSONArray.optJSONObject(i)
                val optString = jSONObject2.optString("permission")
                // optString gives an empty string when permission is absent, so such entries are
                // skipped, as are entries named installed.
                if (optString.isNotEmpty() && optString != "installed") {
                    val s = jSONObject2.optString("status")
                    if (s != null) {
                        // For example {"permission":"email","status":"granted"} lands in the first
                        // list. Unknown statuses are dropped, and a repeated name is kept twice
                        // because the lists are ArrayLists.
                        when (s) {
                            "declined" -> hashSet2.add(optString)
                            "granted" -> hashSet.add(optString)
                            "expired" -> hashSet3.add(optString)
                        }
                    }
                }
            }
            // u receives the granted names, v the declined ones and w the expired ones.
            val permission = W2.t_2(11, false)
            permission.u = hashSet
            permission.v = hashSet2
            permission.w = hashSet3
            return permission
        }

        @JvmStatic
        fun scheduleTimeout(node: AsyncTimeout, timeoutNs: Long, hasDeadline: Boolean) {
            // The first call creates the sentinel head and starts the watchdog thread as a daemon,
            // so the thread does not keep the process alive.
            if (AsyncTimeout.head == null) {
                AsyncTimeout.head = AsyncTimeout()
                PriorityThread("Okio Watchdog").apply {
                    isDaemon = true
                    start()
                }
            }
            val nowNs = System.nanoTime()
            // With both a timeout and a deadline the earlier one wins: a timeoutNs of 5 s and a
            // deadline 2 s away give a timeoutAt of now plus 2 s. When neither is set the method
            // throws AssertionError, so callers must not schedule such a node.
            if (timeoutNs != 0L && hasDeadline) {
                node.timeoutAt = nowNs + min(timeoutNs, node.deadlineNanoTime() - nowNs)
            } else if (timeoutNs != 0L) {
                node.timeoutAt = nowNs + timeoutNs
            } else if (hasDeadline) {
                node.timeoutAt = node.deadlineNanoTime()
            } else {
                throw AssertionError()
            }
            // Keep the queue sorted by remaining time
            val remainingNs = node.timeoutAt - nowNs
            // Ordering compares differences from nowNs rather than raw timeoutAt values, which
            // stays correct if nanoTime wraps. With queued nodes due in 1 s and 5 s, a node due in
            // 3 s is linked between them.
            var prev: AsyncTimeout = AsyncTimeout.head!!
            var next: AsyncTimeout?
            while (true) {
                next = prev.next
                // The strict less-than places a node after any existing nodes with the same
                // remaining time.
                if (next == null || remainingNs < next.timeoutAt - nowNs) {
                    break
                }
                prev = next
            }
            node.next = next
            prev.next = node
            // Only a new first node changes how long the watchdog must wait, so the watchdog is
            // woken only then.
            if (prev === AsyncTimeout.head) {
                AsyncTimeout.condition.signal()
            }
        }

        @JvmStatic
        fun createLogBundle(name: String): Bundle {
            return Bundle().apply {
                putLong("1_timestamp_ms", System.currentTimeMillis())
                putString("0_auth_logger_id", name)
                putString("3_method", "")
                putString("2_result", "")
                putString("5_error_message", "")
                putString("4_error_code", "")
                putString("6_extras", "")
            }
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun takeExpiredNode(): AsyncTimeout? {
            // Returns the expired first node; null when the caller should loop again; or head
            // itself when the queue stayed empty for the whole idle timeout.
            val node = AsyncTimeout.head!!
            val next = node.next
            if (next == null) {
                val startNs = System.nanoTime()
                // With nothing queued, waits up to the idle timeout. A signal or an early wakeup
                // returns null unless the queue is still empty and the full idle time has passed.
                AsyncTimeout.condition.await(AsyncTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                return if (AsyncTimeout.head!!.next == null && System.nanoTime() - startNs >= AsyncTimeout.IDLE_TIMEOUT_NANOS) AsyncTimeout.head else null
            }
            // If the first node is not yet due, waits only for its remaining time and returns
            // null, because a new first node may have been inserted in the meantime.
            val waitNs = next.timeoutAt - System.nanoTime()
            if (waitNs > 0) {
                AsyncTimeout.condition.await(waitNs, TimeUnit.NANOSECONDS)
                return null
            }
            // Unlinks the due node from the front and sets its state to 2 before returning it.
            AsyncTimeout.head!!.next = next.next
            next.next = null
            next.state = 2
            return next
        }

        @JvmStatic
        fun hexToByteString(d: String): ByteString {
            // Odd lengths are rejected because each output byte takes two characters; a
            // 6-character string yields 3 bytes.
            if (d.length % 2 != 0) throw IllegalArgumentException("Unexpected hex string: $d".toString())
            // Each byte is the value R8.b_2.a gives for the first character shifted left 4 bits,
            // plus the value it gives for the second character.
            return ByteString(ByteArray(d.length / 2) { index ->
                val a = R8.b_2.a(d[index * 2]) shl 4
                (a + R8.b_2.a(d[index * 2 + 1])).toByte()
            })
        }

        @JvmStatic
        fun encodeUtf8(source: String): ByteString {
            // Storing source in utf8 caches the original text, so reading the text back does not
            // decode the bytes again.
            return ByteString(source.toByteArray(Charsets.UTF_8)).apply {
                utf8 = source
            }
        }

        @JvmStatic
        fun toSource(source: String, skipTrailingNewlines: Boolean): Path {
            return R8.c_2.d(Buffer().apply { writeUtf8(source) }, skipTrailingNewlines)
        }

        @JvmStatic
        fun deleteSpansAround(ic: P0.b_2, editable: Editable?, beforeLength: Int, afterLength: Int, inCodePoints: Boolean): Boolean {
            // Returns false without touching the text when there is no editable or either length
            // is negative.
            if (editable == null || beforeLength < 0 || afterLength < 0) return false
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            // Only a collapsed cursor qualifies; a range selection or no selection returns false.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            var start: Int
            var end: Int
            if (inCodePoints) {
                // Step back over beforeLength code points; -1 marks a broken surrogate pair
                start = selectionStart
                var numCodePoints = max(beforeLength, 0)
                val textLength = editable.length
                if (start < 0 || textLength < start || numCodePoints < 0) {
                    start = -1
                } else {
                    var waitingHighSurrogate = false
                    while (numCodePoints > 0) {
                        start--
                        if (start < 0) {
                            // Running past the start of the text is allowed unless a low surrogate
                            // still waits for its high half. Asking for more code points than
                            // exist stops at 0.
                            start = if (waitingHighSurrogate) -1 else 0
                            break
                        }
                        val charAt = editable[start]
                        // Example: a letter followed by one emoji pair, with the cursor at 3 and
                        // beforeLength 1. Index 2 is a low surrogate, so waiting is set; index 1
                        // is high, which completes one code point and leaves start at 1.
                        if (waitingHighSurrogate) {
                            if (!Character.isHighSurrogate(charAt)) {
                                start = -1
                                break
                            }
                            waitingHighSurrogate = false
                            numCodePoints--
                        } else if (!Character.isSurrogate(charAt)) {
                            numCodePoints--
                        } else if (Character.isHighSurrogate(charAt)) {
                            start = -1
                            break
                        } else {
                            waitingHighSurrogate = true
                        }
                    }
                }
                // Step forward over afterLength code points; -1 marks a broken surrogate pair
                end = selectionEnd
                var numCodePointsAfter = max(afterLength, 0)
                val textLength2 = editable.length
                if (end < 0 || textLength2 < end || numCodePointsAfter < 0) {
                    end = -1
                } else {
                    var waitingLowSurrogate = false
                    while (numCodePointsAfter > 0) {
                        // Reaching the end stops at the text length unless a high surrogate still
                        // needs its low half.
                        if (end >= textLength2) {
                            if (waitingLowSurrogate) {
                                end = -1
                            }
                            break
                        }
                        val charAt = editable[end]
                        if (waitingLowSurrogate) {
                            if (!Character.isLowSurrogate(charAt)) {
                                end = -1
                                break
                            }
                            waitingLowSurrogate = false
                            numCodePointsAfter--
                            end++
                        } else if (!Character.isSurrogate(charAt)) {
                            numCodePointsAfter--
                            end++
                        } else if (Character.isLowSurrogate(charAt)) {
                            end = -1
                            break
                        } else {
                            // end moves past the high surrogate first; the code point counts only
                            // after its low half is checked.
                            end++
                            waitingLowSurrogate = true
                        }
                    }
                }
                // Any broken pair cancels the whole operation, and nothing is deleted.
                if (start == -1 || end == -1) {
                    return false
                }
            } else {
                // Character mode only clamps: a cursor at 2 with beforeLength 5 gives start 0.
                start = max(selectionStart - beforeLength, 0)
                end = min(selectionEnd + afterLength, editable.length)
            }
            // When the range holds no emoji spans, the method returns false and deletes nothing.
            val spans = editable.getSpans(start, end, EmojiSpan::class.java)
            if (spans == null || spans.isEmpty()) {
                return false
            }
            // Widen the range so that every touched emoji span is removed whole
            for (span in spans) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                // Example: a span from 4 to 6 and a cursor range from 5 to 5 widen to 4 to 6.
                start = min(spanStart, start)
                end = max(spanEnd, end)
            }
            val deleteStart = max(start, 0)
            val deleteEnd = min(end, editable.length)
            // The delete sits inside a batch edit on ic, so it is grouped as a single edit.
            ic.beginBatchEdit()
            editable.delete(deleteStart, deleteEnd)
            ic.endBatchEdit()
            return true
        }
    }
}
