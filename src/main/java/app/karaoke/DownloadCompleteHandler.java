/*
 * Coroutine body that tells the user a karaoke download finished: it shows a long toast with a
 * completion message and then dismisses the loading dialog. The fragment keeps that dialog in a
 * Kotlin Lazy, which getValue creates on first access. invoke runs a fresh copy made by create and
 * returns Unit.
 */
package app.karaoke;

import android.content.Context;
import android.widget.Toast;

import app.api.LoadingDialogFragment;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class DownloadCompleteHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final KaraokeFragment fragment;

    public DownloadCompleteHandler(KaraokeFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownloadCompleteHandler(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DownloadCompleteHandler downloadCompleteHandler = (DownloadCompleteHandler) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        downloadCompleteHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        KaraokeFragment karaokeFragment = this.fragment;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // An exception from either call is caught and ignored, so the coroutine completes with
        // Unit either way.
        try {
            Context context = karaokeFragment.getContext();
            // With the fragment detached, getContext is null; the toast is skipped but the dismiss
            // below still runs.
            if (context != null) {
                Toast.makeText(context.getApplicationContext(), "Download Complete", 1).show();
            }
            ((LoadingDialogFragment) karaokeFragment.lottieDialog.getValue()).dismiss();
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
