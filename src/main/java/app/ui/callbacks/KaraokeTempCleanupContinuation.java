package app.ui.callbacks;

import android.content.Context;

import com.torvatix.MyApp;

import app.context.AppContextProvider;

import java.io.File;

/**
 * Makes sure a "karaoke_temp" directory exists under the app files directory, then passes it to
 * e8.j.o. It completes without suspending.
 */
public final class KaraokeTempCleanupContinuation extends Z7.SuspendLambda implements g8.Function2 {
    public KaraokeTempCleanupContinuation(int arity, X7.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final X7.Continuation create(Object obj, X7.Continuation continuation) {
        // New instances always get arity 2, whatever arity the constructor was first given.
        return new KaraokeTempCleanupContinuation(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((KaraokeTempCleanupContinuation) create((r8.CoroutineScope) obj, (X7.Continuation) obj2)).invokeSuspend(S7.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Y7.CoroutineSingletons coroutineSingletons = Y7.CoroutineSingletons.COROUTINE_SUSPENDED;
        m4.i.p(obj);
        Context context = MyApp.appContext;
        File file = new File(AppContextProvider.getContext().getFilesDir(), "karaoke_temp");
        // mkdirs runs only when the path is not already a directory. Its boolean result is not
        // checked, so e8.j.o gets the File either way.
        if (!file.isDirectory()) {
            file.mkdirs();
        }
        e8.j.o(file);
        return S7.Unit.INSTANCE;
    }
}
