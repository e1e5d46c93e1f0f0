/*
 * Moves one list item from one position to another inside an immutable screen state and returns an
 * updated copy of that state. Kind 0 reorders the element items of a ReadyUiState's phrase
 * collection. Any other kind reorders the picture elements of a ReadyCollectionState's picture
 * collection. Both branches copy the list into a new mutable list, move the item, and rebuild the
 * state through the copy helpers of the item and state types.
 */
package app.content;

import app.animation.ListPosition;
import app.downloads2.PhraseCollectionItem;
import app.downloads2.PictureCollectionItem;
import app.pictures.ReadyCollectionState;
import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReorderItemLambda extends Lambda implements Function1 {
   /**
    * 0 selects phrase collections; every other value selects picture collections.
    */
   public final int kind;
   public final ListPosition from;
   public final ListPosition to;

   public ReorderItemLambda(ListPosition from, ListPosition to, int kind) {
      super(1);
      this.kind = kind;
      this.from = from;
      this.to = to;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0: {
            ReadyUiState state = (ReadyUiState) value;
            Intrinsics.checkNotNullParameter(state, "it");
            ListPosition fromPosition = this.from;
            Intrinsics.checkNotNullParameter(fromPosition, "from");
            ListPosition toPosition = this.to;
            Intrinsics.checkNotNullParameter(toPosition, "to");
            PhraseCollectionItem item = state.phraseCollectionItem;
            // toMutableList makes a new list, so the item list held by the incoming state is not
            // changed by the moves below.
            java.util.List items = kotlin.collections.CollectionsKt.toMutableList(item.elementItems);
            // Removing happens before inserting, so the target index counts positions in the list
            // without the moved item. For example, moving index 0 to index 2 in [A, B, C, D] gives
            // [B, C, A, D].
            Object moved = items.remove(fromPosition.index);
            // An index outside the list throws IndexOutOfBoundsException. The target may equal the
            // shortened list's size, which appends the item at the end.
            items.add(toPosition.index, moved);
            // Only the phrase collection item is replaced. The reordered list is rebuilt as an
            // immutable list before it goes back into the state.
            return ReadyUiState.copy$default(state, null, null, PhraseCollectionItem.copy$default(item, kotlinx.collections.immutable.ExtensionsKt.toImmutableList((Iterable) items)), false, false, null, null, false, 507);
         }
         default: {
            ReadyCollectionState state = (ReadyCollectionState) value;
            Intrinsics.checkNotNullParameter(state, "it");
            ListPosition fromPosition = this.from;
            Intrinsics.checkNotNullParameter(fromPosition, "from");
            ListPosition toPosition = this.to;
            Intrinsics.checkNotNullParameter(toPosition, "to");
            PictureCollectionItem item = state.pictureCollectionItem;
            java.util.List items = kotlin.collections.CollectionsKt.toMutableList(item.pictureElements);
            // The same remove-then-insert order applies to picture elements, with the same index
            // rules as the phrase branch.
            Object moved = items.remove(fromPosition.index);
            items.add(toPosition.index, moved);
            return ReadyCollectionState.copy$default(state, null, null, PictureCollectionItem.withPictureElements(item, kotlinx.collections.immutable.ExtensionsKt.toImmutableList((Iterable) items)), false, false, false, null, null, false, 1019);
         }
      }
   }
}
