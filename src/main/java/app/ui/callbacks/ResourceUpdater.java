package app.ui.callbacks;

import continuation.SuspendLambda;
import core.Unit;
import coroutine.CoroutineContinuation;
import functions.SuspendFunction2;
import results.Results;
import scope.CoroutineScope;
import signals.CoroutineSingletons;

import com.torvatix.model.Resource;

/**
 * Publishes a single Resource to the view model's recent holder.
 */
public final class ResourceUpdater extends SuspendLambda implements SuspendFunction2 {
    public final Resource resource;
    public final e0 viewModel;

    public ResourceUpdater(e0 exploreViewModel, Resource resource, CoroutineContinuation continuation) {
        this.viewModel = exploreViewModel;
        this.resource = resource;
        super(2 , continuation);
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        // Gives each run a new instance that carries the same view model and resource.
        return new ResourceUpdater(this.viewModel, this.resource, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResourceUpdater) create( (CoroutineScope) obj, (CoroutineContinuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the recent holder is updated.
        Results.throwOnFailure(obj);
        ((androidx.lifecycle.G_2)this.viewModel.recentFlow.getValue()).k(this.resource);
        return Unit.INSTANCE;
    }
}
