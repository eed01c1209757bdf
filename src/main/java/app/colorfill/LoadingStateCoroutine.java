/*
 * Coroutine body that marks the DrawingViewModel's categories LiveData as loading.
 */
package app.colorfill;

import com.torvatix.model.Resource;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LoadingStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DrawingViewModel viewModel;

    public LoadingStateCoroutine(final DrawingViewModel drawingViewModel, final Continuation continuation) {
        super(2, continuation);
        viewModel = drawingViewModel;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // invoke uses create to build a copy bound to the given continuation and runs its body
        // once with Unit, returning Unit without suspending.
        LoadingStateCoroutine coroutine = (LoadingStateCoroutine) create(coroutineScope, (Continuation) continuation);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadingStateCoroutine coroutine = new LoadingStateCoroutine(viewModel, continuation);
        return coroutine;

    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        // Replaces whatever categories value was there, so observers see Loading until the next
        // write; setValue needs the main thread.
        viewModel.getCategoriesLiveData().setValue(new Resource.Loading());
        return Unit.INSTANCE;
    }
}
