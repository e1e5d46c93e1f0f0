/*
 * Holds the suspended state of UpdateRemoteConfigurationWorker.setUserProperty, so that method can
 * be resumed with this object.
 */
package app.elbenix;

import org.jw.jwlanguage.global.content.UpdateRemoteConfigurationWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteConfigApplyContinuation extends ContinuationImpl {
   public final UpdateRemoteConfigurationWorker this$0;
   public Object key;
   public int pendingOperations;
   public Object result;
   public Object savedValue;

   public RemoteConfigApplyContinuation(UpdateRemoteConfigurationWorker worker, ContinuationImpl completion) {
      super(completion);
      this.this$0 = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Saves the resumed value and sets the sign bit of pendingOperations, keeping its low bits,
      // then calls setUserProperty again with this continuation.
      this.key = result;
      this.pendingOperations |= Integer.MIN_VALUE;
      return this.this$0.setUserProperty(this);
   }
}
