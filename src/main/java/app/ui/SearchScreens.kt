package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import actions.SearchActionHandler
import app.category.SceneLauncher
import app.compose.SimpleMenuItem
import app.content.PhraseCollectionLauncherKt
import app.content.uninstall.BaseActivity
import app.content2.LessonElement
import app.content3.PublicationLinkProvider
import app.coroutines.WindowSettings
import app.deck.DeckPreview
import app.dispatch.ActionDispatcher
import app.messages.ModalMessageCallbacks
import app.messages.SnackbarModalMessage
import app.messages.SnackbarModalMessageFactory
import app.parcelable.AddToCollectionType
import app.parcelable.DetailLevel
import app.parcelable.ForwardEventAction
import app.parcelable.NotifyCallbackLambda
import app.parcelable.OpenItemAction
import app.parcelable.ProcessPendingResult
import app.parcelable.SearchReadyState
import app.parcelable.SearchResultsCallbacks
import app.parcelable.SearchViewModel
import app.parcelable.SelectiveNotifyLambda
import app.pictures.PictureCollectionLauncherKt
import app.search.CategoryHeading
import app.search.DocumentHeading
import app.search.DocumentSearchResult
import app.search.ElementResult
import app.search.PhraseElementSearchResult
import app.search.PictureElement
import app.search.SceneElement
import app.search.SearchCriteria
import app.search.SearchResultsHolder
import app.search.SentencePermutation
import app.search.SentenceTagHeading
import app.search.SummaryHeading
import app.search.ViewAllResults
import app.search2.GraphicsUtils
import app.search2.SearchState
import app.search2.SuggestedDocument
import app.search2.Suggestion
import app.settings.SettingsLauncherKt
import app.ui.util.renderCollectionAddDialog
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.WebLinkType
import org.jw.jwlanguage.util.AppUtils
import org.koin.java.KoinJavaComponent

// The search results screen. The compiled code drew it through bodies of the R8-merged Compose
// lambda classes (the top bar with the search bar and menu, the query with its exact-match toggle,
// the result rows, the suggestions over them, the add-to-collection sheet, the modal message); the
// route that built its callbacks was not kept: [searchScreenCallbacks] wires them to the view model
// and to the launchers of the other screens.

/** SearchResultsActivity's screen: the view model's state with the screen's callbacks. */
@Composable
fun SearchResultsScreen(viewModel: SearchViewModel) {
    val state by viewModel.uiStateFlow.collectAsState()
    val context = LocalContext.current
    val callbacks = remember(viewModel, context) { searchScreenCallbacks(viewModel, context) }
    SearchScreen(state, callbacks, WindowSettings.from(LocalConfiguration.current, false))
}

/** The criteria of [state] with a new [query] and/or exact-match choice (null keeps it), the search bar closed. */
private fun withCriteria(state: SearchReadyState, query: String?, exact: Boolean?): SearchReadyState {
    val mask = (if (query == null) 1 else 0) or (if (exact == null) 2 else 0) or 4
    val criteria = SearchCriteria.`copy$default`(state.searchCriteria, query?.trim(), exact ?: false, false, mask)
    return SearchReadyState.copyWith(state.resetSearchBar(), null, null, null, false, false, null, false, criteria, null, null, null, null, null, null, 32511)
}

/**
 * The callbacks of the search screen over [viewModel], opening other screens from [context]: a new
 * query or the exact-match choice runs the search again; typing loads the suggestions
 * (SearchSuggestionsProvider); "view all" shows one kind's results, back the summary; a result
 * opens its category, document, tag, sentence, element (OpenItemAction) or scene; its audio plays
 * (ProcessPendingResult), its text is copied, and it is added to a collection.
 */
