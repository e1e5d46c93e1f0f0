/*
 * Supplies one stream from a LibraryViewModel by id, read afresh on every call. Id 0 returns the
 * LiveData held by contentLiveData, checked to be non-null. Any other id returns a read-only
 * StateFlow view of uiState.
 */
package app.content;

import androidx.lifecycle.LiveData;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;

public final class UiStateProvider extends Lambda implements Function0 {
   public final int id;
   public final LibraryViewModel viewModel;

   public UiStateProvider(LibraryViewModel viewModel, int id) {
      super(0);
      this.id = id;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      switch (id) {
         case 0: {
            LiveData value = (LiveData) viewModel.contentLiveData.getValue();
            Intrinsics.checkNotNullParameter(value, "<this>");
            return value;
         }
         default: {
            MutableStateFlow state = viewModel.uiState;
            return kotlinx.coroutines.flow.FlowKt.asStateFlow(state);
         }
      }
   }
}
