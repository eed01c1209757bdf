/*
 * Runs app startup work as a Kotlin suspend lambda that never actually suspends. For subscribed
 * users it first refreshes the ID lists of three offline stores synchronously. It then launches a
 * user-profile fetch and an update check as separate coroutines on the default dispatcher. create
 * and invoke follow the usual SuspendLambda pattern: each start builds a fresh instance and runs
 * invokeSuspend with Unit.
 */
package app.ui.callbacks;

import android.content.Context;

import app.api.AppPrefs;
import app.api.UserProfileFetchJob;
import app.offline.OfflineStorage;
import app.offline.OfflineStoryStore;
import app.offline.StoryStorage;

import com.torvatix.MyApp;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Startup work launched for MyApp.
 */
public final class AppStartupSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MyApp app;

    public AppStartupSuspend(MyApp myApp, Continuation continuation) {
        super(2, continuation);
        this.app = myApp;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AppStartupSuspend(this.app, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast; the body never reads it.
        return ((AppStartupSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failure result, before any work starts.
        ResultKt.throwOnFailure(obj);
        // These refreshes run in order on the calling thread and finish before the launches below.
        if (AppPrefs.INSTANCE.isSubscribed()) {
            OfflineStoryStore.INSTANCE.refreshStoryIds();
            OfflineStorage.INSTANCE.refreshDownloadIds();
            StoryStorage.INSTANCE.refreshStoryIds();
        }
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Launched in a new scope that is not tied to this coroutine, so this method returns
        // without waiting for the fetch.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UserProfileFetchJob());
        Context context = MyApp.appContext;
        app.getClass();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateCheckCoroutine());
        // Returning Unit instead of COROUTINE_SUSPENDED marks the lambda as finished in one step.
        return Unit.INSTANCE;
    }
}
