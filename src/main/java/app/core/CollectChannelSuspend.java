package app.core;

import app.network.CatalogService;
import app.util2.CommonHelpers;

/**
 * Runs with a d9.z_2 value as its argument and ties the catalog fetch flow to it. CollectSuspend
 * handles each item the flow emits.
 */
public final class CollectChannelSuspend extends x7.i_2 implements E7.n_2 {
   public Object value;
   public final ServiceHolder serviceHolder;

   public CollectChannelSuspend(ServiceHolder serviceHolder, v7.d_2 continuation) {
      super(2, continuation);
      this.serviceHolder = serviceHolder;
   }

   @Override
   public final Object m(Object value, Object continuation) {
      CollectChannelSuspend lambda = (CollectChannelSuspend)this.q((d9.z_2)value, (v7.d_2)continuation);
      r7.A_2 unit = r7.A_2.a;
      lambda.t(unit);
      return unit;
   }

   @Override
   public final v7.d_2 q(Object value, v7.d_2 continuation) {
      CollectChannelSuspend lambda = new CollectChannelSuspend(this.serviceHolder, continuation);
      lambda.value = value;
      return lambda;
   }

   @Override
   public final Object t(Object result) {
      r7.a_2.e(result);
      d9.z_2 scope = (d9.z_2)this.value;
      ServiceHolder holder = this.serviceHolder;
      // The catalog service is resolved from holder.repository when t runs, not when the block is
      // created.
      g9.g flow = CommonHelpers.fetchWithTimeout((CatalogService)((r7.h_2)holder.repository).getValue());
      // Forwards every emitted value into the holder's channel, collected in this scope.
      CollectSuspend collector = new CollectSuspend(holder, null);
      g9.c0_2.u(new g9.v_2(flow, collector), scope);
      return r7.A_2.a;
   }
}
