/*
 * Holds the suspended state of CheckForContentUpdatesWorker.installUpdatesSilently, so that method
 * can be resumed by passing this object back to it.
 */
package app.elbenix;

import org.jw.jwlanguage.global.content.CheckForContentUpdatesWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckContentUpdatesRegisterContinuation extends ContinuationImpl {
   public final CheckForContentUpdatesWorker options;
   public Object initialState;
   public CheckForContentUpdatesWorker pageCount;
   public int firstVisibleIndex;

   public CheckContentUpdatesRegisterContinuation(CheckForContentUpdatesWorker worker, ContinuationImpl completion) {
      super(completion);
      this.options = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Saves the resumed value and sets the sign bit of firstVisibleIndex, keeping its low bits.
      // It then calls installUpdatesSilently again with this continuation.
      this.initialState = result;
      this.firstVisibleIndex |= Integer.MIN_VALUE;
      return this.options.installUpdatesSilently(this);
   }
}
