/*
 * A suspend lambda that sets a Story array as the value of the view model's stories LiveData.
 * create copies the view model and the array reference into a new instance, and invoke runs it
 * once with Unit.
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

public final class StoryListUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Story[] stories;
    public final ExploreViewModel viewModel;

    public StoryListUpdater(ExploreViewModel exploreViewModel, Story[] storyArr, Continuation continuation) {
        super(2, continuation);
        this.viewModel = exploreViewModel;
        this.stories = storyArr;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StoryListUpdater(this.viewModel, this.stories, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StoryListUpdater) create( (CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value. The setValue that follows must run on the main thread,
        // or LiveData throws.
        ResultKt.throwOnFailure( obj );
        ((MutableLiveData) this.viewModel.getStoriesFlow()).setValue(this.stories);
        // Returns Unit immediately; there is no suspension point.
        return Unit.INSTANCE;
    }
}
