package app.content

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField
import app.compose.DefaultIconProvider
import app.compose.SimpleMenuItem
import app.pictures.ReadyCollectionState
import app.compose.StartLearningActivityBottomSheetUiModel
import app.compose.UserCollectionsBottomSheetUiModel
import app.content3.PublicationLinkProvider
import app.coroutines.BottomSheetKt
import app.coroutines.WindowSettings
import app.deck.DeckPreview
import app.downloads.ContentState
import app.downloads.LocalizedStringDictionary
import app.downloads2.ActivityMode
import app.downloads2.ElementItem
import app.messages.ModalMessageUiState
import app.pictures.PictureDocumentScreenCallbacks
import app.pictures.PictureDocumentState
import app.ui.AppTopBar
import app.ui.HomeModalMessage
import app.ui.OverflowMenu
import app.ui.screens.UiHelpers
import app.ui.util.renderCollectionAddDialog
import app.ui.util.renderStartLearningActivitySheet
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ContentKey
import org.jw.jwlanguage.data.model.publication.ElementType
import org.jw.jwlanguage.data.model.publication.WebLinkType
import org.jw.jwlanguage.data.model.publication.WebLinkViewItem
import org.koin.java.KoinJavaComponent

// The body of the phrase and picture document screens (UiHelpers.phraseDocumentContent and
// pictureDocumentContent draw it). The compiled screens drew it through the merged Compose lambdas
// of this package (CollectionScreenContent 0 and 1, ContentLambda 0 and 2, ScreenContent2 1 and 5).

/** What the body shows of a phrase document's ReadyState or a PictureDocumentState. */
private class DocumentFields(
    val strings: LocalizedStringDictionary,
    val title: String,
    val status: ContentState?,
    val logo: Uri?,
    val items: List<ElementItem>,
    val inSelectionMode: Boolean,
    val scrollToElementId: String?,
    val collections: UserCollectionsBottomSheetUiModel,
    val activities: StartLearningActivityBottomSheetUiModel,
    val modal: ModalMessageUiState,
    val overlay: Boolean,
    /** Null for a phrase document; for a picture document, whether its grid shows the pictures alone. */
    val picturesWithoutText: Boolean?,
)

private fun fieldsOf(state: Any): DocumentFields = when (state) {
    // A user collection: the phrase or the picture collection screen.
    is ReadyUiState -> DocumentFields(state.primaryLanguageLocalizedStrings, state.screenTitle, null, null,
        state.phraseCollectionItem.elementItems.filterIsInstance<ElementItem>(), state.inSelectionMode, null, state.userCollectionsBottomSheetUiModel,
        state.startLearningActivityBottomSheetUiModel, state.modalMessageUiState, state.showBlockingOverlayOverContent, null)
    is ReadyCollectionState -> DocumentFields(state.primaryLanguageLocalizedStrings, state.screenTitle, null, null,
        state.pictureCollectionItem.pictureElements.filterIsInstance<ElementItem>(), state.inSelectionMode, null, state.userCollectionsBottomSheetUiModel,
        state.startLearningActivityBottomSheetUiModel, state.modalMessageUiState, state.showBlockingOverlayOverContent, state.displayPicturesWithoutText)
    is PictureDocumentState -> DocumentFields(state.primaryLanguageStrings, state.screenTitle, state.contentStatus, null,
        state.elementItems, state.inSelectionMode, state.scrollToElementId, state.userCollectionsBottomSheetUiModel,
        state.startLearningActivityBottomSheetUiModel, state.modalMessageUiState, state.showBlockingOverlayOverContent,
        state.displayPicturesWithoutText)
    else -> (state as ReadyState).let {
        DocumentFields(it.primaryLanguageLocalizedStrings, it.screenTitle, it.contentStatus, it.documentLogoFileUri,
            it.elementItems.filterIsInstance<ElementItem>(), it.inSelectionMode, it.scrollToElementId,
            it.userCollectionsBottomSheetUiModel, it.startLearningActivityBottomSheetUiModel, it.modalMessageUiState,
            it.showBlockingOverlayOverContent, null)
    }
}

