/*
 * Supplies six fixed item bodies as shared instances, each built with arity 3 and a kind. Kinds 0
 * and 5 draw a spacer of the theme's itemSpacing height, kind 2 draws a spacer of sectionSpacing
 * height, kinds 1 and 3 draw a separator, and kind 4 draws the sort-options header. Every kind
 * checks its receiver for null, and skips the body when the changed flags allow it and the
 * composer is skipping.
 */
package app.ui;

import app.sort.SortOptionViews;
import app.theme.AppTheme;
import app.coroutines.BottomSheetKt;

/**
 * Composable contents for single items of lazy lists and grids.
 */
public final class ListItemLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {

    public static final ListItemLambda ITEM_PADDED_START = new ListItemLambda(3, 0);
    public static final ListItemLambda ITEM_PADDED_END = new ListItemLambda(3, 1);
    public static final ListItemLambda ITEM_CARD_START = new ListItemLambda(3, 2);
    public static final ListItemLambda ITEM_CARD_END = new ListItemLambda(3, 3);
    public static final ListItemLambda ITEM_TEXT = new ListItemLambda(3, 4);
    public static final ListItemLambda ITEM_SPACER = new ListItemLambda(3, 5);
    /**
     * Values above 4 or below 0 share the default branch, which draws the itemSpacing spacer.
     */
    public final int kind;

    /**
     * Accepts any arity, but invoke always reads three arguments, and each shared instance passes
     * 3.
     */
    public ListItemLambda(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Base modifier for the spacer heights in kinds 0 and 2 and in the default branch.
        androidx.compose.ui.Modifier.Companion w = androidx.compose.ui.Modifier.Companion;

        switch (this.kind) {
            case 0: {
                // Kinds 0, 1, 4 and 5 expect an androidx.compose.foundation.lazy.LazyItemScope receiver, and kinds 2 and 3 expect a androidx.compose.foundation.lazy.grid.LazyGridItemScope. A
                // receiver of the other type throws ClassCastException.
                androidx.compose.foundation.lazy.LazyItemScope $this$item = (androidx.compose.foundation.lazy.LazyItemScope) p1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p2;
                int changed = ((Number) p3).intValue();

                // A null receiver fails here, before anything is composed.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$item, "$this$item");

                // Mask 81 keeps bits 1, 16 and 64, and the body may be skipped only when 16 is set
                // and both of the others are clear. For example, 16 skips while the composer is
                // skipping, but 17 or 80 recomposes.
                if ((changed & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    AppTheme theme = AppTheme.INSTANCE;
                    // The height is read from the dimensions of the current composition on every
                    // pass, so a change there applies on recomposition.
                    androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(w, AppTheme.getDimensions(composer).itemSpacing), composer, 0);
                }

                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                androidx.compose.foundation.lazy.LazyItemScope $this$item2 = (androidx.compose.foundation.lazy.LazyItemScope) p1;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) p2;
                int changed2 = ((Number) p3).intValue();

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$item2, "$this$item");

                if ((changed2 & 81) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {

                    // The separator gets 0.0f and the constants 0 and 1.
                    BottomSheetKt.separator(0.0f, composer2, 0, 1);
                }

                return kotlin.Unit.INSTANCE;
            }

            case 2: {
                androidx.compose.foundation.lazy.grid.LazyGridItemScope $this$item3 = (androidx.compose.foundation.lazy.grid.LazyGridItemScope) p1;
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) p2;
                int changed3 = ((Number) p3).intValue();

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$item3, "$this$item");

                if ((changed3 & 81) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    AppTheme theme = AppTheme.INSTANCE;
                    // Uses sectionSpacing, unlike kinds 0 and 5, which use itemSpacing.
                    androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(w, AppTheme.getDimensions(composer3).sectionSpacing), composer3, 0);
                }

                return kotlin.Unit.INSTANCE;
            }

            case 3: {
                androidx.compose.foundation.lazy.grid.LazyGridItemScope $this$item4 = (androidx.compose.foundation.lazy.grid.LazyGridItemScope) p1;
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) p2;
                int changed4 = ((Number) p3).intValue();

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$item4, "$this$item");

                if ((changed4 & 81) == 16 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {

                    // Same separator call as kind 1, reached from a grid item.
                    BottomSheetKt.separator(0.0f, composer4, 0, 1);
                }

                return kotlin.Unit.INSTANCE;
            }

            case 4: {
                androidx.compose.foundation.lazy.LazyItemScope $this$item5 = (androidx.compose.foundation.lazy.LazyItemScope) p1;
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) p2;
                int changed5 = ((Number) p3).intValue();

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$item5, "$this$item");

                if ((changed5 & 81) == 16 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {

                    // The header composable receives 0 ahead of the composer.
                    SortOptionViews.sortOptionsHeader(0, composer5);
                }

                return kotlin.Unit.INSTANCE;
            }

            // Kind 5 and every other value outside 0 to 4 land here, drawing the same spacer as
            // kind 0.
            default: {
                androidx.compose.foundation.lazy.LazyItemScope $this$item6 = (androidx.compose.foundation.lazy.LazyItemScope) p1;
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) p2;
                int changed6 = ((Number) p3).intValue();

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$item6, "$this$item");

                if ((changed6 & 81) == 16 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    AppTheme theme = AppTheme.INSTANCE;
                    androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(w, AppTheme.getDimensions(composer6).itemSpacing), composer6, 0);
                }

                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
