/*
 * Coroutine body that shows the KaraokeFragment's loading dialog, taken from its Lazy
 * lottieDialog, in the fragment's child fragment manager under the tag "lottie". invoke runs a
 * fresh copy from create and returns Unit.
 */
package app.karaoke;

import app.api.LoadingDialogFragment;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ShowLottieDialog extends SuspendLambda implements Function2<Object, Object, Object> {
    public final KaraokeFragment fragment;

    public ShowLottieDialog(KaraokeFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowLottieDialog(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowLottieDialog showLottieDialog = (ShowLottieDialog) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        showLottieDialog.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The child fragment manager ties the dialog to this fragment rather than to the activity.
        // There is no try/catch here, unlike in the dismiss handlers, so a failure in show
        // propagates out of the coroutine.
        KaraokeFragment karaokeFragment = this.fragment;
        ((LoadingDialogFragment) karaokeFragment.lottieDialog.getValue()).show(karaokeFragment.getChildFragmentManager(), "lottie");
        return Unit.INSTANCE;
    }
}