/** The picture screen's callbacks as the body calls them; onDisplayPicturesWithoutText goes apart. */
@Suppress("UNCHECKED_CAST")
fun PictureDocumentScreenCallbacks.forDocumentBody(): PhraseDocumentScreenCallbacks = PhraseDocumentScreenCallbacks(
    onNavigateToSettings as () -> Unit, onNavigateToHelp as () -> Unit, onDownloadContent as (ContentKey) -> Unit,
    onStartLearningActivity as (ActivityMode) -> Unit, onElementTapped as (String) -> Unit,
    onAddElementIdToUserCollection as (String, DeckPreview, String) -> Unit, onCopyElement as (String) -> Unit,
    onElementSelected as (String, Boolean) -> Unit, onToggleSelectionMode as (Boolean) -> Unit, onSelectAll as () -> Unit,
    onAddSelectedElementsToUserCollection as (DeckPreview, String) -> Unit,
    onCopySelectedElementsToClipboard as () -> Unit, modalMessageCallbacks,
)

/** The document screens' help: the content's help web link (PublicationLinkProvider, as home's All tab lists it). */
fun openDocumentHelp(context: Context) {
    val help = KoinJavaComponent.get<PublicationLinkProvider>(PublicationLinkProvider::class.java).publicationLinks
        .filterIsInstance<WebLinkViewItem>().firstOrNull { it.webLinkType == WebLinkType.HELP } ?: return
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(help.url)))
}

/**
 * A loaded document, [state] (a phrase document's ReadyState or a PictureDocumentState): the top
 * bar (title, back, the settings and help menu); the header (the content's status with its
 * download, and selection: the count, select all, add or copy the selected elements); outside
 * selection mode the "start activity" button (and, for pictures, the pictures-without-text switch);
 * then the phrases as rows, or the pictures as a grid of cards. The add-to-collection and
 * start-activity sheets, the modal message and the blocking overlay go over it. In selection mode
 * the back press leaves selection mode (PicturesModalDismissAction).
 * A user collection's [state] (ReadyUiState, ReadyCollectionState) comes with its own actions:
 * [onRename] (the menu's rename, whose field the body shows), [onDelete] (the menu's delete),
 * [onRemove] (an element's remove button), [onRemoveSelected] (the header's in selection mode) and
 * [onMove] (an element's up and down buttons outside selection mode, from one index to the other);
 * an empty collection shows the empty state alone.
 */
