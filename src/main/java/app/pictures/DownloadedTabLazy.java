/*
 * Computes one derived value of a DownloadedTab, chosen by variant, when the owning Lazy is first
 * read; each case reads the tab's group list, either directly or through allItems.
 */
package app.pictures;

import app.compose.ViewStateSource;
import app.downloads2.DownloadedItemsGroup;
import kotlin.jvm.internal.Lambda;


import kotlin.jvm.functions.Function0;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DownloadedTabLazy extends Lambda implements Function0 {
    // Selects which derived value of the tab this computes.
    public final int variant;
    public final DownloadedTab tab;

    public DownloadedTabLazy(DownloadedTab downloadedTab, int i) {
        super(0);
        this.variant = i;
        this.tab = downloadedTab;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Non-empty groups give ViewStateSource.NONE; an empty list gives null.
                if (!this.tab.downloadedItemsGroups.isEmpty()) {
                    return ViewStateSource.NONE;
                }
                return null;
            case 1:
                int i = 0;
                // Sums the sizes of each group's downloadedItems; groups of 2 and 3 items give 5.
                for (Object downloadedItemsGroup : this.tab.downloadedItemsGroups) {
                    i += ((DownloadedItemsGroup) downloadedItemsGroup).downloadedItems.size();
                }
                return Integer.valueOf(i);
            case 2:
                // Reading allItems here forces the flattening in the default case if it has not
                // run yet.
                return Integer.valueOf(((List) this.tab.allItems.getValue()).size());
            default:
                // Variant 3, and any other value, appends each group's sortedItems in group order
                // into one new list.
                Iterable iterable = this.tab.downloadedItemsGroups;
                ArrayList arrayList = new ArrayList();
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    kotlin.collections.CollectionsKt.addAll(arrayList, (Iterable) ((DownloadedItemsGroup) iterator.next()).sortedItems.getValue());
                }
                return arrayList;
        }
    }
}
