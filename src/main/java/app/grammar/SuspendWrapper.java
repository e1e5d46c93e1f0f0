/*
 * Continuation frame for GrammarViewModel2.hasPendingSentences that stores the resume value and
 * label between suspensions, then re-enters that method with itself.
 */
package app.grammar;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendWrapper extends ContinuationImpl {
   public GrammarViewModel2 owner;
   public int label;
   public Object result;
   public final GrammarViewModel2 viewModel;

   public SuspendWrapper(GrammarViewModel2 viewModel, ContinuationImpl completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit tells the state machine that it is being resumed
      label |= Integer.MIN_VALUE;
      // Passing this lets hasPendingSentences resume at the state recorded in label rather than
      // starting over.
      return viewModel.hasPendingSentences(this);
   }
}