@Composable
fun DocumentBody(
    state: Any,
    callbacks: PhraseDocumentScreenCallbacks,
    windowSettings: WindowSettings,
    onDisplayPicturesWithoutText: (Boolean) -> Unit = {},
    onRename: ((String) -> Unit)? = null,
    onDelete: () -> Unit = {},
    onRemove: (Set<String>) -> Unit = {},
    onRemoveSelected: () -> Unit = {},
    onMove: (Int, Int) -> Unit = { _, _ -> },
) {
    val doc = fieldsOf(state)
    fun text(key: AppStringKey): String = doc.strings.getLocalizedString(key)
    var sheet by remember { mutableStateOf<PhraseDocumentAction?>(null) }
    // The element whose own add button opened the collections sheet; null for the checked ones.
    var pendingElementId by remember { mutableStateOf<String?>(null) }
    val addToCollection = { elementId: String? -> pendingElementId = elementId; sheet = PhraseDocumentAction.ADD_TO_USER_COLLECTION }
    var renaming by remember { mutableStateOf(false) }
    val collection = onRename != null
    BackHandler(enabled = doc.inSelectionMode) { callbacks.onToggleSelectionMode(false) }
    Scaffold(topBar = {
        AppTopBar(title = doc.title, showBack = true, backLabel = text(AppStringKey.COMMON_BACK), actions = {
            OverflowMenu(text(AppStringKey.COMMON_MENU), (if (collection) listOf(
                SimpleMenuItem(null, text(AppStringKey.COLLECTION_RENAME), text(AppStringKey.COLLECTION_RENAME)) { renaming = true },
                SimpleMenuItem(null, text(AppStringKey.COLLECTION_DELETE), text(AppStringKey.COLLECTION_DELETE), onDelete),
            ) else emptyList()) + listOf(
                SimpleMenuItem(null, text(AppStringKey.COMMON_SETTINGS), text(AppStringKey.COMMON_SETTINGS), callbacks.onNavigateToSettings),
                SimpleMenuItem(null, text(AppStringKey.COMMON_HELP), text(AppStringKey.COMMON_HELP), callbacks.onNavigateToHelp),
            ))
        })
    }) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            Column(modifier = Modifier.fillMaxSize()) {
                val empty = collection && doc.items.isEmpty()
                if (!empty) DocumentHeader(doc, callbacks, if (collection) onRemoveSelected else null) { addToCollection(null) }
                if (!doc.inSelectionMode && !empty) {
                    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Button(onClick = { sheet = PhraseDocumentAction.START_LEARNING_ACTIVITY }) { Text(text = text(AppStringKey.COMMON_START_ACTIVITY)) }
                        if (doc.picturesWithoutText != null) {
                            Row(modifier = Modifier.weight(1f).toggleable(doc.picturesWithoutText, onValueChange = onDisplayPicturesWithoutText),
                                horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                                Text(text = text(AppStringKey.COMMON_PICTURES), modifier = Modifier.padding(horizontal = 8.dp))
                                Switch(checked = doc.picturesWithoutText, onCheckedChange = null)
                            }
                        }
                    }
                }
                val elementIdOf: (Any?) -> Any? = { (it as ElementItem).elementId }
                // A collection's element can also go, and move up or down.
                val collectionActions: (@Composable (ElementItem) -> Unit)? = if (!collection) null else { item ->
                    val index = doc.items.indexOf(item)
                    TextButton(onClick = { onRemove(setOf(item.elementId)) }) { Text(text = text(AppStringKey.COMMON_REMOVE)) }
                    if (index > 0) IconButton(onClick = { onMove(index, index - 1) }) { Icon(Icons.Filled.KeyboardArrowUp, contentDescription = text(AppStringKey.COLLECTION_SORT_ORDER)) }
                    if (index < doc.items.size - 1) IconButton(onClick = { onMove(index, index + 1) }) { Icon(Icons.Filled.KeyboardArrowDown, contentDescription = text(AppStringKey.COLLECTION_SORT_ORDER)) }
                }
                if (empty) {
                    UiHelpers.EmptyStateContent(doc.strings, null, DefaultIconProvider.instance)
                } else if (doc.picturesWithoutText == null) {
                    UiHelpers.phraseGrid(1, doc.items, doc.scrollToElementId, elementIdOf) { item ->
                        item as ElementItem
                        if (item.elementType == ElementType.DocumentLogo) Picture(doc.logo, Modifier.fillMaxWidth().padding(16.dp))
                        else ElementCard(item, doc, callbacks, null, true, false, addToCollection, collectionActions)
                    }
                } else {
                    UiHelpers.pictureGrid(BottomSheetKt.getGridColumns(windowSettings), doc.items, doc.scrollToElementId, elementIdOf) { item ->
                        ElementCard(item as ElementItem, doc, callbacks, item.pictureFileUri, !doc.picturesWithoutText, true, addToCollection, collectionActions)
                    }
                }
            }
            if (doc.overlay) app.compose.LabeledProgressIndicator(Modifier.fillMaxSize(), null, false, true)
        }
    }
    when (sheet) {
        PhraseDocumentAction.ADD_TO_USER_COLLECTION -> renderCollectionAddDialog(doc.collections, { sheet = null }) { deck, name ->
            val elementId = pendingElementId
            if (elementId != null) callbacks.onAddElementIdToUserCollection(elementId, deck, name)
            else callbacks.onAddSelectedElementsToUserCollection(deck, name)
        }
        PhraseDocumentAction.START_LEARNING_ACTIVITY -> renderStartLearningActivitySheet(doc.activities, { sheet = null }, callbacks.onStartLearningActivity)
        null -> Unit
    }
    if (renaming && onRename != null) RenameField(doc.strings, doc.title, { renaming = false }, onRename)
    HomeModalMessage(doc.modal, callbacks.modalMessageCallbacks)
}

/** A collection's rename field: its name to edit; Save renames it, Cancel or a dismissal only closes. */
@Composable
private fun RenameField(strings: LocalizedStringDictionary, current: String, onDismiss: () -> Unit, onRename: (String) -> Unit) {
    var name by remember { mutableStateOf(current) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = strings.getLocalizedString(AppStringKey.COLLECTION_RENAME)) },
        text = { TextField(value = name, onValueChange = { name = it }, singleLine = true) },
        confirmButton = {
            TextButton(onClick = { onDismiss(); onRename(name.trim()) }, enabled = name.isNotBlank()) { Text(text = strings.getLocalizedString(AppStringKey.COMMON_SAVE)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(text = strings.getLocalizedString(AppStringKey.COMMON_CANCEL)) } },
    )
}

/**
 * The header: in selection mode the count of checked elements, select all, add the checked ones to
 * a collection ([onAddSelected]), copy them, remove them from a collection ([onRemoveSelected], a
 * collection's) and cancel; otherwise the content's status (a spinner while it downloads, a
 * download button while it can be downloaded) and the way into selection.
 */
