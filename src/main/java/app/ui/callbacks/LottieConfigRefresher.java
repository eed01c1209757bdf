package app.ui.callbacks;

import continuation.SuspendLambda;
import core.Unit;
import coroutine.CoroutineContinuation;
import functions.SuspendFunction2;
import results.Results;
import scope.CoroutineScope;
import signals.CoroutineSingletons;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Coroutine that publishes the lottie values from Firebase Remote Config to e0.
 */
public final class LottieConfigRefresher extends SuspendLambda implements SuspendFunction2 {
    public final FirebaseRemoteConfig config;
    public final e0 viewModel;

    public LottieConfigRefresher(e0 exploreViewModel, FirebaseRemoteConfig firebaseRemoteConfig, CoroutineContinuation continuation) {
        this.viewModel = exploreViewModel;
        this.config = firebaseRemoteConfig;
        super(2 , continuation);
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        // Each invocation gets its own instance, so separate runs share no coroutine state.
        return new LottieConfigRefresher(this.viewModel, this.config, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Binds a new instance to the continuation and starts it immediately with Unit as the
        // resume value.
        return ((LottieConfigRefresher) create( (CoroutineScope) obj, (CoroutineContinuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so neither holder is updated.
        Results.throwOnFailure( obj );
        ((androidx.lifecycle.G_2)this.viewModel.bannerFlow.getValue()).k(this.config.getString("explore_top_lottie"));
        ((androidx.lifecycle.G_2)this.viewModel.activitiesFlow.getValue()).k(this.config.getString("profile_lottie"));
        return Unit.INSTANCE;
    }
}
