/*
 * Reports a failed category load to the DrawingViewModel's categories LiveData from a coroutine.
 */
package app.colorfill;

import com.torvatix.model.Resource;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Sets the categories state to a Resource.Error with no message.
 */
public final class ErrorStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DrawingViewModel viewModel;

    public ErrorStateCoroutine(final DrawingViewModel drawingViewModel, final Continuation continuation) {
        super(2, continuation);
        viewModel = drawingViewModel;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs a fresh copy made by create, bound to the given continuation, once with Unit; the
        // body finishes without suspending.
        ErrorStateCoroutine coroutine = (ErrorStateCoroutine) create(coroutineScope, (Continuation) continuation);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ErrorStateCoroutine coroutine = new ErrorStateCoroutine(viewModel, continuation);
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        // Must run on the main thread, since setValue throws on others; the error also carries no
        // data, and the cast inside getCategoriesLiveData applies.
        viewModel.getCategoriesLiveData().setValue(new Resource.Error(null, null));
        return Unit.INSTANCE;
    }
}
