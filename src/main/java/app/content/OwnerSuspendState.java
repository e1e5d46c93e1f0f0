/*
 * Continuation for WordsPhrasesViewModel.buildCollections. Each time it resumes, it keeps the
 * incoming result, sets the sign bit of label while keeping the lower bits, and calls
 * buildCollections again on the owner with itself as the argument.
 */
package app.content;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerSuspendState extends ContinuationImpl {
   public Object result;
   public int label;
   public WordsPhrasesViewModel savedOwner;
   public final WordsPhrasesViewModel owner;

   public OwnerSuspendState(WordsPhrasesViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.buildCollections(this);
   }
}
