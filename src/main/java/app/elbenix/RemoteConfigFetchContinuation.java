/*
 * Holds the suspended state of UpdateRemoteConfigurationWorker.doWork, including a RemoteConfig
 * and three long values, so doWork can be resumed with its stored locals.
 */
package app.elbenix;

import org.jw.jwlanguage.global.RemoteConfig;
import org.jw.jwlanguage.global.content.UpdateRemoteConfigurationWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteConfigFetchContinuation extends ContinuationImpl {
   public final UpdateRemoteConfigurationWorker options;
   public Object initialState;
   public int firstVisibleIndex;
   public RemoteConfig remoteConfig;
   public UpdateRemoteConfigurationWorker this$0;
   public long pageCount;
   public long offset;
   public long type;

   public RemoteConfigFetchContinuation(UpdateRemoteConfigurationWorker worker, ContinuationImpl completion) {
      super(completion);
      this.options = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Saves the resumed value and sets the sign bit of firstVisibleIndex, keeping its low bits
      // (3 becomes -2147483645). It then re-enters doWork with this continuation.
      this.initialState = result;
      this.firstVisibleIndex |= Integer.MIN_VALUE;
      return this.options.doWork(this);
   }
}
