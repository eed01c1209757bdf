/*
 * Shows one drawing category, which arrives as JSON in the fragment arguments. The category's
 * archive is named after the last segment of its URL and kept in a folder of the drawing directory
 * named without the extension. If that folder already holds files, the view model loads the
 * drawings at once; otherwise the archive is downloaded there, and on completion handleDownload
 * passes the folder to helper tasks. The drawings state is observed through CallbackForwarder. The
 * host activity's content is hidden while this fragment is resumed and shown again when it is
 * destroyed.
 */
package app.colorfill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.api.LoadingDialogFragment
import app.ui.callbacks.ScreenObjectSupplier
import kotlinx.coroutines.Dispatchers
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Priority
import com.google.gson.Gson
import app.binding.FragmentDrawingFiftyOneBinding
import com.torvatix.model.DrawingCategoryModel
import com.torvatix.ui.activities.colorfill.MainDrawingActivity
import app.api.AppPrefs
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.io.File

@AndroidEntryPoint
class DrawingFragment : Fragment() {
    /**
     * Parsed from the "data" argument in onCreate; it stays null without arguments, so later reads
     * use safe calls and end up with the text "null".
     */
    private var category: DrawingCategoryModel? = null
    /**
     * Tells onError whether the download dialog needs dismissing; it is cleared after an error.
     */
    @JvmField var loaded=false
    /**
     * Id returned by PRDownloader start, used to cancel the transfer in onDestroyView; it stays 0
     * until a download starts.
     */
    private var downloadId = 0
    private lateinit var binding: FragmentDrawingFiftyOneBinding
    private val viewModel: DrawingViewModel by viewModels()
    /**
     * Last URL path segment, e.g. a URL ending in "/animals.zip" gives "animals.zip", whose stem
     * "animals" names the cache folder and the key passed to the view model.
     */
    var fileName=""
    /**
     * The "from" argument, also handed to the adapter; the adapter is created lazily, so it first
     * reads this value in onViewCreated, after onCreate has set it.
     */
    var source=""

    /** The download dialog ("DOWNLOADING ASSETS"). */
    @JvmField val placeholder = lazy { ScreenObjectSupplier(17).invoke() as LoadingDialogFragment }
    val adapter by lazy { DrawAdapter(source, ActionHandler(this, 1)) }
    /** A drawing saved in the paint screens (RESULT_OK) reloads the list (ProgressListener). */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProgressListener(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            category = Gson().fromJson(it.getString("data"), DrawingCategoryModel::class.java)
            // toString turns a missing argument into the text "null" rather than null.
            source = it.getString("from").toString()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDrawingFiftyOneBinding.inflate(inflater, container, false)
        // Quadruples the left padding from the layout and keeps the other sides.
        binding.recycler.setPadding(
            binding.recycler.paddingLeft * 4,
            binding.recycler.paddingTop,
            binding.recycler.paddingRight,
            binding.recycler.paddingBottom
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.adapter =  adapter
        // The name is looked up by the current app language code, padded with a space on each
        // side.
        binding.text.text=" "+category?.name?.get(AppPrefs.getLanguageCode())+" "
        fileName = category?.url?.split("/")?.last().toString()

        binding.frameHolder.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Observed with viewLifecycleOwner, so the observer is removed with the view while the
        // view model lives on.
        viewModel.drawingsState.observe(viewLifecycleOwner, CallbackForwarder(0, ActionHandler(this, 0)))

        val parentDir =
            File(DrawingViewModel.getDrawingDirectory(), fileName.stripExtension())
        val files = parentDir.listFiles()
        // Keep only images and sub-folders, drop anything else left in the folder
        files?.forEach { file ->

            if (!(file.name.endsWith(".jpg") || file.name.endsWith(".jpeg") || file.name.endsWith(".png")) && !file.isDirectory)
                // Folders are kept, so after this loop only images and sub-folders count as
                // content in the check below.
                file.deleteRecursively()

        }

        // listFiles runs again after the cleanup; a missing folder gives null, which counts as
        // empty and leads to a download.
        if (parentDir.listFiles()?.isNotEmpty() == true) {
            loadDrawings()
        }else {
            // Same folder as parentDir, given as an absolute path string; PRDownloader saves the
            // archive there under fileName.
            val directory = DrawingViewModel.getDrawingDirectory().absolutePath + "/" + fileName.stripExtension()
            // The download id is kept so that onDestroyView can cancel it.
            downloadId = PRDownloader
                .download(category?.url, directory,fileName)
                .setPriority(Priority.IMMEDIATE)
                .build()
                .setOnProgressListener(ProgressListener(this))
                .start(object  : OnDownloadListener {
                    override fun onDownloadComplete() {
                        handleDownload(directory)
                    }

                    override fun onError(error: com.downloader.Error?) {
                        // Re-enables the back frame after a failed download.
                        binding.frameHolder.isClickable = true
                        // The dialog is shown only once progress arrives (ProgressListener).
                        if (loaded) placeholder.value.dismissAllowingStateLoss()
                        loaded = false
                    }
                })
        }
    }

    /**
     * The parameter receives the download directory passed from onDownloadComplete.
     */
    private fun handleDownload(fileName: String) {
        binding.frameHolder.isClickable = true
        // The archive is unpacked in its folder and removed, then the list reloads
        // (FileDeletionTask); the dialog closes (DownloadCompleteCoroutine).
        lifecycleScope.launch(Dispatchers.IO) { FileDeletionTask(fileName, this@DrawingFragment).deleteFile() }
        lifecycleScope.launch(block = DownloadCompleteCoroutine(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    // handleList came from another screen (DrawingModel with images, PlaceHolderModel, a
    // ListAdapter); ActionHandler kind 0 fills the drawings adapter instead, so it stays out of
    // the build.
    /*
    private fun handleList(it: Array<DrawingModel>?) {
        if (it != null){
            binding.recycler.isVisible = it.isNotEmpty()
            lifecycleScope.launch {
                // One cached view per image across all drawings, e.g. drawings with 4, 5 and 0
                // images cache 12 views.
                binding.recycler.setItemViewCacheSize(it.sumOf { it.images?.size ?: 0 })
                if (it.isEmpty())
                    adapter.submitList(listOf(placeholder))
                else
                    adapter.submitList(it.toList())
            }
        }

    }
    */

    fun loadDrawings(){
        // Keyed by the folder stem and the source argument.
        viewModel.loadDrawings(fileName.stripExtension(), source)
    }

    /**
     * Drops the text after the last dot, e.g. "pack.v2.zip" gives "pack.v2"; a name without a dot
     * is returned unchanged.
     */
    fun String.stripExtension(): String {
        val dotIndex = lastIndexOf('.')
        return if (dotIndex != -1) substring(0, dotIndex) else this
    }

    override fun onResume() {
        super.onResume()
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        val activityBinding = (activity as MainDrawingActivity).binding
        activityBinding.linearContent.visibility = View.INVISIBLE
    }

    override fun onDestroyView() {
        // Cancels the transfer tied to downloadId when the view goes away; if no download started,
        // the id is 0.
        PRDownloader.cancel(downloadId)
        super.onDestroyView()
    }

    override fun onDestroy() {
        val activityBinding = (activity as MainDrawingActivity).binding
        // Restores the content hidden in onResume.
        activityBinding.linearContent.visibility = View.VISIBLE
        super.onDestroy()
    }

}
