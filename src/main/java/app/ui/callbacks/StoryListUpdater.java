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
 * Same as ExploreStoriesUpdater except that it writes to storiesFlow instead of rhymesFlow.
 */
public final class StoryListUpdater extends SuspendLambda implements SuspendFunction2 {
    public final Story[] stories;
    public final e0 viewModel;

    public StoryListUpdater(e0 exploreViewModel, Story[] storyArr, CoroutineContinuation continuation) {
        this.viewModel = exploreViewModel;
        this.stories = storyArr;
        super(2 , continuation);
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        // Creates a fresh instance per run, carrying the same view model and stories.
        return new StoryListUpdater(this.viewModel, this.stories, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StoryListUpdater) create( (CoroutineScope) obj, (CoroutineContinuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the stories holder is updated.
        Results.throwOnFailure( obj );
        ((androidx.lifecycle.G_2)this.viewModel.storiesFlow.getValue()).k(this.stories);
        return Unit.INSTANCE;
    }
}
