/*
 * Renders one entry of a lazy list built by LazyListBuilder. Kind 0 reads a SortableItem and shows
 * it through sortOptionRow with its title, while every other kind reads a CategoryTranslation and
 * shows it through categoryCard. In both cases the stored content lambda is passed through as the
 * row's or card's Function1. The item scope and the index are folded into the changed flags, so
 * the body is skipped when both are unchanged and the composer allows it.
 */
package app.ui;

import app.categories.CategoryCardViews;
import app.content2.CategoryTranslation;
import app.sort.SortOptionViews;
import java.util.List;

public final class LazyItemContent2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {
    public final int kind;
    public final List items;
    /**
     * Stored as a Lambda rather than as the Function1 it is given, and cast back to Function1 when
     * handed to the row or card.
     */
    public final kotlin.jvm.internal.Lambda content;

    public LazyItemContent2(List items, kotlin.jvm.functions.Function1 content, int kind) {
        super(4);
        this.kind = kind;
        // Both branches assign the same fields, so kind only matters later in r.
        switch (kind) {
            case 1:
                this.items = items;
                // content must be an kotlin.jvm.internal.Lambda; any other kotlin.jvm.functions.Function1 implementation throws
                // ClassCastException here.
                this.content = (kotlin.jvm.internal.Lambda) content;
                return;
            default:
                this.items = items;
                this.content = (kotlin.jvm.internal.Lambda) content;
                return;
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // All the work happens in r; invoke only forwards its four arguments.
        return r(p1, p2, p3, p4);
    }

    public final Object r(Object p1, Object p2, Object p3, Object p4) {
        switch (this.kind) {
            case 0:
                androidx.compose.foundation.lazy.LazyItemScope $this$item = (androidx.compose.foundation.lazy.LazyItemScope) p1;
                int i = ((Number) p2).intValue();
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p3;
                int $dirty = ((Number) p4).intValue();

                int j = $dirty & 6;
                if (j == 0) {
                    $dirty |= $composer.changed($this$item) ? 4 : 2;
                }

                if (($dirty & 48) == 0) {
                    $dirty |= $composer.changed(i) ? 32 : 16;
                }

                // Mask 147 keeps bits 1, 2, 16 and 128. The value 146 means scope and index are
                // unchanged with bit 128 set and bit 1 clear, for example 2 | 16 | 128.
                if (($dirty & 147) == 146 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    // A non-SortableItem element throws ClassCastException, and an index past the
                    // end throws IndexOutOfBoundsException.
                    SortableItem item = (SortableItem) this.items.get(i);

                    $composer.startReplaceableGroup(14209921);
                    // The title is read from the item here and passed alongside it.
                    SortOptionViews.sortOptionRow(item, item.getTitle(), (kotlin.jvm.functions.Function1) this.content, $composer, 0);
                    $composer.endReplaceableGroup();
                }

                return kotlin.Unit.INSTANCE;

            // Reached by kind 1 and by every other value besides 0.
            default:
                androidx.compose.foundation.lazy.LazyItemScope $this$item2 = (androidx.compose.foundation.lazy.LazyItemScope) p1;
                int i2 = ((Number) p2).intValue();
                androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) p3;
                int $dirty2 = ((Number) p4).intValue();

                int j2 = $dirty2 & 6;
                if (j2 == 0) {
                    $dirty2 |= $composer2.changed($this$item2) ? 4 : 2;
                }

                if (($dirty2 & 48) == 0) {
                    $dirty2 |= $composer2.changed(i2) ? 32 : 16;
                }

                if (($dirty2 & 147) == 146 && $composer2.getSkipping()) {
                    $composer2.skipToGroupEnd();
                } else {

                    CategoryTranslation item2 = (CategoryTranslation) this.items.get(i2);

                    $composer2.startReplaceableGroup(429010197);
                    CategoryCardViews.categoryCard(item2, (kotlin.jvm.functions.Function1) this.content, $composer2, 0);
                    $composer2.endReplaceableGroup();
                }

                return kotlin.Unit.INSTANCE;
        }
    }
}
