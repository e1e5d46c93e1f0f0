/*
 * Applies an AlertModalMessage to a SearchViewModel's ui state from a coroutine. invoke builds a
 * fresh instance holding the message through create, then runs invokeSuspend on it. invokeSuspend
 * swaps the current ready state for one carrying the modal message.
 */
package app.content;

import app.messages.AlertModalMessage;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class EventHandlerLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Set only on instances made by create; invokeSuspend reads it as the message to show.
    */
   public Object message;
   public final SearchViewModel viewModel;

   public EventHandlerLambda(SearchViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // The argument is cast to AlertModalMessage here, so another type fails before any state is
      // read; the result of invokeSuspend is ignored and Unit is returned.
      EventHandlerLambda lambda = (EventHandlerLambda) this.create((AlertModalMessage) value, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      EventHandlerLambda lambda = new EventHandlerLambda(this.viewModel, completion);
      lambda.message = value;
      return lambda;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the resume value is a failure result, before any state is touched.
      kotlin.ResultKt.throwOnFailure(result);
      AlertModalMessage msg = (AlertModalMessage) this.message;
      SearchViewModel model = this.viewModel;
      ReadyUiState readyState = model.getCurrentState();
      // Without a ready state the message is dropped. The loop retries compareAndSet until it
      // succeeds. updated is rebuilt from the latest state on each attempt.
      if (readyState != null) {
         ReadyUiState updated;
         MutableStateFlow state;
         Object current;
         do {
            state = model.uiState;
            current = state.getValue();
            readyState = model.getCurrentState();
            if (readyState == null) {
               return Unit.INSTANCE;
            }
            updated = readyState.withModalMessage(msg);
         } while (!state.compareAndSet(current, updated));
      }

      return Unit.INSTANCE;
   }
}
