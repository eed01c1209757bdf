/*
 * Coroutine body, launched on the main dispatcher by BitmapTarget, that puts a Glide-loaded bitmap
 * into a DrawingItemViewHolder's image, first offering it to Glide's transition.
 */
package app.colorfill;

import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

import com.bumptech.glide.request.transition.Transition;

public final class BitmapLoadCoroutine extends
        SuspendLambda implements Function2<Object, Object, Object> {
    public final DrawingItemViewHolder owner;
    /**
     * Glide's transition for this load; when null, the body below changes nothing.
     */
    public final Transition<? super Bitmap> target;
    public final Bitmap bitmap;

    public BitmapLoadCoroutine(final DrawingItemViewHolder drawingItemViewHolder, final Transition<? super Bitmap> impl, Continuation continuation, final Bitmap provideImageThumbnail) {
        super(2, continuation);
        owner = drawingItemViewHolder;
        target = impl;
        bitmap = provideImageThumbnail;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // create makes a fresh instance with the same holder, transition and bitmap, bound to the
        // given continuation; its body runs once with Unit and never suspends.
        BitmapLoadCoroutine coroutine = (BitmapLoadCoroutine) create(coroutineScope, (Continuation) continuation);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BitmapLoadCoroutine coroutine = new BitmapLoadCoroutine(owner, target, continuation, bitmap);
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows only for a failed Result; invoke always passes Unit, so execution continues.
        kotlin.ResultKt.throwOnFailure(result);

        if (target != null) {
            // The target wraps the holder's image so the transition can animate the change itself.
            final BitmapImageViewTarget imageTarget = new BitmapImageViewTarget(owner.image);

            // the transition may display the bitmap itself; otherwise set it directly
            if (!target.transition(bitmap, imageTarget)) {
                owner.image.setImageBitmap(bitmap);
            }

        }
        return Unit.INSTANCE;
    }
}
