package app.content

import app.deck.DeckPreview
import app.downloads2.ActivityMode
import app.messages.ModalMessageCallbacks
import org.jw.jwlanguage.data.model.ContentKey

/**
 * The phrase document screen's callbacks (UiHelpers.PhraseDocumentRoute builds them over
 * PhraseDocumentViewModel), in the order of app.pictures.PictureDocumentScreenCallbacks, which
 * adds onDisplayPicturesWithoutText. Elements are named by their element ids; a collection is the
 * add-to-collection sheet's DeckPreview with the name typed for a new one.
 */
data class PhraseDocumentScreenCallbacks(
    val onNavigateToSettings: () -> Unit,
    val onNavigateToHelp: () -> Unit,
    val onDownloadContent: (ContentKey) -> Unit,
    val onStartLearningActivity: (ActivityMode) -> Unit,
    val onElementTapped: (String) -> Unit,
    val onAddElementIdToUserCollection: (String, DeckPreview, String) -> Unit,
    val onCopyElement: (String) -> Unit,
    val onElementSelected: (String, Boolean) -> Unit,
    val onToggleSelectionMode: (Boolean) -> Unit,
    val onSelectAll: () -> Unit,
    val onAddSelectedElementsToUserCollection: (DeckPreview, String) -> Unit,
    val onCopySelectedElementsToClipboard: () -> Unit,
    val modalMessageCallbacks: ModalMessageCallbacks,
)
