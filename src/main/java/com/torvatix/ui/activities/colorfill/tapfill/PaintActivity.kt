/*
 * Runs a tap-to-fill coloring screen for one drawing and saves the result. onCreate parses a
 * DrawModel from the "data" extra, loads its saved image (or its original if it was never saved)
 * into coloringView through Glide, and wires the buttons, palette and back press to handler
 * objects chosen by index. saveDrawing either deletes the stored copy when discardOnExit is set,
 * or renders coloringView to a PNG named after drawModel.name under
 * Drawing/<folderName>/tap_fill_saved. drawModel is only assigned after a successful parse in
 * onCreate, so saveDrawing has to run after that. Each onResume hides the system bars again.
 */
package com.torvatix.ui.activities.colorfill.tapfill

import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.LifecycleObserver
import app.ui.callbacks.DialogActionHandler
import app.colorfill.MixedItemAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.drawToBitmap
import app.bridge.ClickDispatcher
import com.google.gson.Gson
import com.torvatix.model.DrawModel
import app.binding.ColorFillBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.paint.callbacks.PaintActionHandler
import app.paint.callbacks.PaintDeferredFactory
import paint.PaintImageListener
import app.games.selection.AdLifecycleObserver
import shared.SharedCallback
import app.api.AppPrefs
import java.io.File
import java.io.FileOutputStream
import java.util.Stack

class PaintActivity : AppCompatActivity() {
    /**
     * Unsynchronized lazy: the first access, from setContentView in onCreate, creates the binding,
     * and every later access returns that same instance.
     */
    val binding: ColorFillBinding by lazy(LazyThreadSafetyMode.NONE) { PaintDeferredFactory(this, 3).invoke() as ColorFillBinding }
    val adObserver by lazy(PaintDeferredFactory(this, 4))
    val intraPinUpdateHandler by lazy(PaintDeferredFactory(this, 0))
    val componentFactoryUtils by lazy(PaintDeferredFactory(this, 1))
    /**
     * When true, saveDrawing writes nothing: it deletes any stored file and finishes.
     */
    var discardOnExit = false
    /**
     * Comes from the "data2" extra and becomes a path segment; a null value is rendered as the
     * text "null" by the string template.
     */
    var folderName: String? = null
    lateinit var drawModel: DrawModel
    val undoStack = Stack<Any>()

