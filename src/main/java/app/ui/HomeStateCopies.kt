/*
 * Builds modified copies of the home screen's immutable state objects. Each function takes every
 * constructor value as a named parameter that defaults to the receiver's current value, then
 * passes them all by position to the constructor, so only the named arguments change. For example,
 * `copy(startLearningActivityInFlight = loading)` on a ReadyState keeps the other sixteen fields
 * as they are. The positional order must match the constructor exactly. Many neighbouring
 * parameters share a type (Boolean, `ImmutableList<*>`), so a misordered argument still compiles
 * and silently swaps two fields.
 */
package app.ui

import app.downloads.LocalizedStringDictionary
import app.content2.VideoCardItem
import app.messages.ModalMessageUiState
import app.search2.SearchBarUiState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import org.jw.jwlanguage.data.model.ui.ContentUpdateState

// The home state classes were Kotlin data classes; their Java form keeps only the masked static
// copy. These are their Kotlin copy functions, for the Kotlin callers of this package.

fun ReadyState.copy(
    primaryLanguageLocalizedStrings: LocalizedStringDictionary? = this.primaryLanguageLocalizedStrings,
    isFtsSupported: Boolean = this.isFtsSupported,
    navigationDrawerItems: ImmutableList<*> = this.navigationDrawerItems,
    searchBarUiState: SearchBarUiState = this.searchBarUiState,
    searchIndexIsRebuilding: Boolean = this.searchIndexIsRebuilding,
    allTab: AllTabState = this.allTab,
    downloadedTab: DownloadedTab = this.downloadedTab,
    selectedTab: DownloadStatus = this.selectedTab,
    bulkContentDownloadInFlight: Boolean = this.bulkContentDownloadInFlight,
    bulkContentDeleteInFlight: Boolean = this.bulkContentDeleteInFlight,
    startLearningActivityInFlight: Boolean = this.startLearningActivityInFlight,
    contentUpdateState: ContentUpdateState = this.contentUpdateState,
    userHasEverBeenPromptedToEnableNotifications: Boolean = this.userHasEverBeenPromptedToEnableNotifications,
    launchNotificationPermissionRequest: Boolean = this.launchNotificationPermissionRequest,
    hasNotificationPermissions: Boolean = this.hasNotificationPermissions,
    contentUpdateInstallationInFlight: Boolean = this.contentUpdateInstallationInFlight,
    modalMessageUiState: ModalMessageUiState = this.modalMessageUiState,
): ReadyState = ReadyState(
    primaryLanguageLocalizedStrings, isFtsSupported, navigationDrawerItems, searchBarUiState,
    searchIndexIsRebuilding, allTab, downloadedTab, selectedTab, bulkContentDownloadInFlight,
    bulkContentDeleteInFlight, startLearningActivityInFlight, contentUpdateState,
    userHasEverBeenPromptedToEnableNotifications, launchNotificationPermissionRequest,
    hasNotificationPermissions, contentUpdateInstallationInFlight, modalMessageUiState,
)

/**
 * The ten values go to AllTabState by position, and six of them are `ImmutableList<*>`, so
 * reordering them would mix up the carousel, collection, suggestion, video and link lists without
 * any error. chooseVideoResolutionToDownload keeps its current value unless a value is passed;
 * passing null explicitly clears it.
 */
fun AllTabState.copy(
    primaryLanguageLocalizedStrings: LocalizedStringDictionary? = this.primaryLanguageLocalizedStrings,
    carouselContentItems: ImmutableList<*> = this.carouselContentItems,
    userCollections: ImmutableList<*> = this.userCollections,
    recentDocumentCardModels: ImmutableList<*> = this.recentDocumentCardModels,
    suggestedPictureDocumentCardModels: ImmutableList<*> = this.suggestedPictureDocumentCardModels,
    suggestedPhraseDocumentCardModels: ImmutableList<*> = this.suggestedPhraseDocumentCardModels,
    videoCardItems: ImmutableList<*> = this.videoCardItems,
    chooseVideoResolutionToDownload: VideoCardItem? = this.chooseVideoResolutionToDownload,
    webLinks: ImmutableList<*> = this.webLinks,
    contentStatusesByContentId: ImmutableMap<*, *> = this.contentStatusesByContentId,
): AllTabState = AllTabState(
    primaryLanguageLocalizedStrings, carouselContentItems, userCollections, recentDocumentCardModels,
    suggestedPictureDocumentCardModels, suggestedPhraseDocumentCardModels, videoCardItems,
    chooseVideoResolutionToDownload, webLinks, contentStatusesByContentId,
)

/**
 * Unlike the other two copies, primaryLanguageStrings here is non-null, so it cannot be cleared.
 * The two trailing Booleans, inSelectionMode and selectAllShouldSelectAll, must stay in this
 * order, because swapping them would still compile.
 */
fun DownloadedTab.copy(
    primaryLanguageStrings: LocalizedStringDictionary = this.primaryLanguageStrings,
    downloadedItemsGroups: ImmutableList<*> = this.downloadedItemsGroups,
    inSelectionMode: Boolean = this.inSelectionMode,
    selectAllShouldSelectAll: Boolean = this.selectAllShouldSelectAll,
): DownloadedTab = DownloadedTab(primaryLanguageStrings, downloadedItemsGroups, inSelectionMode, selectAllShouldSelectAll)
