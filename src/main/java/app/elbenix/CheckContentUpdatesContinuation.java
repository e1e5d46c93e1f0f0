/*
 * Holds the suspended state of CheckForContentUpdatesWorker.checkAndPrepareUpdates, so that the
 * method can be resumed by passing this object back to it.
 */
package app.elbenix;

import java.util.List;

import org.jw.jwlanguage.global.content.CheckForContentUpdatesWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckContentUpdatesContinuation extends ContinuationImpl {
   public final CheckForContentUpdatesWorker this$0;
   public Object updates;
   public int unsetStatusBar;
   public CheckForContentUpdatesWorker savedWorker;
   public List prevHighlightIdx;

   public CheckContentUpdatesContinuation(CheckForContentUpdatesWorker worker, ContinuationImpl completion) {
      super(completion);
      this.this$0 = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Keeps the value the suspension produced, then sets the sign bit of the state int and keeps
      // its low bits (1 becomes -2147483647) before re-entering checkAndPrepareUpdates with this
      // continuation.
      this.updates = result;
      this.unsetStatusBar |= Integer.MIN_VALUE;
      return this.this$0.checkAndPrepareUpdates(this);
   }
}
