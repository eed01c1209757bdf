package app.karaoke;

import androidx.lifecycle.G_2;

import app.coroutines.CoroutineScope;
import app.coroutines.api.Continuation;
import app.coroutines.internal.SuspendLambda;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.functions.Function2;
import core.Unit;
import app.result.ResultKt;

import com.torvatix.model.Resource;

/**
 * Hands resource to primaryLiveData. KaraokeViewModel.postResource runs it through withContext.
 */
public final class PostResourceAction extends SuspendLambda implements Function2 {
    public final KaraokeViewModel viewModel;
    public final Resource resource;

    public PostResourceAction(KaraokeViewModel viewModel, Resource resource, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.resource = resource;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PostResourceAction(this.viewModel, this.resource, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PostResourceAction postResourceAction = (PostResourceAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's result is dropped, and invoke always returns Unit.
        postResourceAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Only primaryLiveData is touched here. PostSelectedAction does the same with
        // secondaryLiveData.
        KaraokeViewModel karaokeViewModel = this.viewModel;
        ((G_2) karaokeViewModel.primaryLiveData.getValue()).k(this.resource);
        return Unit.INSTANCE;
    }
}
