/*
 * Coroutine body that sets one Resource as the value of the view model's saved-takes LiveData, the
 * one getKaraokeFiles returns. It does not switch threads itself, so it must run on the main
 * thread, since setValue throws on any other thread. invoke runs a fresh copy from create and
 * returns Unit.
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

public final class PostSelectedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final KaraokeViewModel viewModel;
    public final Resource resource;

    public PostSelectedAction(KaraokeViewModel viewModel, Resource resource, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.resource = resource;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PostSelectedAction(this.viewModel, this.resource, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PostSelectedAction postSelectedAction = (PostSelectedAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        postSelectedAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // getValue on secondaryLiveData creates the LiveData if no getter has touched it yet.
        KaraokeViewModel karaokeViewModel = this.viewModel;
        ((MutableLiveData) karaokeViewModel.secondaryLiveData.getValue()).setValue(this.resource);
        return Unit.INSTANCE;
    }
}