fun searchScreenCallbacks(viewModel: SearchViewModel, context: Context): SearchResultsCallbacks {
    val activity = context as? BaseActivity
    val search = { query: String?, exact: Boolean? ->
        viewModel.updateUiStateWith { withCriteria(it, query, exact) }
        viewModel.startSearch()
    }
    val clearMessage = fn1 { viewModel.updateUiStateWith { it.clearModalMessage() } }
    // A snackbar's action opens the collection a result was added to.
    val snackbarAction = fn1 { message ->
        viewModel.updateUiStateWith { it.clearModalMessage() }
        val id = (message as SnackbarModalMessage).actionExtra1?.toIntOrNull() ?: return@fn1
        when (message.messageId) {
            "NavigateToUserCollectionPhrases" -> PhraseCollectionLauncherKt.openPhraseCollection(context, id)
            "NavigateToUserCollectionPictures" -> PictureCollectionLauncherKt.openPictureCollection(context, id)
        }
    }
    return SearchResultsCallbacks(
        fn0 { SettingsLauncherKt.startSettings(context) },
        // Help is the help web link of the language pair.
        fn0 {
            val help = KoinJavaComponent.get<PublicationLinkProvider>(PublicationLinkProvider::class.java).publicationLinks
                .firstOrNull { (it as app.content2.WebLinkViewItem).webLinkType == WebLinkType.HELP } as app.content2.WebLinkViewItem?
            help?.url?.let { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        },
        fn0 { viewModel.updateUiStateWith { SearchReadyState.copyWith(it, null, null, null, false, false, SearchState(), false, null, null, null, null, null, null, null, 32703) } },
        fn1 { query ->
            val bar = SearchState.copy(viewModel.snapshot().searchBarUiState as? SearchState ?: SearchState(), query as String, null, 8)
            viewModel.updateUiStateWith { SearchReadyState.copyWith(it, null, null, null, false, false, bar, false, null, null, null, null, null, null, null, 32703) }
            // The suggestions of the query typed, unless another has been typed since.
            loadSuggestions(viewModel.viewModelScope, bar) { suggestions ->
                viewModel.updateUiStateWith { s ->
                    val current = s.searchBarUiState as? SearchState
                    if (current?.searchQuery != query) s
                    else SearchReadyState.copyWith(s, null, null, null, false, false, SearchState.copy(current, null, suggestions, 1), false, null, null, null, null, null, null, null, 32703)
                }
            }
        },
        fn0 { viewModel.restartSearch() },
        fn1 { query -> search(query as String, null) },
        fn0 { viewModel.updateUiStateWith { it.showModalMessage(SnackbarModalMessageFactory.createSearchRebuildingMessage(it.primaryLanguageStrings)) } },
        fn1 { exact -> search(null, exact as Boolean) },
        // "View all": the kind's results under their headings, titled with the kind (mask 24569: mode, title, results).
        fn1 { viewAll ->
            val all = viewAll as ViewAllResults
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                val outcome = viewModel.snapshot().searchOutcome ?: return@launch
                val results = SearchResultsHolder.Companion.buildAllResults(outcome, all.searchResultTypeOfContent)
                viewModel.updateUiStateWith { SearchReadyState.copyWith(it, null, DetailLevel.All, all.allSearchResultsScreenTitle, false, false, null, false, null, null, null, null, null, results, null, 24569) }
            }
        },
        fn0 { viewModel.updateUiStateWith { it.switchToSummary() } },
        fn0 { app.ui.screens.UiHelpers.processQueueOperations(viewModel.getPlayer()) },
        OpenItemAction(viewModel, activity, 0),
        OpenItemAction(viewModel, activity, 1),
        OpenItemAction(viewModel, activity, 2),
        fn1 { result -> viewModel.viewModelScope.launch { ProcessPendingResult(viewModel, result as ElementResult, null)(this) } },
        OpenItemAction(viewModel, activity, 3),
        OpenItemAction(viewModel, activity, 4),
        fn1 { sceneId -> SceneLauncher.launch(context, sceneId as String) },
        // The element's primary and target texts and, when shown, its romanized text, one a line (as the older search copied an element).
        fn1 { element ->
            val e = element as LessonElement
            val romanized = e.romanizedTextContent?.takeIf { viewModel.snapshot().showRomanizedContent && it.isNotBlank() }
            AppUtils.copyToClipboard(context, e.elementId, listOfNotNull(e.primaryTextContent, e.targetTextContent, romanized).joinToString("\n"))
        },
        // The element goes to the chosen collection, or to a new one of that name; the snackbar offers to open it.
        { element: Any?, deck: Any?, name: Any? ->
            val collection = deck as DeckPreview
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                val decks = viewModel.searchService.value
                val deckId = decks.deckIdOrNew(collection, name as String)
                decks.addCardsToDeck(listOf(element as LessonElement), deckId)
                val label = if (collection.deckId > 0) collection.label.orEmpty() else name
                viewModel.updateUiStateWith {
                    it.showModalMessage(SnackbarModalMessageFactory.createUserCollectionAddedMessage(SnackbarModalMessage.Companion, it.primaryLanguageStrings, deckId, label, collection.isPictureBook))
                }
            }
        },
        ModalMessageCallbacks(snackbarAction, clearMessage, clearMessage, clearMessage, clearMessage),
    )
}

