/*
 * Coroutine body that shows one PRDownloader Progress snapshot in the loading dialog. When
 * isPlaying is false, the update shows the dialog and sets the flag. Every update then animates
 * the dialog to the current fraction, and any dialog error is swallowed so a progress tick never
 * fails the coroutine.
 */
package alphabet;

import app.api.LoadingDialogFragment;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import com.downloader.Progress;

import com.torvatix.ui.activities.alphabet.AlphabetActivity;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class AlphabetDownloadProgressUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Snapshot copied into each new instance made by create.
     */
    public final Progress progressInfo;
    public final AlphabetActivity activity;

    public AlphabetDownloadProgressUpdater(Progress downloadProgress, AlphabetActivity activity, Continuation continuation) {
        super(2, continuation);
        this.progressInfo = downloadProgress;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AlphabetDownloadProgressUpdater(this.progressInfo, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AlphabetDownloadProgressUpdater)this.create(((CoroutineScope)scope), ((Continuation)completion))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AlphabetActivity activity = this.activity;
        ResultKt.throwOnFailure(result);

        try {
            // The totalBytes > 0 guard avoids dividing by zero when the size is unknown. The
            // multiplication happens in long arithmetic before the division, so 2,500,000 of
            // 10,000,000 bytes gives 25, later animated as 0.25.
            int percent = this.progressInfo.totalBytes > 0 ? (int)(this.progressInfo.currentBytes * 100 / this.progressInfo.totalBytes) : 0;
            // isPlaying makes the dialog show only once per download; the complete and failure
            // handlers reset it.
            if(!activity.isPlaying) {
                activity.isPlaying = true;
                ((LoadingDialogFragment)activity.lazyHelper.getValue()).show(activity.getSupportFragmentManager(), "progress");
            }

            ((LoadingDialogFragment)activity.lazyHelper.getValue()).animateProgress(((float)percent) / 100.0f);
        }
        catch(Exception unused_ex) {
        }
        return Unit.INSTANCE;
    }
}
