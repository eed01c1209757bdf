package app.ui.callbacks;

import continuation.SuspendLambda;
import core.Unit;
import coroutine.CoroutineContinuation;
import functions.SuspendFunction2;
import results.Results;
import scope.CoroutineScope;
import signals.CoroutineSingletons;

import com.torvatix.model.Story;

/**
 * Coroutine that updates stories in the viewModel
 */
public final class ExploreStoriesUpdater extends SuspendLambda implements SuspendFunction2 {
    /**
     * These stories are published unchanged to the view model's rhymes holder.
     */
    public final Story[] stories;
    public final e0 viewModel;

    public ExploreStoriesUpdater(e0 exploreViewModel, Story[] storyArr, CoroutineContinuation continuation) {
        super(2, continuation);
        this.viewModel = exploreViewModel;
        this.stories = storyArr;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        // Gives each run a new instance that carries the same view model and stories.
        return new ExploreStoriesUpdater(this.viewModel, this.stories, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ExploreStoriesUpdater) create((CoroutineScope) obj, (CoroutineContinuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the resume value is rethrown before the rhymes holder is touched.
        Results.throwOnFailure(obj);
        ((androidx.lifecycle.G_2) this.viewModel.rhymesFlow.getValue()).k(this.stories);
        return Unit.INSTANCE;
    }
}
