/*
 * Suspend lambda that CellularMonitor attaches with onEach to log every NetworkCapabilities2 value
 * at info level.
 */
package app.network;


import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class NetworkCapabilitiesLogger extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object capabilities;

   public NetworkCapabilitiesLogger(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(Object capabilities, Continuation completion) {
      NetworkCapabilitiesLogger logger = new NetworkCapabilitiesLogger(2, completion);
      logger.capabilities = capabilities;
      return logger;
   }

   @Override
   public final Object invoke(Object capabilities, Object completion) {
      NetworkCapabilitiesLogger logger = (NetworkCapabilitiesLogger) this.create(capabilities, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      // The body never suspends, so its return value is dropped and Unit is returned directly.
      logger.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      NetworkCapabilities2 state = (NetworkCapabilities2) this.capabilities;
      timber.log.Timber.Forest.i("Network capabilities: " + state);
      return Unit.INSTANCE;
   }
}
