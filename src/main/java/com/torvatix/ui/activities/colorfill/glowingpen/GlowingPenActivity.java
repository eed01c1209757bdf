/*
 * Screen for drawing with a glowing pen and saving the result as a PNG. onCreate reads an optional
 * DrawModel as JSON from the "data" extra. If that model is marked saved, its image is loaded into
 * the drawing view. It then wires the toolbar, back handling, tool buttons and a horizontal
 * palette to callback objects, each built from this activity and an integer that selects the
 * action. saveDrawing writes the view's transparent bitmap into the private
 * zipfiles/Drawing/glowing_pen_saved folder and finishes with RESULT_OK.
 */
package com.torvatix.ui.activities.colorfill.glowingpen;

import app.bridge.ClickDispatcher;

import app.ui.callbacks.DialogActionHandler;

import app.api.GsonHolder;

import app.api.AppPrefs;

import app.binding.ActivityColorFillGlowingPenBinding;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import app.colorfill.MixedItemAdapter;

import app.colorfill.BitmapTarget;

import ui.glowingpen.GlowingPenSupplier;

import ui.glowingpen.GlowingPenAction;

import kotlin.LazyKt;

import androidx.appcompat.app.AppCompatActivity;


import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvatix.MyApp;
import com.torvatix.model.DrawModel;

import com.bumptech.glide.signature.ObjectKey;

import androidx.appcompat.app.ActionBar;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;

public final class GlowingPenActivity extends AppCompatActivity {

    public DrawModel drawModel;
    /**
     * Created on the first getBinding call by the supplier with selector 1; mode NONE takes no
     * lock, so it must be used from one thread only, here the main thread.
     */
    public final Object binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new GlowingPenSupplier(this, 1));

    public boolean isReady;

    public static final int RESULT_NONE = 0;

    /**
     * When true, saveDrawing returns RESULT_OK and finishes without writing the bitmap.
     */
    public boolean isPickMode;

    public final ActivityColorFillGlowingPenBinding getBinding() {
        return (ActivityColorFillGlowingPenBinding) ((Lazy) this.binding$delegate).getValue();
    }

    public final void saveDrawing() {
        Context appContext = MyApp.appContext;
        File dir = appContext.getDir("zipfiles", Context.MODE_PRIVATE);
        if (!dir.isDirectory()) {
            dir.mkdir();
        }
        // The full path is the app's private zipfiles directory followed by
        // Drawing/glowing_pen_saved, and mkdirs creates both levels if needed.
        File save = new File(dir.getAbsolutePath() + "/Drawing/glowing_pen_saved");

        if (!save.exists()) {
            save.mkdirs();
        }

        Bitmap fullBitmap = getBinding().glowingView.getTransparentBitmap();

        // A saved model reuses its own name, so its earlier file is overwritten; otherwise the
        // name is the current epoch milliseconds followed by "_glowing.png". A saved model with a
        // null name yields the file "null" through String.valueOf.
        String finalName = drawModel != null && drawModel .isSaved() ? String.valueOf(drawModel != null ? drawModel.getName() : null) : System.currentTimeMillis() + "_glowing.png";
        File f = new File(save, finalName);
        // Any existing file of that name is removed before anything else happens, including in
        // pick mode.
        if (f.exists()) {
            f.delete();
        }

        if (isPickMode) {
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }

        // On failure the user sees a toast and the activity stays open with no result set.
        try {
            FileOutputStream out = new FileOutputStream(f);
            fullBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "could not save drawing", Toast.LENGTH_LONG).show();
            return;
        }
        // The media scan gets no MIME type and no completion callback; it runs alongside the toast
        // and finish.
        MediaScannerConnection.scanFile(this, new String[]{f.getAbsolutePath()}, null, null);
        Toast.makeText(getApplicationContext(), "saved successfully", Toast.LENGTH_LONG).show();

        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());

        try {
            // Gson returns null for a missing extra and errors are ignored, so either case leaves
            // drawModel null and the screen starts blank.
            drawModel = new Gson().fromJson(getIntent().getStringExtra("data"), DrawModel.class);
        } catch (Exception e) {
        }

        if (drawModel != null && drawModel.isSaved()){
            // The file's last-modified time is the cache signature, so after the drawing is
            // re-saved Glide loads the new image instead of a cached copy.
            Glide.with(getBinding().glowingView).asBitmap().
                    load(String.valueOf(drawModel != null ? drawModel.getSavedPath() : null))
                    .signature(new ObjectKey(new File(String.valueOf(drawModel != null ? drawModel.getSavedPath() : null)).lastModified()))
                            .into(new BitmapTarget(this, 1));
        }

        Toolbar toolbar = getBinding().toolbar;
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.show();
        }

        toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 3));
        getOnBackPressedDispatcher().addCallback(this, new DialogActionHandler(this, 2));

        Gson gson = GsonHolder.gson;
        AppPrefs.INSTANCE.setOnClick(getBinding().buttonBrush, new GlowingPenAction(this, 2));
        AppPrefs.INSTANCE.setOnClick(getBinding().buttonUndo, new GlowingPenAction(this, 3));
        // The drawing view calls this supplier, selector 0, each time a new stroke path begins.
        getBinding().glowingView.setOnPathStart((kotlin.jvm.functions.Function0) new GlowingPenSupplier(this, 0));
        AppPrefs.INSTANCE.setOnClick(getBinding().buttonRedo, new GlowingPenAction(this, 4));
        getBinding().buttonZoom.setOnClickListener(new ClickDispatcher(this, 9));
        AppPrefs.INSTANCE.setOnClick(getBinding().buttonEraser, new GlowingPenAction(this, 5));

        RecyclerView recyclerView = getBinding().recyclerPalette;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The palette lists the images from listPaintpenImages, and a tap on an item goes to
        // GlowingPenAction with selector 0.
        recyclerView.setAdapter(new MixedItemAdapter(this, AppPrefs.INSTANCE.listPaintpenImages(this), new GlowingPenAction(this, 0)));
    }
}
