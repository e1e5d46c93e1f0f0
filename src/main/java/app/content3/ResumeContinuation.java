/*
 * Records the resumed result, sets the sign bit of label to mark a resumption, and re-enters
 * callable.invoke with itself so the suspended code continues from its saved state.
 */
package app.content3;

import kotlin.coroutines.Continuation;
import coroutines.ContentRepository;

public final class ResumeContinuation extends ContentRepository {
   public int label;
   public Object result;
   public final CoroutineCallable callable;

   public ResumeContinuation(CoroutineCallable callable, Continuation completion) {
      super(completion);
      this.callable = callable;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.callable.invoke(null, this);
   }
}
