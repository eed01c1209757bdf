package app.colorfill;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import bindings.FileDownloadRequest;

import recycler.Releasable;

public final class DrawingItemViewHolder extends Releasable {
    public final DrawAdapter owner;
    public final MaterialCardView card;
    /**
     * The view that BitmapLoadCoroutine draws bitmaps into.
     */
    public final ImageView image;
    public final ImageView thumbnail;

    /**
     * Each cast throws ClassCastException unless the binding's root, image, card and thumbnail
     * have these view types.
     */
    public DrawingItemViewHolder(DrawAdapter owner, FileDownloadRequest binding) {
        super((ConstraintLayout) binding.root);
        this.owner = owner;
        this.image = (ImageView) binding.image;
        this.card = (MaterialCardView) binding.card;
        this.thumbnail = (ImageView) binding.thumbnail;
    }
}
