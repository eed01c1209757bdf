package app.colorfill;

import com.torvatix.model.DrawingCategoryModel;
import com.torvatix.model.Resource;

import continuation.Continuation2;

import core.Unit;

import functions.SuspendFunction2;

import lambdas.SuspendLambda;

public final class SuccessStateCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final DrawingCategoryModel[] models;
    public final DrawingViewModel viewModel;

    /**
     * The array is stored as given, not copied; instances made by create share it, so later
     * changes show up when the body runs.
     */
    public SuccessStateCoroutine(final DrawingViewModel drawingViewModel, final DrawingCategoryModel[] categoryModels, final Continuation2 continuation) {
        super(2, continuation);
        viewModel = drawingViewModel;
        models = categoryModels;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Same create-then-run pattern as the other state coroutines; Unit is always returned.
        SuccessStateCoroutine coroutine = (SuccessStateCoroutine) create(coroutineScope, (Continuation2) continuation);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        SuccessStateCoroutine coroutine = new SuccessStateCoroutine(viewModel, models, continuation);
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        m4.i.p(result);

        // The array goes through T7.i.I only when the body runs, not at construction.
        viewModel.getCategoriesLiveData().k(new Resource.Success(T7.i.I(models)));
        return Unit.INSTANCE;
    }
}