    fun saveDrawing() {
        val externalFilesDir = applicationContext.getDir("zipfiles", MODE_PRIVATE)
        if (!externalFilesDir.isDirectory) {
            externalFilesDir.mkdir()
        }
        // For example, folderName "animals" and name "cat.png" give <zipfiles
        // dir>/Drawing/animals/tap_fill_saved/cat.png; mkdir creates only the last level, so
        // Drawing/<folderName> has to exist already.
        val drawingPath = "${externalFilesDir.absolutePath}/Drawing/$folderName/tap_fill_saved"
        val drawingDir = File(drawingPath)
        if (!drawingDir.exists()) {
            drawingDir.mkdir()
        }
        val absolutePath: String = drawingDir.absolutePath
        val drawingFile = File(absolutePath, drawModel.name)
        if (discardOnExit) {
            // Leaving without keeping the drawing: drop any saved copy
            if (drawingFile.exists()) drawingFile.delete()
            // The discard path also reports RESULT_OK, so the caller gets the same result code
            // whether or not a file was kept.
            setResult(RESULT_OK)
            finish()
            return
        }
        // Disables the view so taps cannot change the fills while the snapshot is taken and
        // written; both the failure path and the success path re-enable it.
        CoroutineScope(Dispatchers.Main).launch {
            binding.coloringView.isEnabled = false
        }
        // Captures the view at its current size with the fills applied; ARGB_8888 keeps the alpha
        // channel.
        val coloringBitmap = binding.coloringView.drawToBitmap(Bitmap.Config.ARGB_8888)
        if (drawingFile.exists()) {
            drawingFile.delete()
        }
        try {
            val outputStream = FileOutputStream(drawingFile)
            // PNG is lossless, and Android ignores the quality argument for this format.
            coloringBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
        } catch (e: Exception) {
            // On a failed write the result is not set and the activity stays open, so the user can
            // try again.
            e.printStackTrace()
            CoroutineScope(Dispatchers.Main).launch {
                binding.coloringView.isEnabled = true
            }
            Toast.makeText(applicationContext, "could not save drawing", Toast.LENGTH_LONG).show()
            return
        }
        // Tells the media scanner about the new file, with no MIME type and no completion
        // callback.
        MediaScannerConnection.scanFile(this, arrayOf(drawingFile.absolutePath), null, null)
        CoroutineScope(Dispatchers.Main).launch {
            binding.coloringView.isEnabled = true
        }
        drawingFile.absolutePath
        Toast.makeText(applicationContext, "saved successfully", Toast.LENGTH_LONG).show()
        // The kind-2 action runs only after the ad observer's showAdThen has finished.
        setResult(RESULT_OK)
        (adObserver as AdLifecycleObserver).showAdThen { PaintDeferredFactory(this, 2).invoke() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The nullable cast means this observer is registered only when it exists; adObserver
        // below is cast as non-null.
        val observer = intraPinUpdateHandler as LifecycleObserver?
        if (observer != null) {
            lifecycle.addObserver(observer)
        }
        lifecycle.addObserver(adObserver as AdLifecycleObserver)
        // Gson yields null for a missing or empty "data" extra, and the activity then finishes
        // before drawModel is assigned.
        val fromJson = Gson().fromJson(intent.getStringExtra("data"), DrawModel::class.java) as DrawModel?
        if (fromJson == null) {
            finish()
            return
        }
        drawModel = fromJson
        folderName = intent.getStringExtra("data2")
        val imagePath = if (drawModel.isSaved) drawModel.savedPath else drawModel.originalPath
        // The file's modification time keys the cache, so a re-saved drawing is reloaded
        val requestBuilder = Glide.with(this)
            .asBitmap()
            .load(imagePath)
            .signature(ObjectKey(File(imagePath).lastModified()))
        // The loaded bitmap is delivered to PaintImageListener rather than being set on a view
        // directly.
        requestBuilder.into(PaintImageListener(this, 1))
        binding.coloringView.setFillColorListener(SharedCallback(this, 23))
        with(AppPrefs) {
            binding.saveButton.setOnClick { PaintActionHandler(this@PaintActivity, 3).invoke(it) }
            binding.zoomInButton.setOnClick { PaintActionHandler(this@PaintActivity, 4).invoke(it) }
            binding.zoomOutButton.setOnClick { PaintActionHandler(this@PaintActivity, 5).invoke(it) }
        }
        binding.redoButton.setOnClickListener(ClickDispatcher(this, 10))
        with(AppPrefs) {
            binding.undoButton.setOnClick { PaintActionHandler(this@PaintActivity, 6).invoke(it) }
            binding.resetButton.setOnClick { PaintActionHandler(this@PaintActivity, 7).invoke(it) }
        }
        // The palette items come from AppPrefs.listPaintpenImages, and a picked item is passed to
        // PaintActionHandler kind 0.
        binding.paletteList.adapter = MixedItemAdapter(this, AppPrefs.listPaintpenImages(this)) { PaintActionHandler(this, 0).invoke(it) }
        // The back press goes to DialogActionHandler kind 4 instead of finishing the activity
        // straight away.
        onBackPressedDispatcher.addCallback(this, DialogActionHandler(this, 4))
    }

    override fun onResume() {
        super.onResume()
        val window = window ?: return
        val parentLayout = binding.root
        // Draws the content edge to edge; swiping brings the bars back briefly, after which they
        // hide again.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val insetsController = WindowInsetsControllerCompat(window, parentLayout)
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    companion object {
        const val mode = 0
    }
}
