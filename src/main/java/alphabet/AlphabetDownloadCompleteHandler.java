/*
 * Coroutine body run after the alphabet download finishes: it clears the activity's isPlaying
 * flag, shows a "Download Complete" toast and dismisses the loading dialog held in
 * activity.lazyHelper, all in one pass.
 */
package alphabet;

import app.api.LoadingDialogFragment;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import android.widget.Toast;

import com.torvatix.ui.activities.alphabet.AlphabetActivity;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class AlphabetDownloadCompleteHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlphabetActivity activity;

    public AlphabetDownloadCompleteHandler(AlphabetActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AlphabetDownloadCompleteHandler(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AlphabetDownloadCompleteHandler)this.create(((CoroutineScope)scope), ((Continuation)completion))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AlphabetActivity activity = this.activity;
        // Clearing isPlaying lets AlphabetDownloadProgressUpdater show the dialog again on a later
        // download.
        activity.isPlaying = false;
        // Duration 1 is Toast.LENGTH_LONG; toasts must be shown from a thread with a Looper,
        // normally the main thread.
        Toast.makeText(activity.getApplicationContext(), "Download Complete", 1).show();

        // Any exception from dismiss is swallowed, so the handler still returns Unit after the
        // toast has been shown.
        try {
            ((LoadingDialogFragment)activity.lazyHelper.getValue()).dismiss();
        }
        catch(Exception unused_ex) {
        }
        return Unit.INSTANCE;
    }
}
