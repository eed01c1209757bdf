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
 * Publishes the Remote Config lottie strings for the explore banner and the profile view to the
 * view model's holders.
 */
public final class LottieConfigLoader extends SuspendLambda implements SuspendFunction2 {
    public final FirebaseRemoteConfig config;
    public final e0 viewModel;

    public LottieConfigLoader(e0 exploreViewModel, FirebaseRemoteConfig firebaseRemoteConfig, CoroutineContinuation continuation) {
        this.viewModel = exploreViewModel;
        this.config = firebaseRemoteConfig;
        super(2 , continuation);
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        return new LottieConfigLoader(this.viewModel, this.config, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance bound to the given continuation and runs it at once with Unit.
        return ((LottieConfigLoader) create( (CoroutineScope) obj, (CoroutineContinuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the resume value before any config is read.
        Results.throwOnFailure( obj );
        ((androidx.lifecycle.G_2)this.viewModel.bannerFlow.getValue()).k(this.config.getString("explore_top_lottie"));
        ((androidx.lifecycle.G_2)this.viewModel.activitiesFlow.getValue()).k(this.config.getString("profile_lottie"));
        return Unit.INSTANCE;
    }
}
