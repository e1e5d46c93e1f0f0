@file:JvmName("ComposeUiUtilKt")
@file:JvmMultifileClass

package app.ui.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.StartLearningActivityBottomSheetUiModel
import app.compose.UserCollectionsBottomSheetUiModel
import app.coroutines.WindowSettings
import app.deck.DeckPreview
import app.downloads2.ActivityMode
import app.downloads2.ElementItem
import app.messages.ModalMessageCallbacks
import app.messages.SnackbarModalMessage
import app.player.coroutines.UserCollectionsViewModel
import org.jw.jwlanguage.data.model.AppStringKey

// Screen composables that the compiled code calls as app.ui.util.ComposeUiUtilKt.*; their bodies
// were not kept, so each is the plainest screen that shows what it is handed and sends its actions.

/** The user's collections: app.ui.UserCollectionsScreen. */
@Composable
fun renderUserCollectionsScreen(viewModel: UserCollectionsViewModel) = app.ui.UserCollectionsScreen(viewModel)

/** One line of an element: its primary text over its target text. */
@Composable
private fun ElementTexts(element: ElementItem) {
    Column {
        Text(text = element.primaryText ?: "")
        element.targetText?.let { Text(text = it) }
    }
}

/** A picture element of a collection; a tap sends it to [onClick], the check box to [onSelect]. */
@Composable
fun renderPictureItemOptions(
    windowSettings: WindowSettings,
    modifier: Modifier = Modifier,
    picture: ElementItem,
    onClick: (ElementItem) -> Unit,
    onSelect: (ElementItem) -> Unit,
    onAddToCollection: (ElementItem) -> Unit,
    onRemove: (ElementItem) -> Unit,
    menu: (Any?, Any?) -> Unit,
) {
    ElementRow(modifier, picture, onClick, onSelect)
}

/** An element of a collection list; a tap sends it to [onClick], the check box to [onSelect]. */
@Composable
fun renderCollectionItemOptions(
    modifier: Modifier? = Modifier,
    element: ElementItem,
    onClick: (ElementItem) -> Unit,
    onSelect: (ElementItem) -> Unit,
    onAddToCollection: Any?,
    onRemove: (ElementItem) -> Unit,
    menu: (Any?, Any?) -> Unit,
) {
    ElementRow(modifier ?: Modifier, element, onClick, onSelect)
}

/** A downloaded item; a tap sends it to [onClick]. */
@Composable
fun renderContentOptions(
    modifier: Modifier = Modifier,
    item: Any?,
    onClick: (Any?) -> Unit,
    action: Any?,
    callback: (Any?) -> Unit,
    onSelectionChange: (Any?) -> Unit,
    onMenuAction: (Any?, Any?) -> Unit,
) {
    Text(text = item.toString(), modifier = modifier.fillMaxWidth().clickable { onClick(item) }.padding(16.dp))
}

@Composable
private fun ElementRow(modifier: Modifier, element: ElementItem, onClick: (ElementItem) -> Unit, onSelect: (ElementItem) -> Unit) {
    Row(modifier = modifier.fillMaxWidth().clickable { onClick(element) }.padding(16.dp)) {
        if (element.isSelectionMode) {
            Checkbox(checked = element.isSelected, onCheckedChange = { onSelect(element) })
        }
        ElementTexts(element)
    }
}

/** The element row of a toolbar: title, subtitle, tagline and caption as they are switched on. */
@Composable
fun renderElementItem(
    modifier: Modifier = Modifier,
    element: ElementItem,
    showTitle: Boolean,
    title: String?,
    showBack: Boolean,
    subtitle: String?,
    tagline: String?,
    showExtra: Boolean,
    caption: String?,
    showHelp: Boolean,
    string1: String?,
    string2: String?,
) {
    Column(modifier = modifier.padding(8.dp)) {
        if (showTitle && title != null) Text(text = title)
        ElementTexts(element)
        subtitle?.let { Text(text = it) }
        tagline?.let { Text(text = it) }
        if (showExtra && caption != null) Text(text = caption)
    }
}

