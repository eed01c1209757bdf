/*
 * Coroutine body that ends a drawing download on a DrawingFragment: it clears the fragment's
 * loaded flag, shows a long "Download Complete" toast if the fragment has a context, and dismisses
 * the fragment's loading dialog.
 */
package app.colorfill;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.api.LoadingDialogFragment;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DownloadCompleteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DrawingFragment fragment;

    public DownloadCompleteCoroutine(final DrawingFragment drawingFragment, final Continuation continuation) {
        super(2, continuation);
        fragment = drawingFragment;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs a fresh copy made by create, bound to the given continuation, once with Unit; the
        // body never suspends.
        DownloadCompleteCoroutine coroutine = (DownloadCompleteCoroutine) create(coroutineScope, (Continuation) continuation);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DownloadCompleteCoroutine coroutine = new DownloadCompleteCoroutine(fragment, continuation);
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        // Cleared first, so the flag is reset even when the dialog step below fails.
        fragment.loaded = false;
        // Null under BaseHiltFragment's rule (no base context and injected unset), which skips
        // only the toast.
        Context context = fragment.getContext();
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), "Download Complete", Toast.LENGTH_LONG).show();
        }
        // Any exception from reading or dismissing the placeholder dialog is logged, so the
        // method always returns Unit.
        try {
            ((LoadingDialogFragment) fragment.placeholder.getValue()).dismissAllowingStateLoss();
        } catch (Exception e) {
            Log.w("DownloadComplete", "Could not dismiss loading dialog", e);
        }
        return Unit.INSTANCE;
    }
}
