package app.colorfill;

import com.torvatix.model.Resource;

import continuation.Continuation2;

import core.Unit;

import functions.SuspendFunction2;

import lambdas.SuspendLambda;

/**
 * When run, it passes a new Resource.Loading to the categories live data.
 */
public final class LoadingStateCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final DrawingViewModel viewModel;

    public LoadingStateCoroutine(final DrawingViewModel drawingViewModel, final Continuation2 continuation) {
        super(2, continuation);
        viewModel = drawingViewModel;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // create yields a fresh instance sharing viewModel; its body runs at once and the result
        // is discarded.
        LoadingStateCoroutine coroutine = (LoadingStateCoroutine) create(coroutineScope, (Continuation2) continuation);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        LoadingStateCoroutine coroutine = new LoadingStateCoroutine(viewModel, continuation);
        return coroutine;

    }

    @Override
    public final Object invokeSuspend(Object result) {
        m4.i.p(result);

        // Each run builds a new Resource.Loading and hands it to k on the categories live data.
        viewModel.getCategoriesLiveData().k(new Resource.Loading());
        return Unit.INSTANCE;
    }
}
