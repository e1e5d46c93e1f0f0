/*
 * Continuation that TransformingCollector.emit uses to resume itself: on resume it records the
 * result, marks the label and calls emit again with this continuation.
 */
package app.content;

import app.flows.TransformingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RetryContinuation extends ContinuationImpl {
   public int label;
   /**
    * The value delivered on resume, kept here for emit to read.
    */
   public Object result;
   public final TransformingCollector collector;

   public RetryContinuation(TransformingCollector collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells emit that it is being resumed.
      this.label |= 0x80000000;
      return this.collector.emit(null, this);
   }
}
