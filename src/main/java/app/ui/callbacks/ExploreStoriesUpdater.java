/*
 * A suspend lambda that publishes a fixed Story array through the view model's rhymes LiveData,
 * not the stories one. create copies the view model and the array reference into a fresh instance,
 * and invoke runs it with Unit. invokeSuspend finishes without suspending.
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

import com.torvatix.model.Story;

/**
 * Coroutine that updates stories in the viewModel
 */
public final class ExploreStoriesUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Story[] stories;
    public final ExploreViewModel viewModel;

    public ExploreStoriesUpdater(ExploreViewModel exploreViewModel, Story[] storyArr, Continuation continuation) {
        super(2, continuation);
        this.viewModel = exploreViewModel;
        this.stories = storyArr;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExploreStoriesUpdater(this.viewModel, this.stories, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ExploreStoriesUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Failed resume values are rethrown first. The setValue that follows must run on the main
        // thread, or LiveData throws IllegalStateException.
        ResultKt.throwOnFailure(obj);
        ((MutableLiveData) this.viewModel.getRhymesFlow()).setValue(this.stories);
        return Unit.INSTANCE;
    }
}
