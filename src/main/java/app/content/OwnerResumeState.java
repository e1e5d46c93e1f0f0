/*
 * Continuation for the static WordsPhrasesViewModel.resumeFromBackground. Each time it resumes, it
 * stores the incoming result, sets the sign bit of label and calls that method again with the
 * owner and itself, which leaves savedOwner for the method to use across suspensions.
 */
package app.content;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerResumeState extends ContinuationImpl {
   public Object result;
   public int label;
   public WordsPhrasesViewModel savedOwner;
   public final WordsPhrasesViewModel owner;

   public OwnerResumeState(WordsPhrasesViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return WordsPhrasesViewModel.resumeFromBackground(this.owner, this);
   }
}
