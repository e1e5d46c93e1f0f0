/*
 * Coroutine body that makes the view model bind its sentence streams again. invoke builds a fresh
 * instance and runs it to completion.
 */
package app.grammar;
import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResetSessionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

   public final GrammarViewModel2 viewModel;

   public ResetSessionContinuation(GrammarViewModel2 viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object object, Object object2) {
      // The scope argument is passed to create, which ignores it and keeps only the view model.
      ResetSessionContinuation continuation = (ResetSessionContinuation) create(object, (Continuation) object2);
      Unit unit = Unit.INSTANCE;
      continuation.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object object, Continuation completion) {
      return new ResetSessionContinuation(viewModel, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // Runs after throwOnFailure, so a failed resume never rebinds.
      viewModel.bindSentenceStreams();
      return Unit.INSTANCE;
   }
}
