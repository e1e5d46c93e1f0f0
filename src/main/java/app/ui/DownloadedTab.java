/*
 * Immutable state of the downloaded-items tab: the strings, the item groups and two selection
 * flags. Five derived values are computed lazily by DownloadedTabSource, each chosen by a kind
 * number. Every derived value except nonEmptyGroups reads nonEmptyGroups, so the group filter runs
 * at most once per instance, however many values are read. equals, hashCode and toString use only
 * the four constructor fields, and copy builds a new instance whose lazy values start unevaluated.
 */
package app.ui;

import app.downloads.LocalizedStringDictionary;

public final class DownloadedTab {
    public final LocalizedStringDictionary primaryLanguageStrings;
    public final kotlinx.collections.immutable.ImmutableList downloadedItemsGroups;
    public final boolean inSelectionMode;
    public final boolean selectAllShouldSelectAll;
    public final kotlin.Lazy nonEmptyGroups;
    public final kotlin.Lazy emptyPlaceholder;
    /**
     * Built from each non-empty group's sortedItems, in group order.
     */
    public final kotlin.Lazy allItems;
    /**
     * Kind 3 gives the size of allItems, which counts items across the groups' sortedItems and not
     * groups.
     */
    public final kotlin.Lazy groupCount;
    /**
     * Kind 2 sums the downloadedItems sizes over the non-empty groups. It can differ from
     * groupCount when a group's sortedItems and downloadedItems differ in size.
     */
    public final kotlin.Lazy itemCount;
    public DownloadedTab(LocalizedStringDictionary


                         primaryLanguageLocalizedStrings, kotlinx.collections.immutable.ImmutableList downloadedItemsGroups,


                         boolean inSelectionMode, boolean selectAllShouldSelectAll) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(downloadedItemsGroups, "downloadedItemsGroups");
        this.primaryLanguageStrings = primaryLanguageLocalizedStrings;
        this.downloadedItemsGroups = downloadedItemsGroups;
        this.inSelectionMode = inSelectionMode;
        this.selectAllShouldSelectAll = selectAllShouldSelectAll;

        // The sources read only the four fields assigned above, and none of the values is computed
        // here; each is computed on its first getValue.
        this.nonEmptyGroups = kotlin.LazyKt.lazy(new DownloadedTabSource(this, 0));
        this.emptyPlaceholder = kotlin.LazyKt.lazy(new DownloadedTabSource(this, 1));
        this.allItems = kotlin.LazyKt.lazy(new DownloadedTabSource(this, 4));
        this.groupCount = kotlin.LazyKt.lazy(new DownloadedTabSource(this, 3));
        this.itemCount = kotlin.LazyKt.lazy(new DownloadedTabSource(this, 2));
    }

    /**
     * Bits in paramCount choose which fields come from the existing instance: 1 for strings, 2 for
     * groups, 4 for selection mode, 8 for select-all. For example, 5 keeps strings and selection mode.
     */
    public static DownloadedTab copy(DownloadedTab downloadedTab,



                                     LocalizedStringDictionary primaryLanguageLocalizedStrings,

                                     kotlinx.collections.immutable.ImmutableList downloadedItemsGroups,
                                     boolean inSelectionMode, boolean selectAllShouldSelectAll,


                                     int paramCount) {
        // The bit checks run before the null checks, so a null argument is accepted when its bit
        // takes that field from downloadedTab.
        if ((paramCount & 1) != 0) {
            primaryLanguageLocalizedStrings = downloadedTab.primaryLanguageStrings;
        }
        if ((paramCount & 2) != 0) {
            downloadedItemsGroups = downloadedTab.downloadedItemsGroups;
        }
        if ((paramCount & 4) != 0) {
            inSelectionMode = downloadedTab.inSelectionMode;
        }
        if ((paramCount & 8) != 0) {
            selectAllShouldSelectAll = downloadedTab.selectAllShouldSelectAll;
        }
        // A null downloadedTab fails with NullPointerException here at the latest.
        downloadedTab.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(downloadedItemsGroups, "downloadedItemsGroups");
        return new DownloadedTab(primaryLanguageLocalizedStrings, downloadedItemsGroups, inSelectionMode, selectAllShouldSelectAll);
    }

    /**
     * Compares the four constructor fields in order and stops at the first difference. The lazy
     * values are never compared.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadedTab)) {
            return false;
        }

        DownloadedTab downloadedTab = (DownloadedTab) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.primaryLanguageStrings, downloadedTab.primaryLanguageStrings)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.downloadedItemsGroups, downloadedTab.downloadedItemsGroups)) {
            return false;
        }
        if (this.inSelectionMode != downloadedTab.inSelectionMode) {

            return false;
        }

        return this.selectAllShouldSelectAll == downloadedTab.selectAllShouldSelectAll;
    }

    public final int hashCode() {
        // In full the result is ((strings*31 + groups)*31 + inSelectionMode)*31 +
        // selectAllShouldSelectAll, where Boolean.hashCode gives 1231 for true and 1237 for false.
        int hash = primaryLanguageStrings.hashCode() * 31;
        hash = (((((hash) + downloadedItemsGroups.hashCode()) * 31) + Boolean.hashCode(inSelectionMode)) * 31);
        return Boolean.hashCode(selectAllShouldSelectAll) + hash;
    }

    public final String toString() {
        return "DownloadedTab(primaryLanguageLocalizedStrings=" + primaryLanguageStrings + ", downloadedItemsGroups=" + downloadedItemsGroups + ", inSelectionMode=" + inSelectionMode + ", selectAllShouldSelectAll=" + selectAllShouldSelectAll + ")";
    }
}
