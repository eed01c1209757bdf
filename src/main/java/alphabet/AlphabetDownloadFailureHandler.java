/*
 * Coroutine body run when the alphabet download fails. It clears isPlaying, removes the Alphabet
 * folder under the private zipfiles directory, shows a long error toast and dismisses the loading
 * dialog. All of these steps sit in one try block, so an exception at any step silently skips the
 * rest and the method still returns Unit.
 */
package alphabet;


import app.api.LoadingDialogFragment;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.widget.Toast;

import com.torvatix.MyApp;
import com.torvatix.ui.activities.alphabet.AlphabetActivity;

import kotlin.io.FilesKt;

import kotlin.ResultKt;

import java.io.File;

public final class AlphabetDownloadFailureHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlphabetActivity activity;

    public AlphabetDownloadFailureHandler(AlphabetActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AlphabetDownloadFailureHandler(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AlphabetDownloadFailureHandler)this.create(((CoroutineScope)scope), ((Continuation)completion))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AlphabetActivity activity = this.activity;
        // This check runs outside the try block, so a failed resume result still propagates as an
        // exception.
        ResultKt.throwOnFailure(result);
        try {
            // Cleared first, so the next download can show the progress dialog again even if a
            // later step throws.
            activity.isPlaying = false;
            Context appContext = MyApp.appContext;
            File zipDir = appContext.getDir("zipfiles", 0);
            if(!zipDir.isDirectory()) {
                zipDir.mkdir();
            }

            File alphabetDir = new File(zipDir, "Alphabet");
            if(!alphabetDir.exists()) {
                alphabetDir.mkdirs();
            }

            // Deleting the whole folder means a partial Alphabet directory cannot make
            // AlphabetAssetLoader treat the assets as present on the next attempt.
            FilesKt.deleteRecursively(alphabetDir);
            Toast.makeText(activity.getApplicationContext(), "Error in downloading assets", 1).show();
            ((LoadingDialogFragment)activity.lazyHelper.getValue()).dismiss();
        }
        catch(Exception unused_ex) {
        }
        return Unit.INSTANCE;
    }
}
