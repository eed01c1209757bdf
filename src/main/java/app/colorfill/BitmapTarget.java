package app.colorfill;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.torvatix.ui.activities.colorfill.glowingpen.GlowingPenActivity;

import coroutines.CoroutinesKt;
import coroutines.Dispatchers;

import target.LoadTarget;

import transition.ResourceTransition;

// kind 0: owner is a DrawingItemViewHolder; any other kind: owner is a GlowingPenActivity
public final class BitmapTarget extends LoadTarget {
    public final Object owner;

    public final int kind;

    /**
     * owner must match kind: onResourceReady casts it to DrawingItemViewHolder for kind 0 and to
     * GlowingPenActivity otherwise.
     */
    public BitmapTarget(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    private void onStartLoad(final Drawable paramDrawable) {
        switch (kind) {
            case 0 -> {

            }
        };
    }

    private void onLoadFailed(final Drawable drawable) {
        switch (kind) {
            case 0 -> {

            }
        }
    }

    @Override
    public void onResourceReady(final Object resource, final ResourceTransition transition) {
        switch (kind) {
            case 0 -> {
                // resource must be a Bitmap here and below; any other type throws
                // ClassCastException.
                var bitmap = (Bitmap) resource;

                // Kind 0 hands the bitmap and transition to a launched coroutine instead of
                // setting the view here.
                CoroutinesKt.launch(
                        CoroutinesKt.createScope(Dispatchers.b),
                        null, null,
                        new BitmapReadyCoroutine(
                                (DrawingItemViewHolder) this.owner, transition, null, bitmap
                        ),
                        3
                );
            }

            default -> {
                // Other kinds set the image at once on the calling thread, and the transition is
                // ignored.
                var bitmap = (Bitmap) resource;
                ((GlowingPenActivity) this.owner).getBinding().imageView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onLoadCleared(final Drawable paramDrawable) {
        switch (kind) {
            case 0 -> {

            }
        }
    }
}
