/*
 * Holds the suspended state of CheckForContentUpdatesWorker.installUpdateArchives, so the call can
 * be resumed with this object.
 */
package app.elbenix;

import org.jw.jwlanguage.global.content.CheckForContentUpdatesWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckContentUpdatesPollContinuation extends ContinuationImpl {
   public final CheckForContentUpdatesWorker options;
   public Object initialState;
   public int firstVisibleIndex;

   public CheckContentUpdatesPollContinuation(CheckForContentUpdatesWorker worker, ContinuationImpl completion) {
      super(completion);
      this.options = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Saves the resumed value and sets the sign bit of firstVisibleIndex. It then re-enters
      // installUpdateArchives with a null first argument and this continuation.
      this.initialState = result;
      this.firstVisibleIndex |= Integer.MIN_VALUE;
      return this.options.installUpdateArchives(null, this);
   }
}
