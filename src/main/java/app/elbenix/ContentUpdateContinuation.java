/*
 * Holds the suspended state of ManifestContentUpdater.processPendingUpdates, so that static method
 * can resume from where it stopped.
 */
package app.elbenix;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentUpdateContinuation extends ContinuationImpl {
   public final ManifestContentUpdater this$0;
   public Object invoke;
   public int setStatusBar;
   public ManifestContentUpdater nextTabIndex;

   public ContentUpdateContinuation(ManifestContentUpdater updater, ContinuationImpl completion) {
      super(completion);
      this.this$0 = updater;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Saves the resumed value and sets the sign bit of setStatusBar before re-entering
      // processPendingUpdates with the updater and this continuation.
      this.invoke = result;
      this.setStatusBar |= Integer.MIN_VALUE;
      return ManifestContentUpdater.processPendingUpdates(this.this$0, this);
   }
}