@Composable
private fun DocumentHeader(doc: DocumentFields, callbacks: PhraseDocumentScreenCallbacks, onRemoveSelected: (() -> Unit)?, onAddSelected: () -> Unit) {
    fun text(key: AppStringKey): String = doc.strings.getLocalizedString(key)
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        if (doc.inSelectionMode) {
            val count = doc.items.count { it.isSelected }
            Text(text = text(AppStringKey.COMMON_SELECTED).replace("{0}", count.toString()), modifier = Modifier.weight(1f).padding(8.dp))
            TextButton(onClick = callbacks.onSelectAll) { Text(text = text(AppStringKey.COMMON_SELECT_ALL)) }
            TextButton(onClick = onAddSelected) { Text(text = text(AppStringKey.COMMON_ADD)) }
            TextButton(onClick = callbacks.onCopySelectedElementsToClipboard) { Text(text = text(AppStringKey.COMMON_COPY)) }
            if (onRemoveSelected != null) TextButton(onClick = onRemoveSelected) { Text(text = text(AppStringKey.COMMON_REMOVE)) }
            TextButton(onClick = { callbacks.onToggleSelectionMode(false) }) { Text(text = text(AppStringKey.COMMON_CANCEL)) }
        } else {
            val status = doc.status
            Box(modifier = Modifier.weight(1f)) {
                if (status != null && (status.isDownloading() || status.isQueued())) CircularProgressIndicator(modifier = Modifier.padding(8.dp).size(24.dp))
                else if (status != null && status.isAvailable()) TextButton(onClick = { callbacks.onDownloadContent(status.contentKey) }) { Text(text = text(AppStringKey.COMMON_DOWNLOAD)) }
            }
            TextButton(onClick = { callbacks.onToggleSelectionMode(true) }) { Text(text = text(AppStringKey.COMMON_SELECT)) }
        }
    }
}

/**
 * An element: its picture when it has one, its primary text over its target text (and the
 * romanized text when shown) unless [showTexts] is off; a tap plays it, or checks it in selection
 * mode, where a check box shows; otherwise its add-to-collection and copy buttons, and a
 * collection's [collectionActions], beside the texts in a list and under them in a grid ([inGrid]).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ElementCard(
    item: ElementItem,
    doc: DocumentFields,
    callbacks: PhraseDocumentScreenCallbacks,
    picture: Uri?,
    showTexts: Boolean,
    inGrid: Boolean,
    onAdd: (String) -> Unit,
    collectionActions: (@Composable (ElementItem) -> Unit)?,
) {
    val id = item.elementId
    Column(modifier = Modifier.fillMaxWidth().clickable { callbacks.onElementTapped(id) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Picture(picture, Modifier.fillMaxWidth().aspectRatio(1f))
        val actions: @Composable () -> Unit = {
            if (!doc.inSelectionMode) {
                TextButton(onClick = { onAdd(id) }) { Text(text = doc.strings.getLocalizedString(AppStringKey.COMMON_ADD)) }
                TextButton(onClick = { callbacks.onCopyElement(id) }) { Text(text = doc.strings.getLocalizedString(AppStringKey.COMMON_COPY)) }
                collectionActions?.invoke(item)
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (doc.inSelectionMode) Checkbox(checked = item.isSelected, onCheckedChange = { callbacks.onElementSelected(id, it) })
            Column(modifier = Modifier.weight(1f)) {
                if (showTexts) {
                    Text(text = item.primaryText ?: "", style = MaterialTheme.typography.bodyMedium)
                    Text(text = item.targetText ?: "", style = MaterialTheme.typography.bodyLarge)
                    val romanized = item.romanizedText
                    if (item.showRomanizedContent && !romanized.isNullOrBlank()) Text(text = romanized, style = MaterialTheme.typography.bodySmall)
                }
            }
            // A phrase's buttons stand beside its texts; a picture card's, narrower, under them.
            if (!inGrid) actions()
        }
        if (inGrid) FlowRow(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) { actions() }
    }
}

/** The picture file at [uri], when there is one on the device. */
@Composable
private fun Picture(uri: Uri?, modifier: Modifier) {
    val bitmap = remember(uri) { uri?.path?.let { BitmapFactory.decodeFile(it) } } ?: return
    Image(bitmap = bitmap.asImageBitmap(), contentDescription = null, modifier = modifier, contentScale = ContentScale.Fit)
}
