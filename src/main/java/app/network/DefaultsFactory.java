/*
 * A no-argument factory whose invoke result depends on kind. Kind 0 makes a shared flow that
 * replays one value; kinds 1 and 2 make a disconnected and a random NetworkCapabilities2; kinds 3
 * to 5 fetch LazyHolder, ContentRepository and ContentLoader from Koin; any other kind fetches
 * AnalyticsProvider. CellularMonitor's lazies use kinds 3 to 6.
 */
package app.network;

import app.analytics.AnalyticsProvider;
import app.core.ContentLoader;
import app.core.ContentRepository;
import app.core.LazyHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.channels.BufferOverflow;


public final class DefaultsFactory extends Lambda implements Function0 {
   public static final DefaultsFactory CONFIG_DEFAULTS;
   public static final DefaultsFactory EMPTY_STATE;
   public static final DefaultsFactory RANDOM_STATE;
   public final int kind;

   static {
      CONFIG_DEFAULTS = new DefaultsFactory(0, 0);
      EMPTY_STATE = new DefaultsFactory(0, 1);
      RANDOM_STATE = new DefaultsFactory(0, 2);
   }

   public DefaultsFactory(int arity, int kind) {
      super(arity);
      this.kind = kind;
   }

   /**
    * The monitor argument is not stored; only kind decides what invoke returns.
    */
   public DefaultsFactory(CellularMonitor monitor, int kind) {
      super(0);
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            // Replay 1, no extra buffer and DROP_OLDEST, so emit never suspends and each new value
            // replaces the one held.
            return kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
         case 1:
            return new NetworkCapabilities2(null, false, false, 0.0F, 0.0F, false, false, false, false);
         case 2: {
            double bandwidthScale = 1000.0F;
            // Signal strength is an int from 0 to 99, and both bandwidths are floats from 0 up to
            // just below 1000. The internet, cellular and SIM flags are true.
            return new NetworkCapabilities2((int) (Math.random() * 100), true, false, (float) (Math.random() * bandwidthScale), (float) (Math.random() * bandwidthScale), false, true, false, true);
         }
         case 3:
            return org.koin.java.KoinJavaComponent.get(LazyHolder.class);
         case 4:
            return org.koin.java.KoinJavaComponent.get(ContentRepository.class);
         case 5:
            return org.koin.java.KoinJavaComponent.get(ContentLoader.class);
         // Reached by kind 6, which cmsLazy uses, and by any unlisted kind.
         default:
            return org.koin.java.KoinJavaComponent.get(AnalyticsProvider.class);
      }
   }
}
