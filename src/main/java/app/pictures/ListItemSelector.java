/*
 * Groups six singleton one-argument functions used as lazy grid helpers and channel callbacks.
 * Each singleton's index selects its case. Two give a full-line grid span, two give the content id
 * of a card, and two log an undelivered refresh message and return unit.
 */
package app.pictures;

import app.downloads.ContentState;
import app.downloads2.DocumentCard;
import app.downloads2.DownloadedItemCard;

public final class ListItemSelector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final int index;
    /**
     * Case mapping: collectionKey and documentCardSortKey give a full-line span, documentCardKey
     * and titleKey give content ids, and downloadedItemKey and undeliveredKey log.
     */
    public static final ListItemSelector collectionKey = new ListItemSelector(1, 0);
    public static final ListItemSelector documentCardKey = new ListItemSelector(1, 1);
    public static final ListItemSelector documentCardSortKey = new ListItemSelector(1, 2);
    public static final ListItemSelector titleKey = new ListItemSelector(1, 3);
    public static final ListItemSelector downloadedItemKey = new ListItemSelector(1, 4);
    public static final ListItemSelector undeliveredKey = new ListItemSelector(1, 5);

    public ListItemSelector(int arity, int i) {
        super(arity);
        this.index = i;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.index) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p1, "$this$item");
                return GridSpans.fullLineSpan((androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope) p1);
            case 1:
                DocumentCard it = (DocumentCard) p1;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                // Here the id is reached through the getter, while the downloaded card reads its
                // contentKey field directly.
                return it.getContentKey().getContentId();
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p1, "$this$item");
                return GridSpans.fullLineSpan((androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope) p1);
            case 3:
                DownloadedItemCard it2 = (DownloadedItemCard) p1;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it2, "it");
                return it2.contentKey.getContentId();
            case 4:
                ContentState contentStatus = (ContentState) p1;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentStatus, "contentStatus");
                // Logs at info level with the status appended and returns unit; nothing else is
                // done with the status.
                timber.log.Timber.Forest.i("Undelivered message for All tab refresh channel: " + contentStatus);
                return kotlin.Unit.INSTANCE;
            default:
                // The cast runs first, so a non-Unit argument throws ClassCastException before the
                // null check.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((kotlin.Unit) p1, "it");
                timber.log.Timber.Forest.i("Undelivered message for Downloaded tab refresh channel");
                return kotlin.Unit.INSTANCE;
        }
    }
}
