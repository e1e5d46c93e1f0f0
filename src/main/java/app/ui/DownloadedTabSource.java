/*
 * Computes the derived values of a DownloadedTab on demand, with the tab wrapping each kind in a
 * Lazy. Kind 0 drops groups that have no downloadedItems. Every other kind starts from that
 * filtered list through the nonEmptyGroups lazy, and kind 3 also goes through allItems.
 */
package app.ui;

import app.downloads2.DownloadedItemsGroup;
import app.compose.DownloadedTabPlaceholder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DownloadedTabSource extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final DownloadedTab downloadedTab;

    public DownloadedTabSource(DownloadedTab downloadedTab, int i) {
        super(0);
        this.kind = i;
        this.downloadedTab = downloadedTab;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Iterable downloadedItemsGroups = this.downloadedTab.downloadedItemsGroups;
                ArrayList result = new ArrayList();
                for (Object group : downloadedItemsGroups) {
                    if (!((DownloadedItemsGroup) group).downloadedItems.isEmpty()) {
                        result.add(group);
                    }
                }
                return result;
            // Returns the placeholder only when no group has items, and null otherwise, so a
            // non-null value is the signal to show the placeholder.
            case 1:
                List nonEmptyGroups = (List) this.downloadedTab.nonEmptyGroups.getValue();
                if (!kotlin.collections.CollectionsKt.any(nonEmptyGroups)) {
                    return DownloadedTabPlaceholder.INSTANCE;
                }
                return null;
            // Example: groups holding 2 and 3 downloadedItems give 5, and an empty list gives 0.
            case 2:
                List countedGroups = (List) this.downloadedTab.nonEmptyGroups.getValue();
                int i = 0;
                Iterator groups = countedGroups.iterator();
                while (groups.hasNext()) {
                    i += ((DownloadedItemsGroup) groups.next()).downloadedItems.size();
                }
                return Integer.valueOf(i);
            case 3:
                // Reading allItems here computes that lazy if it has not been computed yet.
                return Integer.valueOf(((List) this.downloadedTab.allItems.getValue()).size());
            // Kind 4, and any kind not listed above, flattens the groups in group order and then
            // in each group's sortedItems order.
            default:
                List flattenedGroups = (List) this.downloadedTab.nonEmptyGroups.getValue();
                ArrayList allItems = new ArrayList();
                Iterator groupIterator = flattenedGroups.iterator();
                while (groupIterator.hasNext()) {
                    kotlin.collections.CollectionsKt.addAll(allItems, (Iterable) (List) ((DownloadedItemsGroup) groupIterator.next()).sortedItems.getValue());
                }
                return allItems;
        }
    }
}
