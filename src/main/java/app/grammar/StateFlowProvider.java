/*
 * Lazy getter chosen by index over GrammarViewModel2's streams. Indexes 0 and 1 return the two
 * LiveData holders. 2 and any higher value return sentenceSubject or tagSubject as Flows.
 */
package app.grammar;

import kotlinx.coroutines.rx3.RxConvertKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StateFlowProvider extends Lambda implements Function0 {

   public final int index;
   public final GrammarViewModel2 viewModel;

   public StateFlowProvider(GrammarViewModel2 viewModel, int index) {
      super(0);
      this.index = index;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      switch (index) {
      case 0:
         return viewModel.sentenceLiveData;
      case 1:
         return viewModel.sentenceStateLiveData;
      case 2:
         // Each call builds a new Flow over the same subject.
         return RxConvertKt.asFlow(viewModel.sentenceSubject);
      default:
         return RxConvertKt.asFlow(viewModel.tagSubject);
      }
   }
}
