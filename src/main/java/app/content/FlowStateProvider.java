/*
 * Supplies, on each call, one stream from a SearchViewModel chosen by id. Ids 0 to 4 return a
 * LiveData read from the theme, suggestions, offlineSets, favorites or bookmarks property, id 5
 * returns a read-only StateFlow view of uiState, and any other id returns the LiveData held by
 * sortOrder.
 */
package app.content;

import androidx.lifecycle.LiveData;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;

public final class FlowStateProvider extends Lambda implements Function0 {
   public final int id;
   public final SearchViewModel viewModel;

   public FlowStateProvider(SearchViewModel viewModel, int id) {
      super(0);
      this.id = id;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      switch (id) {
         case 0: {
            // The value is read anew from the property on every invoke; checkNotNullParameter
            // throws if it is null, so a caller never receives a null LiveData.
            LiveData value = (LiveData) viewModel.theme.getValue();
            Intrinsics.checkNotNullParameter(value, "<this>");
            return value;
         }
         case 1: {
            LiveData value = (LiveData) viewModel.suggestions.getValue();
            Intrinsics.checkNotNullParameter(value, "<this>");
            return value;
         }
         case 2: {
            LiveData value = (LiveData) viewModel.offlineSets.getValue();
            Intrinsics.checkNotNullParameter(value, "<this>");
            return value;
         }
         case 3: {
            LiveData value = (LiveData) viewModel.favorites.getValue();
            Intrinsics.checkNotNullParameter(value, "<this>");
            return value;
         }
         case 4: {
            LiveData value = (LiveData) viewModel.bookmarks.getValue();
            Intrinsics.checkNotNullParameter(value, "<this>");
            return value;
         }
         case 5: {
            MutableStateFlow state = viewModel.uiState;
            // asStateFlow exposes uiState without its mutating methods, so holders of the result
            // can read and collect it but not set it.
            return kotlinx.coroutines.flow.FlowKt.asStateFlow(state);
         }
         default: {
            LiveData value = (LiveData) viewModel.sortOrder.getValue();
            Intrinsics.checkNotNullParameter(value, "<this>");
            return value;
         }
      }
   }
}
