/*
 * Lazy factory for CellularMonitor. Kind 0 yields the newest state in the replay cache, or null
 * when none has been emitted; any other kind builds a NetworkMonitorCallback for the monitor.
 */
package app.network;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class StateLambda extends Lambda implements Function0 {
   public final int kind;
   public final CellularMonitor source;

   public StateLambda(CellularMonitor source, int kind) {
      super(0);
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return (NetworkCapabilities2) kotlin.collections.CollectionsKt.lastOrNull(this.source.getStateFlow().getReplayCache());
         default:
            return new NetworkMonitorCallback(this.source);
      }
   }
}
