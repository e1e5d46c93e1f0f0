/*
 * ReadyState is an immutable snapshot of a screen's ready state: language strings, drawer items,
 * search bar, both tabs, in-flight flags, notification-permission flags and the modal message. It
 * is never changed in place. Each transition method builds a new instance through copy, passing a
 * bitmask that says which fields come from the current state. Two derived values are computed
 * lazily from each instance. Transitions can be chained, as withPermissionRequest does, because
 * each one returns a complete new state.
 */
package app.ui;

import kotlinx.collections.immutable.ImmutableList;
import org.jw.jwlanguage.data.model.ui.ContentUpdateState;
import app.downloads2.DownloadedGroupsHelper;
import app.downloads2.DownloadedItemsGroup;
import kotlin.jvm.internal.Intrinsics;
import app.messages.ModalMessage;
import app.messages.ModalMessageUiState;
import app.search2.SearchBarUiState;
import app.downloads.LocalizedStringDictionary;

public final class ReadyState implements ItemMarker {
    public final LocalizedStringDictionary primaryLanguageLocalizedStrings;
    public final boolean isFtsSupported;
    public final ImmutableList navigationDrawerItems;
    public final SearchBarUiState searchBarUiState;
    public final boolean searchIndexIsRebuilding;
    public final AllTabState allTab;
    public final DownloadedTab downloadedTab;
    public final DownloadStatus selectedTab;
    public final boolean bulkContentDownloadInFlight;
    public final boolean bulkContentDeleteInFlight;
    public final boolean startLearningActivityInFlight;
    public final ContentUpdateState contentUpdateState;
    public final boolean userHasEverBeenPromptedToEnableNotifications;
    /**
     * Set to true only by withPermissionRequest(true), and reset to false by
     * withNotificationPermissions whatever the argument is.
     */
    public final boolean launchNotificationPermissionRequest;
    public final boolean hasNotificationPermissions;
    public final boolean contentUpdateInstallationInFlight;
    public final ModalMessageUiState modalMessageUiState;
    /**
     * Computed from this instance by ReadyDerivedStateInitializer with selector 0, only on first
     * access. These lazies are left out of equals, hashCode and toString.
     */
    public final kotlin.Lazy derivedStateFirst;
    public final kotlin.Lazy derivedStateSecond;

    public ReadyState(
            LocalizedStringDictionary primaryLanguageLocalizedStrings,
            boolean isFtsSupported,
            ImmutableList navigationDrawerItems,
            SearchBarUiState searchBarUiState,
            boolean searchIndexIsRebuilding,
            AllTabState allTab,
            DownloadedTab downloadedTab,
            DownloadStatus selectedTab,
            boolean bulkContentDownloadInFlight,
            boolean bulkContentDeleteInFlight,
            boolean startLearningActivityInFlight,
            ContentUpdateState contentUpdateState,
            boolean userHasEverBeenPromptedToEnableNotifications,
            boolean launchNotificationPermissionRequest,
            boolean hasNotificationPermissions,
            boolean contentUpdateInstallationInFlight,
            ModalMessageUiState modalMessageUiState) {
        // Seven reference parameters are checked here. primaryLanguageLocalizedStrings is not
        // checked in the constructor, but copy does check it.
        Intrinsics.checkNotNullParameter(navigationDrawerItems, "navigationDrawerItems");
        Intrinsics.checkNotNullParameter(searchBarUiState, "searchBarUiState");
        Intrinsics.checkNotNullParameter(allTab, "allTab");
        Intrinsics.checkNotNullParameter(downloadedTab, "downloadedTab");
        Intrinsics.checkNotNullParameter(selectedTab, "selectedTab");
        Intrinsics.checkNotNullParameter(contentUpdateState, "contentUpdateState");
        Intrinsics.checkNotNullParameter(modalMessageUiState, "modalMessageUiState");
        this.primaryLanguageLocalizedStrings = primaryLanguageLocalizedStrings;
        this.isFtsSupported = isFtsSupported;
        this.navigationDrawerItems = navigationDrawerItems;
        this.searchBarUiState = searchBarUiState;
        this.searchIndexIsRebuilding = searchIndexIsRebuilding;
        this.allTab = allTab;
        this.downloadedTab = downloadedTab;
        this.selectedTab = selectedTab;
        this.bulkContentDownloadInFlight = bulkContentDownloadInFlight;
        this.bulkContentDeleteInFlight = bulkContentDeleteInFlight;
        this.startLearningActivityInFlight = startLearningActivityInFlight;
        this.contentUpdateState = contentUpdateState;
        this.userHasEverBeenPromptedToEnableNotifications = userHasEverBeenPromptedToEnableNotifications;
        this.launchNotificationPermissionRequest = launchNotificationPermissionRequest;
        this.hasNotificationPermissions = hasNotificationPermissions;
        this.contentUpdateInstallationInFlight = contentUpdateInstallationInFlight;
        this.modalMessageUiState = modalMessageUiState;
        // Created after every field is assigned. The initializers receive this, but they run only
        // when the lazy is first read. Because copy goes through the constructor, each new
        // instance gets fresh lazies rather than reusing the source's computed values.
        this.derivedStateFirst = kotlin.LazyKt.lazy(new ReadyDerivedStateInitializer(this, 0));
        this.derivedStateSecond = kotlin.LazyKt.lazy(new ReadyDerivedStateInitializer(this, 1));
    }

