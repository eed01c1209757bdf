@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.profile.callbacks

import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.api.AppPrefs
import app.api.PrefKey
import com.bumptech.glide.Glide
import com.google.android.material.chip.ChipGroup
import com.google.common.collect.ImmutableList
import com.torvatix.ui.profile.EditProfileActivity
import com.torvatix.ui.profile.parent.ParentControlActivity
import com.torvatix.ui.search.SearchBarActivity
import com.torvatix.ui.status.StatusActivity
import org.json.JSONObject
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays

/**
 * One class serves many callback interfaces. idx matters only in attachCompleter and
 * onActivityResult; the other methods each cast target to one fixed type, so a wrong target fails
 * with ClassCastException.
 */
class MultiCallback(
    val target: Any,
    val idx: Int
) : ActivityResultCallback<ActivityResult>, ChipGroup.OnCheckedStateChangeListener,
    DefaultTrackSelector.TrackInfo.Factory<DefaultTrackSelector.ImageTrackInfo>, OnApplyWindowInsetsListener {
    // Out of the build, kept as comments: the CallbackToFutureAdapter.Resolver branch
    // (attachCompleter) needs CameraX's Camera2 internals (Camera2CameraControlImpl and its executor,
    // a request-complete listener) and app.dispatch.RunnableTask, which neither the class path nor
    // the repo holds; the ImageReaderProxy.OnImageAvailableListener branch needs CameraX's
    // ZslControlImpl, its image ring buffer and Logger (absent); the FileDownloadTask.Callback branch
    // (a(File)) needs the Facebook SDK's ML model classes, FileDownloadTask, CrashShieldHandler and
    // app.dispatch.RuleCallback (absent). MediaCodecUtil.ScoreProvider is package-private, so naming it
    // as a supertype would fail this class's loading: getScore stays a plain method.

    // /**
    //  * The returned string becomes the future's debug tag. Idx 5 queues the task on the processor's
    //  * executor; any other idx stores the completer for the listener to finish later.
    //  */
    // override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
    //     return when (idx) {
    //         5 -> {
    //             val sessionProcessor = target as t.f_2
    //             val task = RunnableTask(11, sessionProcessor, completer)
    //             sessionProcessor.c.execute(task)
    //             "updateSessionConfigAsync"
    //         }
    //         else -> {
    //             val listener = target as t.d_2
    //             listener.c = completer
    //             "RequestCompleteListener[$listener]"
    //         }
    //     }
    // }

    override fun onCheckedChanged(group: ChipGroup, ids: MutableList<Int>) {
        val activity = target as SearchBarActivity
        // Only the first checked chip counts. An empty list gives null, which matches no branch
        // and leaves the sort order unchanged.
        val chipId = ids.firstOrNull() as Int?
        val binding = activity.binding()
        when (chipId) {
            binding.firstChip.id -> activity.viewModel.setSortOrder(SearchBarActivity.SortOrder.LATEST)
            binding.secondChip.id -> activity.viewModel.setSortOrder(SearchBarActivity.SortOrder.OLDEST)
            binding.thirdChip.id -> activity.viewModel.setSortOrder(SearchBarActivity.SortOrder.FREE)
        }
    }

    fun getScore(o: Any?): Int {
        val candidate = o as MediaCodecInfo
        val format = target as Format
        val matchId = candidate.mimeType
        val resolvedId = format.sampleMimeType
        // Returns 1 only when the mime types match either way and the codec's profile and level
        // support (without performance checks) also holds; otherwise 0.
        return if ((matchId == resolvedId || matchId == MediaCodecUtil.getAlternativeCodecMimeType(format)) &&
            candidate.isCodecProfileAndLevelSupported(format, false)) 1 else 0
    }

    // override fun onImageAvailable(imageReader: ImageReaderProxy) {
    //     val controlImpl = target as t.g0_2
    //     // acquireLatestImage can throw IllegalStateException when the reader has no free images.
    //     // It is logged so the listener keeps running. A null image means none is ready.
    //     try {
    //         val image = imageReader.acquireLatestImage()
    //         if (image != null) {
    //             controlImpl.b.j(image)
    //         }
    //     } catch (e: IllegalStateException) {
    //         A.d_2.j(
    //             "ZslControlImpl",
    //             "Failed to acquire latest image IllegalStateException = " + e.message
    //         )
    //     }
    // }

    override fun create(
        rendererIndex: Int, group: TrackGroup, formatSupports: IntArray
    ): ImmutableList<DefaultTrackSelector.ImageTrackInfo> {
        val builder = ImmutableList.builder<DefaultTrackSelector.ImageTrackInfo>()
        // One entry per track of the group; formatSupports needs at least group.length entries.
        for (index in 0 until group.length) {
            val support = formatSupports[index]
            val parameters = target as DefaultTrackSelector.Parameters
            builder.add(DefaultTrackSelector.ImageTrackInfo(rendererIndex, group, index, parameters, support))
        }
        return builder.build()
    }

    // override fun a(path: File) {
    //     @Suppress("UNCHECKED_CAST")
    //     val requests = target as ArrayList<v4.e_2>

    //     // File layout: a 4-byte little-endian header length, a JSON object mapping
    //     // tensor names to shapes, then the float data in sorted name order.
    //     var rawModel: HashMap<String, v4.a_2>? = null
    //     if (!F4.a_2.b(v4.i::class.java)) {
    //         try {
    //             val stream = FileInputStream(path)
    //             // available() is used as the whole file length; the buffer and every bounds check
    //             // rely on it.
    //             val available = stream.available()
    //             val dataStream = DataInputStream(stream)
    //             val bytes = ByteArray(available)
    //             dataStream.readFully(bytes)
    //             dataStream.close()
    //             // Fewer than 4 bytes leaves rawModel null, so no request is handled.
    //             if (available >= 4) {
    //                 val header = ByteBuffer.wrap(bytes, 0, 4)
    //                 header.order(ByteOrder.LITTLE_ENDIAN)
    //                 val jsonLength = header.int
    //                 // Float data starts after the header: a 20-byte JSON header puts it at offset
    //                 // 24.
    //                 var offset = jsonLength + 4
    //                 if (available >= offset) {
    //                     val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
    //                     val names = json.names()
    //                     val length = names.length()
    //                     val keys = arrayOfNulls<String>(length)
    //                     for (i in 0 until length) {
    //                         keys[i] = names.getString(i)
    //                     }
    //                     // Sorted names fix the read order; it must match the order the data was
    //                     // written in.
    //                     if (length > 1) {
    //                         Arrays.sort(keys)
    //                     }
    //                     val parsed = HashMap<String, v4.a_2>()
    //                     var complete = true
    //                     for (key in keys) {
    //                         if (key == null) {
    //                             continue
    //                         }
    //                         val shapeArray = json.getJSONArray(key)
    //                         val shape = IntArray(shapeArray.length())
    //                         var size = 1
    //                         for (i in shape.indices) {
    //                             shape[i] = shapeArray.getInt(i)
    //                             size *= shape[i]
    //                         }
    //                         // Each value is a 4-byte float, so shape [2, 3] takes 24 bytes. One
    //                         // tensor running past the file end discards every tensor.
    //                         val byteCount = size * 4
    //                         val end = offset + byteCount
    //                         if (end > available) {
    //                             complete = false
    //                             break
    //                         }
    //                         val data = ByteBuffer.wrap(bytes, offset, byteCount)
    //                         data.order(ByteOrder.LITTLE_ENDIAN)
    //                         val tensor = v4.a_2(shape)
    //                         data.asFloatBuffer().get(tensor.c, 0, size)
    //                         parsed[key] = tensor
    //                         offset = end
    //                     }
    //                     if (complete) {
    //                         rawModel = parsed
    //                     }
    //                 }
    //             }
    //         } catch (e: Exception) {
    //         } catch (e: Throwable) {
    //             // Exceptions leave rawModel null; other throwables are reported through F4.a_2.a
    //             // for v4.i.
    //             F4.a_2.a(v4.i::class.java, e)
    //         }
    //     }

    //     // Renames the tensors by the model's key mapping
    //     var renamedModel: HashMap<String, v4.a_2>? = null
    //     if (rawModel != null) {
    //         val keyMapping: Map<*, *>? = if (!F4.a_2.b(v4.b_2::class.java)) {
    //             try {
    //                 v4.b_2.m
    //             } catch (e: Throwable) {
    //                 F4.a_2.a(v4.b_2::class.java, e)
    //                 null
    //             }
    //         } else {
    //             null
    //         }
    //         val mapped = HashMap<String, v4.a_2>()
    //         var allMapped = true
    //         for ((name, tensor) in rawModel) {
    //             var key: String? = name
    //             // Names absent from the mapping keep their own name. A name mapped to null
    //             // discards the whole model.
    //             if (keyMapping!!.containsKey(name)) {
    //                 key = keyMapping[name] as String?
    //                 if (key == null) {
    //                     allMapped = false
    //                     break
    //                 }
    //             }
    //             mapped[key!!] = tensor
    //         }
    //         if (allMapped) {
    //             renamedModel = mapped
    //         }
    //     }

    //     var hashModel: v4.b_2? = null
    //     if (renamedModel != null) {
    //         // If construction throws, hashModel stays null and no request is processed.
    //         hashModel = try {
    //             v4.b_2(renamedModel)
    //         } catch (e: Exception) {
    //             null
    //         }
    //     }
    //     if (hashModel == null) {
    //         return
    //     }

    //     requests.forEach { request ->
    //         val fileName = "${request.a}_${request.d}_rule"
    //         val callback = RuleCallback(28, request, hashModel)
    //         val targetFile = File(v4.i.b(), fileName)
    //         val imageUrl = request.c

    //         // With no URL the callback still gets targetFile, whether or not it exists.
    //         if (imageUrl == null || targetFile.exists()) {
    //             callback.a(targetFile)
    //         } else {
    //             u4.j(imageUrl, targetFile, callback).execute()
    //         }
    //     }
    // }

    override fun onActivityResult(o: ActivityResult) {
        val result = o
        when (idx) {
            0 -> {
                (target as EditProfileActivity).apply {
                    if (result.resultCode == android.app.Activity.RESULT_OK) {
                        // On RESULT_OK the result Intent and its data must be present, or this
                        // throws.
                        val uri = result.data?.data!!
                        imageUri = uri
                        Glide.with(binding.imageAvatar)
                            .load(uri)
                            .into(binding.imageAvatar)
                    }
                }
            }
            else -> {
                (target as ParentControlActivity).apply {
                    if (result.resultCode == android.app.Activity.RESULT_OK) {
                        // The switch shows the stored preference rather than being forced on.
                        childLockEnabled = true
                        (binding.childLockRow.switchToggle as Switch).isChecked =
                            AppPrefs.sharedPreferences.getBoolean(PrefKey.ChildLockStatus.key, false)
                    }
                }
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val activity = target as StatusActivity
        val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Missing margin params count as 0.
        val marginPx = (activity.binding.headerView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
        val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // Each side adds the header's end margin to the matching inset, e.g. bottom inset 48 plus
        // margin 16 gives 64. The top margin is left unchanged.
        marginLayoutParams.leftMargin = barInsets.left + marginPx
        marginLayoutParams.bottomMargin = barInsets.bottom + marginPx
        marginLayoutParams.rightMargin = barInsets.right + marginPx
        view.layoutParams = marginLayoutParams
        return WindowInsetsCompat.CONSUMED
    }
}
