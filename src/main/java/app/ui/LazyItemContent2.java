package app.ui;

import app.categories.CategoryCardViews;
import app.content2.CategoryTranslation;
import app.sort.SortOptionViews;
import java.util.List;

/**
 * Per-index item content. Kind 0 draws a SortableItem as a sort option row, and any other kind
 * draws a CategoryTranslation as a category card. Both pass the same content callback.
 */
public final class LazyItemContent2 extends F7.n_2 implements E7.p_2 {
    public final int kind;
    public final List items;
    public final F7.n_2 content;

    public LazyItemContent2(List items, E7.k content, int kind) {
        super(4);
        this.kind = kind;
        // Both cases assign the same fields, so kind matters only in r.
        switch (kind) {
            case 1:
                this.items = items;
                // content must be an F7.n_2; any other E7.k implementation throws
                // ClassCastException here.
                this.content = (F7.n_2) content;
                return;
            default:
                this.items = items;
                this.content = (F7.n_2) content;
                return;
        }
    }

    @Override
    public final Object r(Object p1, Object p2, Object p3, Object p4) {
        switch (this.kind) {
            case 0:
                A.c_2 $this$item = (A.c_2) p1;
                int i = ((Number) p2).intValue();
                S.p_2 $composer = (S.p_2) p3;
                int $dirty = ((Number) p4).intValue();

                int j = $dirty & 6;
                if (j == 0) {
                    $dirty |= $composer.f($this$item) ? 4 : 2;
                }

                if (($dirty & 48) == 0) {
                    $dirty |= $composer.d(i) ? 32 : 16;
                }

                // This is the same test as the document items: 147 masks bits 1, 2, 16 and 128,
                // and only 146 with z() true reaches M.
                if (($dirty & 147) == 146 && $composer.z()) {
                    $composer.M();
                } else {
                    SortableItem item = (SortableItem) this.items.get(i);

                    $composer.S(14209921);
                    // The title is read from the item itself and passed alongside it.
                    SortOptionViews.sortOptionRow(item, item.getTitle(), (E7.k) this.content, $composer, 0);
                    $composer.q(false);
                }

                return r7.A_2.a;

            default:
                A.c_2 $this$item2 = (A.c_2) p1;
                int i2 = ((Number) p2).intValue();
                S.p_2 $composer2 = (S.p_2) p3;
                int $dirty2 = ((Number) p4).intValue();

                int j2 = $dirty2 & 6;
                if (j2 == 0) {
                    $dirty2 |= $composer2.f($this$item2) ? 4 : 2;
                }

                if (($dirty2 & 48) == 0) {
                    $dirty2 |= $composer2.d(i2) ? 32 : 16;
                }

                if (($dirty2 & 147) == 146 && $composer2.z()) {
                    $composer2.M();
                } else {

                    CategoryTranslation item2 = (CategoryTranslation) this.items.get(i2);

                    $composer2.S(429010197);
                    CategoryCardViews.categoryCard(item2, (E7.k) this.content, $composer2, 0);
                    $composer2.q(false);
                }

                return r7.A_2.a;
        }
    }
}
