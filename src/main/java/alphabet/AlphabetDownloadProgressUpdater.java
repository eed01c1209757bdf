package alphabet;

import app.api.LoadingDialogFragment;

import core.Unit;

import suspending.SuspendLambda;

import continuations.Continuation2;

import downloads.DownloadProgress;

import com.torvatix.ui.activities.alphabet.AlphabetActivity;

import functions.SuspendFunction2;

import results.ResultKt;

import scopes.CoroutineScope;

/**
 * Applies one download progress report to the activity's loading dialog, showing the dialog on the
 * first report.
 */
public final class AlphabetDownloadProgressUpdater extends SuspendLambda implements SuspendFunction2 {
    public final DownloadProgress progressInfo;
    public final AlphabetActivity activity;

    public AlphabetDownloadProgressUpdater(DownloadProgress downloadProgress, AlphabetActivity activity, Continuation2 continuation) {
        super(2, continuation);
        this.progressInfo = downloadProgress;
        this.activity = activity;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new AlphabetDownloadProgressUpdater(this.progressInfo, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AlphabetDownloadProgressUpdater)this.create(((CoroutineScope)scope), ((Continuation2)completion))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AlphabetActivity activity = this.activity;
        ResultKt.throwOnFailure(result);

        try {
            // Multiplying before dividing keeps integer precision, e.g. 512000 of 2048000 bytes
            // gives 25.
            int percent = (int)(this.progressInfo.currentBytes * 100 / this.progressInfo.totalBytes);
            // The dialog is shown once per download; isPlaying is set first, so later updates only
            // animate.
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