/** Loads the suggestions of the search bar [bar] off the main thread (SearchSuggestionsProvider) and hands each list to [show] (of the search and home screens). */
internal fun loadSuggestions(scope: CoroutineScope, bar: SearchState, show: (ImmutableList<Suggestion>) -> Unit) {
    scope.launch(Dispatchers.Default) { KoinJavaComponent.get<GraphicsUtils>(GraphicsUtils::class.java).adaptUserContent(bar).collect { show(it) } }
}

/**
 * The search screen: the top bar (title, back, the search bar, settings and help), the query with
 * its exact-match toggle and the results; over them the suggestions while the search bar has some,
 * then the modal message. Back from one kind's results shows the summary again.
 */
@Composable
fun SearchScreen(state: SearchReadyState, callbacks: SearchResultsCallbacks, windowSettings: WindowSettings) {
    val strings = state.primaryLanguageStrings
    fun label(key: AppStringKey): String = strings.getLocalizedString(key)
    // The add-to-collection sheet: the element a row's "add" chose, and which collections it goes to.
    val adding = remember { mutableStateOf<Any?>(null) }
    var sheet by remember { mutableStateOf<AddToCollectionType?>(null) }
    val add = { result: ElementResult ->
        adding.value = result.elementPairView
        sheet = if (result is PictureElement) AddToCollectionType.AddToUserCollectionPictures else AddToCollectionType.AddToUserCollectionPhrases
    }
    BackHandler(enabled = state.behaviorMode == DetailLevel.All) { ActionDispatcher(15, callbacks).invoke() }
    DisposableEffect(callbacks) { onDispose { callbacks.onStopAudio.call0() } }
    Scaffold(
        topBar = {
            AppTopBar(state.screenTitle, showBack = true, backLabel = label(AppStringKey.COMMON_BACK), actions = {
                if (state.isFtsSupported) {
                    app.compose.SearchBar(
                        windowSettings, strings, state.searchBarUiState,
                        { callbacks.onSearchBarOpened.call0() },
                        { query -> callbacks.onSearchQueryChanged.call1(query) },
                        { callbacks.onSearchBarClosed.call0() },
                        { query -> callbacks.onExecuteSearch.call1(query) },
                        state.searchIndexIsRebuilding,
                        { callbacks.notifyUserSearchIndexIsRebuilding.call0() },
                    )
                }
                OverflowMenu(label(AppStringKey.COMMON_MENU), listOf(
                    SimpleMenuItem(null, label(AppStringKey.COMMON_SETTINGS), label(AppStringKey.COMMON_SETTINGS), callbacks.onNavigateToSettings as () -> Unit),
                    SimpleMenuItem(null, label(AppStringKey.COMMON_HELP), label(AppStringKey.COMMON_HELP), callbacks.onNavigateToHelp as () -> Unit),
                ))
            })
        },
    ) { padding ->
        Box(modifier = Modifier.padding(padding).fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize()) {
                // The number of results for the query, and the exact-match toggle.
                if (state.derivedTitle.value as Boolean) {
                    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(text = state.searchOutcome?.lazyResults?.value as String? ?: state.searchCriteria.query, modifier = Modifier.weight(1f))
                        Row(
                            modifier = Modifier.toggleable(state.searchCriteria.exactMatch) { callbacks.onMatchExactPhraseChanged.call1(it) },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(text = label(AppStringKey.MATCH_PHRASE))
                            Switch(checked = state.searchCriteria.exactMatch, onCheckedChange = null, modifier = Modifier.padding(start = 8.dp))
                        }
                    }
                }
                if (state.searchOutcome?.totalResults == 0) {
                    Text(text = label(AppStringKey.SEARCH_NO_RESULTS), modifier = Modifier.padding(16.dp))
                }
                Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                    for (item in state.searchResultsToDisplay) SearchRow(item, state, callbacks, add)
                }
            }
            val suggestions = (state.searchBarUiState as? SearchState)?.searchSuggestions
            if (suggestions != null && !suggestions.isEmpty()) {
                app.compose.SearchOverlay(Modifier.matchParentSize(), false, 0.0f, 0L, { callbacks.onSearchBarClosed.call0() }, false)
                app.compose.SearchSuggestionList(
                    Modifier.fillMaxWidth(),
                    suggestions,
                    { query -> callbacks.onExecuteSearch.call1(query) },
                    { document -> callbacks.onNavigateToDocument.call1((document as SuggestedDocument).documentPairView) },
                )
            }
        }
    }
    val collections = if (sheet == AddToCollectionType.AddToUserCollectionPictures) state.pictureCollectionsSheetState else state.phraseCollectionsSheetState
    if (sheet != null && collections != null) {
        renderCollectionAddDialog(collections, { sheet = null }) { deck, name -> SearchActionHandler(adding, callbacks, deck, name).invoke() }
    }
    HomeModalMessage(state.modalMessageUiState, callbacks.modalMessageCallbacks)
}

