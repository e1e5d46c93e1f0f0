/*
 * Initializers for the lazy values of DownloadedTab, selected by kind. Kind 0 keeps the groups
 * whose downloadedItems are non-empty, and kinds 1, 2 and 4 derive a placeholder, a count and a
 * flat element list from that filtered list through the tab's Lazy. Kind 3 takes the size of the
 * tab's allElements value, so the flat list is built once and shared.
 */
package app.content;

import app.downloads2.DownloadedItemsGroup;
import app.compose.DownloadedTabPlaceholder;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DownloadedTabValue extends Lambda implements Function0 {
    public final int kind;
    public final DownloadedTab tab;

    public DownloadedTabValue(DownloadedTab d_, int kind) {
        super(0);
        this.kind = kind;
        this.tab = d_;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // groups that still hold items
                    ArrayList list = new ArrayList<>();
                    for (Object group : (Iterable) this.tab.downloadedItemsGroups) {
                        if (!((DownloadedItemsGroup) group).downloadedItems.isEmpty()) {
                            list.add(group);
                        }
                    }
                    return list;
                }
            case 1:
                // Gives ToolbarAction.INSTANCE only when CollectionsKt.any returns false for the non-empty
                // groups, and null otherwise.
                return !kotlin.collections.CollectionsKt.any((List) this.tab.nonEmptyGroups.getValue()) ? DownloadedTabPlaceholder.INSTANCE : null;
            case 2:
                {
                    // Example: groups of sizes 2, 0 and 3 become two non-empty groups, so the
                    // count is 5.
                    int count = 0;
                    for (DownloadedItemsGroup group : (List<DownloadedItemsGroup>) this.tab.nonEmptyGroups.getValue()) {
                        count += group.downloadedItems.size();
                    }
                    return count;
                }
            case 3:
                // Counts entries from each group's sortedItems, whereas kind 2 sums the
                // downloadedItems sizes.
                return ((List) this.tab.allElements.getValue()).size();
            default:
                {
                    // elements of all non-empty groups in one list
                    ArrayList list = new ArrayList<>();
                    for (DownloadedItemsGroup group : (List<DownloadedItemsGroup>) this.tab.nonEmptyGroups.getValue()) {
                        // Each group contributes its own sortedItems list in turn, so the result
                        // runs group by group in the order of nonEmptyGroups.
                        CollectionsKt.addAll(list, (List) group.sortedItems.getValue());
                    }
                    return list;
                }
        }
    }
}
