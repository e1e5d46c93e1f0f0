/*
 * Holds five shared three-argument callbacks selected by id. Ids 0 to 2 are Compose item bodies
 * for lazy lists and grids; each emits one spacer unless Compose lets it skip. Ids 3 and 4 take a
 * deck id and a DeckPreview, null-check both and do nothing else. Every branch returns Unit.
 */
package app.content;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import app.coroutines.BottomSheetKt;
import app.deck.DeckPreview;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.theme.JwlTheme;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class ListItemLambda extends Lambda implements Function3 {
   /**
    * Arity 3 matches Function3; the second argument picks the branch.
    */
   public static final ListItemLambda LIST_BOTTOM_SPACER = new ListItemLambda(3, 0);
   public static final ListItemLambda GRID_FOOTER_SPACER = new ListItemLambda(3, 1);
   public static final ListItemLambda GRID_BOTTOM_SPACER = new ListItemLambda(3, 2);
   public static final ListItemLambda IGNORE_DECK_SELECTION = new ListItemLambda(3, 3);
   public static final ListItemLambda IGNORE_DECK_PREVIEW = new ListItemLambda(3, 4);
   public final int id;

   public ListItemLambda(int arity, int id) {
      super(arity);
      this.id = id;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      Unit unit = Unit.INSTANCE;
      switch (id) {
         case 0: {
            LazyItemScope scope = (LazyItemScope) first;
            Composer composer = (Composer) second;
            int flags = ((Number) third).intValue();
            Intrinsics.checkNotNullParameter(scope, "$this$item");
            // Skip test, worked through: with flags 16 (0x10), 16 & 0x51 is 16, so if the composer
            // is skipping the whole group is skipped; with flags 17, 17 & 0x51 is 17 and the
            // spacer is emitted.
            if ((flags & 0x51) == 16 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // Same spacer call as case 2, which serves the grid instead of the list.
               BottomSheetKt.Spacer(0.0F, composer, 0, 1);
            }
            return unit;
         }
         // Unlike cases 0 and 2, this branch calls the androidx Spacer directly with a height
         // modifier.
         case 1: {
            LazyGridItemScope scope = (LazyGridItemScope) first;
            Composer composer = (Composer) second;
            int flags = ((Number) third).intValue();
            Intrinsics.checkNotNullParameter(scope, "$this$item");
            if ((flags & 0x51) == 16 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
               JwlTheme theme = JwlTheme.INSTANCE;
               // The grid footer height comes from the theme's sectionSpacing, read during
               // composition.
               androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(modifier, app.theme.AppTheme.dimensions(composer).sectionSpacing), composer, 0);
            }
            return unit;
         }
         case 2: {
            LazyGridItemScope scope = (LazyGridItemScope) first;
            Composer composer = (Composer) second;
            int flags = ((Number) third).intValue();
            Intrinsics.checkNotNullParameter(scope, "$this$item");
            if ((flags & 0x51) == 16 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               BottomSheetKt.Spacer(0.0F, composer, 0, 1);
            }
            return unit;
         }
         // Deck callbacks: both arguments must be non-null and are then ignored; the third
         // argument is never read.
         case 3: {
            String deckId = (String) first;
            DeckPreview preview = (DeckPreview) second;
            Intrinsics.checkNotNullParameter(deckId, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(preview, "<anonymous parameter 1>");
            return unit;
         }
         // Reached by id 4 and by any unlisted id, with the same behavior as case 3.
         default: {
            String deckId = (String) first;
            DeckPreview preview = (DeckPreview) second;
            Intrinsics.checkNotNullParameter(deckId, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(preview, "<anonymous parameter 1>");
            return unit;
         }
      }
   }
}
