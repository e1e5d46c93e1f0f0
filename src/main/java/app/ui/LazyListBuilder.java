package app.ui;

import java.util.List;

/**
 * Builds lazy list content. Kind 0 fills a column with two fixed header items and then one sort
 * option row per element. Any other kind fills a row with one category card per element.
 */
public final class LazyListBuilder extends F7.n_2 implements E7.k {
    public final int kind;
    public final Y8.b_2 items;
    public final F7.n_2 content;

    public LazyListBuilder(Y8.b_2 items, E7.k content, int kind) {
        super(1);
        this.kind = kind;
        switch (kind) {
            case 1:
                this.items = items;
                this.content = (F7.n_2) content;
                return;
            default:
                this.items = items;
                this.content = (F7.n_2) content;
                return;
        }
    }

    @Override
    public final Object a(Object p1) {
        switch (this.kind) {
            case 0:
                A.i_2 $this$LazyColumn = (A.i_2) p1;
                F7.l_2.e($this$LazyColumn, "$this$LazyColumn");

                A.i_2.n($this$LazyColumn, SortListItems.headerItem);
                A.i_2.n($this$LazyColumn, SortListItems.subheaderItem);

                List sortedResultList = this.items;
                // The item count equals the list size, so an empty list leaves only the two header
                // items. ListItemMapper kinds 2 and 3 serve the column, and 4 and 5 serve the row.
                $this$LazyColumn.o(sortedResultList.size(),
                        new ListItemMapper(sortedResultList, 2),
                        new ListItemMapper(sortedResultList, 3),
                        new a0.b_2(new LazyItemContent2(sortedResultList, (E7.k) this.content, 0), -632812321, true));

                return r7.A_2.a;

            default:
                A.i_2 $this$LazyRow = (A.i_2) p1;
                F7.l_2.e($this$LazyRow, "$this$LazyRow");

                List documentCards = this.items;

                // LazyItemContent2 kind 1 takes its default branch, so each element here must be a
                // CategoryTranslation.
                $this$LazyRow.o(documentCards.size(),
                        new ListItemMapper(documentCards, 4),
                        new ListItemMapper(documentCards, 5),
                        new a0.b_2(new LazyItemContent2(documentCards, (E7.k) this.content, 1), -632812321, true));

                return r7.A_2.a;
        }
    }
}
