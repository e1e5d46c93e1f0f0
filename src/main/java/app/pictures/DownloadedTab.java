/*
 * Immutable state of the downloaded pictures tab: item groups, selection mode, a select-all flag
 * and localized strings. Four values are derived lazily through DownloadedTabLazy variants:
 * emptyState from 0, the item total from 1, the flattened sorted item list from 3, and that list's
 * count from 2, which forces the list. Changes go through copy, which builds a new tab rather than
 * altering one.
 */
package app.pictures;

import app.downloads.LocalizedStringDictionary;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlinx.collections.immutable.ImmutableList;

public final class DownloadedTab {
    public final ImmutableList downloadedItemsGroups;
    public final Lazy emptyState;
    public final boolean inSelectionMode;
    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;
    public final boolean selectAllShouldSelectAll;
    /**
     * These lazies are created in field initializers, which run before the constructor body
     * assigns downloadedItemsGroups; that works only because each lambda reads the tab when its
     * value is first requested, not when it is built.
     */
    public final Lazy allItemCount = kotlin.LazyKt.lazy(new DownloadedTabLazy(this, 2));
    public final Lazy totalItemCount = kotlin.LazyKt.lazy(new DownloadedTabLazy(this, 1));
    public final Lazy allItems = kotlin.LazyKt.lazy(new DownloadedTabLazy(this, 3));

    public DownloadedTab(LocalizedStringDictionary localizedStringDictionary, ImmutableList dateRange, boolean inSelectionMode, boolean selectAllShouldSelectAll) {
        Intrinsics.checkNotNullParameter(localizedStringDictionary, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(dateRange, "downloadedItemsGroups");
        this.primaryLanguageLocalizedStrings = localizedStringDictionary;
        this.downloadedItemsGroups = dateRange;
        this.inSelectionMode = inSelectionMode;
        this.selectAllShouldSelectAll = selectAllShouldSelectAll;
        this.emptyState = kotlin.LazyKt.lazy(new DownloadedTabLazy(this, 0));
    }

    // Bits 1, 4 and 8 of i take the strings and flags from the given instance.
    public static DownloadedTab copy(DownloadedTab downloadedTab, LocalizedStringDictionary localizedStringDictionary, ImmutableList dateRange, boolean inSelectionMode, boolean selectAllShouldSelectAll, int i) {
        if ((i & 1) != 0) {
            localizedStringDictionary = downloadedTab.primaryLanguageLocalizedStrings;
        }
        // Bit 2 likewise takes downloadedItemsGroups; with i = 15 every value comes from the given
        // instance, giving an equal but separate tab.
        if ((i & 2) != 0) {
            dateRange = downloadedTab.downloadedItemsGroups;
        }
        if ((i & 4) != 0) {
            inSelectionMode = downloadedTab.inSelectionMode;
        }
        if ((i & 8) != 0) {
            selectAllShouldSelectAll = downloadedTab.selectAllShouldSelectAll;
        }
        // Throws NullPointerException for a null downloadedTab even when no bit of i read from it.
        downloadedTab.getClass();
        Intrinsics.checkNotNullParameter(localizedStringDictionary, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(dateRange, "downloadedItemsGroups");
        return new DownloadedTab(localizedStringDictionary, dateRange, inSelectionMode, selectAllShouldSelectAll);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadedTab)) {
            return false;
        }
        DownloadedTab downloadedTab = (DownloadedTab) obj;
        // The lazy values are excluded; they follow from the groups already compared.
        if (!Intrinsics.areEqual(this.primaryLanguageLocalizedStrings, downloadedTab.primaryLanguageLocalizedStrings) || !Intrinsics.areEqual(this.downloadedItemsGroups, downloadedTab.downloadedItemsGroups) || this.inSelectionMode != downloadedTab.inSelectionMode || this.selectAllShouldSelectAll != downloadedTab.selectAllShouldSelectAll) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Objects.hashCode boxes inSelectionMode, so it contributes the same value as
        // Boolean.hashCode: 1231 for true and 1237 for false.
        return Boolean.hashCode(this.selectAllShouldSelectAll) + ((((this.primaryLanguageLocalizedStrings.hashCode() * 31) + java.util.Objects.hashCode(this.downloadedItemsGroups)) * 31) + java.util.Objects.hashCode(this.inSelectionMode)) * 31;
    }

    public final String toString() {
        return "DownloadedTab(primaryLanguageLocalizedStrings=" + this.primaryLanguageLocalizedStrings + ", downloadedItemsGroups=" + this.downloadedItemsGroups + ", inSelectionMode=" + this.inSelectionMode + ", selectAllShouldSelectAll=" + this.selectAllShouldSelectAll + ")";
    }
}
