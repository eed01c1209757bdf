/*
 * A suspend lambda that sets one Resource as the value of the view model's recent LiveData. create
 * copies the view model and resource into a fresh instance, and invoke runs it with Unit. The work
 * completes without suspending.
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

import com.torvatix.model.Resource;

public final class ResourceUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Resource resource;
    public final ExploreViewModel viewModel;

    public ResourceUpdater(ExploreViewModel exploreViewModel, Resource resource, Continuation continuation) {
        super(2, continuation);
        this.viewModel = exploreViewModel;
        this.resource = resource;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResourceUpdater(this.viewModel, this.resource, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResourceUpdater) create( (CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value. The setValue that follows must run on the main thread.
        ResultKt.throwOnFailure(obj);
        ((MutableLiveData) this.viewModel.getRecentFlow()).setValue(this.resource);
        // Unit signals completion in a single step.
        return Unit.INSTANCE;
    }
}
