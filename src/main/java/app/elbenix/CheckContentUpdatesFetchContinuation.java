/*
 * Holds the suspended state of CheckForContentUpdatesWorker.doWork, so the worker can resume
 * doWork by being given this object again.
 */
package app.elbenix;

import org.jw.jwlanguage.global.content.CheckForContentUpdatesWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckContentUpdatesFetchContinuation extends ContinuationImpl {
   public final CheckForContentUpdatesWorker options;
   public Object initialState;
   public long this$0;
   public int firstVisibleIndex;
   public CheckForContentUpdatesWorker savedWorker;

   public CheckContentUpdatesFetchContinuation(CheckForContentUpdatesWorker worker, ContinuationImpl completion) {
      super(completion);
      this.options = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Saves the resumed value and sets the sign bit of firstVisibleIndex, with its low bits
      // unchanged (2 becomes -2147483646), then calls doWork again with this continuation.
      this.initialState = result;
      this.firstVisibleIndex |= Integer.MIN_VALUE;
      return this.options.doWork(this);
   }
}
