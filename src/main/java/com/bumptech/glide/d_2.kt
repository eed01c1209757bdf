/*
 * An abstract callback with onResult and onError, plus a companion of static helpers that share no
 * state with one another. Three helpers lazily create process-wide instances behind double-checked
 * locking. Others derive image file names from a URI and timestamp, strip size spans from text,
 * fit a child rectangle inside a parent, and turn a JSON object into entries on a shared list. The
 * rest tag a view with a back-press owner, wrap use cases into a list and scale a dimension by a
 * mode, using the same -Float.MAX_VALUE "unset" marker that the span helper writes.
 */
package com.bumptech.glide

import E.b_2
import E.f_2
import E.g_2
import E.h_2
import W2.AnimatedButton
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.activity.R
import androidx.camera.core.impl.m_2
import androidx.camera.core.impl.n_2
import ui.lifecycle.F_2
import media.text.a_2
import n4.KeyValueEntry
import t.E_2
import t.t_2
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * Callers receive either an AnimatedButton through onResult or a Throwable through onError.
 */
abstract class d_2 {

    abstract fun onResult(t: AnimatedButton)
    abstract fun onError(cause: Throwable)

    companion object {

        @JvmField
        var workerThread: Thread? = null

        @JvmStatic
        fun getSingletonInstance(): g_2 {
            // The unlocked read is the fast path, and the re-check inside the lock makes sure that
            // two racing threads still create only one instance.
            return g_2.v ?: synchronized(g_2::class.java){
                if (g_2.v == null) {
                    g_2.v = g_2()
                }
                g_2.v!!
            }
        }

        @JvmStatic
        fun getDefaultInstance(): b_2 {
            return b_2.u ?: synchronized(b_2::class.java) {
                if (b_2.u == null) {
                    b_2.u = b_2(0)
                }
                b_2.u!!
            }
        }

        @JvmStatic
        fun getMainHandlerInstance(): f_2 {
            // The instance wraps a Handler bound to the main looper, so work posted through it
            // runs on the UI thread.
            return h_2.a ?: synchronized(h_2::class.java) {
                if (h_2.a == null) {
                    h_2.a = f_2(Handler(Looper.getMainLooper()))
                }
                h_2.a!!
            }
        }

        @JvmStatic
        fun getFileExtension(uri: Uri): String {
            var result: String? = null
            result = try {
                // Null paths, paths without an extension, empty extensions and any exception all
                // fall back to "jpg", and the result always starts with a dot.
                val path = uri.path?.substringAfterLast('/')
                if (path != null && p8.h_2.b0(6, path, ".") != -1) {
                    path.substring(p8.h_2.b0(6, path, ".") + 1)
                } else {
                    null
                }
            } catch (unused: Exception) {
                null
            }
            if (result == null || result.length == 0) {
                result = "jpg"
            }
            return ".$result"
        }

        @JvmStatic
        fun createImageFile(fileDir: File, suffix: String?): File? {
            // The suffix is appended as-is, so it must carry its own dot, such as ".png".
            val extension: String = suffix ?: ".jpg"

            return try {
                val timestamp = SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(Date())
                val file = File(fileDir, "IMG_$timestamp$extension")
                if (!fileDir.exists()) {
                    fileDir.mkdirs()
                }
                // The return value of createNewFile is ignored, so an existing file with the same
                // name is still returned; only an IOException yields null.
                file.createNewFile()
                file
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }

        /*
         * Resets the text size and removes RelativeSizeSpan and AbsoluteSizeSpan spans from the text
         */
        @JvmStatic
        fun clearTextSizeSpans(c: a_2) {
            // These sentinels mark the size as unset, and resolveDimension returns
            // -Float.MAX_VALUE unchanged for such a value.
            c.k = -Float.MAX_VALUE
            c.j = kotlin.Int.MIN_VALUE
            val s = c.a
            if (s is Spanned) {
                // A read-only Spanned is copied into a SpannableString so its spans can be
                // removed; text that is not Spanned is left as it is.
                if (s !is Spannable) {
                    c.a = SpannableString.valueOf(s)
                }
                val sp = c.a as Spannable
                val spans = sp.getSpans(0, sp.length, Any::class.java)
                for (span in spans) {
                    if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                        sp.removeSpan(span)
                    }
                }
            }
        }

        @JvmStatic
        fun computeCenteredBounds(parentWidth: Int, parentHeight: Int, childWidth: Float, childHeight: Float, keepAspectRatio: Boolean): Rect {
            val scale: Float
            val left: Int
            val top: Int
            val availableWidth = parentWidth.toFloat()
            val availableHeight = parentHeight.toFloat()

            // For a parent of 100x200 and a child of 200x100, scale is min(0.5, 2) = 0.5, giving
            // 100x50, left 0 and top 75, so the result is Rect(0, 75, 100, 125).
            if (childWidth > availableWidth || childHeight > availableHeight) {
                scale = Math.min(availableWidth / childWidth, availableHeight / childHeight)
                left = ((availableWidth - childWidth * scale) / 2f).toInt()
                top = ((availableHeight - childHeight * scale) / 2f).toInt()
            } else if (keepAspectRatio && childWidth < availableWidth && childHeight < availableHeight) {
                scale = Math.min(availableWidth / childWidth, availableHeight / childHeight)
                left = ((availableWidth - childWidth * scale) / 2f).toInt()
                top = ((availableHeight - childHeight * scale) / 2f).toInt()
            } else {
                // A child that is not larger than the parent is centred unscaled, including the
                // case where it matches the parent in one dimension.
                left = ((availableWidth - childWidth) / 2f).toInt()
                top = ((availableHeight - childHeight) / 2f).toInt()
            }

            // The right and bottom edges mirror left and top, so the rectangle is always centred
            // in the parent.
            return Rect(left, top, parentWidth - left, parentHeight - top)
        }

        @JvmStatic
        fun parseEntries(input: JSONObject) {
            val keys = input.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // Values that are not objects, and objects whose "k" is empty, are skipped;
                // repeated calls append the same entries again.
                val obj = input.optJSONObject(key) ?: continue
                val k = obj.optString("k")
                val v = obj.optString("v")
                if (k.isEmpty()) {
                    continue
                }
                KeyValueEntry.getEntries().add(KeyValueEntry(key, v, k.split(",")))
            }
        }

        @JvmStatic
        fun setOnBackPressedDispatcherOwner(view: View, owner: F_2) {
            view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, owner)
        }

        @JvmStatic
        fun addUseCaseToList(useCase: m_2, accumulator: ArrayList<Any?>) {
            // n_2 is rejected by throwing, an E_2 contributes its field a, and any other use case
            // is wrapped in t_2.
            if (useCase is n_2) {
                throw NullPointerException()
            } else if (useCase is E_2) {
                accumulator.add(useCase.a)
            } else {
                accumulator.add(t_2(useCase))
            }
        }

        @JvmStatic
        fun resolveDimension(then: Int, k: Float, width: Int, height: Int): Float {
            // For example, mode 0 with k = 0.5 and height 800 gives 400; unknown modes return the
            // unset marker.
            if (k == -Float.MAX_VALUE) return -Float.MAX_VALUE
            return when (then) {
                0 -> k * height
                1 -> k * width
                2 -> k
                else -> return -Float.MAX_VALUE
            }
        }

    }

}
