/*
 * Coroutine body that pushes one DownloadProgress snapshot into the KaraokeFragment's loading
 * dialog, as a fraction rounded down to whole percents. invoke runs a fresh copy from create and
 * returns Unit.
 */
package app.karaoke;

import app.api.LoadingDialogFragment;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.download.DownloadProgress;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class DownloadProgressUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final KaraokeFragment fragment;
    public final DownloadProgress progress;

    public DownloadProgressUpdater(DownloadProgress progress, KaraokeFragment fragment, Continuation completion) {
        super(2, completion);
        this.progress = progress;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownloadProgressUpdater(this.progress, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DownloadProgressUpdater downloadProgressUpdater = (DownloadProgressUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        downloadProgressUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            // The fraction is downloaded times 100 over total, cast to int, then divided by 100f.
            // For example, 350 of 1000 gives 35 and so 0.35f, and 999 of 1000 gives 0.99f because
            // the int cast drops the fraction. Any exception from this calculation or from the
            // dialog call is caught and dropped.
            DownloadProgress downloadProgress = this.progress;
            ((LoadingDialogFragment) this.fragment.lottieDialog.getValue()).animateProgress(((int) ((downloadProgress.downloaded * 100) / downloadProgress.total)) / 100.0f);
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
