package app.misc

// Imports commented out below (// import): library internals not on the class path; only commented-out branches used them
// import A0.f_2
// import A0.t_2
// import A0.w0_2

// import B8.s_2

// import F8.r_2
// import F8.u_2
// import F8.v_2

// import H0.H_2
// import H0.g_2

// import I3.o_2

// import L3.k_2

// import O2.p_2

import alphabet.AlphabetDownloadFailureHandler
import alphabet.AlphabetRefreshTask
import androidx.lifecycle.lifecycleScope
import com.downloader.OnDownloadListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import android.content.ClipData
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaCodec
import android.os.Handler
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.Window
import android.view.accessibility.AccessibilityNodeInfo

// import androidx.camera.core.impl.N_2
// import androidx.lifecycle.U_2
import androidx.profileinstaller.ProfileInstallReceiver

// import app.subscription.SubscriptionRefreshTask

// import coloring.FillPoint

// import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.torvatix.ui.activities.alphabet.AlphabetActivity
import com.torvatix.ui.profile.subsription.NewSubscriptionActivity

// import floodfill.FillRange
// import floodfill.FloodFiller

// import h.w_2

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.math.min

// import l.m_2
// import l.x_2

// import l6.n_2

// import m.Y_2

// import m1.h_2

// import app.misc.b_2
// import app.misc.e_2

// import r8.G_2
// import r8.y

// import t.S_2
// import t.Z_2

/**
 * Wraps [delegate]; [variant] tells which wrapped behaviour toString and onFailure use.
 */
// library internals (obfuscated appcompat/CameraX/Gson/Lottie/Glide interfaces) not on the class path; no caller picks these variants
/*
open class Dispatcher(@JvmField val delegate: Any, @JvmField val variant: Int) : f_2, D7.a_2, v_2, g_2, k_2, c4.a_2, F.c_2, x_2, n_2, Y_2, t_2, s2.d_2, OnDownloadListener {
*/
open class Dispatcher(@JvmField val delegate: Any, @JvmField val variant: Int) : OnDownloadListener {

    // library internals (G3.d_2) not on the class path; no caller picks this variant
    /*
    constructor(context: Context) : this(G3.d_2(context), 8)
    */

    // library internals (I3.o_2) not on the class path; no caller picks these variants
    /*
    constructor(variant: Int) : this(
        when (variant) {
            // Only variant 20 wraps a map. Every other variant passed here wraps o_2(500L).
            20 -> HashMap<Any?, Any?>()
            else -> o_2(500L)
        },
        variant
    )
    */

