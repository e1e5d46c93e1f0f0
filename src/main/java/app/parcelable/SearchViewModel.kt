package app.parcelable

import androidx.lifecycle.viewModelScope
import app.content.uninstall.ExtensionHolder
import app.content3.FlashcardRepository
import app.content3.LanguageRepository
import app.messages.ModalMessageUiState
import app.network.CellularMonitor
import app.search.SearchCriteria
import app.search2.DefaultSearchBarUiState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.jw.jwlanguage.data.database.DatabaseUtil
import org.koin.java.KoinJavaComponent
import org.jw.jwlanguage.data.model.AppStringKey as StringKey

/**
 * Holds search screen state in uiStateFlow. Every flow started in init runs in viewModelScope,
 * so it is cancelled when the view model is cleared.
 */
class SearchViewModel(
    navArgs: SearchResultsScreenNavArgs,
) : ExtensionHolder() {
    var cachedValue: Any? = null
    @JvmField var suggestionJob: Job? = null
    /** The deck repository; SearchFlowSuspend follows its decks for the collection sheets. */
    @JvmField val searchService: Lazy<FlashcardRepository>
    val connectivity: Lazy<CellularMonitor>
    /** The screen state; its Java callers (SetConnectedJob, ToggleSearchCriteriaJob...) write it. */
    @JvmField val uiStateFlow: MutableStateFlow<SearchReadyState>
    val uiState: Lazy<StateFlow<Any?>>
    var searchJob: Job? = null

    init {
        searchService = KoinJavaComponent.inject(FlashcardRepository::class.java)
        connectivity = KoinJavaComponent.inject(CellularMonitor::class.java)
        val languages = getLanguageRepository() as LanguageRepository
        val localizedStrings = getNavigator().getTranslations(languages.languageCode)
        val listType = DetailLevel.Summary
        val title =
            localizedStrings
                .getLocalizedString(StringKey.SEARCH_TITLE)
        // Full-text search needs the database's ICU support.
        val indexingEnabled = DatabaseUtil.isIcuSupported()
        val connected = connectivity.value.currentState.connected
        val showRomanized = getViewModelState().isRomanizationEnabled()
        val searchQuery = navArgs.searchQuery
        // The query is trimmed here and again for filterCriteria, giving two separately built but
        // identical criteria.
        val criteria =
            SearchCriteria(searchQuery.trim(), false, true, true, true, true, true, true, true)
        // One shared empty list fills the results of the initial state.
        val empty = persistentListOf<Any>()
        // The full initial state exists before any flow below is launched.
        uiStateFlow =
            MutableStateFlow(
                SearchReadyState(
                    localizedStrings,
                    listType,
                    title,
                    indexingEnabled,
                    connected,
                    showRomanized,
                    DefaultSearchBarUiState.INSTANCE,
                    false,
                    criteria,
                    null,
                    null,
                    null,
                    null,
                    empty,
                    ModalMessageUiState(null, null, null),
                ),
            )
        // Not computed until first accessed.
        uiState = lazy { uiStateFlow.asStateFlow() }

        // A new language pair runs the search and the collection sheets again. Handling runs on
        // Dispatchers.Default.
        languages.getLanguageStream()
            .drop(1)
            .onEach { startSearch(); refreshState() }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)

        // The criteria observer, the search job and suggestions start only when indexing is
        // enabled.
        if (indexingEnabled) {
            uiStateFlow.debounce(300L)
                .map { it.searchCriteria }
                .distinctUntilChanged()
                .drop(1)
                .onEach(ToggleSearchCriteriaJob(this, null) as suspend (SearchCriteria?) -> Unit)
                .flowOn(Dispatchers.Default)
                .launchIn(viewModelScope)
            startSearch()
            refreshState()
        }

        // Connectivity is observed whether or not indexing is enabled.
        connectivity.value.getStateFlow()
            .map { (it as app.network.NetworkCapabilities2).connected }
            .onEach(SetConnectedJob(this, null) as suspend (Boolean) -> Unit)
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    /** Runs the search of the current criteria (ObserveSearchSuspend), keeping at most one search job; the screen runs it again for new criteria. */
    fun startSearch() {
        this.searchJob?.cancel(null)
        this.searchJob = viewModelScope.launch(block = ObserveSearchSuspend(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Throws ClassCastException if uiState holds anything other than a SearchReadyState.
     */
    fun readyState(): SearchReadyState = uiState.value.value as SearchReadyState

    /** The current state, as its Java callers read it. */
    fun getReadyState(): SearchReadyState = readyState()

    fun snapshot(): SearchReadyState = uiStateFlow.value

    fun refreshState() {
        // Cancels the previous suggestion job, so only the latest launch keeps running.
        this.suggestionJob?.cancel(null)
        this.suggestionJob = viewModelScope.launch(block = SearchFlowSuspend(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun restartSearch() {
        // The new state is computed inside update from the current state, so no concurrent write is lost.
        uiStateFlow.update { it.resetSearchBar() }
    }

    /**
     * Closes the search bar and its suggestions (before a search runs and before a result opens), as
     * [restartSearch] does; the shown results stay, so they are there again when the user comes back.
     */
    fun clearSearch() = restartSearch()

    fun updateUiStateWith(transform: (SearchReadyState) -> SearchReadyState) {
        // transform runs on the current state, and again if another update came in between, so no update is lost.
        uiStateFlow.update { transform(it) }
    }
}
