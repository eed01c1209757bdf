/*
 * Coroutine body that runs a StartupTask for the stored application and completes with Unit.
 * create copies the app reference into a fresh instance, and invoke builds that instance and calls
 * invokeSuspend on it directly.
 */
package app.ui.callbacks;

import com.torvatix.MyApp;

import startup.StartupTask;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AppSetupContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MyApp app;
    public AppSetupContinuation(MyApp app, Continuation continuation) {
        super(2, continuation);
        this.app = app;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AppSetupContinuation(this.app, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AppSetupContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failure result, so the task never starts on a
        // failed resume.
        ResultKt.throwOnFailure(obj);
        // run is called synchronously and an exception from it propagates out. invokeSuspend only
        // returns Unit, never the suspended marker, so this body itself never suspends.
        new StartupTask(this.app, 3).run();
        return Unit.INSTANCE;
    }
}
