package app.ui.callbacks;

import android.content.Context;

import app.api.AppPrefs;
import app.api.UserProfileFetchJob;
import app.offline.OfflineStorage;
import app.offline.OfflineStoryStore;
import app.offline.StoryStorage;

import com.torvatix.MyApp;

import continuation.SuspendLambda;
import core.Unit;
import coroutine.CoroutineContinuation;
import dispatch.WorkDispatcher;
import functions.SuspendFunction2;
import results.Results;
import scope.CoroutineBuilders;
import scope.CoroutineScope;
import scope.DispatcherHolder;
import signals.CoroutineSingletons;

/**
 * Startup work launched for MyApp.
 */
public final class AppStartupSuspend extends SuspendLambda implements SuspendFunction2 {
    public final MyApp app;

    public AppStartupSuspend(MyApp myApp, CoroutineContinuation continuation) {
        super(2, continuation);
        this.app = myApp;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        return new AppStartupSuspend(this.app, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AppStartupSuspend) create((CoroutineScope) obj, (CoroutineContinuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Results.throwOnFailure(obj);
        // Offline story and download ids are refreshed only for subscribed users, before the
        // background jobs are launched.
        if (AppPrefs.isSubscribed()) {
            OfflineStoryStore.refreshStoryIds();
            OfflineStorage.refreshDownloadIds();
            StoryStorage.refreshStoryIds();
        }
        WorkDispatcher dispatcher = DispatcherHolder.background;
        // Both the profile fetch and the update check are launched in scopes on the background
        // dispatcher.
        CoroutineBuilders.launchDefault(CoroutineBuilders.scopeOf(dispatcher), null, null, new UserProfileFetchJob(2, null), 3);
        Context context = MyApp.appContext;
        app.getClass();
        CoroutineBuilders.launchDefault(CoroutineBuilders.scopeOf(dispatcher), null, null, new UpdateCheckCoroutine(2, null), 3);
        return Unit.INSTANCE;
    }
}
