package app.colorfill;

import com.torvatix.model.Resource;

import continuation.Continuation2;

import core.Unit;

import functions.SuspendFunction2;

import lambdas.SuspendLambda;

/**
 * Sets the categories state to a Resource.Error built with no arguments.
 */
public final class ErrorStateCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final DrawingViewModel viewModel;

    public ErrorStateCoroutine(final DrawingViewModel drawingViewModel, final Continuation2 continuation) {
        super(2, continuation);
        viewModel = drawingViewModel;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // create makes a fresh instance sharing viewModel; the body runs synchronously and Unit is
        // returned whatever it yields.
        ErrorStateCoroutine coroutine = (ErrorStateCoroutine) create(coroutineScope, (Continuation2) continuation);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        ErrorStateCoroutine coroutine = new ErrorStateCoroutine(viewModel, continuation);
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        m4.i.p(result);

        // A new Resource.Error is made on every run.
        viewModel.getCategoriesLiveData().k(new Resource.Error());
        return Unit.INSTANCE;
    }
}
