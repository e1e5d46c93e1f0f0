/*
 * Immutable state of the pictures screen once ready: localized strings, the all and downloaded tab
 * states, the selected tab, two bulk-operation flags and a modal message state. Each change
 * returns a new instance built by copy, whose bitmask says which values carry over from the
 * current state. The title and the bulk-activity flag are computed lazily through
 * PictureOrSelectionState and are not part of equality, hash or text.
 */
package app.pictures;

import app.downloads.LocalizedStringDictionary;
import app.downloads2.DownloadedGroupsHelper;
import app.downloads2.DownloadedItemsGroup;
import app.messages.ModalMessage;
import app.messages.ModalMessageUiState;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlinx.collections.immutable.ImmutableList;

public final class ReadyState implements ScreenMarker {
    public final boolean bulkContentDeleteInFlight;
    public final boolean bulkContentDownloadInFlight;
    public final Lazy anySelected;
    public final ModalMessageUiState modalMessageUiState;
    public final Lazy pictureTitle;
    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;
    public final AllTab allTab;
    public final DownloadedTab downloadedTab;
    public final PicturesTab selectedTab;

    /**
     * A null strings dictionary, downloaded tab, selected tab or modal state throws before any
     * field is set.
     */
    public ReadyState(LocalizedStringDictionary localizedStringDictionary, AllTab allTab, DownloadedTab downloadedTab, PicturesTab selectedTab, boolean bulkContentDownloadInFlight, boolean bulkContentDeleteInFlight, ModalMessageUiState modalMessageUiState) {
        Intrinsics.checkNotNullParameter(localizedStringDictionary, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(downloadedTab, "downloadedTab");
        Intrinsics.checkNotNullParameter(selectedTab, "selectedTab");
        Intrinsics.checkNotNullParameter(modalMessageUiState, "modalMessageUiState");
        this.primaryLanguageLocalizedStrings = localizedStringDictionary;
        this.allTab = allTab;
        this.downloadedTab = downloadedTab;
        this.selectedTab = selectedTab;
        this.bulkContentDownloadInFlight = bulkContentDownloadInFlight;
        this.bulkContentDeleteInFlight = bulkContentDeleteInFlight;
        this.modalMessageUiState = modalMessageUiState;
        // Both values are lazy, so the title lookup and the flag read happen only on first
        // request, using the fields assigned above.
        this.pictureTitle = kotlin.LazyKt.lazy(new PictureOrSelectionState(this, 0));
        this.anySelected = kotlin.LazyKt.lazy(new PictureOrSelectionState(this, 1));
    }

    // Each set bit of i takes the matching argument from the given instance instead.
    public static ReadyState copy(ReadyState readyState, LocalizedStringDictionary localizedStringDictionary, AllTab allTab, DownloadedTab downloadedTab, PicturesTab selectedTab, boolean bulkContentDownloadInFlight, boolean bulkContentDeleteInFlight, ModalMessageUiState modalMessageUiState, int i) {
        // Bit values: 1 strings, 2 allTab, 4 downloadedTab, 8 selectedTab, 16 download flag, 32
        // delete flag, 64 modal state; for example, 63 keeps everything but the modal state.
        if ((i & 1) != 0) {
            localizedStringDictionary = readyState.primaryLanguageLocalizedStrings;
        }
        if ((i & 2) != 0) {
            allTab = readyState.allTab;
        }
        if ((i & 4) != 0) {
            downloadedTab = readyState.downloadedTab;
        }
        if ((i & 8) != 0) {
            selectedTab = readyState.selectedTab;
        }
        if ((i & 16) != 0) {
            bulkContentDownloadInFlight = readyState.bulkContentDownloadInFlight;
        }
        if ((i & 32) != 0) {
            bulkContentDeleteInFlight = readyState.bulkContentDeleteInFlight;
        }
        if ((i & 64) != 0) {
            modalMessageUiState = readyState.modalMessageUiState;
        }
        // Throws NullPointerException for a null readyState even when i is zero.
        readyState.getClass();
        // After merging, all five reference values, allTab included, must be non-null or this
        // throws.
        Intrinsics.checkNotNullParameter(localizedStringDictionary, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(allTab, "allTab");
        Intrinsics.checkNotNullParameter(downloadedTab, "downloadedTab");
        Intrinsics.checkNotNullParameter(selectedTab, "selectedTab");
        Intrinsics.checkNotNullParameter(modalMessageUiState, "modalMessageUiState");
        return new ReadyState(localizedStringDictionary, allTab, downloadedTab, selectedTab, bulkContentDownloadInFlight, bulkContentDeleteInFlight, modalMessageUiState);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadyState)) {
            return false;
        }
        ReadyState readyState = (ReadyState) obj;
        // selectedTab is compared by reference; the other references are compared with null-safe
        // equals.
        if (!Intrinsics.areEqual(this.primaryLanguageLocalizedStrings, readyState.primaryLanguageLocalizedStrings) || !Intrinsics.areEqual(this.allTab, readyState.allTab) || !Intrinsics.areEqual(this.downloadedTab, readyState.downloadedTab) || this.selectedTab != readyState.selectedTab || this.bulkContentDownloadInFlight != readyState.bulkContentDownloadInFlight || this.bulkContentDeleteInFlight != readyState.bulkContentDeleteInFlight || !Intrinsics.areEqual(this.modalMessageUiState, readyState.modalMessageUiState)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds strings, allTab, downloadedTab, selectedTab, the two flags and the modal state in
        // that order with multiplier 31; the booleans are boxed, giving 1231 for true and 1237 for
        // false.
        return this.modalMessageUiState.hashCode() + (((((this.selectedTab.hashCode() + ((this.downloadedTab.hashCode() + ((this.allTab.hashCode() + (this.primaryLanguageLocalizedStrings.hashCode() * 31)) * 31)) * 31)) * 31) + java.util.Objects.hashCode(this.bulkContentDownloadInFlight)) * 31) + java.util.Objects.hashCode(this.bulkContentDeleteInFlight)) * 31;
    }

    public final String toString() {
        return "Ready(primaryLanguageLocalizedStrings=" + this.primaryLanguageLocalizedStrings + ", allTab=" + this.allTab + ", downloadedTab=" + this.downloadedTab + ", selectedTab=" + this.selectedTab + ", bulkContentDownloadInFlight=" + this.bulkContentDownloadInFlight + ", bulkContentDeleteInFlight=" + this.bulkContentDeleteInFlight + ", modalMessageUiState=" + this.modalMessageUiState + ")";
    }

    public final ReadyState dismissModalMessage() {
        this.modalMessageUiState.getClass();
        // Mask 63 takes the first six values from this, so the nulls and falses passed are
        // placeholders; only the modal state is replaced, by ModalMessageUiState.empty().
        return copy(this, null, null, null, null, false, false, ModalMessageUiState.empty(), 63);
    }

    public final ReadyState showModalMessage(ModalMessage modalMessage) {
        // A null message throws here, before any state is built.
        Intrinsics.checkNotNullParameter(modalMessage, "message");
        this.modalMessageUiState.getClass();
        // Same mask 63 as dismissModalMessage: everything carries over except the modal state,
        // which is built from the message.
        return copy(this, null, null, null, null, false, false, ModalMessageUiState.fromMessage(modalMessage), 63);
    }

    public final ReadyState withSelectAll(boolean selectionMode) {
        // The tab's groups go through applySelectionToAll with false, and because inner mask 9
        // lacks bit 2, that result replaces the groups in the new tab.
        DownloadedGroupsHelper downloadedGroupsHelper = DownloadedItemsGroup.Companion;
        DownloadedTab downloadedTab = this.downloadedTab;
        ImmutableList dateRange = downloadedTab.downloadedItemsGroups;
        downloadedGroupsHelper.getClass();
        // A null group list would throw here; a DownloadedTab never holds one, because its
        // constructor checks it.
        Intrinsics.checkNotNullParameter(dateRange, "<this>");
        // Inner mask 9 keeps the strings and selectAllShouldSelectAll and sets inSelectionMode to
        // selectionMode. Outer mask 123 = 1+2+8+16+32+64 replaces only downloadedTab.
        return copy(this, null, null, DownloadedTab.copy(downloadedTab, null, DownloadedGroupsHelper.applySelectionToAll(dateRange, false), selectionMode, false, 9), null, false, false, null, 123);
    }
}
