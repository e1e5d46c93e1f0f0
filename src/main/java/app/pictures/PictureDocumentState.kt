package app.pictures

import app.compose.StartLearningActivityBottomSheetUiModel
import app.compose.UserCollectionsBottomSheetUiModel
import app.content.UiState
import app.downloads.ContentState
import app.downloads.LocalizedStringDictionary
import app.downloads2.ElementItem
import app.messages.ModalMessage
import app.messages.ModalMessageUiState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * A picture document's screen once its elements have loaded (PictureDocumentViewModel). Its Java
 * callers read the fields directly (SettingsEventHandler: primaryLanguageStrings) and replace the
 * state with the with* copies.
 */
data class PictureDocumentState(
    @JvmField val primaryLanguageStrings: LocalizedStringDictionary,
    @JvmField val screenTitle: String,
    @JvmField val contentStatus: ContentState?,
    @JvmField val documentName: String,
    @JvmField val elementItems: ImmutableList<ElementItem>,
    @JvmField val inSelectionMode: Boolean,
    @JvmField val selectAllShouldSelectAll: Boolean,
    @JvmField val scrollToElementId: String?,
    @JvmField val userCollectionsBottomSheetUiModel: UserCollectionsBottomSheetUiModel,
    @JvmField val startLearningActivityBottomSheetUiModel: StartLearningActivityBottomSheetUiModel,
    @JvmField val modalMessageUiState: ModalMessageUiState,
    @JvmField val showBlockingOverlayOverContent: Boolean,
    /** The grid shows the pictures alone (onDisplayPicturesWithoutText, ViewModelActionHandler 25). */
    @JvmField val displayPicturesWithoutText: Boolean = false,
) : UiState {

    /** Shows [message] in its slot; every other field is kept. */
    fun withModalMessage(message: ModalMessage): PictureDocumentState =
        copy(modalMessageUiState = ModalMessageUiState.fromMessage(message))

    fun dismissModalMessage(): PictureDocumentState = copy(modalMessageUiState = ModalMessageUiState.empty())

    /** Every item leaves or enters selection mode unselected; the same mode returns this state. */
    fun withSelectionMode(enabled: Boolean): PictureDocumentState =
        if (enabled == inSelectionMode) this
        else copy(
            elementItems = elementItems.map { ElementItem.`copy$default`(it, enabled, false, null, 950271) }.toImmutableList(),
            inSelectionMode = enabled,
            showBlockingOverlayOverContent = false,
        )

    /** Selects or clears the element [elementId]; a null [selected] toggles it. */
    fun withElementSelected(elementId: String, selected: Boolean?): PictureDocumentState =
        copy(elementItems = elementItems.map {
            if (it.elementId == elementId) ElementItem.`copy$default`(it, false, selected ?: !it.isSelected, null, 983039) else it
        }.toImmutableList())
}
