/*
 * Coroutine body that publishes loaded category models to the DrawingViewModel's categories
 * LiveData as a Resource.Success of a list.
 */
package app.colorfill;

import com.torvatix.model.DrawingCategoryModel;
import com.torvatix.model.Resource;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SuccessStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Held by reference, so changes made to the array before the body runs show up in the
     * published list.
     */
    public final DrawingCategoryModel[] models;
    public final DrawingViewModel viewModel;

    public SuccessStateCoroutine(final DrawingViewModel drawingViewModel, final DrawingCategoryModel[] categoryModels, final Continuation continuation) {
        super(2, continuation);
        viewModel = drawingViewModel;
        models = categoryModels;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // create copies the view model and array reference into an instance bound to the given
        // continuation; its body runs once with Unit.
        SuccessStateCoroutine coroutine = (SuccessStateCoroutine) create(coroutineScope, (Continuation) continuation);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SuccessStateCoroutine coroutine = new SuccessStateCoroutine(viewModel, models, continuation);
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // With Unit passed by invoke this continues; an empty array publishes Success of an empty
        // list, and setValue needs the main thread.
        kotlin.ResultKt.throwOnFailure(result);

        // The array goes through toList only when the body runs, not at construction.
        viewModel.getCategoriesLiveData().setValue(new Resource.Success(kotlin.collections.ArraysKt.toList(models)));
        return Unit.INSTANCE;
    }
}
