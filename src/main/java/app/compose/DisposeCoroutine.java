package app.compose;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that calls controller.b() once and never suspends.
 */
public final class DisposeCoroutine extends SuspendLambda implements Function2 {
   public final j0.n_2 controller;

   public DisposeCoroutine(j0.n_2 controller, Continuation completion) {
      super(2, completion);
      this.controller = controller;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Builds a fresh instance for each call and runs it at once. Unit is returned whatever
      // invokeSuspend produces.
      DisposeCoroutine coroutine = (DisposeCoroutine)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new DisposeCoroutine(this.controller, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the resume result is a failure, so controller.b() runs only after a successful
      // start.
      ResultKt.throwOnFailure(result);
      this.controller.b();
      return Unit.INSTANCE;
   }
}
