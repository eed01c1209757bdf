/*
 * Coroutine body that sets one Resource as the value of the view model's catalogue LiveData, the
 * one getKaraokes returns. KaraokeViewModel.postResource runs it through withContext on the main
 * dispatcher, which setValue requires. invoke runs a fresh copy from create and returns Unit.
 */
package app.karaoke;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

import com.torvatix.model.Resource;

public final class PostResourceAction extends SuspendLambda implements Function2<Object, Object, Object> {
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
        postResourceAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Reading primaryLiveData through getValue creates the LiveData on first use, so a post
        // can come before any caller has used getKaraokes.
        KaraokeViewModel karaokeViewModel = this.viewModel;
        ((MutableLiveData) karaokeViewModel.primaryLiveData.getValue()).setValue(this.resource);
        return Unit.INSTANCE;
    }
}
