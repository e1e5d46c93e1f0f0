/*
 * Fills a lazy list scope from the stored items. Kind 0 treats the scope as a LazyColumn: it adds
 * the fixed header and subheader items from SortListItems, then calls o with the list size, two
 * ListItemMapper instances and a composable wrapping LazyItemContent2 of kind 0. Every other kind
 * treats the scope as a LazyRow and makes the same call with mapper modes 4 and 5 and
 * LazyItemContent2 kind 1, with no header.
 */
package app.ui;

import java.util.List;

public final class LazyListBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final kotlinx.collections.immutable.ImmutableList items;
    /**
     * Forwarded to LazyItemContent2, which hands it to each row or card.
     */
    public final kotlin.jvm.internal.Lambda content;

    public LazyListBuilder(kotlinx.collections.immutable.ImmutableList items, kotlin.jvm.functions.Function1 content, int kind) {
        super(1);
        this.kind = kind;
        // Both branches assign the same fields, so kind only matters in invoke.
        switch (kind) {
            case 1:
                this.items = items;
                this.content = (kotlin.jvm.internal.Lambda) content;
                return;
            default:
                this.items = items;
                this.content = (kotlin.jvm.internal.Lambda) content;
                return;
        }
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                androidx.compose.foundation.lazy.LazyListScope $this$LazyColumn = (androidx.compose.foundation.lazy.LazyListScope) p1;
                // A null scope fails here, before any item is added.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$LazyColumn, "$this$LazyColumn");

                // The header and subheader are added first, so they come before every entry from
                // the list.
                $this$LazyColumn.item(null, null, SortListItems.headerItem);
                $this$LazyColumn.item(null, null, SortListItems.subheaderItem);

                List sortedResultList = this.items;
                // The final items field is read on every invocation, so the mappers and item
                // content always cover the list given at construction.
                $this$LazyColumn.o(sortedResultList.size(),
                        new ListItemMapper(sortedResultList, 2),
                        new ListItemMapper(sortedResultList, 3),
                        androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-632812321, true, new LazyItemContent2(sortedResultList, (kotlin.jvm.functions.Function1) this.content, 0)));

                return kotlin.Unit.INSTANCE;

            default:
                androidx.compose.foundation.lazy.LazyListScope $this$LazyRow = (androidx.compose.foundation.lazy.LazyListScope) p1;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$LazyRow, "$this$LazyRow");

                List documentCards = this.items;

                // LazyItemContent2 kind 1 renders CategoryTranslation cards, so this list must
                // hold that type even though the variable is named documentCards.
                $this$LazyRow.o(documentCards.size(),
                        new ListItemMapper(documentCards, 4),
                        new ListItemMapper(documentCards, 5),
                        androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-632812321, true, new LazyItemContent2(documentCards, (kotlin.jvm.functions.Function1) this.content, 1)));

                return kotlin.Unit.INSTANCE;
        }
    }
}