/**
 * The add-to-collection sheet over the screen: the title, then the user's collections of [model]
 * (a screen state's UserCollectionsBottomSheetUiModel, whose entry with deck id -1 is "create new
 * collection"), each with its count. A tap on a collection closes the sheet ([onDismiss]) and calls
 * [onCollectionSelected] with it and an empty name; "create new collection" first asks for the new
 * collection's name, which Save passes on with that entry (the view models' addToDeck,
 * applyLanguageChange, create the collection for deck id -1). Cancel or a dismissal only closes it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun renderCollectionAddDialog(model: UserCollectionsBottomSheetUiModel, onDismiss: () -> Unit, onCollectionSelected: (DeckPreview, String) -> Unit) {
    val strings = model.primaryLanguageLocalizedStrings
    var newCollection by remember { mutableStateOf<DeckPreview?>(null) }
    var name by remember { mutableStateOf("") }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(text = strings.getLocalizedString(AppStringKey.COLLECTION_ADD_TO), style = MaterialTheme.typography.titleMedium)
            val creating = newCollection
            if (creating == null) {
                for (deck in model.userCollectionItems.filterIsInstance<DeckPreview>()) {
                    Column(modifier = Modifier.fillMaxWidth().clickable {
                        if (deck.deckId == -1) newCollection = deck else { onDismiss(); onCollectionSelected(deck, "") }
                    }.padding(vertical = 8.dp)) {
                        Text(text = deck.label ?: "", style = MaterialTheme.typography.bodyLarge)
                        Text(text = deck.formattedPhraseCount ?: "", style = MaterialTheme.typography.bodySmall)
                    }
                }
            } else {
                TextField(value = name, onValueChange = { name = it }, singleLine = true,
                    label = { Text(text = strings.getLocalizedString(AppStringKey.COLLECTION_NAME_YOURS)) })
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = onDismiss) { Text(text = strings.getLocalizedString(AppStringKey.COMMON_CANCEL)) }
                    TextButton(onClick = { onDismiss(); onCollectionSelected(creating, name.trim()) }, enabled = name.isNotBlank()) {
                        Text(text = strings.getLocalizedString(AppStringKey.COMMON_SAVE))
                    }
                }
            }
        }
    }
}

/**
 * The "start activity" sheet over the screen: the learning activities of [model] (a screen state's
 * StartLearningActivityBottomSheetUiModel), each with its title and description. A tap closes the
 * sheet ([onDismiss]) and calls [onActivitySelected] with the activity (the view models' start of
 * a learning activity, ServiceLocator.load).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun renderStartLearningActivitySheet(model: StartLearningActivityBottomSheetUiModel, onDismiss: () -> Unit, onActivitySelected: (ActivityMode) -> Unit) {
    val strings = model.primaryLanguageLocalizedStrings
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(text = strings.getLocalizedString(AppStringKey.START_ACTIVITY_HELP_HEADER), style = MaterialTheme.typography.titleMedium)
            for (mode in model.learningActivities.filterIsInstance<ActivityMode>()) {
                Column(modifier = Modifier.fillMaxWidth().clickable { onDismiss(); onActivitySelected(mode) }.padding(vertical = 8.dp)) {
                    Text(text = strings.getLocalizedString(mode.titleKey), style = MaterialTheme.typography.bodyLarge)
                    Text(text = strings.getLocalizedString(mode.descriptionKey), style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

/** A snackbar with the message text and its action, which calls back through [callbacks]. */
@Composable
fun renderSnackbarModal(message: SnackbarModalMessage, callbacks: ModalMessageCallbacks) {
    Snackbar(
        modifier = Modifier.padding(8.dp),
        action = message.actionText?.let { label ->
            @Composable { TextButton(onClick = { callbacks.onSnackbarActionPerformed.invoke(message) }) { Text(text = label) } }
        },
    ) { Text(text = message.message ?: "") }
}

@Composable
fun ModalMessage(message: SnackbarModalMessage, callbacks: ModalMessageCallbacks) = renderSnackbarModal(message, callbacks)
