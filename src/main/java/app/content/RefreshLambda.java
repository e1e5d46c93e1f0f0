/*
 * Coroutine callback that asks a SearchViewModel to refresh each time it is invoked with a
 * LanguagePairView.
 */
package app.content;

import app.content2.LanguagePairView;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class RefreshLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SearchViewModel viewModel;

   public RefreshLambda(SearchViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // The value must cast to LanguagePairView but is not kept: create builds the new instance
      // from the view model alone.
      RefreshLambda lambda = (RefreshLambda) this.create((LanguagePairView) value, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new RefreshLambda(this.viewModel, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      // Only starts the refresh through launchRefresh, then returns Unit.
      this.viewModel.launchRefresh();
      return Unit.INSTANCE;
   }
}
