/*
 * Handles one value per run for the flow collection that CollectChannelSuspend starts.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.network.NetworkCapabilities2;

/**
 * Forwards each NetworkCapabilities2 it receives into serviceHolder.subject. A fresh instance per
 * value keeps the value field from being shared between runs.
 */
public final class CollectSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;
   public final ServiceHolder serviceHolder;

   public CollectSuspend(ServiceHolder serviceHolder, Continuation continuation) {
      super(2, continuation);
      this.serviceHolder = serviceHolder;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // The cast means a value of any other type throws ClassCastException before a copy is made.
      CollectSuspend lambda = (CollectSuspend)this.create((NetworkCapabilities2)value, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // Each copy keeps the same serviceHolder, so every value reaches the one shared subject.
      CollectSuspend lambda = new CollectSuspend(this.serviceHolder, continuation);
      lambda.value = value;
      return lambda;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // throwOnFailure rethrows if the resume value carries a failure, so nothing is forwarded in
      // that case.
      ResultKt.throwOnFailure(result);
      NetworkCapabilities2 capabilities = (NetworkCapabilities2)this.value;
      // onNext runs on the collector's thread, and RxJava subjects deliver to their subscribers on
      // that same thread.
      this.serviceHolder.subject.onNext(capabilities);
      return Unit.INSTANCE;
   }
}
