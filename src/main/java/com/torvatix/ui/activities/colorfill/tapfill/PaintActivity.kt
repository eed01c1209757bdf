package com.torvatix.ui.activities.colorfill.tapfill

import A0.A0_2
import A0.x0_2
import A0.z0_2
import L8.l_2
import X3.d_2
import Y3.f_2
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.LifecycleObserver
import app.ui.callbacks.DialogActionHandler
import app.colorfill.MixedItemAdapter
import com.bumptech.glide.b_2
import com.google.gson.Gson
import com.torvatix.model.DrawModel
import core.AppContextProvider
import app.binding.ColorFillBinding
import h.h_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.ClickListenerAdapter
import app.paint.callbacks.PaintActionHandler
import app.paint.callbacks.PaintDeferredFactory
import paint.PaintImageListener
import app.games.selection.AdLifecycleObserver
import shared.SharedCallback
import app.api.AppPrefs
import java.io.File
import java.io.FileOutputStream
import java.util.Stack

/**
 * Colors one drawing passed as JSON in the "data" extra, and saves the rendered view as a PNG
 * under the app-private "zipfiles" directory.
 */
class PaintActivity : h_2() {
    val binding: ColorFillBinding by lazy(LazyThreadSafetyMode.NONE) { ColorFillBinding.inflate(layoutInflater) }
    val adObserver by lazy(PaintDeferredFactory(this, 4))
    val intraPinUpdateHandler by lazy(PaintDeferredFactory(this, 0))
    val componentFactoryUtils by lazy(PaintDeferredFactory(this, 1))
    var discardOnExit = false
    var folderName: String? = null
    lateinit var drawModel: DrawModel
    val undoStack = Stack<Any>()

    fun saveDrawing() {
        val externalFilesDir = AppContextProvider.appContext().getDir("zipfiles", MODE_PRIVATE)
        if (!externalFilesDir.isDirectory) {
            externalFilesDir.mkdir()
        }
        // With folderName "animals", the file goes to
        // <zipfiles>/Drawing/animals/tap_fill_saved/<drawModel.name>.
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
            setResult(RESULT_OK)
            finish()
            return
        }
        // Input on the coloring view is switched off while the picture is captured and written,
        // then switched back on.
        CoroutineScope(Dispatchers.Main).launch {
            binding.coloringView.isEnabled = false
        }
        val coloringBitmap = AppContextProvider.drawToBitmap(binding.coloringView, Bitmap.Config.ARGB_8888)
        // Any earlier copy under the same name is removed so the new PNG replaces it.
        if (drawingFile.exists()) {
            drawingFile.delete()
        }
        try {
            val outputStream = FileOutputStream(drawingFile)
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            coloringBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Registers the new file with the media scanner so other apps can find it.
        MediaScannerConnection.scanFile(this, arrayOf(drawingFile.absolutePath), null, null)
        CoroutineScope(Dispatchers.Main).launch {
            binding.coloringView.isEnabled = true
        }
        drawingFile.absolutePath
        Toast.makeText(applicationContext, "saved successfully", Toast.LENGTH_LONG).show()
        // The result is set before the ad step, so the caller sees RESULT_OK however the ad ends.
        setResult(RESULT_OK)
        (adObserver as AdLifecycleObserver).show(PaintDeferredFactory(this, 2))
    }

    /**
     * Finishes at once when "data" does not parse to a DrawModel, so drawModel is always set past
     * that check.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val observer = intraPinUpdateHandler as LifecycleObserver?
        if (observer != null) {
            lifecycle.addObserver(observer)
        }
        lifecycle.addObserver(adObserver as AdLifecycleObserver)
        val fromJson = Gson().b(DrawModel::class.java, intent.getStringExtra("data")) as DrawModel?
        if (fromJson == null) {
            finish()
            return
        }
        drawModel = fromJson
        folderName = intent.getStringExtra("data2")
        // A drawing that was saved before reopens from its saved file, otherwise from the original
        // image.
        val imagePath = if (drawModel.isSaved) drawModel.savedPath else drawModel.originalPath
        // The file's modification time keys the cache, so a re-saved drawing is reloaded
        val requestBuilder = b_2.b(this)
            .e(this)
            .j()
            .C(imagePath)
            .p(d_2(File(imagePath).lastModified()))
        requestBuilder.A(PaintImageListener(this, 1), null, requestBuilder, f_2.a)
        binding.coloringView.setFillColorListener(SharedCallback(this, 23))
        AppPrefs.setOnClick(binding.saveButton, PaintActionHandler(this, 3))
        AppPrefs.setOnClick(binding.zoomInButton, PaintActionHandler(this, 4))
        AppPrefs.setOnClick(binding.zoomOutButton, PaintActionHandler(this, 5))
        binding.redoButton.setOnClickListener(ClickListenerAdapter(this, 10))
        AppPrefs.setOnClick(binding.undoButton, PaintActionHandler(this, 6))
        AppPrefs.setOnClick(binding.resetButton, PaintActionHandler(this, 7))
        binding.paletteList.adapter = MixedItemAdapter(this, AppPrefs.listPaintpenImages(this), PaintActionHandler(this, 0))
        onBackPressedDispatcher.addCallback(this, DialogActionHandler(this, 4))
    }

    /**
     * Picks the window insets controller by API level: 35 and up, 30 to 34, and older.
     */
    override fun onResume() {
        super.onResume()
        val window = window ?: return
        val parentLayout = binding.root
        H4.b_2.r(window, false)
        val keyboardController = M2.j(parentLayout)
        val currentApiVersion = Build.VERSION.SDK_INT
        val insetsController: l_2 = when {
            currentApiVersion >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> A0_2(window, keyboardController)
            currentApiVersion >= Build.VERSION_CODES.R -> z0_2(window, keyboardController)
            else -> x0_2(window, keyboardController)
        }
        insetsController.w()
        insetsController.O()
    }

    companion object {
        const val mode = 0
    }
}