    // library internals (C8.g_2) not on the class path; no caller picks this variant
    /*
    /**
     * With zero core threads and a SynchronousQueue, each task goes straight to an idle thread or
     * a new one, the thread count has no practical cap, and idle threads end after 60 seconds.
     */
    constructor(threadFactory: C8.g_2) : this(
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory),
        6
    )
    */

    constructor(info: ContentInfo) : this(info, 1)

    constructor(buffer: ByteBuffer) : this(buffer, 11) {
        // Multi-byte reads taken directly from this buffer are big-endian.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    // library internals (appcompat menu callbacks, ContentInfoCompat, profileinstaller diagnostics) not on the class path; no caller picks these variants
    /*
    override fun a(failed: F8.p_2?): Boolean {
        return (delegate as r_2).a(failed)
    }

    override fun b(menu: m_2, allMenusAreClosing: Boolean) {
        val rootMenu = menu.k()
        val isSubMenu = rootMenu !== menu
        // When a submenu closes, the panel searched for is the root menu's panel.
        val closedMenu = if (isSubMenu) rootMenu else menu
        val owner = delegate as w_2
        val panels = owner.e0
        // With no panel list, nothing is closed.
        val count = if (panels != null) panels.size else 0
        var panel: h.v_2? = null
        var i = 0
        while (i < count) {
            val candidate = panels!![i]
            if (candidate != null && candidate.h === closedMenu) {
                panel = candidate
                break
            }
            i++
        }
        if (panel != null) {
            if (isSubMenu) {
                // For a submenu, the root panel is closed with allMenusAreClosing forced to true.
                owner.q(panel.a, panel, rootMenu)
                owner.s(panel, true)
            } else {
                owner.s(panel, allMenusAreClosing)
            }
        }
    }

    override fun c(): Int {
        return (delegate as ContentInfo).flags
    }

    override fun d(): ClipData {
        return (delegate as ContentInfo).clip
    }

    override fun e(result: Int, data: Serializable?) {
        val message = when (result) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only results 6, 7 and 8 are logged as errors. For these, data must be a Throwable or
        // null. Unlisted results log an empty message.
        if (result != 6 && result != 7 && result != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (delegate as ProfileInstallReceiver).setResultCode(result)
    }
    */

    override fun onError(error: com.downloader.Error) {
        val activity = delegate as AlphabetActivity
        val scope = activity.lifecycleScope
        scope.launch(Dispatchers.Main, block = AlphabetDownloadFailureHandler(activity, null) as suspend CoroutineScope.() -> Unit)
    }

    // library internals (obfuscated interfaces; CameraX capture session, Material insets, Gson instance creator) not on the class path; no caller picks these variants
    /*
    override fun g() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun getData(): u8.g_2 {
        return (delegate as H_2).v
    }

    override fun getSource(): Int {
        return (delegate as ContentInfo).source
    }

    override fun h(): B8.a_2 {
        return (delegate as r_2).C
    }

    @Throws(EndOfFileException::class)
    override fun i(): Int {
        // The first byte read is the high byte, so bytes 0x01, 0x02 give 258. If only one byte
        // remains, that byte is consumed before the second read throws.
        return o().toInt() shl 8 or o().toInt()
    }

    override fun j(): Boolean {
        return (delegate as r_2).E_3.k()
    }

    override fun k(transform: g8.p_2?, continuation: Z7.c_2?): Any? {
        val wrappedTransform = K0.c_2(transform, null)
        return (delegate as H_2).k(wrappedTransform, continuation)
    }

    override fun l(menu: m_2): Boolean {
        // Only a root menu reports the opening to the window callback, and only while j0 is false.
        // The call always returns true.
        if (menu === menu.k()) {
            val owner = delegate as w_2
            if (owner.Y) {
                val callback: Window.Callback? = owner.E.callback
                if (callback != null && !owner.j0) {
                    callback.onMenuOpened(108, menu)
                }
            }
        }
        return true
    }

    override fun m(url: s_2): Boolean {
        return (delegate as r_2).m(url)
    }

    override fun n(value: Int) {
    }

    @Throws(EndOfFileException::class)
    override fun o(): Short {
        val buf = delegate as ByteBuffer
        if (buf.remaining() < 1) {
            throw EndOfFileException()
        }
        // Masking makes the byte unsigned, so a stored -1 reads as 255.
        return (buf.get().toInt() and 255).toShort()
    }

    override fun onFailure(error: Throwable) {
        when (variant) {
            17 -> {
                val isCodecException = error is MediaCodec.CodecException
                val holder = delegate as e_2
                // Codec exceptions are reported with code 1 and all other errors with code 0.
                if (isCodecException) {
                    val encoder = holder.u as X.y
                    val codecException = error as MediaCodec.CodecException
                    encoder.b(1, codecException.message, codecException)
                } else {
                    (holder.u as X.y).b(0, error.message, error)
                }
            }
            else -> {
                val session = delegate as Z_2
                // Surfaces are released under the session's lock. The list is then set to null so
                // a repeated failure cannot release them twice.
                synchronized(session.a) {
                    val surfaces = session.k
                    if (surfaces != null) {
                        for (surface in surfaces as List<N_2>) {
                            surface.b()
                        }
                        session.k = null
                    }
                }
                session.u.j()
                val repository: S_2 = session.b
                // Earlier sessions up to this one are released as well.
                for (other in repository.n() as ArrayList<Z_2>) {
                    if (other === session) {
                        break
                    }
                    synchronized(other.a) {
                        val surfaces = other.k
                        if (surfaces != null) {
                            for (surface in surfaces as List<N_2>) {
                                surface.b()
                            }
                            other.k = null
                        }
                    }
                    other.u.j()
                }
                // Removal from the set happens under the repository's own lock.
                synchronized(repository.v) {
                    (repository.y_2 as LinkedHashSet<Any?>).remove(session)
                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
    }

    override fun p(view: View, insets: w0_2): w0_2 {
        val dialog = delegate as p5.e_2
        val previous = dialog.F
        // The previous callback is removed first, so only one edge callback stays registered
        // across repeated insets.
        if (previous != null) {
            dialog.y.W.remove(previous)
        }
        val edgeCallback = p5.d_2(dialog.B, insets)
        dialog.F = edgeCallback
        edgeCallback.e(dialog.window)
        val behavior = dialog.y
        val current = dialog.F
        val callbacks = behavior.W
        // The contains check keeps the callback from being added twice.
        if (!callbacks.contains(current)) {
            callbacks.add(current)
        }
        return insets
    }

    override fun q(): T7.h_2 {
        return (delegate as r_2).I
    }
    */

    override fun onDownloadComplete() {
        val activity = delegate as AlphabetActivity
        activity.lifecycleScope.launch(Dispatchers.IO, block = AlphabetRefreshTask(activity, null) as suspend CoroutineScope.() -> Unit)
    }

    // library internals (obfuscated interfaces; Glide header reader, ContentInfoCompat) not on the class path; no caller picks these variants
    /*
    override fun s(): u_2 {
        return (delegate as r_2).b()
    }

    override fun skip(skipInput: Long): Long {
        val buf = delegate as ByteBuffer
        // The skip is clamped to what remains. With 10 bytes left and a request for 100, it moves
        // 10 and returns 10.
        val toSkip = min(buf.remaining().toLong(), skipInput).toInt()
        buf.position(buf.position() + toSkip)
        return toSkip.toLong()
    }

    override fun t(): ContentInfo {
        return delegate as ContentInfo
    }
    */

    override fun toString(): String {
        return when (variant) {
            1 -> "ContentInfoCompat{" + (delegate as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    // library internals (obfuscated interfaces; Glide header reader, Gson instance creator) not on the class path; no caller picks these variants
    /*
    override fun u(len: Int, target: ByteArray): Int {
        val buf = delegate as ByteBuffer
        val toGet = min(len, buf.remaining())
        // A request for zero bytes also returns -1, just as an empty buffer does.
        if (toGet == 0) {
            return -1
        }
        buf.get(target, 0, toGet)
        return toGet
    }

    override fun v(value: Int) {
    }

    override fun w(): Any? {
        val type = delegate as Class<*>
        try {
            return l6.v_2.a.a(type)
        } catch (e: Exception) {
            // Any failure to create the instance is rethrown with the type's name attached.
            throw RuntimeException(
                "Unable to create instance of " + type +
                    ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                e
            )
        }
    }

    override fun x(value: Int, amount: Float) {
    }
    */

    companion object {
        @JvmStatic
        fun obtainCollectionItemInfo(selected: Boolean, rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int): Dispatcher {
            return Dispatcher(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected), 3)
        }

        // library internals (Lottie FileExtension b_2) not on the class path; no caller uses this
        /*
        /**
         * Builds the cache file name; keys too long for a file name are replaced by their MD5 hex digest.
         */
        @JvmStatic
        fun cacheFileName(key: String, format: b_2, temporary: Boolean): String {
            val extension = if (temporary) format.tempExtension() else format.extension
            var str = "\\W+".toRegex().replace(key, "")
            // The 13-character prefix plus at most 242 characters of base and extension keeps the
            // name within 255 characters. For example, a 5-character extension leaves 237
            // characters for the base.
            val maxBase = 242 - extension.length
            if (str.length > maxBase) {
                try {
                    val messageDigest = MessageDigest.getInstance("MD5")
                    val input: ByteArray = str.toByteArray()
                    val digest: ByteArray = messageDigest.digest(input)
                    val sb = StringBuilder()
                    val hashBytes: ByteArray = digest
                    var i = 0
                    while (i < hashBytes.size) {
                        // An MD5 digest is 16 bytes, so this yields 32 lowercase hex characters,
                        // and negative bytes print as two digits.
                        sb.append(String.format("%02x", hashBytes[i]))
                        i++
                    }
                    str = sb.toString()
                } catch (unused: NoSuchAlgorithmException) {
                    // Without MD5, the base is cut to the allowed length, so different long keys
                    // with the same prefix share a file.
                    str = str.substring(0, maxBase)
                }
            }
            return "lottie_cache_" + str + extension
        }
        */
    }

    // library internals (Lottie network cache, media3 renderer, Play Billing, absent coloring.FillPoint/floodfill.*) not on the class path; no caller uses these
    /*
    fun getNetworkCacheDir(): File {
        val file: File = File((delegate as p_2).t.getCacheDir(), "lottie_network_cache")
        // A plain file at the directory path is deleted so the directory can be created. The
        // result of mkdirs is not checked.
        if (file.isFile()) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    @Throws(IOException::class)
    fun writeToCache(key: String, inputStream: InputStream, cacheFormat: b_2): File {
        // This uses the temporary name, while findCachedFile only looks for the non-temporary
        // names, so it does not find this file under this name.
        val cacheFileName: String = Dispatcher.cacheFileName(key, cacheFormat, true)
        val networkCacheDir: File = this.getNetworkCacheDir()
        val file: File = File(networkCacheDir, cacheFileName)
        try {
            val fileOutputStream: FileOutputStream = FileOutputStream(file)
            try {
                val buffer: ByteArray = ByteArray(1024)
                while (true) {
                    val read: Int = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    fileOutputStream.write(buffer, 0, read)
                }
                fileOutputStream.flush()
            } finally {
                fileOutputStream.close()
            }
        } finally {
            inputStream.close()
        }
        return file
    }

    /**
     * Lookup order is JSON, then ZIP, then GZIP, and the first existing file wins. If none exist,
     * the result is null.
     */
    fun findCachedFile(key: String): File? {
        var file: File? = File(getNetworkCacheDir(), cacheFileName(key, b_2.JSON, false))
        if (!file!!.exists()) {
            file = null
        }
        if (file == null) {
            file = File(getNetworkCacheDir(), cacheFileName(key, b_2.ZIP, false))
            if (!file.exists()) {
                file = null
            }
            if (file == null) {
                file = File(getNetworkCacheDir(), cacheFileName(key, b_2.GZIP, false))
                if (!file.exists()) {
                    file = null
                }
            }
        }
        return file
    }

    /**
     Called when there is an error in the audio sink.
     */
    fun onAudioSinkError(exception: Exception?) {
        e1.k_2.o("MediaCodecAudioRenderer", "Audio sink error", exception)
        val eventDispatcher: h_2 = (delegate as m1.x_2).X0
        val handler: Handler? = eventDispatcher.a
        // Without a handler, the error event is not delivered.
        if (handler != null) {
            handler.post(m1.g_2(eventDispatcher, exception, 4))
        }
    }

    fun onBillingResult(billingResult: t3.c_2) {
        // Only a result code of 0 starts the refresh.
        if (billingResult.a == 0) {
            val activity = delegate as NewSubscriptionActivity
            y.q(U_2.f(activity), null, null, SubscriptionRefreshTask(activity, null), 3)
        }
    }

    fun hideViewAndDismiss(tv: View) {
        // The view is hidden only while it has a parent, but a(0) is always called.
        if (tv.getParent() != null) {
            tv.setVisibility(View.GONE)
        }
        (delegate as M5.g_2).a(0)
    }

    fun applyFloodFill(fillColor: Int, bitmap: Bitmap?) {
        val point = delegate as FillPoint
        // An inactive point or a null bitmap leaves the bitmap unchanged.
        if (point.active && bitmap != null) {
            val x = point.x
            val y = point.y
            val pixel = bitmap.getPixel(x, y)
            val red = Color.red(pixel)
            val blue = Color.blue(pixel)
            // Rebuilding the colour drops alpha, so only the red, green and blue channels take
            // part in matching.
            val rgb = Color.rgb(red, Color.green(pixel), blue)
            val filler = FloodFiller()
            filler.image = null
            filler.tolerance = intArrayOf(0, 0, 0)
            filler.width = 0
            filler.height = 0
            filler.pixels = null
            filler.fillColor = 0
            val startColor = intArrayOf(0, 0, 0)
            filler.startColor = startColor
            filler.width = bitmap.width
            val height = bitmap.height
            filler.height = height
            filler.image = bitmap
            val width = filler.width
            val pixels = IntArray(width * height)
            filler.pixels = pixels
            bitmap.getPixels(pixels, 0, width, 1, 1, width - 1, height - 1)
            filler.fillColor = fillColor
            startColor[0] = Color.red(rgb)
            startColor[1] = Color.green(rgb)
            startColor[2] = Color.blue(rgb)
            // A pixel matches when each channel is within 100 of the start colour.
            filler.tolerance = intArrayOf(100, 100, 100)
            // Holds one flag per pixel, so no pixel is filled twice.
            filler.checked = BooleanArray(filler.pixels.size)
            filler.ranges = LinkedList()
            if (startColor[0] == 0) {
                val seed = filler.pixels[filler.width * y + x]
                startColor[0] = seed shr 16 and 0xff
                startColor[1] = seed shr 8 and 0xff
                startColor[2] = seed and 0xff
            }
            filler.fillLine(x, y)
            // Each queued range seeds new line fills in the rows directly above and below it.
            while (filler.ranges.size > 0) {
                val range = filler.ranges.remove() as FillRange
                val rowWidth = filler.width
                val rangeY = range.y
                val below = rangeY + 1
                var column = range.startX
                // Both indexes advance together with the column along the range.
                var belowIndex = below * rowWidth + column
                val above = rangeY - 1
                var aboveIndex = rowWidth * above + column
                while (column <= range.endX) {
                    val currentY = range.y
                    // Row 0 has no row above it, and the last row has no row below it, so neither
                    // neighbour is tried at those edges.
                    if (currentY > 0 && !filler.checked[aboveIndex] && filler.shouldFill(aboveIndex)) {
                        filler.fillLine(column, above)
                    }
                    if (currentY < filler.height - 1 && !filler.checked[belowIndex] && filler.shouldFill(belowIndex)) {
                        filler.fillLine(column, below)
                    }
                    belowIndex++
                    aboveIndex++
                    column++
                }
            }
            val image = filler.image
            val filled = filler.pixels
            val imageWidth = filler.width
            image.setPixels(filled, 0, imageWidth, 1, 1, imageWidth - 1, filler.height - 1)
        }
    }
    */
}
