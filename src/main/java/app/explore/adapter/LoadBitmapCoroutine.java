package app.explore.adapter;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.torvatix.ui.explore.PlayerActivity;

import coroutines.Continuation2;
import functions.SuspendFunction2;
import internal.SuspendLambda;
import intrinsics.CoroutineSingletons;
import jobs.CoroutineScope;
import result.ResultKt;
import core.Unit;

/**
 * Loads the cover image for a PlayerActivity and stores it on the activity.
 */
public final class LoadBitmapCoroutine extends SuspendLambda implements SuspendFunction2 {

    /**
     * Loads a bitmap from the given URL using Glide and assigns it to the `coverBitmap` variable in `PlayerActivity`.
     *
     * If the image fails to load, `coverBitmap` will be set to `null`.
     *
     * @param scope Coroutine scope provided by the lifecycle.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs a fresh copy built by create to completion and always returns Unit.
        LoadBitmapCoroutine coroutine = (LoadBitmapCoroutine) this.create(
                (CoroutineScope) scope,
                (Continuation2) continuation
        );
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object $result) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the previous step finished with a failure.
        ResultKt.throwOnFailure($result);

        Bitmap bitmap = null;
        try {
            // Blocks until the image is loaded. Any exception is swallowed and leaves bitmap null.
            bitmap = (Bitmap) Glide.b(this.activity).e(this.activity).j().C(this.url).D().get();
        } catch (Exception exception) {
        }

        PlayerActivity playerActivity = this.activity;
        // This is always assigned, so a failed load clears a previously set cover.
        playerActivity.coverBitmap = bitmap;

        return Unit.INSTANCE;
    }

    public final PlayerActivity activity;
    public final String url;

    public LoadBitmapCoroutine(PlayerActivity playerActivityParam, String urlParam, Continuation2 continuationParam) {
        super(2, continuationParam);
        this.activity = playerActivityParam;
        this.url = urlParam;
    }

    @Override
    public final Continuation2 create(Object object, Continuation2 continuation2) {
        // The copy keeps the same activity and url and takes only the new continuation.
        return new LoadBitmapCoroutine(activity, url, continuation2);
    }
}
