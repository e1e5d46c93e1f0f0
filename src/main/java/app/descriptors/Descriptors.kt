@file:JvmName("Descriptors")

package app.descriptors

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.category.SceneLauncher
import app.category2.CategoryEventHandler
import app.category2.CategoryViewModel
import app.category2.ContentNotAvailableState
import app.category2.ReadyState
import app.content.ContentActionHandler
import app.content.PhraseDocumentLauncher
import app.content.uninstall.answerDownloadOverCellular
import app.content.uninstall.DocumentStore
import app.downloads.ContentState
import app.downloads.ContentType
import app.downloads.LocalizedStringDictionary
import app.downloads2.DocumentCard
import app.messages.ConfirmationModalMessage
import app.messages.ModalMessageCallbacks
import app.messages.SnackbarModalMessage
import app.pictures.PictureDocumentLauncher
import app.settings.SettingsLauncherKt
import app.ui.AppTopBar
import app.ui.HomeModalMessage
import kotlinx.coroutines.launch
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ContentKey
import org.koin.java.KoinJavaComponent

// The category screen (CategoryActivity's content, drawn by ScreenContentLambda 7). The compiled
// code drew it through bodies of R8-merged Compose lambda classes that stay out (the top bar, the
// grid of document cards, the modal messages), and handled its actions in the merged
// EventDispatchFunction (26 to 29); this is the plainest screen over the view model's state.

/**
 * The category screen: its title and a back arrow; a spinner until the first refresh; then one
 * row per document card of the category, or the not-available message. A tap on a card opens its
 * content once installed, and otherwise starts its download.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun renderCategory(viewModel: CategoryViewModel) {
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val current = state
    val strings: LocalizedStringDictionary? = when (current) {
        is ReadyState -> current.primaryLanguageLocalizedStrings
        is ContentNotAvailableState -> current.primaryLanguageLocalizedStrings
        else -> null
    }
    val title = when (current) {
        is ReadyState -> current.screenTitle
        is ContentNotAvailableState -> current.screenTitle
        else -> ""
    }
    val modal = remember(viewModel, context) {
        modalCallbacks(context, CategoryEventHandler(viewModel, 1) as (Any?) -> Any?, CategoryEventHandler(viewModel, 0) as (Any?) -> Any?) { message, positive -> onConfirmed(viewModel, message, positive) }
    }
    Scaffold(
        topBar = { AppTopBar(title = title, showBack = true, backLabel = strings?.getLocalizedString(AppStringKey.COMMON_BACK)) },
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            when (current) {
                is ReadyState -> {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        items(current.documentCardModels.filterIsInstance<DocumentCard>()) { card ->
                            // As in the compiled grid, a card without a status is not drawn.
                            val status = current.contentStatusesByContentId[card.getContentKey().id] as? ContentState
                            // As on home: Document2 holds DocumentPairView's fields in its order, so primaryFilePath is the target document's name.
                            if (status != null) CategoryCard(card.documentPair.documentName ?: "", card.documentPair.primaryFilePath, status, { onCardClick(viewModel, context, card, status) })
                        }
                    }
                    HomeModalMessage(current.modalMessageUiState, modal)
                }
                is ContentNotAvailableState -> Text(
                    text = current.primaryLanguageLocalizedStrings.getLocalizedString(AppStringKey.PUBLICATION_NOT_AVAILABLE),
                    modifier = Modifier.align(Alignment.Center).padding(16.dp),
                )
                else -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

/**
 * A card of the category (and of the words-and-phrases and pictures screens): the content's name and description; a
 * spinner while it is queued or downloading, else the [action] on its status, when given.
 */
@Composable
internal fun CategoryCard(title: String, description: String?, status: ContentState, onClick: () -> Unit, action: @Composable () -> Unit = {}) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, style = MaterialTheme.typography.bodyLarge)
            description?.let { Text(text = it, style = MaterialTheme.typography.bodySmall) }
        }
        if (status.isDownloading() || status.isQueued()) CircularProgressIndicator(modifier = Modifier.size(24.dp)) else action()
    }
}

/** An installed card opens its document or scene; an available one starts its download. */
private fun onCardClick(viewModel: CategoryViewModel, context: Context, card: DocumentCard, status: ContentState) {
    val key = card.getContentKey()
    when {
        status.isInstalled() -> when (key.contentType) {
            ContentType.Scene -> SceneLauncher.launch(context, key.contentId)
            ContentType.PictureDocument -> PictureDocumentLauncher.openPictureDocument(context, key.contentId, null)
            else -> PhraseDocumentLauncher.launch(context, key.contentId, null)
        }
        status.isAvailable() -> downloadContent(viewModel, key)
    }
}

/**
 * Starts the download of [key] (EventDispatchFunction 26): one store per key, none while one is
 * pending; ContentActionHandler's category branch turns its events into the screen's messages.
 */
private fun downloadContent(viewModel: CategoryViewModel, key: ContentKey) {
    if (viewModel.pendingDownloads[key] != null) return
    viewModel.viewModelScope.launch {
        val store = KoinJavaComponent.get<DocumentStore>(DocumentStore::class.java)
        viewModel.pendingDownloads[key] = store
        store.observe(this, key).collect(ContentActionHandler(viewModel, 19, key))
    }
}

/**
 * The modal messages' answers (the category's: EventDispatchFunction 27 to 29, CategoryEventHandler 0 and 1): each
 * clears the message; the snackbar's action opens the settings when it asks to, and a confirmation's answer goes
 * to [answer].
 */
internal fun modalCallbacks(context: Context, dismissSnackbar: (Any?) -> Any?, dismissAlert: (Any?) -> Any?, answer: (ConfirmationModalMessage, Boolean) -> Unit): ModalMessageCallbacks {
    val snackbarAction: (Any?) -> Any? = { message ->
        dismissSnackbar(message)
        if ((message as SnackbarModalMessage).messageId == "NavigateToSettings") SettingsLauncherKt.startSettings(context)
    }
    return ModalMessageCallbacks(
        snackbarAction,
        dismissSnackbar,
        { message -> answer(message as ConfirmationModalMessage, true) },
        { message -> answer(message as ConfirmationModalMessage, false) },
        dismissAlert,
    )
}

private fun onConfirmed(viewModel: CategoryViewModel, message: ConfirmationModalMessage, positive: Boolean) {
    viewModel.reduceState { it.clearModalMessage() }
    answerDownloadOverCellular(viewModel.pendingDownloads, message, positive)
}
