/*
 * Receives a bitmap Glide has decoded and routes it by kind: kind 0 hands it, with Glide's
 * transition, to a BitmapLoadCoroutine launched on the main dispatcher; any other kind sets it at
 * once on the GlowingPenActivity's glowing view and ignores the transition. The start, failure and
 * clear callbacks have only empty kind-0 branches, so they change nothing for any kind.
 */
package app.colorfill;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.torvatix.ui.activities.colorfill.glowingpen.GlowingPenActivity;



import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

// kind 0: owner is a DrawingItemViewHolder; any other kind: owner is a GlowingPenActivity
public final class BitmapTarget extends CustomTarget<Bitmap> {
    public final Object owner;

    public final int kind;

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

    public void onLoadFailed(@Nullable final Drawable drawable) {
        switch (kind) {
            case 0 -> {

            }
        }
    }

    @Override
    public void onResourceReady(@NonNull final Bitmap resource, @Nullable final Transition<? super Bitmap> transition) {
        switch (kind) {
            case 0 -> {
                var bitmap = (Bitmap) resource;

                // A new main-dispatcher scope is made for each bitmap, not tied to any lifecycle;
                // the coroutine passed carries a null continuation because launch calls its create
                // to make the instance that actually runs.
                BuildersKt.launch(
                        CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new BitmapLoadCoroutine(
                                (DrawingItemViewHolder) this.owner, transition, null, bitmap
                        )
                );
            }

            default -> {
                var bitmap = (Bitmap) resource;
                ((GlowingPenActivity) this.owner).getBinding().glowingView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onLoadCleared(@Nullable final Drawable paramDrawable) {
        switch (kind) {
            case 0 -> {

            }
        }
    }
}
