/*
 * A suspend lambda that pushes a Resource into the holder kept in a StoryViewModel's stateFlow.
 * invoke builds a fresh copy through create, bound to the given continuation, and runs its body
 * once straight away. invokeSuspend then passes the captured resource to k on the current holder.
 * It finishes without suspending.
 */
package app.explore.adapter;

import androidx.lifecycle.G_2;

import com.torvatix.model.Resource;

import coroutines.Continuation2;
import functions.SuspendFunction2;
import internal.SuspendLambda;
import intrinsics.CoroutineSingletons;
import jobs.CoroutineScope;
import result.ResultKt;
import core.Unit;

public final class EmitResourceCoroutine extends SuspendLambda implements SuspendFunction2 {

    @Override
    public final Object invoke(Object object1, Object object2) {

        EmitResourceCoroutine emitResourceCoroutine = (EmitResourceCoroutine) create((CoroutineScope) object1, (Continuation2) object2);
        Unit unit1 = Unit.INSTANCE;
        // The body never suspends, so invoke returns Unit itself rather than whatever
        // invokeSuspend might report.
        emitResourceCoroutine.invokeSuspend(unit1);
        return unit1;
    }

    /**
     * Passes the resource to the view model's observable holder, making it available for observers.
     *
     * @param result Result of the suspend function execution.
     * @return Unit result.
     */
    @Override
    public final Object invokeSuspend(Object result) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The holder is read from stateFlow each time the body runs, not captured at construction,
        // so the resource goes to whichever holder is stored at that moment.
        StoryViewModel storyViewModel = this.owner;

        ((G_2) storyViewModel.stateFlow.getValue()).k(this.resource);

        return Unit.INSTANCE;
    }

    public EmitResourceCoroutine(StoryViewModel ownerParam, Resource resourceParam, Continuation2 continuation2Param) {
        // Arity 2 matches the scope-and-continuation pair that invoke receives and hands to
        // create.
        super(2, continuation2Param);
        this.owner = ownerParam;
        this.resource = resourceParam;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // create copies owner and resource into the new instance, so every run emits the same
        // resource to the same view model.
        return new EmitResourceCoroutine(this.owner, this.resource, continuation2);
    }


    public final StoryViewModel owner;
    public final Resource resource;
}
