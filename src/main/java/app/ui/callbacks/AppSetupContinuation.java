package app.ui.callbacks;

import com.torvatix.MyApp;

import startup.StartupTask;

/**
 * Coroutine body of arity 2 that runs a StartupTask on app with the argument 3. It returns Unit
 * directly and never hands back COROUTINE_SUSPENDED.
 */
public final class AppSetupContinuation extends Z7.SuspendLambda implements g8.Function2 {
    public final MyApp app;
    public AppSetupContinuation(MyApp app, X7.Continuation continuation) {
        super(2, continuation);
        this.app = app;
    }

    @Override
    public final X7.Continuation create(Object obj, X7.Continuation continuation) {
        // Only app is carried over, so each start gets a fresh instance with no shared state.
        return new AppSetupContinuation(this.app, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AppSetupContinuation) create((r8.CoroutineScope) obj, (X7.Continuation) obj2)).invokeSuspend(S7.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Y7.CoroutineSingletons coroutineSingletons = Y7.CoroutineSingletons.COROUTINE_SUSPENDED;
        m4.i.p(obj);
        new StartupTask(this.app, 3).run();
        return S7.Unit.INSTANCE;
    }
}
