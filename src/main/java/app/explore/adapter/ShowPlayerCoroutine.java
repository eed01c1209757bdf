/*
 * A coroutine body that shows PlayerActivity's controls layout and turns on auto-advance. invoke
 * creates a fresh instance through create and runs invokeSuspend at once, returning Unit, and the
 * body never suspends. HideControlsTimer sets the same layout to GONE, so the two move
 * controlsLayout between shown and hidden.
 */
package app.explore.adapter;

import android.view.View;
import com.torvatix.ui.explore.PlayerActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowPlayerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public ShowPlayerCoroutine(PlayerActivity playerActivityParam, Continuation continuationParam) {
        super(2, continuationParam);
        this.activity = playerActivityParam;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // create copies the activity, so every run acts on the same PlayerActivity.
        return new ShowPlayerCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object object1, Object object2) {

        ShowPlayerCoroutine showPlayerCoroutine = (ShowPlayerCoroutine) create((CoroutineScope) object1, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        showPlayerCoroutine.invokeSuspend(unit);
        return unit;
    }

    /**
     * Makes the player UI visible, enables auto-advance playback,
     * and starts progress updating if the player is currently playing.
     *
     * @param result Result of the suspend function execution.
     * @return Unit result.
     */
    @Override
    public final Object invokeSuspend(Object result) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        int i = PlayerActivity.DEFAULT_POSITION;
        // The layout is made visible before the playing check, so the controls appear whether or
        // not playback is running.
        this.activity.getBinding().controlsLayout.setVisibility(View.VISIBLE);
        this.activity.isAutoAdvance = true;
        // Progress updates are scheduled only when isPlaying is true; a paused player shows its
        // controls without starting them.
        if (this.activity.isPlaying) {
            this.activity.scheduleProgressUpdate();
        }
        return Unit.INSTANCE;
    }

    public final PlayerActivity activity;
}
