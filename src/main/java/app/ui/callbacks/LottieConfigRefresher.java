/*
 * A suspend lambda that copies two activated FirebaseRemoteConfig strings into ExploreViewModel.
 * explore_top_lottie becomes the banner LiveData value. profile_lottie is set on the
 * MutableLiveData that the activities flow currently holds, so that inner object must already
 * exist or the call throws NullPointerException. create and invoke start a fresh instance with
 * Unit for each run.
 */
package app.ui.callbacks;

import androidx.lifecycle.MutableLiveData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Coroutine that publishes the lottie values from Firebase Remote Config to ExploreViewModel.
 */
public final class LottieConfigRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FirebaseRemoteConfig config;
    public final ExploreViewModel viewModel;

    public LottieConfigRefresher(ExploreViewModel exploreViewModel, FirebaseRemoteConfig firebaseRemoteConfig, Continuation continuation) {
        super(2, continuation);
        this.viewModel = exploreViewModel;
        this.config = firebaseRemoteConfig;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LottieConfigRefresher(this.viewModel, this.config, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LottieConfigRefresher) create( (CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Failure results are rethrown before any LiveData is touched. The two setValue calls run
        // on the calling thread, which must be the main thread.
        ResultKt.throwOnFailure( obj );
        ((MutableLiveData) this.viewModel.getBannerFlow()).setValue(this.config.getString("explore_top_lottie"));
        ((MutableLiveData) this.viewModel.getActivitiesFlow().getValue()).setValue(this.config.getString("profile_lottie"));
        // Returns Unit directly, so no suspension point exists.
        return Unit.INSTANCE;
    }
}
