/*
 * Starts collecting, in a given coroutine scope, the flow that
 * ConnectivityHelpers.stableNetworkState builds from the catalog service. Each emitted value goes
 * through CollectSuspend into the ServiceHolder passed at construction. invoke makes a fresh copy
 * bound to the scope and runs it. invokeSuspend resolves the service, builds the flow and launches
 * collection without waiting for it.
 */
package app.core;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.network.CatalogService;
import app.util2.ConnectivityHelpers;

/**
 * Runs with a CoroutineScope value as its argument and ties the catalog fetch flow to it. CollectSuspend
 * handles each item the flow emits.
 */
public final class CollectChannelSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;
   public final ServiceHolder serviceHolder;

   /**
    * Arity 2 matches Function2: the scope plus the continuation.
    */
   public CollectChannelSuspend(ServiceHolder serviceHolder, Continuation continuation) {
      super(2, continuation);
      this.serviceHolder = serviceHolder;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // create copies serviceHolder into a new instance holding the scope; the body never
      // suspends, so it runs to completion here and Unit is returned.
      CollectChannelSuspend lambda = (CollectChannelSuspend)this.create((CoroutineScope)value, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      CollectChannelSuspend lambda = new CollectChannelSuspend(this.serviceHolder, continuation);
      lambda.value = value;
      return lambda;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      CoroutineScope scope = (CoroutineScope)this.value;
      ServiceHolder holder = this.serviceHolder;
      // Reading the repository Lazy resolves the CatalogService the first time; later reads return
      // the same object.
      Flow flow = ConnectivityHelpers.stableNetworkState((CatalogService)((Lazy)holder.repository).getValue());
      // Forwards every emitted value into the holder's channel, collected in this scope.
      CollectSuspend collector = new CollectSuspend(holder, null);
      // launchIn starts collection as a child of scope and returns at once; collection ends when
      // scope is cancelled or the flow completes or fails.
      FlowKt.launchIn(FlowKt.onEach(flow, collector), scope);
      return Unit.INSTANCE;
   }
}
