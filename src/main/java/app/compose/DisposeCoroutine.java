/*
 * A suspend lambda for LaunchedEffect that asks the captured FocusRequester for focus.
 * StandardBottomSheetContent remembers one built with a null completion. Each start goes through
 * create, which copies the controller into a fresh instance bound to the given continuation.
 */
package app.compose;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that calls controller.requestFocus() once and never suspends.
 */
public final class DisposeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final androidx.compose.ui.focus.FocusRequester controller;

   public DisposeCoroutine(androidx.compose.ui.focus.FocusRequester controller, Continuation completion) {
      super(2, completion);
      this.controller = controller;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Builds a fresh copy through create and drives its invokeSuspend with Unit. The value
      // invokeSuspend returns is dropped, and Unit is returned in its place.
      DisposeCoroutine coroutine = (DisposeCoroutine)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The incoming value is not kept; only the controller carries over.
      return new DisposeCoroutine(this.controller, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the resume result is a failure, so requestFocus() runs only after a successful
      // start.
      ResultKt.throwOnFailure(result);
      this.controller.requestFocus();
      return Unit.INSTANCE;
   }
}
