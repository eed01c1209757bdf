package app.profile.callbacks

import A0.t_2
import A0.w0_2
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.camera.core.impl.ImageReaderProxy
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.api.AppPrefs
import app.api.PrefKey
import app.dispatch.RuleCallback
import app.dispatch.RunnableTask
import b1.O_2
import b6.N_2
import b6.q0
import com.bumptech.glide.Glide
import com.google.android.material.chip.ChipGroup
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
 * One class serves many callback interfaces. idx matters only in attachCompleter and b; the other
 * methods each cast target to one fixed type, so a wrong target fails with ClassCastException.
 */
class MultiCallback(
    val target: Any,
    val idx: Int
) : f.b_2, p1.s_2, ChipGroup.OnCheckedStateChangeListener, CallbackToFutureAdapter.Resolver<Any?>,
    ImageReaderProxy.OnImageAvailableListener, t1.l_2, t_2, u4.i {

    /**
     * The returned string becomes the future's debug tag. Idx 5 queues the task on the processor's
     * executor; any other idx stores the completer for the listener to finish later.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (idx) {
            5 -> {
                val sessionProcessor = target as t.f_2
                val task = RunnableTask(11, sessionProcessor, completer)
                sessionProcessor.c.execute(task)
                "updateSessionConfigAsync"
            }
            else -> {
                val listener = target as t.d_2
                listener.c = completer
                "RequestCompleteListener[$listener]"
            }
        }
    }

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

    override fun e(o: Any?): Int {
        val candidate = o as p1.m_2
        val format = target as b1.n_2
        val matchId = candidate.b
        val resolvedId = format.n
        // Returns 1 only when the ids match either way and candidate.c(format, false) also holds;
        // otherwise 0.
        return if ((matchId == resolvedId || matchId == p1.t_2.b(format)) &&
            candidate.c(format, false)) 1 else 0
    }

    override fun onImageAvailable(imageReader: ImageReaderProxy) {
        val controlImpl = target as t.g0_2
        // acquireLatestImage can throw IllegalStateException when the reader has no free images.
        // It is logged so the listener keeps running. A null image means none is ready.
        try {
            val image = imageReader.acquireLatestImage()
            if (image != null) {
                controlImpl.b.j(image)
            }
        } catch (e: IllegalStateException) {
            A.d_2.j(
                "ZslControlImpl",
                "Failed to acquire latest image IllegalStateException = " + e.message
            )
        }
    }

    override fun g(rendererIndex: Int, group: O_2, formatSupports: IntArray): q0 {
        val builder = N_2.p()
        // One entry per track of the group; formatSupports needs at least group.a entries.
        for (index in 0 until group.a) {
            val support = formatSupports[index]
            val parameters = target as t1.i
            builder.a(t1.f_2(rendererIndex, group, index, parameters, support))
        }
        return builder.h()
    }

    override fun a(path: File) {
        @Suppress("UNCHECKED_CAST")
        val requests = target as ArrayList<v4.e_2>

        // File layout: a 4-byte little-endian header length, a JSON object mapping
        // tensor names to shapes, then the float data in sorted name order.
        var rawModel: HashMap<String, v4.a_2>? = null
        if (!F4.a_2.b(v4.i::class.java)) {
            try {
                val stream = FileInputStream(path)
                // available() is used as the whole file length; the buffer and every bounds check
                // rely on it.
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                // Fewer than 4 bytes leaves rawModel null, so no request is handled.
                if (available >= 4) {
                    val header = ByteBuffer.wrap(bytes, 0, 4)
                    header.order(ByteOrder.LITTLE_ENDIAN)
                    val jsonLength = header.int
                    // Float data starts after the header: a 20-byte JSON header puts it at offset
                    // 24.
                    var offset = jsonLength + 4
                    if (available >= offset) {
                        val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                        val names = json.names()
                        val length = names.length()
                        val keys = arrayOfNulls<String>(length)
                        for (i in 0 until length) {
                            keys[i] = names.getString(i)
                        }
                        // Sorted names fix the read order; it must match the order the data was
                        // written in.
                        if (length > 1) {
                            Arrays.sort(keys)
                        }
                        val parsed = HashMap<String, v4.a_2>()
                        var complete = true
                        for (key in keys) {
                            if (key == null) {
                                continue
                            }
                            val shapeArray = json.getJSONArray(key)
                            val shape = IntArray(shapeArray.length())
                            var size = 1
                            for (i in shape.indices) {
                                shape[i] = shapeArray.getInt(i)
                                size *= shape[i]
                            }
                            // Each value is a 4-byte float, so shape [2, 3] takes 24 bytes. One
                            // tensor running past the file end discards every tensor.
                            val byteCount = size * 4
                            val end = offset + byteCount
                            if (end > available) {
                                complete = false
                                break
                            }
                            val data = ByteBuffer.wrap(bytes, offset, byteCount)
                            data.order(ByteOrder.LITTLE_ENDIAN)
                            val tensor = v4.a_2(shape)
                            data.asFloatBuffer().get(tensor.c, 0, size)
                            parsed[key] = tensor
                            offset = end
                        }
                        if (complete) {
                            rawModel = parsed
                        }
                    }
                }
            } catch (e: Exception) {
            } catch (e: Throwable) {
                // Exceptions leave rawModel null; other throwables are reported through F4.a_2.a
                // for v4.i.
                F4.a_2.a(v4.i::class.java, e)
            }
        }

        // Renames the tensors by the model's key mapping
        var renamedModel: HashMap<String, v4.a_2>? = null
        if (rawModel != null) {
            val keyMapping: Map<*, *>? = if (!F4.a_2.b(v4.b_2::class.java)) {
                try {
                    v4.b_2.m
                } catch (e: Throwable) {
                    F4.a_2.a(v4.b_2::class.java, e)
                    null
                }
            } else {
                null
            }
            val mapped = HashMap<String, v4.a_2>()
            var allMapped = true
            for ((name, tensor) in rawModel) {
                var key: String? = name
                // Names absent from the mapping keep their own name. A name mapped to null
                // discards the whole model.
                if (keyMapping!!.containsKey(name)) {
                    key = keyMapping[name] as String?
                    if (key == null) {
                        allMapped = false
                        break
                    }
                }
                mapped[key!!] = tensor
            }
            if (allMapped) {
                renamedModel = mapped
            }
        }

        var hashModel: v4.b_2? = null
        if (renamedModel != null) {
            // If construction throws, hashModel stays null and no request is processed.
            hashModel = try {
                v4.b_2(renamedModel)
            } catch (e: Exception) {
                null
            }
        }
        if (hashModel == null) {
            return
        }

        requests.forEach { request ->
            val fileName = "${request.a}_${request.d}_rule"
            val callback = RuleCallback(28, request, hashModel)
            val targetFile = File(v4.i.b(), fileName)
            val imageUrl = request.c

            // With no URL the callback still gets targetFile, whether or not it exists.
            if (imageUrl == null || targetFile.exists()) {
                callback.a(targetFile)
            } else {
                u4.j(imageUrl, targetFile, callback).execute()
            }
        }
    }

    override fun b(o: Any?) {
        val result = o as f.a_2
        when (idx) {
            0 -> {
                (target as EditProfileActivity).apply {
                    if (result.t == android.app.Activity.RESULT_OK) {
                        // On RESULT_OK the result Intent and its data must be present, or this
                        // throws.
                        val uri = result.u?.data!!
                        imageUri = uri
                        Glide.with(binding.imageAvatar)
                            .load(uri)
                            .into(binding.imageAvatar)
                    }
                }
            }
            else -> {
                (target as ParentControlActivity).apply {
                    if (result.t == android.app.Activity.RESULT_OK) {
                        // The switch shows the stored preference rather than being forced on.
                        childLockEnabled = true
                        (binding.childLockRow.switchToggle as Switch).isChecked =
                            AppPrefs.sharedPreferences.getBoolean(PrefKey.ChildLockStatus.key, false)
                    }
                }
            }
        }
    }

    override fun p(view: View, insets: w0_2): w0_2 {
        val activity = target as StatusActivity
        val barInsets = insets.a.f(7)
        // Missing margin params count as 0.
        val marginPx = (activity.binding.headerView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
        val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // Each side adds the header's end margin to the matching inset, e.g. bottom inset 48 plus
        // margin 16 gives 64. The top margin is left unchanged.
        marginLayoutParams.leftMargin = barInsets.a + marginPx
        marginLayoutParams.bottomMargin = barInsets.d + marginPx
        marginLayoutParams.rightMargin = barInsets.c + marginPx
        view.layoutParams = marginLayoutParams
        return w0_2.b
    }
}
