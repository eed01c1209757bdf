/*
 * Edits one pattern-fill drawing: the DrawModel arrives as JSON in the "data" extra, and the
 * folder name arrives in "data2". onCreate sets the brush, loads any saved image into the pattern
 * view and the original into the preview, fills the horizontal pattern list, and wires the tool
 * buttons to handlers. saveDrawing either deletes the saved copy (when discardChanges is set) or
 * writes the canvas as PNG. On success it returns RESULT_OK and finishes.
 */
package com.torvatix.ui.activities.colorfill.patternfill

import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.DialogActionHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.gson.Gson
import com.torvatix.MyApp
import com.torvatix.model.DrawModel
import app.binding.PatternFillBinding
import app.colorfill.MixedItemAdapter
import app.api.AppPrefs
import app.api.GsonHolder
import app.layout.LayoutChangeListener
import app.patternfill.handlers.PatternFillClickHandler
import app.patternfill.handlers.PatternFillInflater
import patternhandlers.PatternFillLoadListener
import app.patternfill.handlers.PatternFillShareListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PatternFillActivity : AppCompatActivity() {

    val binding: PatternFillBinding by lazy(LazyThreadSafetyMode.NONE) { PatternFillInflater(this, 0).invoke() as PatternFillBinding }

    lateinit var drawModel: DrawModel
    var discardChanges: Boolean = false
    var drawingName: String? = null
    var hasOriginal: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        supportActionBar?.show()

        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Gson gives null for a missing extra; the activity then closes before drawModel is set.
        val model: DrawModel? = Gson().fromJson(intent.getStringExtra(TAG1), DrawModel::class.java)
        if (model == null) {
            finish()
            return
        }
        this.drawModel = model
        this.drawingName = intent.getStringExtra(TAG2)

        // Back presses go to this handler instead of closing the screen directly.
        this.onBackPressedDispatcher.addCallback(this, DialogActionHandler(this, 3)
        )

        // The size is 25 dp, which setBrushSize converts to pixels; the alpha value of 100 percent
        // maps to 255.
        binding.patternView.setBrushSize(25f)
        binding.patternView.paintAlpha = 100
        binding.patternView.setColor("a")

        binding.patternView.onTouchStart = PatternFillInflater(this, 1)


        // Load image
        if (drawModel.isSaved) {
            // The view's canvas bitmap exists only after onSizeChanged, so before layout the saved
            // image is loaded from a layout-change listener instead.
            if (binding.patternView.isLaidOut && !binding.patternView.isLayoutRequested) {
                // The signature is the file's modification time, so a rewritten file gets a new
                // cache key and Glide doesn't serve the old image from its cache.
                Glide.with(binding.patternView)
                    .asBitmap()
                    .load(drawModel.savedPath)
                    .signature(ObjectKey(File(drawModel.savedPath).lastModified()))
                    .into(PatternFillLoadListener(this, 0))
            } else {
                binding.patternView.addOnLayoutChangeListener(LayoutChangeListener(this, 1))
            }
        }

        Glide.with(binding.previewImage)
            .asBitmap()
            .load(drawModel.originalPath)
            .signature(ObjectKey(File(drawModel.originalPath).lastModified()))
            .into(PatternFillLoadListener(this, 1))


        binding.patternList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val mGson = GsonHolder.gson
        val strImage = AppPrefs.listPaintpenImages(
            this
        )
        val adapter = MixedItemAdapter(
            this,
            strImage
        ) { PatternFillClickHandler(this, 3).invoke(it as Any) }
        binding.patternList.adapter = adapter


        with(AppPrefs) {
            binding.zoomOutButton.setOnClick(PatternFillClickHandler(this@PatternFillActivity, 0))
            binding.zoomInButton.setOnClick(PatternFillClickHandler(this@PatternFillActivity, 1))
        }
        binding.resetButton.setOnClickListener(PatternFillShareListener(this, 0))
        with(AppPrefs) { binding.undoButton.setOnClick(PatternFillClickHandler(this@PatternFillActivity, 2)) }
        binding.redoButton.setOnClickListener(PatternFillShareListener(this, 1))
    }

    companion object {
        private const val TAG1 =  "data"
        private const val TAG2 =  "data2"
    }

    /**
     * Writes to zipfiles/Drawing/<drawingName>/pattern_fill_saved/<model name>. mkdirs also creates
     * any missing Drawing/<drawingName> parents.
     */
    fun saveDrawing() {
        val context = MyApp.appContext
        val destFolder = context.getDir("zipfiles", 0)
        if (!destFolder.isDirectory) {
            destFolder.mkdir()
        }
        // For drawingName "Animals" and name "cat.png", this gives
        // .../Drawing/Animals/pattern_fill_saved/cat.png. A null drawingName becomes the text null
        // in the path.
        var drawDir = File(destFolder.absolutePath + "/Drawing/" + drawingName + "/pattern_fill_saved")
        if (!drawDir.exists()) drawDir.mkdirs()
        val f = File(drawDir.absolutePath, drawModel.name)
        // Discarding removes the saved copy and still reports RESULT_OK.
        if (discardChanges) {
            if (f.exists()) f.delete()
            setResult(RESULT_OK)
            finish()
            return
        }
        // This throws if the view was never laid out.
        val previousBitmap = binding.patternView.canvasBitmap!!
        // The image is written to a temporary file first; the old file is replaced only after a
        // successful write, and on failure the activity stays open without a result.
        val tmp = File(drawDir.absolutePath, drawModel.name + ".tmp")
        try {
            val fos = FileOutputStream(tmp)
            // PNG ignores the quality value. compress returns false on failure, and the check
            // below turns that into an exception.
            val written = previousBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
            if (!written) throw IOException("Bitmap could not be written")
            // The old file is deleted first so renameTo can take its name; for example,
            // cat.png.tmp becomes cat.png.
            if (f.exists()) f.delete()
            if (!tmp.renameTo(f)) throw IOException("Could not move image into place")
        } catch (e: Exception) {

            e.printStackTrace()
            tmp.delete()
            Toast.makeText(applicationContext, "could not save drawing", Toast.LENGTH_LONG).show()
            return
        }
        // Lets the media scanner index the new file.
        MediaScannerConnection.scanFile(this, arrayOf(f.absolutePath), null, null)

        Toast.makeText(applicationContext, "saved successfully", Toast.LENGTH_LONG).show()
        setResult(RESULT_OK)
        finish()
    }
}
