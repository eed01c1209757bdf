/*
 * A list cell for one drawing card that keeps the card, image and thumbnail views from its
 * binding. bind loads the drawing's file as a bitmap through Glide into a kind-0 BitmapTarget,
 * which passes it back to this holder's image, and wires a card tap to the adapter's listener.
 */
package app.colorfill;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import app.binding.ItemDrawingCard;
import android.graphics.Bitmap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.torvatix.model.DrawModel;
import java.io.File;

import androidx.recyclerview.widget.RecyclerView;

public final class DrawingItemViewHolder extends RecyclerView.ViewHolder {
    public final DrawAdapter owner;
    public final MaterialCardView card;
    public final ImageView image;
    public final ImageView thumbnail;

    public DrawingItemViewHolder(DrawAdapter owner, ItemDrawingCard binding) {
        super((ConstraintLayout) binding.getRoot());
        this.owner = owner;
        this.image = (ImageView) binding.image;
        this.card = (MaterialCardView) binding.card;
        this.thumbnail = (ImageView) binding.thumbnail;
    }

    /**
     * Shows one drawing (its saved copy when there is one; the file's modification time keys the
     * cache) and opens it on a tap (the adapter's listener).
     */
    public void bind(DrawModel item) {
        String path = item.isSaved() ? item.getSavedPath() : item.getOriginalPath();
        // lastModified gives 0 for a missing file, so all missing paths share the key 0; a file
        // rewritten in place gets a new key.
        Glide.with(image)
                .asBitmap()
                .load(path)
                .signature(new ObjectKey(new File(path).lastModified()))
                .into(new BitmapTarget(this, 0));
        card.setOnClickListener(v -> owner.getListener().invoke(item));
    }

    /** Shows a processed thumbnail (BitmapLoader). */
    public void showBitmap(ItemDrawingCard binding, Bitmap bitmap) {
        // Writes into the binding passed in, not this holder's image field.
        binding.image.setImageBitmap(bitmap);
    }
}
