/*
 * An immutable value holds the downloaded tab's strings, its item groups and two selection flags.
 * Five derived values are set up in the constructor as Lazy wrappers around DownloadedTabValue, so
 * each is computed on first getValue and cached per instance. equals, hashCode and toString use
 * only the four constructor fields, and copy$default builds a new tab whose lazies start
 * unevaluated.
 */
package app.content;

import app.downloads.LocalizedStringDictionary;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadedTab {

    /**
     * Required non-null; the constructor throws otherwise.
     */
    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;

    /**
     * Required non-null; every derived value starts from this list.
     */
    public final kotlinx.collections.immutable.ImmutableList downloadedItemsGroups;
    public final boolean inSelectionMode;
    public final boolean selectAllShouldSelectAll;
    public final Lazy nonEmptyGroups;
    public final Lazy toolbarAction;
    public final Lazy allElements;
    public final Lazy allElementsCount;
    public final Lazy itemCount;

    public DownloadedTab(LocalizedStringDictionary localizedStringDictionary, kotlinx.collections.immutable.ImmutableList downloadedItemsGroups, boolean inSelectionMode, boolean selectAllShouldSelectAll) {
        Intrinsics.checkNotNullParameter(localizedStringDictionary, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(downloadedItemsGroups, "downloadedItemsGroups");
        this.primaryLanguageLocalizedStrings = localizedStringDictionary;
        this.downloadedItemsGroups = downloadedItemsGroups;
        this.inSelectionMode = inSelectionMode;
        this.selectAllShouldSelectAll = selectAllShouldSelectAll;
        // The kind numbers do not follow field order: allElements uses 4, allElementsCount 3 and
        // itemCount 2. Kinds 1, 2 and 4 read nonEmptyGroups and kind 3 reads allElements, so those
        // lists are filtered or flattened only once per tab.
        this.nonEmptyGroups = LazyKt.lazy(new DownloadedTabValue(this, 0));
        this.toolbarAction = LazyKt.lazy(new DownloadedTabValue(this, 1));
        this.allElements = LazyKt.lazy(new DownloadedTabValue(this, 4));
        this.allElementsCount = LazyKt.lazy(new DownloadedTabValue(this, 3));
        this.itemCount = LazyKt.lazy(new DownloadedTabValue(this, 2));
    }

    // set bits in mask take the value from tab instead of the argument
    public static DownloadedTab copy$default(DownloadedTab tab, LocalizedStringDictionary primaryLanguageLocalizedStrings, kotlinx.collections.immutable.ImmutableList downloadedItemsGroups, boolean inSelectionMode, boolean selectAllShouldSelectAll, int mask) {
        // Mask bits: 1 strings, 2 groups, 4 selection mode, 8 select-all. Example: mask 9 keeps strings and
        // select-all from tab and takes groups and selection mode from the arguments.
        if ((mask & 1) != 0) {
            primaryLanguageLocalizedStrings = tab.primaryLanguageLocalizedStrings;
        }
        if ((mask & 2) != 0) {
            downloadedItemsGroups = tab.downloadedItemsGroups;
        }
        boolean selectionMode = (mask & 4) != 0 ? tab.inSelectionMode : inSelectionMode;
        boolean selectAll = (mask & 8) != 0 ? tab.selectAllShouldSelectAll : selectAllShouldSelectAll;
        // A null tab throws here even when the mask takes every value from the arguments.
        tab.getClass();
        // A null groups argument throws here unless bit 2 is set.
        Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(downloadedItemsGroups, "downloadedItemsGroups");
        return new DownloadedTab(primaryLanguageLocalizedStrings, downloadedItemsGroups, selectionMode, selectAll);
    }

    /**
     * The lazy fields are left out, so two tabs with the same four fields are equal whichever
     * lazies have been evaluated.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadedTab)) {
            return false;
        }
        DownloadedTab downloadedTab = (DownloadedTab) other;
        return Intrinsics.areEqual(this.primaryLanguageLocalizedStrings, downloadedTab.primaryLanguageLocalizedStrings) && Intrinsics.areEqual(this.downloadedItemsGroups, downloadedTab.downloadedItemsGroups) && this.inSelectionMode == downloadedTab.inSelectionMode && this.selectAllShouldSelectAll == downloadedTab.selectAllShouldSelectAll;
    }

    public final int hashCode() {
        // Folds the strings, groups, selection mode and select-all values with factor 31 over the
        // same four fields as equals, so equal tabs hash alike.
        return Boolean.hashCode(this.selectAllShouldSelectAll) + ((((this.primaryLanguageLocalizedStrings.hashCode() * 31) + java.util.Objects.hashCode(this.downloadedItemsGroups)) * 31) + java.util.Objects.hashCode(this.inSelectionMode)) * 31;
    }

    public final String toString() {
        return "DownloadedTab(primaryLanguageLocalizedStrings=" + this.primaryLanguageLocalizedStrings + ", downloadedItemsGroups=" + this.downloadedItemsGroups + ", inSelectionMode=" + this.inSelectionMode + ", selectAllShouldSelectAll=" + this.selectAllShouldSelectAll + ")";
    }
}
