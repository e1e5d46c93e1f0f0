package app.core;

import app.network.NetworkCapabilities2;

/**
 * Forwards each NetworkCapabilities2 it receives into serviceHolder.channel. A fresh instance per
 * value keeps the value field from being shared between runs.
 */
public final class CollectSuspend extends x7.i_2 implements E7.n_2 {
   public Object value;
   public final ServiceHolder serviceHolder;

   public CollectSuspend(ServiceHolder serviceHolder, v7.d_2 continuation) {
      super(2, continuation);
      this.serviceHolder = serviceHolder;
   }

   @Override
   public final Object m(Object value, Object continuation) {
      CollectSuspend lambda = (CollectSuspend)this.q((NetworkCapabilities2)value, (v7.d_2)continuation);
      r7.A_2 unit = r7.A_2.a;
      lambda.t(unit);
      return unit;
   }

   @Override
   public final v7.d_2 q(Object value, v7.d_2 continuation) {
      CollectSuspend lambda = new CollectSuspend(this.serviceHolder, continuation);
      lambda.value = value;
      return lambda;
   }

   @Override
   public final Object t(Object result) {
      r7.a_2.e(result);
      NetworkCapabilities2 capabilities = (NetworkCapabilities2)this.value;
      this.serviceHolder.channel.e(capabilities);
      return r7.A_2.a;
   }
}
