package app.parcelable

import account.AccountSettings
import app.core.AppEnvironment
import androidx.lifecycle.viewModelScope
import catalog.CatalogState
import common.AppUtils
import content.ContentRepository
import app.content.uninstall.ExtensionHolder
import app.search.SearchCriteria
import criteria.SearchFilterState
import data.ConnectivityMonitor
import app.content3.LanguageRepository
import data.PreferencesStore
import data.SearchService
import display.LocalizedListState
import flows.LatestTransform
import flows.MappedFlow
import indexing.DefaultSearchIndexer
import search.SearchIndexer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import layout.ResultsLayout
import listing.SelectionState
import navigation.NavigationHelpers
import observers.CatalogFlows
import org.jw.jwlanguage.data.model.AppStringKey as StringKey

/**
 * Holds search screen state in mutableUiState. Every flow started in init runs in viewModelScope,
 * so it is cancelled when the view model is cleared.
 */
class SearchViewModel(
    navArgs: SearchResultsScreenNavArgs,
) : ExtensionHolder() {
    var cachedValue: Any? = null
    var suggestionJob: Job? = null
    val searchService: Lazy<SearchService>
    val preferences: Lazy<PreferencesStore>
    val connectivity: Lazy<ConnectivityMonitor>
    val mutableUiState: MutableStateFlow<SearchResultsState>
    val uiState: Lazy<StateFlow<Any?>>
    val languageCodeFlow: Lazy<Any?>
    val builtinArgs: Lazy<Any?>
    val navArguments: Lazy<Any?>
    val derivedState: Lazy<Any?>
    val config: Lazy<Any?>
    val callbackArg: Lazy<Any?>
    var searchJob: Job? = null

    init {
        val indexer: Lazy<SearchIndexer> = KoinJavaComponent.inject(SearchIndexer::class.java)
        searchService = KoinJavaComponent.inject(SearchService::class.java)
        preferences = KoinJavaComponent.inject(PreferencesStore::class.java)
        connectivity = KoinJavaComponent.inject(ConnectivityMonitor::class.java)
        val localizedStrings = AppUtils.localizedStrings(getPreferences())
        val listType = DetailLevel.Summary
        val title =
            AppUtils
                .localizedStrings(getPreferences())
                .getLocalizedString(StringKey.SEARCH_TITLE)
        val indexingEnabled = (indexer.value as DefaultSearchIndexer).isEnabled()
        val connected = (getCatalog() as CatalogState).connection().connected
        val isPremiumUser = (getAccountRepo() as AccountSettings).isPremiumUser()
        val searchQuery = navArgs.searchQuery
        // The query is trimmed here and again for filterCriteria, giving two separately built but
        // identical criteria.
        val criteria =
            SearchCriteria(searchQuery.trim(), false, true, true, true, true, true, true, true)
        val controlsExpanded = (getAppEnvironment() as AppEnvironment).debugFlag.value
        // One shared empty value fills every list and filter slot of the initial state.
        val empty = Z8.g.x
        val firstList = LocalizedListState(AppUtils.localizedStrings(getPreferences()), empty)
        val secondList = LocalizedListState(AppUtils.localizedStrings(getPreferences()), empty)
        val primaryLanguageLocalizedStrings = AppUtils.localizedStrings(getPreferences())
        val filterCriteria =
            SearchCriteria(searchQuery.trim(), false, true, true, true, true, true, true, true)
        val filterState =
            SearchFilterState(
                primaryLanguageLocalizedStrings,
                filterCriteria,
                emptyMap(),
                empty,
                empty,
                empty,
                empty,
                empty,
                empty,
                0,
            )
        // The full initial state exists before any flow below is launched.
        mutableUiState =
            MutableStateFlow(
                SearchResultsState(
                    localizedStrings,
                    listType,
                    title,
                    indexingEnabled,
                    connected,
                    isPremiumUser,
                    ResultsLayout,
                    controlsExpanded,
                    criteria,
                    filterState,
                    firstList,
                    secondList,
                    null,
                    empty,
                    SelectionState(null, null, null),
                ),
            )
        // None of these values is computed until first accessed.
        uiState = lazy(StateFactory(this, 3))
        languageCodeFlow = lazy(CallbackFactory.LANGUAGE_CODES)
        builtinArgs = lazy(StateFactory(this, 0))
        navArguments = lazy(CallbackFactory.NAV_ARGUMENTS)
        derivedState = lazy(StateFactory(this, 1))
        config = lazy(CallbackFactory.CONFIG)
        callbackArg = lazy(StateFactory(this, 2))

        // Language codes and the current content language are observed together. Handling runs on
        // Dispatchers.Default.
        g9.c0_2
            .v(
                (getLanguageRepository() as LanguageRepository).languageCodeFlow(),
                (getContentRepository() as ContentRepository).currentLanguageFlow(),
            )
            .onEach(SearchFlowSuspend(this, null))
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)

        val region = (getAccountRepo() as AccountSettings).region.value
        g9.c0_2
            .o(region.asStateFlow(), 1)
            .onEach(ObserveSearchSuspend(this, null))
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)

        // Catalog changes are handled on Dispatchers.IO, unlike the other observers.
        g9.c0_2
            .o(CatalogFlows.observe(getCatalog()), 1)
            .onEach(CatalogChangedAction(this, null))
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)

        // The criteria and debug-flag observers, the search job and suggestions start only when
        // indexing is enabled.
        if ((indexer.value as DefaultSearchIndexer).isEnabled()) {
            val debounced = g9.c0_2.l(mutableUiState.asStateFlow(), 300L)
            g9.c0_2
                .w(g9.c0_2.n(MappedFlow(debounced, 3)), LatestTransform(3, null, 1))
                .onEach(ToggleSearchCriteriaJob(this, null))
                .flowOn(Dispatchers.Default)
                .launchIn(viewModelScope)
            val debugFlag = (getAppEnvironment() as AppEnvironment).debugFlag
            g9.c0_2
                .o(debugFlag.asStateFlow(), 1)
                .onEach(SetIndexRebuildingJob(this, null))
                .flowOn(Dispatchers.Default)
                .launchIn(viewModelScope)
            // searchJob is still null during init, so this cancel does nothing here. It keeps at
            // most one search job.
            this.searchJob?.cancel(null)
            this.searchJob = viewModelScope.launch(block = SearchLauncher(this, null))
            refreshState()
        }

        // Connectivity is observed whether or not indexing is enabled.
        connectivityFlow()
            .onEach(SetConnectedJob(this, null))
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    /**
     * Throws ClassCastException if uiState holds anything other than a SearchResultsState.
     */
    fun readyState(): SearchResultsState = uiState.value.value as SearchResultsState

    fun refreshState() {
        // Cancels the previous suggestion job, so only the latest launch keeps running.
        this.suggestionJob?.cancel(null)
        this.suggestionJob = viewModelScope.launch(block = SuggestionLauncher(this, null))
    }

    fun restartSearch() {
        // The new state is computed before update, and update only stores it.
        val newState = readyState().resetSearchBar()
        mutableUiState.update { newState }
    }

    fun clearSearch() {
        // Leaves the screen by popping the back stack and does not reset the state.
        NavigationHelpers.popBackStack(getNavigator())
    }

    fun updateUiStateWith(transform: (SearchResultsState) -> SearchResultsState) {
        // transform runs once on readyState(). update stores the result without retrying it.
        val newState = transform(readyState())
        mutableUiState.update { newState }
    }
}