/** A row of the results: a heading (a tap opens its category, document or tag), "view all", or a result. */
@Composable
private fun SearchRow(item: Any?, state: SearchReadyState, callbacks: SearchResultsCallbacks, add: (ElementResult) -> Unit) {
    val strings = state.primaryLanguageStrings
    when (item) {
        is SummaryHeading -> Heading(item.headingText, null)
        is CategoryHeading -> Heading(item.headingText) { callbacks.onNavigateToCategory.call1(item.categoryPairView) }
        is DocumentHeading -> Heading(item.headingText) { callbacks.onNavigateToDocument.call1(item.documentPairView) }
        is SentenceTagHeading -> Heading(item.headingText) { callbacks.onNavigateToSentenceTag.call1(item.sentenceTagPairView) }
        is ViewAllResults -> TextButton(onClick = { callbacks.onViewAllResults.call1(item) }, modifier = Modifier.padding(horizontal = 8.dp)) { Text(text = item.headingText) }
        is DocumentSearchResult -> ResultRow(item.primarySnippet.value as String?, item.documentPairView.documentName, item.targetSnippet.value as String?,
            // Document2 holds DocumentPairView's fields in its order: primaryFilePath is the target document's name.
            item.documentPairView.primaryFilePath) { callbacks.onNavigateToDocument.call1(item.documentPairView) }
        is SentencePermutation -> ResultRow(item.primaryLanguageSnippetOrNull.value as String?, item.sentencePermutationPairView.primaryPermutation,
            item.targetLanguageSnippetOrNull.value as String?, item.sentencePermutationPairView.targetPermutation) { callbacks.onNavigateToSentencePermutation.call1(item) }
        is PhraseElementSearchResult -> ElementRow(item, item.primarySnippet.value as String?, item.targetSnippet.value as String?, ForwardEventAction(callbacks, item, 1),
            ForwardEventAction(callbacks, item, 0), strings, callbacks, add)
        is PictureElement -> ElementRow(item, item.primarySnippetOrNull.value as String?, item.targetSnippetOrNull.value as String?, NotifyCallbackLambda(callbacks, item, 0),
            NotifyCallbackLambda(callbacks, item, 1), strings, callbacks, add)
        is SceneElement -> ElementRow(item, item.primarySnippetOrNull.value as String?, item.targetSnippetOrNull.value as String?, SelectiveNotifyLambda(callbacks, item, 0),
            SelectiveNotifyLambda(callbacks, item, 1), strings, callbacks, null)
    }
}

@Composable
private fun Heading(text: String, onClick: (() -> Unit)?) {
    val modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    Text(text = text, style = MaterialTheme.typography.titleMedium, modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp))
}

/** A snippet's matched words in bold (the search marks them <b>), else the plain text. */
private fun highlighted(snippet: String?, text: String?): AnnotatedString =
    if (snippet != null) AnnotatedString.fromHtml(snippet) else AnnotatedString(text.orEmpty())

/** A result: its primary-language text over its target-language text, each highlighted where it matched; a tap calls [onClick]. */
@Composable
private fun ResultRow(primarySnippet: String?, primaryText: String?, targetSnippet: String?, targetText: String?, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(text = highlighted(primarySnippet, primaryText), style = MaterialTheme.typography.bodyLarge)
        Text(text = highlighted(targetSnippet, targetText), style = MaterialTheme.typography.bodyMedium)
    }
}

/** An element result: its texts (a tap calls [open]), then play, copy and, for a phrase or picture, [add] to a collection. */
@Composable
private fun ElementRow(result: ElementResult, primarySnippet: String?, targetSnippet: String?, open: Any, copy: Any,
                       strings: app.downloads.LocalizedStringDictionary, callbacks: SearchResultsCallbacks, add: ((ElementResult) -> Unit)?) {
    ResultRow(primarySnippet, result.elementItem.primaryText, targetSnippet, result.elementItem.targetText) { open.call1(result) }
    Row(modifier = Modifier.padding(horizontal = 8.dp)) {
        TextButton(onClick = { callbacks.onPlayAudioForElement.call1(result) }) { Text(text = strings.getLocalizedString(AppStringKey.COMMON_PLAY_AUDIO)) }
        TextButton(onClick = { copy.call1(result) }) { Text(text = strings.getLocalizedString(AppStringKey.COMMON_COPY)) }
        if (add != null) TextButton(onClick = { add(result) }) { Text(text = strings.getLocalizedString(AppStringKey.COLLECTION_ADD_TO)) }
    }
}
