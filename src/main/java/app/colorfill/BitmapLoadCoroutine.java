package app.colorfill;

import android.graphics.Bitmap;

import continuation.Continuation2;

import core.Unit;

import functions.SuspendFunction2;

import lambdas.SuspendLambda;

import target.ImageTarget;

import transition.ResourceTransition;

/**
 * Shows one thumbnail bitmap in owner.image, going through the transition when there is one.
 */
public final class BitmapLoadCoroutine extends
        SuspendLambda implements SuspendFunction2 {
    public final DrawingItemViewHolder owner;
    public final ResourceTransition target;
    public final Bitmap bitmap;

    public BitmapLoadCoroutine(final DrawingItemViewHolder drawingItemViewHolder, final ResourceTransition impl, Continuation2 continuation, final Bitmap provideImageThumbnail) {
        // Arity 2: invoked with a scope and a continuation.
        super(2, continuation);
        owner = drawingItemViewHolder;
        target = impl;
        bitmap = provideImageThumbnail;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs the body synchronously on a fresh copy made by create; its result is discarded and
        // Unit returned.
        BitmapLoadCoroutine coroutine = (BitmapLoadCoroutine) create(coroutineScope, (Continuation2) continuation);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // The scope argument is ignored; only the captured owner, transition and bitmap carry
        // over.
        BitmapLoadCoroutine coroutine = new BitmapLoadCoroutine(owner, target, continuation, bitmap);
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        m4.i.p(result);

        // With a null transition nothing is displayed.
        if (target != null) {
            final ImageTarget imageTarget = new ImageTarget(owner.image, 0);

            // the transition may display the bitmap itself; otherwise set it directly
            if (!target.applyTo(bitmap, imageTarget)) {
                owner.image.setImageBitmap(bitmap);
            }

        }
        return Unit.INSTANCE;
    }
}
