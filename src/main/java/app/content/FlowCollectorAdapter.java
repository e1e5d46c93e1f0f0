/*
 * Wraps a source Flow so that collecting it hands each collector to a ContinuationWrapper and
 * collects the source into that wrapper. The wrapper is built with code 7 for id 0 and with code
 * 11 for any other id.
 */
package app.content;

import app.ui.ContinuationWrapper;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class FlowCollectorAdapter implements Flow {
   public final int id;
   public final Flow source;

   public FlowCollectorAdapter(Flow source, int id) {
      this.id = id;
      this.source = source;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      switch (id) {
         case 0: {
            ContinuationWrapper mapped = new ContinuationWrapper(collector, 7);
            Object result = source.collect(mapped, continuation);
            // COROUTINE_SUSPENDED is passed back so the caller suspends too; any other completion
            // result is reported as Unit.
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
         }
         case 1: {
            ContinuationWrapper mapped = new ContinuationWrapper(collector, 11);
            Object result = source.collect(mapped, continuation);
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
         }
         // Ids other than 0 and 1 build the same wrapper as id 1.
         default: {
            ContinuationWrapper relay = new ContinuationWrapper(collector, 11);
            Object result = source.collect(relay, continuation);
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
         }
      }
   }
}
