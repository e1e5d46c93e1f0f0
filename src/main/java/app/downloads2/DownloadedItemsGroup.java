/*
 * Immutable titled group of DownloadedItemCards, with a sortOrder used to order groups; changing
 * its items means building a new group through withItems. Equality and hashing cover sortOrder,
 * id, title and the item list, while ordering uses sortOrder alone.
 */
package app.downloads2;


import kotlin.jvm.internal.Intrinsics;

public final class DownloadedItemsGroup implements Comparable {
    /**
     * A DownloadedGroupsHelper instance; the helper's functions are static and need no instance.
     */
    public static final DownloadedGroupsHelper Companion = new DownloadedGroupsHelper();
    public final kotlinx.collections.immutable.ImmutableList downloadedItems;
    public final String groupId;
    public final String groupTitle;
    public final kotlin.Lazy sortedItems;
    public final int sortOrder;

    public DownloadedItemsGroup(int sortOrder, String groupId, String groupTitle, kotlinx.collections.immutable.ImmutableList downloadedItems) {
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(groupTitle, "groupTitle");
        Intrinsics.checkNotNullParameter(downloadedItems, "downloadedItems");
        this.sortOrder = sortOrder;
        this.groupId = groupId;
        this.groupTitle = groupTitle;
        this.downloadedItems = downloadedItems;
        // sortedItems is the items in their natural order, built on first use; it takes no part in
        // equals or hashCode.
        this.sortedItems = kotlin.LazyKt.lazy(() -> kotlin.collections.CollectionsKt.sorted((Iterable) this.downloadedItems));
    }

    /**
     * Keeps sortOrder, groupId and groupTitle and replaces only the items, so in
     * DownloadedGroupsHelper the result still matches the old group by groupId.
     */
    public static DownloadedItemsGroup withItems(DownloadedItemsGroup downloadedItemsGroup, kotlinx.collections.immutable.ImmutableList downloadedItems) {
        String groupId = downloadedItemsGroup.groupId;
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        String groupTitle = downloadedItemsGroup.groupTitle;
        Intrinsics.checkNotNullParameter(groupTitle, "groupTitle");
        Intrinsics.checkNotNullParameter(downloadedItems, "downloadedItems");
        return new DownloadedItemsGroup(downloadedItemsGroup.sortOrder, groupId, groupTitle, downloadedItems);
    }

    @Override
    public final int compareTo(Object obj) {
        DownloadedItemsGroup downloadedItemsGroup = (DownloadedItemsGroup) obj;
        Intrinsics.checkNotNullParameter(downloadedItemsGroup, "other");
        // Groups with the same sortOrder compare as 0 even when their ids differ.
        return kotlin.comparisons.ComparisonsKt.compareValues(this.sortOrder, downloadedItemsGroup.sortOrder);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadedItemsGroup)) {
            return false;
        }
        DownloadedItemsGroup downloadedItemsGroup = (DownloadedItemsGroup) obj;
        if (this.sortOrder != downloadedItemsGroup.sortOrder) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupId, downloadedItemsGroup.groupId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupTitle, downloadedItemsGroup.groupTitle)) {
            return false;
        }
        // List equality goes element by element and depends on order, so the same cards in a
        // different order make the groups unequal.
        if (!Intrinsics.areEqual(this.downloadedItems, downloadedItemsGroup.downloadedItems)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines sortOrder, id, title and items with factor 31 in that order, matching the
        // fields that equals compares.
        return this.downloadedItems.hashCode() + ((((Integer.hashCode(this.sortOrder) * 31) + this.groupId.hashCode()) * 31) + this.groupTitle.hashCode()) * 31;
    }

    public final String toString() {
        return "DownloadedItemsGroup(sortOrder=" + this.sortOrder + ", groupId=" + this.groupId + ", groupTitle=" + this.groupTitle + ", downloadedItems=" + this.downloadedItems + ")";
    }
}
