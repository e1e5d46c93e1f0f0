package app.ui

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.compose.CollectionsHelpItem
import app.compose.SimpleMenuItem
import app.compose.content.ContentUtils
import app.content.DocumentBody
import app.content.PhraseDocumentScreenCallbacks
import app.content.ReadyUiState
import app.content.SearchViewModel
import app.content.openDocumentHelp
import app.content.uninstall.BaseActivity
import app.coroutines.BottomSheetKt
import app.coroutines.WindowSettings
import app.deck.DeckPreview
import app.downloads2.ActivityMode
import app.messages.ConfirmationModalMessage
import app.messages.ModalMessageCallbacks
import app.pictures.ElementsViewModel
import app.pictures.ReadyCollectionState
import app.player.coroutines.NoUserCollectionsExist
import app.player.coroutines.UserCollectionsViewModel
import app.settings.SettingsLauncherKt
import app.ui.screens.UiHelpers
import kotlinx.coroutines.flow.MutableStateFlow
import org.jw.jwlanguage.data.model.AppStringKey

// The user collection screens. The compiled ComposeLambda4 bodies 23, 10 and 13 called
// ComposeUiUtilKt.renderUserCollectionsScreen, AppSupportKt.PhraseCollectionScreen and
// AppSupportKt.PictureCollectionScreen; what they drew stays out of the build
// (parcelable/SwitchingLambda 8, pictures/ReorderableItemLambda, app/ui/ScreenContent 1 and 2,
// app/content/CollectionMenuLambda, ScreenContent2 0, 3 and 4, ContentLambda 1). A collection is
// drawn as the document screens draw a document (DocumentBody), with the collection's own actions.

@Composable
private fun Loading() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/**
 * The user's collections (UserCollectionsActivity): a spinner while the view model loads; then the
 * top bar (back, and the menu: settings, help), the collections help text while there is none, or
 * a grid of the collections (name and count), a tap opening one as home does (ActivityNavigator 5:
 * the picture collection for a picture book, else the phrase collection); the modal message and,
 * while the collections reload, the overlay.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun UserCollectionsScreen(viewModel: UserCollectionsViewModel) {
    val value = viewModel.getState().collectAsState().value
    val state = value as? app.player.coroutines.ReadyState
    val strings = state?.strings ?: (value as? NoUserCollectionsExist)?.strings ?: return Loading()
    val context = LocalContext.current
    fun text(key: AppStringKey) = strings.getLocalizedString(key)
    val menu = listOf(
        SimpleMenuItem(null, text(AppStringKey.COMMON_SETTINGS), text(AppStringKey.COMMON_SETTINGS)) { SettingsLauncherKt.startSettings(context) },
        SimpleMenuItem(null, text(AppStringKey.COMMON_HELP), text(AppStringKey.COMMON_HELP)) { openDocumentHelp(context) },
    )
    Scaffold(topBar = {
        AppTopBar(text(AppStringKey.COMMON_COLLECTIONS), showBack = true, backLabel = text(AppStringKey.COMMON_BACK), actions = { OverflowMenu(text(AppStringKey.COMMON_MENU), menu) })
    }) { padding ->
        val collections = state?.userCollections.orEmpty().filterIsInstance<DeckPreview>()
        val open = remember(context) { ActivityNavigator(context as BaseActivity, 5) }
        Box(modifier = Modifier.padding(padding)) {
            if (collections.isEmpty()) {
                UiHelpers.EmptyStateContent(strings, null, CollectionsHelpItem.INSTANCE)
            } else {
                LazyVerticalGrid(GridCells.Fixed(BottomSheetKt.getGridColumns(WindowSettings.from(LocalConfiguration.current, false)))) {
                    items(collections) { deck -> ContentUtils.userCollectionPreview(deck) { open.invoke(it) } }
                }
            }
        }
    }
    // The messages only close (the view model has no action for them).
    val close = { _: Any? -> (viewModel.getState().value as? app.player.coroutines.ReadyState)?.let { (viewModel.uiState as MutableStateFlow<Any?>).value = it.clearMessage() }; Unit }
    HomeModalMessage(state?.modalMessageUiState, ModalMessageCallbacks(close, close, close, close, close))
    if (state?.showBlockingOverlayOverContent == true) Loading()
}

/**
 * The callbacks of a collection screen as the document body calls them, over a view model's
 * actions: settings and help open from [context] (help as on the document screens); the elements'
 * add, copy, selection and learning activities; the modal message's answers.
 */
private fun collectionCallbacks(
    context: Context,
    start: (ActivityMode) -> Unit,
    tap: (String) -> Unit,
    add: (String?, DeckPreview, String?) -> Unit,
    copy: (String?) -> Unit,
    select: (String, Boolean) -> Unit,
    selectionMode: (Boolean) -> Unit,
    selectAll: () -> Unit,
    dismiss: () -> Unit,
    answer: (ConfirmationModalMessage, Boolean) -> Unit,
) = PhraseDocumentScreenCallbacks(
    { SettingsLauncherKt.startSettings(context) }, { openDocumentHelp(context) }, {}, start, tap,
    { id, deck, name -> add(id, deck, name) }, { copy(it) }, select, selectionMode, selectAll,
    { deck, name -> add(null, deck, name) }, { copy(null) },
    ModalMessageCallbacks({ dismiss() }, { dismiss() }, { answer(it as ConfirmationModalMessage, true) }, { answer(it as ConfirmationModalMessage, false) }, { dismiss() }),
)

/** A user's phrase collection (PhraseCollectionActivity): a spinner while it loads, then its phrases. Back reports the visit and closes. */
@Composable
fun PhraseCollectionScreen(viewModel: SearchViewModel) {
    BackHandler { viewModel.handleBackPressed() }
    val state = viewModel.uiState.collectAsState().value as? ReadyUiState ?: return Loading()
    val context = LocalContext.current
    val callbacks = remember(viewModel, context) {
        collectionCallbacks(context, viewModel::startLearningActivity, viewModel::onElementTapped, viewModel::addToCollection, viewModel::copyElements,
            viewModel::onElementSelected, viewModel::setSelectionMode, viewModel::selectAll, viewModel::dismissMessage, viewModel::onConfirmation)
    }
    DocumentBody(state, callbacks, WindowSettings.from(LocalConfiguration.current, false), {}, viewModel::rename, viewModel::requestDelete,
        viewModel::setElementIds, viewModel::removeSelected, viewModel::moveElement)
}

/** A user's picture collection (PictureCollectionActivity): a spinner while it loads, then its pictures. */
@Composable
fun PictureCollectionScreen(viewModel: ElementsViewModel) {
    val state = viewModel.uiState.collectAsState().value as? ReadyCollectionState ?: return Loading()
    val context = LocalContext.current
    val callbacks = remember(viewModel, context) {
        collectionCallbacks(context, viewModel::startLearningActivity, viewModel::onElementTapped, viewModel::addToCollection, viewModel::copyElements,
            viewModel::onElementSelected, viewModel::setSelectionMode, viewModel::selectAll, viewModel::dismissMessage, viewModel::onConfirmation)
    }
    DocumentBody(state, callbacks, WindowSettings.from(LocalConfiguration.current, false), viewModel::displayPicturesWithoutText, viewModel::rename,
        viewModel::requestDelete, viewModel::setElementIds, viewModel::removeSelected, viewModel::moveElement)
}
