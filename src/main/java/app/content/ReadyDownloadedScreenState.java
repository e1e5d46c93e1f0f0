/*
 * An immutable screen state for the ready downloaded screen holds the primary strings, both tabs,
 * the selected tab, two bulk-operation flags and the modal message. Its two derived values are
 * lazily built through DownloadedTabFlag. Changes go through copy$default, whose mask keeps chosen
 * fields from the current state. clearModalMessage and withModalMessage replace only the message,
 * and withSelectionMode replaces only the DownloadedTab. equals, hashCode and toString cover the
 * seven constructor fields, not the lazies.
 */
package app.content;

import app.downloads.LocalizedStringDictionary;
import app.downloads2.DownloadedGroupsHelper;
import app.downloads2.DownloadedItemsGroup;
import app.messages.ModalMessage;
import app.messages.ModalMessageUiState;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ReadyDownloadedScreenState implements DownloadedScreenState {

    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;
    /**
     * The constructor does not null-check this field, unlike the others it receives.
     */
    public final AllTabState allTab;
    public final DownloadedTab downloadedTab;
    public final PhrasesTab selectedTab;
    public final boolean bulkContentDownloadInFlight;
    public final boolean bulkContentDeleteInFlight;
    public final ModalMessageUiState modalMessageUiState;
    public final Lazy commonWordsAndPhrases;
    /**
     * True when a bulk download or delete is in flight, computed once on first access.
     */
    public final Lazy bulkContentInFlight;

    public ReadyDownloadedScreenState(LocalizedStringDictionary primaryLanguageLocalizedStrings, AllTabState allTab, DownloadedTab downloadedTab, PhrasesTab selectedTab, boolean bulkContentDownloadInFlight, boolean bulkContentDeleteInFlight, ModalMessageUiState modalMessageUiState) {
        Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(downloadedTab, "downloadedTab");
        Intrinsics.checkNotNullParameter(selectedTab, "selectedTab");
        Intrinsics.checkNotNullParameter(modalMessageUiState, "modalMessageUiState");
        this.primaryLanguageLocalizedStrings = primaryLanguageLocalizedStrings;
        this.allTab = allTab;
        this.downloadedTab = downloadedTab;
        this.selectedTab = selectedTab;
        this.bulkContentDownloadInFlight = bulkContentDownloadInFlight;
        this.bulkContentDeleteInFlight = bulkContentDeleteInFlight;
        this.modalMessageUiState = modalMessageUiState;
        this.commonWordsAndPhrases = LazyKt.lazy(new DownloadedTabFlag(this, 0));
        this.bulkContentInFlight = LazyKt.lazy(new DownloadedTabFlag(this, 1));
    }

    // set bits in mask take the value from state instead of the argument
    public static ReadyDownloadedScreenState copy$default(ReadyDownloadedScreenState state, LocalizedStringDictionary strings, AllTabState allTab, DownloadedTab downloadedTab, PhrasesTab selectedTab, boolean downloadInFlight, boolean deleteInFlight, ModalMessageUiState messageUiState, int mask) {
        // Mask bits: 1 strings, 2 allTab, 4 downloadedTab, 8 selectedTab, 16 download flag, 32
        // delete flag, 64 modal message.
        LocalizedStringDictionary newStrings;
        if ((mask & 1) != 0) {
            newStrings = state.primaryLanguageLocalizedStrings;
        } else {
            newStrings = strings;
        }
        AllTabState newAllTab;
        if ((mask & 2) != 0) {
            newAllTab = state.allTab;
        } else {
            newAllTab = allTab;
        }
        DownloadedTab newDownloadedTab;
        if ((mask & 4) != 0) {
            newDownloadedTab = state.downloadedTab;
        } else {
            newDownloadedTab = downloadedTab;
        }
        PhrasesTab newSelectedTab;
        if ((mask & 8) != 0) {
            newSelectedTab = state.selectedTab;
        } else {
            newSelectedTab = selectedTab;
        }
        boolean newDownloadInFlight = (mask & 16) != 0 ? state.bulkContentDownloadInFlight : downloadInFlight;
        boolean newDeleteInFlight = (mask & 32) != 0 ? state.bulkContentDeleteInFlight : deleteInFlight;
        ModalMessageUiState newMessageUiState = (mask & 64) != 0 ? state.modalMessageUiState : messageUiState;
        state.getClass();
        Intrinsics.checkNotNullParameter(newStrings, "primaryLanguageLocalizedStrings");
        // Unlike the constructor, this checks allTab, so any copy throws when the resulting allTab
        // is null.
        Intrinsics.checkNotNullParameter(newAllTab, "allTab");
        Intrinsics.checkNotNullParameter(newDownloadedTab, "downloadedTab");
        Intrinsics.checkNotNullParameter(newSelectedTab, "selectedTab");
        Intrinsics.checkNotNullParameter(newMessageUiState, "modalMessageUiState");
        return new ReadyDownloadedScreenState(newStrings, newAllTab, newDownloadedTab, newSelectedTab, newDownloadInFlight, newDeleteInFlight, newMessageUiState);
    }

    public final ReadyDownloadedScreenState clearModalMessage() {
        // Dereferences the current message state, so a null one throws before the copy.
        this.modalMessageUiState.getClass();
        // Mask 63 sets bits 1 to 32, so every field but the modal message comes from this state,
        // and the false and null arguments are ignored.
        return copy$default(this, null, null, null, null, false, false, ModalMessageUiState.empty(), 63);
    }

    public final ReadyDownloadedScreenState withModalMessage(ModalMessage modalMessage) {
        Intrinsics.checkNotNullParameter(modalMessage, "message");
        this.modalMessageUiState.getClass();
        return copy$default(this, null, null, null, null, false, false, ModalMessageUiState.fromMessage(modalMessage), 63);
    }

    public final ReadyDownloadedScreenState withSelectionMode(boolean inSelectionMode) {
        DownloadedGroupsHelper companion = DownloadedItemsGroup.Companion;
        DownloadedTab tab = this.downloadedTab;
        kotlinx.collections.immutable.ImmutableList groups = tab.downloadedItemsGroups;
        companion.getClass();
        Intrinsics.checkNotNullParameter(groups, "<this>");
        // The inner mask 9 keeps the strings and select-all from the tab and takes the rebuilt
        // groups and inSelectionMode, so the false passed for select-all is ignored. The outer
        // mask 123 lacks only bit 4, so only the DownloadedTab is replaced.
        return copy$default(this, null, null, DownloadedTab.copy$default(tab, null, DownloadedGroupsHelper.applySelectionToAll(groups, false), inSelectionMode, false, 9), null, false, false, null, 123);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReadyDownloadedScreenState)) {
            return false;
        }
        ReadyDownloadedScreenState that = (ReadyDownloadedScreenState) other;
        // selectedTab is compared by reference, while the other objects use Intrinsics.areEqual.
        return Intrinsics.areEqual(this.primaryLanguageLocalizedStrings, that.primaryLanguageLocalizedStrings) && Intrinsics.areEqual(this.allTab, that.allTab) && Intrinsics.areEqual(this.downloadedTab, that.downloadedTab) && this.selectedTab == that.selectedTab && this.bulkContentDownloadInFlight == that.bulkContentDownloadInFlight && this.bulkContentDeleteInFlight == that.bulkContentDeleteInFlight && Intrinsics.areEqual(this.modalMessageUiState, that.modalMessageUiState);
    }

    public final int hashCode() {
        // Combines the seven constructor fields with factor 31, the same set equals compares, so
        // equal states hash alike.
        return this.modalMessageUiState.hashCode() + (((((this.selectedTab.hashCode() + ((this.downloadedTab.hashCode() + ((this.allTab.hashCode() + (this.primaryLanguageLocalizedStrings.hashCode() * 31)) * 31)) * 31)) * 31) + java.util.Objects.hashCode(this.bulkContentDownloadInFlight)) * 31) + java.util.Objects.hashCode(this.bulkContentDeleteInFlight)) * 31;
    }

    public final String toString() {
        return "Ready(primaryLanguageLocalizedStrings=" + this.primaryLanguageLocalizedStrings + ", allTab=" + this.allTab + ", downloadedTab=" + this.downloadedTab + ", selectedTab=" + this.selectedTab + ", bulkContentDownloadInFlight=" + this.bulkContentDownloadInFlight + ", bulkContentDeleteInFlight=" + this.bulkContentDeleteInFlight + ", modalMessageUiState=" + this.modalMessageUiState + ")";
    }
}
