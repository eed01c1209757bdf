package app.ui.callbacks;

import android.content.Context;

import com.torvatix.MyApp;

import app.context.AppContextProvider;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Makes sure a "karaoke_temp" directory exists under the app files directory, then deletes it
 * (FilesKt.deleteRecursively). It completes without suspending.
 */
public final class KaraokeTempCleanupContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public KaraokeTempCleanupContinuation(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // New instances always get arity 2, whatever arity the constructor was first given.
        return new KaraokeTempCleanupContinuation(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((KaraokeTempCleanupContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Context context = MyApp.appContext;
        File file = new File(AppContextProvider.getContext().getFilesDir(), "karaoke_temp");
        // mkdirs runs only when the path is not already a directory. Its boolean result is not
        // checked, so the delete runs either way.
        if (!file.isDirectory()) {
            file.mkdirs();
        }
        FilesKt.deleteRecursively(file);
        return Unit.INSTANCE;
    }
}
