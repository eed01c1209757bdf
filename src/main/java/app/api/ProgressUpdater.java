/*
 * Runs as a coroutine body that pushes one fixed progress fraction into the Lottie view of the
 * loading dialog. create copies the binding and the progress into a fresh instance tied to the
 * given continuation. invoke builds that instance and runs invokeSuspend at once, which finishes
 * in one step without suspending.
 */
package app.api;

import app.ui.widget.LoadingDialogBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.airbnb.lottie.LottieAnimationView;

public final class ProgressUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
   public final float progress;

   public final LoadingDialogBinding viewHolder;

   public ProgressUpdater(LoadingDialogBinding holder, float f, Continuation continuation) {
      // Arity 2 matches the scope and continuation arguments of invoke, and invoke casts the first
      // one to CoroutineScope.
      super(2, continuation);
      this.viewHolder = holder;
      this.progress = f;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      return new ProgressUpdater(this.viewHolder, this.progress, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      ProgressUpdater updater = (ProgressUpdater) this.create((CoroutineScope) scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      updater.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      // If the resumed value is a failed Result, this rethrows it before the view is touched.
      ResultKt.throwOnFailure(obj);
      ((LottieAnimationView)this.viewHolder.animationView).setProgress(this.progress);
      return Unit.INSTANCE;
   }
}
