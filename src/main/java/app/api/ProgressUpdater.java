package app.api;

import app.adapter.ProductViewHolder;
import app.coroutines.Continuation2;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.results.ResultKt;
import app.scope.CoroutineScope;
import core.Unit;
import app.suspend.SuspendLambda;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Coroutine body that sets the Lottie progress on a view holder's animationView. create copies the
 * holder and progress into a fresh instance for each run.
 */
public final class ProgressUpdater extends SuspendLambda implements Function2 {
   public final float progress;

   public final ProductViewHolder viewHolder;

   public ProgressUpdater(ProductViewHolder holder, float f, Continuation2 continuation) {
      super(2, continuation);
      this.viewHolder = holder;
      this.progress = f;
   }

   @Override
   public final Continuation2 create(Object obj, Continuation2 continuation) {
      return new ProgressUpdater(this.viewHolder, this.progress, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Each call builds a new instance and runs it with Unit as the resumed value, so this object
      // keeps no run state.
      ProgressUpdater updater = (ProgressUpdater) this.create((CoroutineScope) scope, (Continuation2) continuation);
      Unit unit = Unit.INSTANCE;
      updater.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failed resume result before the view is touched.
      ResultKt.throwOnFailure(obj);
      ((LottieAnimationView)this.viewHolder.animationView).setProgress(this.progress);
      return Unit.INSTANCE;
   }
}
