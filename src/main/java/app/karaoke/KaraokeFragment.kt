/*
 * Shows the song list from KaraokeViewModel and handles taps. A song on disk opens
 * AddKaraokeFragment at once; any other song is downloaded and unpacked first. download shows the
 * dialog, runs fetchAndUnzip on the IO dispatcher, posts progress steps to the main thread, and
 * ends with the complete or error handler. Every dialog step is a suspend lambda object run on the
 * main thread through run.
 */
package app.karaoke

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.api.LoadingDialogFragment
import app.api.SoundManager
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import app.download.DownloadProgress
import com.torvatix.MyApp
import com.torvatix.R
import com.torvatix.model.Karaoke
import com.torvatix.model.Resource
import com.torvatix.ui.activities.karaoke.KaraokeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * The song catalogue (raw/karaokes JSON, KaraokeViewModel.karaokes). A song already on disk opens
 * the sing screen (AddKaraokeFragment); otherwise its zip is downloaded from zip_url with the
 * "DOWNLOADING ASSETS" dialog (ShowLottieDialog, DownloadProgressUpdater,
 * DownloadCompleteHandler, AssetErrorHandler) and unpacked into zipfiles/Karaoke/<zip name>/.
 */
@AndroidEntryPoint
class KaraokeFragment : Fragment() {

    /**
     * Scoped to the activity, so any other fragment of the same activity that asks for it gets the
     * same instance.
     */
    private val karaokeViewModel by activityViewModels<KaraokeViewModel>()

    @JvmField
    val lottieDialog: Lazy<LoadingDialogFragment> = lazy {
        LoadingDialogFragment().apply { arguments = bundleOf("title" to "DOWNLOADING ASSETS") }
    }

    private val adapter = SongAdapter()

    fun viewModel(): KaraokeViewModel = karaokeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_karaoke_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        view.findViewById<ImageButton>(R.id.backButton).setOnClickListener {
            SoundManager.playClickSound()
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        // The unchecked cast lets the observer take a nullable Resource. Only Success replaces the
        // list, and null data gives an empty list. Other states leave the shown list as it is.
        @Suppress("UNCHECKED_CAST")
        (karaokeViewModel.karaokes as androidx.lifecycle.LiveData<Resource<List<Karaoke>>?>)
            .observe(viewLifecycleOwner, Observer { resource ->
                if (resource is Resource.Success) {
                    adapter.items = resource.data.orEmpty()
                    adapter.notifyDataSetChanged()
                }
            })
    }

    private fun onSongClicked(karaoke: Karaoke) {
        // The view's lifecycle scope cancels this work if the view is destroyed during a download.
        viewLifecycleOwner.lifecycleScope.launch {
            if (karaoke.isDownloaded) {
                karaoke.updateData()
                run(AddKaraokeFragment(null, karaoke, this@KaraokeFragment))
            } else {
                download(karaoke)
            }
        }
    }

    private suspend fun download(karaoke: Karaoke) {
        run(ShowLottieDialog(this, null))
        // Any exception from the request, the copy or the unzip lands here and removes the song
        // folder, so no partly unpacked folder stays behind.
        val ok = withContext(Dispatchers.IO) {
            try {
                fetchAndUnzip(karaoke)
                true
            } catch (e: Exception) {
                File(songDir(karaoke.zipFileNameWithoutExtension).path).deleteRecursively()
                false
            }
        }
        if (ok) {
            karaoke.updateData()
            run(DownloadCompleteHandler(this, null))
            adapter.notifyDataSetChanged()
        } else {
            run(AssetErrorHandler(this, null))
        }
    }

    /** Downloads the zip next to the song folders and unpacks it into the song's folder. */
    private suspend fun fetchAndUnzip(karaoke: Karaoke) {
        // An empty name gives the Karaoke folder itself, so the zip is written there, beside the
        // song folders.
        val base = songDir("")
        val zip = File(base, karaoke.zipFileName)
        val request = Request.Builder().url(karaoke.zipUrl).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP " + response.code)
            val body = response.body ?: throw IOException("empty body")
            // contentLength is -1 when the server sends no length, and then no progress is posted.
            val total = body.contentLength()
            body.byteStream().use { input ->
                zip.outputStream().use { out ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    var lastStep = -1L
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        out.write(buffer, 0, n)
                        done += n
                        // Progress is reported in twentieths. For example, with total 1,000,000,
                        // done 50,000 gives step 1. So at most 21 updates (steps 0 to 20) are
                        // posted, however small the reads are.
                        val step = if (total > 0) done * 20 / total else -1
                        if (total > 0 && step != lastStep) {
                            lastStep = step
                            val progress = DownloadProgress(done, total)
                            // The loop waits for each main-thread update before it reads on.
                            withContext(Dispatchers.Main) { run(DownloadProgressUpdater(progress, this@KaraokeFragment, null)) }
                        }
                    }
                }
            }
        }
        val target = songDir(karaoke.zipFileNameWithoutExtension)
        target.mkdirs()
        ZipInputStream(zip.inputStream().buffered()).use { zin ->
            while (true) {
                val entry = zin.nextEntry ?: break
                // Entries are flattened into the song folder (a zip may hold its own folder).
                val name = File(entry.name).name
                if (!entry.isDirectory && name.isNotEmpty()) {
                    File(target, name).outputStream().use { zin.copyTo(it) }
                }
                zin.closeEntry()
            }
        }
        // Reached only after a complete unpack.
        zip.delete()
    }

    private fun songDir(name: String): File {
        val zipDir = MyApp.appContext.getDir("zipfiles", android.content.Context.MODE_PRIVATE)
        // Creates the Karaoke folder under the app-private zipfiles directory whenever it is
        // missing, on every call.
        val karaokeDir = File(zipDir, "Karaoke").apply { if (!isDirectory) mkdirs() }
        return if (name.isEmpty()) karaokeDir else File(karaokeDir, name)
    }

    /** Runs one of the catalogue's coroutine lambdas here, on the main thread. */
    private suspend fun run(block: Any) {
        // Each block must be a suspend lambda with a CoroutineScope receiver; anything else fails
        // with ClassCastException. withContext lets code running on IO call this too.
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main) { (block as suspend CoroutineScope.() -> Any?).invoke(this) }
    }

    private inner class SongAdapter : RecyclerView.Adapter<SongAdapter.Holder>() {
        var items: List<Karaoke> = emptyList()

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val cover: ImageView = view.findViewById(R.id.coverImage)
            val name: TextView = view.findViewById(R.id.songName)
            val sing: ImageView = view.findViewById(R.id.btn_sing)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.raw_karaoke_list, parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val karaoke = items[position]
            holder.name.text = karaoke.name
            KaraokeActivity.loadImage(holder.cover, karaoke.coverImage)
            // The row and its sing button start the same action.
            holder.itemView.setOnClickListener { onSongClicked(karaoke) }
            holder.sing.setOnClickListener { onSongClicked(karaoke) }
        }
    }

    private companion object {
        /**
         * The client lives in the companion, so every instance of this fragment shares its
         * connection pool.
         */
        val client = OkHttpClient()
    }
}