    // Each set bit in the mask keeps the corresponding field of source instead of the passed value.
    public static ReadyState copy(
            ReadyState source,
            LocalizedStringDictionary primaryLanguageLocalizedStrings,
            ImmutableList navigationDrawerItems,
            SearchBarUiState searchBarUiState,
            boolean searchIndexIsRebuilding,
            AllTabState allTab,
            DownloadedTab downloadedTab,
            DownloadStatus selectedTab,
            boolean bulkContentDownloadInFlight,
            boolean bulkContentDeleteInFlight,
            boolean startLearningActivityInFlight,
            ContentUpdateState contentUpdateState,
            boolean userHasEverBeenPromptedToEnableNotifications,
            boolean launchNotificationPermissionRequest,
            boolean hasNotificationPermissions,
            boolean contentUpdateInstallationInFlight,
            ModalMessageUiState modalMessageUiState,
            int $changed) {
        // Bit values double from 1 up to 65536 and follow the constructor's parameter order. Bit 1
        // is primaryLanguageLocalizedStrings, bit 4 is navigationDrawerItems, and so on up to bit
        // 65536 for modalMessageUiState. A mask of 131071 (all seventeen bits) keeps everything,
        // and a cleared bit means the passed argument is used.
        if (($changed & 1) != 0) {
            primaryLanguageLocalizedStrings = source.primaryLanguageLocalizedStrings;
        }
        // There is no parameter for this field, so it is always taken from source and bit 2 has no
        // effect. Only the constructor can set it.
        boolean isFtsSupported = source.isFtsSupported;
        if (($changed & 4) != 0) {
            navigationDrawerItems = source.navigationDrawerItems;
        }
        if (($changed & 8) != 0) {
            searchBarUiState = source.searchBarUiState;
        }
        if (($changed & 16) != 0) {
            searchIndexIsRebuilding = source.searchIndexIsRebuilding;
        }
        if (($changed & 32) != 0) {
            allTab = source.allTab;
        }
        if (($changed & 64) != 0) {
            downloadedTab = source.downloadedTab;
        }
        if (($changed & 128) != 0) {
            selectedTab = source.selectedTab;
        }
        if (($changed & 256) != 0) {
            bulkContentDownloadInFlight = source.bulkContentDownloadInFlight;
        }
        if (($changed & 512) != 0) {
            bulkContentDeleteInFlight = source.bulkContentDeleteInFlight;
        }
        if (($changed & 1024) != 0) {
            startLearningActivityInFlight = source.startLearningActivityInFlight;
        }
        if (($changed & 2048) != 0) {
            contentUpdateState = source.contentUpdateState;
        }
        if (($changed & 4096) != 0) {
            userHasEverBeenPromptedToEnableNotifications = source.userHasEverBeenPromptedToEnableNotifications;
        }
        if (($changed & 8192) != 0) {
            launchNotificationPermissionRequest = source.launchNotificationPermissionRequest;
        }
        if (($changed & 16384) != 0) {
            hasNotificationPermissions = source.hasNotificationPermissions;
        }
        if (($changed & 32768) != 0) {
            contentUpdateInstallationInFlight = source.contentUpdateInstallationInFlight;
        }
        if (($changed & 65536) != 0) {
            modalMessageUiState = source.modalMessageUiState;
        }
        // These checks run after the mask is applied. A cleared bit paired with a null argument
        // throws here, which is why clearModalMessage and withModalMessage pass a real
        // ModalMessageUiState instead of null.
        Intrinsics.checkNotNullParameter(primaryLanguageLocalizedStrings, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(navigationDrawerItems, "navigationDrawerItems");
        Intrinsics.checkNotNullParameter(searchBarUiState, "searchBarUiState");
        Intrinsics.checkNotNullParameter(allTab, "allTab");
        Intrinsics.checkNotNullParameter(downloadedTab, "downloadedTab");
        Intrinsics.checkNotNullParameter(selectedTab, "selectedTab");
        Intrinsics.checkNotNullParameter(contentUpdateState, "contentUpdateState");
        Intrinsics.checkNotNullParameter(modalMessageUiState, "modalMessageUiState");
        return new ReadyState(
                primaryLanguageLocalizedStrings,
                isFtsSupported,
                navigationDrawerItems,
                searchBarUiState,
                searchIndexIsRebuilding,
                allTab,
                downloadedTab,
                selectedTab,
                bulkContentDownloadInFlight,
                bulkContentDeleteInFlight,
                startLearningActivityInFlight,
                contentUpdateState,
                userHasEverBeenPromptedToEnableNotifications,
                launchNotificationPermissionRequest,
                hasNotificationPermissions,
                contentUpdateInstallationInFlight,
                modalMessageUiState);
    }

    @Override
    public boolean equals(Object other) {
        // Compares all seventeen stored fields in declaration order and returns at the first
        // difference. selectedTab and contentUpdateState are compared by reference, not by equals.
        // The derived-state lazies are not compared.
        if (this == other) {
            return true;
        } else if (!(other instanceof ReadyState)) {
            return false;
        } else {
            ReadyState otherState = (ReadyState)other;
            boolean stringsEqual = Intrinsics.areEqual(this.primaryLanguageLocalizedStrings, otherState.primaryLanguageLocalizedStrings);
            if (!stringsEqual) {
                return false;
            } else if (this.isFtsSupported != otherState.isFtsSupported) {
                return false;
            } else if (!Intrinsics.areEqual(this.navigationDrawerItems, otherState.navigationDrawerItems)) {
                return false;
            } else if (!Intrinsics.areEqual(this.searchBarUiState, otherState.searchBarUiState)) {
                return false;
            } else if (this.searchIndexIsRebuilding != otherState.searchIndexIsRebuilding) {
                return false;
            } else if (!Intrinsics.areEqual(this.allTab, otherState.allTab)) {
                return false;
            } else if (!Intrinsics.areEqual(this.downloadedTab, otherState.downloadedTab)) {
                return false;
            } else if (this.selectedTab != otherState.selectedTab) {
                return false;
            } else if (this.bulkContentDownloadInFlight != otherState.bulkContentDownloadInFlight) {
                return false;
            } else if (this.bulkContentDeleteInFlight != otherState.bulkContentDeleteInFlight) {
                return false;
            } else if (this.startLearningActivityInFlight != otherState.startLearningActivityInFlight) {
                return false;
            } else if (this.contentUpdateState != otherState.contentUpdateState) {
                return false;
            } else if (this.userHasEverBeenPromptedToEnableNotifications != otherState.userHasEverBeenPromptedToEnableNotifications) {
                return false;
            } else if (this.launchNotificationPermissionRequest != otherState.launchNotificationPermissionRequest) {
                return false;
            } else if (this.hasNotificationPermissions != otherState.hasNotificationPermissions) {
                return false;
            } else if (this.contentUpdateInstallationInFlight != otherState.contentUpdateInstallationInFlight) {
                return false;
            } else if (!Intrinsics.areEqual(this.modalMessageUiState, otherState.modalMessageUiState)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier fold over the same fields equals checks, in declaration order, so
        // equal states hash equally. Step 300 folds two fields at once, and int overflow simply
        // wraps around.
        int result = 31 * this.primaryLanguageLocalizedStrings.hashCode();
        result = (((result) + Boolean.hashCode(this.isFtsSupported)) * 31);
        result = (((result) + this.navigationDrawerItems.hashCode()) * 31);
        result = (((31 * (this.searchBarUiState.hashCode() + result)) + Boolean.hashCode(this.searchIndexIsRebuilding)) * 31);
        result = 31 * (this.allTab.hashCode() + result);
        result = 31 * (this.downloadedTab.hashCode() + result);
        result = 31 * (this.selectedTab.hashCode() + result);
        result = (((result) + Boolean.hashCode(this.bulkContentDownloadInFlight)) * 31);
        result = (((result) + Boolean.hashCode(this.bulkContentDeleteInFlight)) * 31);
        result = (((result) + Boolean.hashCode(this.startLearningActivityInFlight)) * 31);
        result = 31 * (this.contentUpdateState.hashCode() + result);
        result = (((result) + Boolean.hashCode(this.userHasEverBeenPromptedToEnableNotifications)) * 31);
        result = (((result) + Boolean.hashCode(this.launchNotificationPermissionRequest)) * 31);
        result = (((result) + Boolean.hashCode(this.hasNotificationPermissions)) * 31);
        result = (((result) + Boolean.hashCode(this.contentUpdateInstallationInFlight)) * 31);
        return result + this.modalMessageUiState.hashCode();
    }

    @Override
    public String toString() {
        // The text starts with "Ready(" rather than the class name.
        return "Ready(primaryLanguageLocalizedStrings=" + this.primaryLanguageLocalizedStrings + ", isFtsSupported=" + this.isFtsSupported + ", navigationDrawerItems=" + this.navigationDrawerItems + ", searchBarUiState=" + this.searchBarUiState + ", searchIndexIsRebuilding=" + this.searchIndexIsRebuilding + ", allTab=" + this.allTab + ", downloadedTab=" + this.downloadedTab + ", selectedTab=" + this.selectedTab + ", bulkContentDownloadInFlight=" + this.bulkContentDownloadInFlight + ", bulkContentDeleteInFlight=" + this.bulkContentDeleteInFlight + ", startLearningActivityInFlight=" + this.startLearningActivityInFlight + ", contentUpdateState=" + this.contentUpdateState + ", userHasEverBeenPromptedToEnableNotifications=" + this.userHasEverBeenPromptedToEnableNotifications + ", launchNotificationPermissionRequest=" + this.launchNotificationPermissionRequest + ", hasNotificationPermissions=" + this.hasNotificationPermissions + ", contentUpdateInstallationInFlight=" + this.contentUpdateInstallationInFlight + ", modalMessageUiState=" + this.modalMessageUiState + ")";
    }

    /**
     * With 98303, every bit is set except 32768, so only contentUpdateInstallationInFlight takes
     * the passed false and everything else is kept.
     */
    public ReadyState clearContentUpdateInstallation() {
        return copy( this, (LocalizedStringDictionary)null, (ImmutableList)null, (SearchBarUiState)null, false, (AllTabState)null, (DownloadedTab)null, (DownloadStatus)null, false, false, false, (ContentUpdateState)null, false, false, false, false, (ModalMessageUiState)null, 98303);
    }

    /**
     * With 65535, every bit is set except 65536, so only the modal state is replaced, here with
     * ModalMessageUiState.empty().
     */
    public ReadyState clearModalMessage() {
        return copy( this, (LocalizedStringDictionary)null, (ImmutableList)null, (SearchBarUiState)null, false, (AllTabState)null, (DownloadedTab)null, (DownloadStatus)null, false, false, false, (ContentUpdateState)null, false, false, false, false, ModalMessageUiState.empty(), 65535);
    }

    /**
     * This uses the same 65535 mask as clearModalMessage, but the replacement modal state is built
     * from message.
     */
    public ReadyState withModalMessage(ModalMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        return copy( this, (LocalizedStringDictionary)null, (ImmutableList)null, (SearchBarUiState)null, false, (AllTabState)null, (DownloadedTab)null, (DownloadStatus)null, false, false, false, (ContentUpdateState)null, false, false, false, false, ModalMessageUiState.fromMessage(message), 65535);
    }

    /**
     * Records the prompt, clears any modal, then either flags a permission request (when the
     * argument is true) or records that notifications are not permitted (when it is false).
     */
    public ReadyState withPermissionRequest(boolean granted) {
        // 131071 − 126975 = 4096, so only userHasEverBeenPromptedToEnableNotifications is
        // replaced, with the passed true.
        ReadyState updated = copy( this, (LocalizedStringDictionary)null, (ImmutableList)null, (SearchBarUiState)null, false, (AllTabState)null, (DownloadedTab)null, (DownloadStatus)null, false, false, false, (ContentUpdateState)null, true, false, false, false, (ModalMessageUiState)null, 126975);
        updated = updated.clearModalMessage();
        // When true, 131071 − 122879 = 8192, so only launchNotificationPermissionRequest becomes
        // true. When false, withNotificationPermissions(false) sets hasNotificationPermissions
        // false and leaves the launch flag false.
        return granted ? copy( updated, (LocalizedStringDictionary)null, (ImmutableList)null, (SearchBarUiState)null, false, (AllTabState)null, (DownloadedTab)null, (DownloadStatus)null, false, false, false, (ContentUpdateState)null, false, true, false, false, (ModalMessageUiState)null, 122879) : updated.withNotificationPermissions(false);
    }

    public ReadyState withNotificationPermissions(boolean granted) {
        // 131071 − 106495 = 24576 = 8192 + 16384, so hasNotificationPermissions takes granted and
        // launchNotificationPermissionRequest is reset to false in the same step.
        return copy( this, (LocalizedStringDictionary)null, (ImmutableList)null, (SearchBarUiState)null, false, (AllTabState)null, (DownloadedTab)null, (DownloadStatus)null, false, false, false, (ContentUpdateState)null, false, false, granted, false, (ModalMessageUiState)null, 106495);
    }

    /**
     * Rebuilds only the downloaded tab, setting the selection of every downloaded group to false
     * and storing hasDownloadedItems.
     */
    public ReadyState withDownloadedTabFilter(boolean hasDownloadedItems) {
        DownloadedGroupsHelper groupsHelper = DownloadedItemsGroup.Companion;
        DownloadedTab currentTab = this.downloadedTab;
        ImmutableList groups = currentTab.downloadedItemsGroups;
        // Both the getClass call and the check throw before any state is built if the helper or
        // the group list is null.
        groupsHelper.getClass();
        Intrinsics.checkNotNullParameter(groups, "<this>");
        // 131071 − 131007 = 64, so only downloadedTab is replaced. The new tab comes from
        // DownloadedTab.copy with the deselected groups from applySelectionToAll(groups, false)
        // and the hasDownloadedItems value.
        return copy( this, (LocalizedStringDictionary)null, (ImmutableList)null, (SearchBarUiState)null, false, (AllTabState)null, DownloadedTab.copy(currentTab, null, DownloadedGroupsHelper.applySelectionToAll(groups, false), hasDownloadedItems, false, 9), (DownloadStatus)null, false, false, false, (ContentUpdateState)null, false, false, false, false, (ModalMessageUiState)null, 131007);
    }
}
