/*
 * Coroutine body that reports a failed asset download on a KaraokeFragment: it shows a long toast
 * with an error message and then dismisses the fragment's loading dialog. invoke runs a fresh copy
 * made by create and returns Unit whatever the body yields.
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

public final class AssetErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final KaraokeFragment fragment;

    public AssetErrorHandler(KaraokeFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AssetErrorHandler(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AssetErrorHandler assetErrorHandler = (AssetErrorHandler) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        assetErrorHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        KaraokeFragment karaokeFragment = this.fragment;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Any exception from the toast or the dismiss is caught and dropped, so the coroutine
        // still ends with Unit.
        try {
            Context context = karaokeFragment.getContext();
            // A detached fragment has no context; in that case only the toast is skipped and the
            // dialog is still dismissed. Length 1 is Toast.LENGTH_LONG.
            if (context != null) {
                Toast.makeText(context.getApplicationContext(), "Error in downloading assets", 1).show();
            }
            ((LoadingDialogFragment) karaokeFragment.lottieDialog.getValue()).dismiss();
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
