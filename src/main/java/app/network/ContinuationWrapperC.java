/*
 * When resumed, it saves the result, sets the top bit of resumeState without changing the other 31
 * bits, and returns whatever collector.b returns when called with null and this continuation.
 */
package app.network;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapperC extends ContinuationImpl {
   public int resumeState;
   public Object result;
   public final app.ui.ContinuationWrapper collector;

   public ContinuationWrapperC(app.ui.ContinuationWrapper collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.resumeState |= Integer.MIN_VALUE;
      return this.collector.b(null, this);
   }
}
