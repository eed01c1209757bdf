/*
 * A coroutine body that fetches an image URL as a Bitmap with Glide and stores it in
 * PlayerActivity's bitmapAlbumArt field. invoke creates a new instance bound to the continuation
 * and runs invokeSuspend at once. The Glide request is submitted and then waited on with get(), so
 * the running thread blocks until the load ends. Any failure is swallowed.
 */
package app.explore.adapter;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.torvatix.ui.explore.PlayerActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Loads a bitmap from the given URL using Glide and assigns it to the `coverBitmap` variable in `PlayerActivity`.
     *
     * If the image fails to load, `coverBitmap` will be set to `null`.
     *
     * @param scope Coroutine scope provided by the lifecycle.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        LoadBitmapCoroutine coroutine = (LoadBitmapCoroutine) this.create(
                (CoroutineScope) scope,
                (Continuation) continuation
        );
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object $result) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);

        Bitmap bitmap = null;
        try {
            // get() blocks until Glide finishes. An exception from the request or an interruption
            // is caught and leaves bitmap at null.
            bitmap = Glide.with(this.activity).asBitmap().load(this.url).submit().get();
        } catch (Exception exception) {
        }

        PlayerActivity playerActivity = this.activity;
        // The field is assigned even when the load failed, so a bitmap loaded earlier is
        // overwritten with null.
        playerActivity.bitmapAlbumArt = bitmap;

        return Unit.INSTANCE;
    }

    public final PlayerActivity activity;
    public final String url;

    public LoadBitmapCoroutine(PlayerActivity playerActivityParam, String urlParam, Continuation continuationParam) {
        super(2, continuationParam);
        this.activity = playerActivityParam;
        this.url = urlParam;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation2) {
        // The activity and url are copied, so each run loads the same URL into the same activity.
        return new LoadBitmapCoroutine(activity, url, continuation2);
    }
}
