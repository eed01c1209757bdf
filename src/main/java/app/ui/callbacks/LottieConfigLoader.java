/*
 * A suspend lambda that reads the explore_top_lottie and profile_lottie strings from
 * FirebaseRemoteConfig and publishes them. The first goes to the banner LiveData. The second goes
 * to the MutableLiveData held as the current value of the activities flow. create rebuilds the
 * lambda with the same view model and config, and invoke runs it once with Unit.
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

public final class LottieConfigLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FirebaseRemoteConfig config;
    public final ExploreViewModel viewModel;

    public LottieConfigLoader(ExploreViewModel exploreViewModel, FirebaseRemoteConfig firebaseRemoteConfig, Continuation continuation) {
        super(2, continuation);
        this.viewModel = exploreViewModel;
        this.config = firebaseRemoteConfig;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LottieConfigLoader(this.viewModel, this.config, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LottieConfigLoader) create( (CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value. The setValue calls below need the main thread. getString
        // reads the activated config, so the published strings depend on an earlier fetch and
        // activation.
        ResultKt.throwOnFailure( obj );
        ((MutableLiveData) this.viewModel.getBannerFlow()).setValue(this.config.getString("explore_top_lottie"));
        ((MutableLiveData) this.viewModel.getActivitiesFlow().getValue()).setValue(this.config.getString("profile_lottie"));
        // Completes in one step without suspending.
        return Unit.INSTANCE;
    }
}
