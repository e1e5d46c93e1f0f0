/*
 * Runs full-text searches for the search screen and turns each result set into LiveData labels,
 * adapter rows and an update signal for the view. The view calls the query, exact-match and filter
 * handlers. Each handler copies the criteria of the most recent search, changes one field and
 * passes the copy to performSearch. performSearch runs SearchTask off the main thread and, back on
 * the main thread, applies only the results whose criteria is still the latest one requested. The
 * adapter is built with this view model as its handler, so "view all" and "add to collection"
 * requests from a row are stored in the shared SearchResultsDataProvider.
 */
package org.jw.jwlanguage.view.presenter.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import org.jw.jwlanguage.App
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.search.SearchCriteria
import org.jw.jwlanguage.data.model.search.SearchResult
import org.jw.jwlanguage.data.model.search.SearchResultType
import org.jw.jwlanguage.data.model.search.SearchResults
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.task.content.fts.search.SearchTask
import org.jw.jwlanguage.view.BaseViewModel
import org.jw.jwlanguage.view.Conductor
import timber.log.Timber
import java.util.Locale

class SearchViewModel(
        analyticsService: JWLAnalyticsService,
        val searchResultsDataProvider: SearchResultsDataProvider
) : BaseViewModel(analyticsService), SearchResultsDataHandler {

    /**
     * Read once at construction, so a later language change in LanguageState is not reflected
     * here.
     */
    val primaryLanguageName = LanguageState.primaryLanguageDisplayName

    val targetLanguageName = LanguageState.targetLanguageDisplayName

    /**
     * The adapter starts with no rows and receives this view model as its
     * SearchResultsDataHandler, which is why the two handler overrides below exist.
     */
    val searchResultsAdapter = SearchResultsAdapter(mutableListOf<SearchResult>(), false, this)

    /**
     * Each private MutableLiveData is exposed through a lazy read-only property that returns the
     * same instance, so observers of the public property see every later write.
     */
    private val enableFilterMutableLiveData = MutableLiveData(false)
    val enableFilterLiveData: LiveData<Boolean> by lazy { enableFilterMutableLiveData }

    /**
     * Updated only by onExactMatchChanged, and used there as the guard against repeated events
     * carrying the same value.
     */
    private val exactMatchMutableLiveData = MutableLiveData(false)
    val exactMatchLiveData: LiveData<Boolean> by lazy { exactMatchMutableLiveData }

    /**
     * Holds the raw initial query until the first accepted delivery replaces it with the formatted
     * result count.
     */
    private val formattedQueryResultCountMutableLiveData = MutableLiveData(searchResultsDataProvider.initialSearchCriteria.query)
    val formattedQueryResultCountLiveData: LiveData<String> by lazy { formattedQueryResultCountMutableLiveData }

    /**
     * All include flags start true, and each toggle handler compares its incoming value against
     * its own flag before searching.
     */
    private val includePrimaryLanguageMutableLiveData = MutableLiveData(true)
    val includePrimaryLanguageLiveData: LiveData<Boolean> by lazy { includePrimaryLanguageMutableLiveData }

    private val includeTargetLanguageMutableLiveData = MutableLiveData(true)
    val includeTargetLanguageLiveData: LiveData<Boolean> by lazy { includeTargetLanguageMutableLiveData }

    private val includeDocumentsMutableLiveData = MutableLiveData(true)
    val includeDocumentsLiveData: LiveData<Boolean> by lazy { includeDocumentsMutableLiveData }

    private val includePicturesMutableLiveData = MutableLiveData(true)
    val includePicturesLiveData: LiveData<Boolean> by lazy { includePicturesMutableLiveData }

    private val includePhrasesMutableLiveData = MutableLiveData(true)
    val includePhrasesLiveData: LiveData<Boolean> by lazy { includePhrasesMutableLiveData }

    private val includeScenesMutableLiveData = MutableLiveData(true)
    val includeScenesLiveData: LiveData<Boolean> by lazy { includeScenesMutableLiveData }

    private val includeGrammarMutableLiveData = MutableLiveData(true)
    val includeGrammarLiveData: LiveData<Boolean> by lazy { includeGrammarMutableLiveData }

    /**
     * The category labels start without a count, and a delivery appends " (n)" only when that
     * category is included in the criteria.
     */
    private val formattedDocumentResultCountMutableLiveData = MutableLiveData(LanguageState.getTranslatedString(AppStringKey.COMMON_CATEGORIES))
    val formattedDocumentResultCountLiveData: LiveData<String> by lazy { formattedDocumentResultCountMutableLiveData }

    private val formattedPictureResultCountMutableLiveData = MutableLiveData(LanguageState.getTranslatedString(AppStringKey.COMMON_PICTURES))
    val formattedPictureResultCountLiveData: LiveData<String> by lazy { formattedPictureResultCountMutableLiveData }

    private val formattedPhraseResultCountMutableLiveData = MutableLiveData(LanguageState.getTranslatedString(AppStringKey.COMMON_WORDS_AND_PHRASES))
    val formattedPhraseResultCountLiveData: LiveData<String> by lazy { formattedPhraseResultCountMutableLiveData }

    private val formattedSceneResultCountMutableLiveData = MutableLiveData(LanguageState.getTranslatedString(AppStringKey.COMMON_SCENES))
    val formattedSceneResultCountLiveData: LiveData<String> by lazy { formattedSceneResultCountMutableLiveData }

    private val formattedGrammarResultCountMutableLiveData = MutableLiveData(LanguageState.getTranslatedString(AppStringKey.COMMON_GRAMMAR))
    val formattedGrammarResultCountLiveData: LiveData<String> by lazy { formattedGrammarResultCountMutableLiveData }

    /**
     * Replaced only by deliveries that match requestedCriteria, and read by
     * onViewAllSearchResultsFor to supply the full list for one type.
     */
    private var searchResults: SearchResults = SearchResults.createEmpty(searchResultsDataProvider.initialSearchCriteria)

    /**
     * Criteria of the most recently started search; only its results are delivered.
     */
    private var requestedCriteria: SearchCriteria = searchResultsDataProvider.initialSearchCriteria

    /**
     * Emits one Unit after each accepted delivery. A PublishSubject does not replay, so an
     * emission made while nothing is subscribed is not seen later, and LATEST keeps only the
     * newest signal when the observer is slow.
     */
    private val onSearchResultsUpdatedSubject = PublishSubject.create<Unit>()
    val onSearchResultsUpdatedLiveData: LiveData<Unit> =
        LiveDataReactiveStreams.fromPublisher(
                onSearchResultsUpdatedSubject.toFlowable(BackpressureStrategy.LATEST)
                        .subscribeOn(backgroundScheduler).observeOn(mainThreadScheduler)
        )

    /**
     * A blank primary language code, or a code the repository cannot map to a locale, falls back
     * to the device display locale. This locale formats the per-category counts, so their digits
     * follow its conventions.
     */
    private val primaryLocale: Locale = (if (LanguageState.getPrimaryLanguageCode().isBlank())
        null
    else
        RepositoryFactory.languageRepository.getLocaleFor(LanguageState.getPrimaryLanguageCode()))
            ?: App.deviceLocaleForDisplay

    init {
        // The title is looked up on the io scheduler, so it must be set with postValue rather than
        // value.
        Schedulers.io().scheduleDirect {
            screenTitleMutableLiveData.postValue(LanguageState.getTranslatedString(AppStringKey.SEARCH_TITLE))
        }
        // The initial search runs immediately, so the screen fills without any user input.
        performSearch(searchResultsDataProvider.initialSearchCriteria)
    }

    override fun onViewAllSearchResultsFor(searchResultType: SearchResultType) {
        // Reads from the latest accepted results, so the details match what the counts and rows
        // currently show.
        val searchResultDetails = searchResults.getAllSearchResults(searchResultType)
        // The provider is overwritten even when the list is empty, but navigation happens only
        // when there is at least one result.
        searchResultsDataProvider.searchResultDetails = searchResultDetails
        if (searchResultDetails.isNotEmpty()) {
            Conductor.showSearchDetail()
        }
    }

    override fun onAddElementToCollection(elementPairView: ElementPairView) {
        // This only records the candidate in the shared provider and does not navigate.
        searchResultsDataProvider.collectionCandidate = elementPairView
    }

    /**
     * Compared against the query of the most recently started search; null or blank input is
     * searched as an empty query.
     */
    fun onQueryChanged(newValue: String?) {
        if (requestedCriteria.query == newValue)
            return

        val criteria = requestedCriteria
        performSearch(criteria.copy(query = if (newValue.isNullOrBlank()) "" else newValue))
    }

    fun onExactMatchChanged(newValue: Boolean) {
        // setValue on a MutableLiveData must run on the main thread, so these handlers are
        // expected to be called from the view on the main thread.
        if (newValue == exactMatchLiveData.value)
            return

        // The flag is set before searching, so a repeated event with the same value returns early
        // at the guard above.
        exactMatchMutableLiveData.value = newValue

        performSearch(requestedCriteria.copy(exactMatch = newValue))

        // The preference is written on the io scheduler after the search has started, so saving
        // does not delay the search.
        Schedulers.io().scheduleDirect {
            RepositoryFactory.userPreferenceRepository
                    .saveUserPreference(UserPreference.SEARCH_MATCH_EXACT, newValue)
        }
    }

    /**
     * Each toggle copies the criteria of the most recently started search and changes only its own flag.
     */
    fun onIncludePrimaryLanguageChanged(newValue: Boolean) {
        // A toggle that repeats the current state starts no search, which avoids redundant
        // searches and analytics events.
        if (newValue == includePrimaryLanguageLiveData.value)
            return

        includePrimaryLanguageMutableLiveData.value = newValue
        performSearch(requestedCriteria.copy(includePrimaryLanguage = newValue))
    }

    fun onIncludeTargetLanguageChanged(newValue: Boolean) {
        if (newValue == includeTargetLanguageLiveData.value)
            return

        includeTargetLanguageMutableLiveData.value = newValue
        performSearch(requestedCriteria.copy(includeTargetLanguage = newValue))
    }

    fun onIncludeDocumentsChanged(newValue: Boolean) {
        if (newValue == includeDocumentsLiveData.value)
            return

        includeDocumentsMutableLiveData.value = newValue
        performSearch(requestedCriteria.copy(includeDocuments = newValue))
    }

    fun onIncludePicturesChanged(newValue: Boolean) {
        if (newValue == includePicturesLiveData.value)
            return

        includePicturesMutableLiveData.value = newValue
        performSearch(requestedCriteria.copy(includePictures = newValue))
    }

    fun onIncludePhrasesChanged(newValue: Boolean) {
        if (newValue == includePhrasesLiveData.value)
            return

        includePhrasesMutableLiveData.value = newValue
        performSearch(requestedCriteria.copy(includePhrases = newValue))
    }

    fun onIncludeScenesChanged(newValue: Boolean) {
        if (newValue == includeScenesLiveData.value)
            return

        includeScenesMutableLiveData.value = newValue
        performSearch(requestedCriteria.copy(includeScenes = newValue))
    }

    fun onIncludeGrammarChanged(newValue: Boolean) {
        if (newValue == includeGrammarLiveData.value)
            return

        includeGrammarMutableLiveData.value = newValue
        performSearch(requestedCriteria.copy(includeGrammar = newValue))
    }

    /**
     * Runs the search on the io scheduler and delivers on the main thread, so the LiveData setters
     * below may use value directly. Every delivery of the latest search, including ones caused by
     * filter toggles, replaces searchResults and is recorded in analytics.
     */
    private fun performSearch(searchCriteria: SearchCriteria) {
        // This is set before subscribing, and the delivery check compares by identity (!==). A
        // search started earlier is dropped even if its criteria are equal, because every handler
        // passes a new copy.
        requestedCriteria = searchCriteria
        disposables.add(
                Single.fromCallable<SearchResults> {
                    // Stop any playing audio before searching.
                    val audioServiceController = App.getAudioServiceController()
                    // Runs on the io thread before the query. When there is no controller, the
                    // stop is skipped.
                    audioServiceController?.stopAudio()

                    // A failing SearchTask is logged and turned into empty results for the same
                    // criteria, so the counts and rows still refresh, down to zero.
                    try {
                        SearchTask.create(searchCriteria).call()
                    } catch (exception: Exception) {
                        Timber.e(exception)
                        // onErrorReturnItem below covers errors raised outside this try, such as
                        // from stopAudio. Its empty item is built when the chain is assembled, not
                        // when the error occurs.
                        SearchResults.createEmpty(searchCriteria)
                    }
                }
                        .onErrorReturnItem(SearchResults.createEmpty(searchCriteria))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe { newSearchResults ->
                            if (searchCriteria !== requestedCriteria) return@subscribe
                            // Assigned before the adapter refresh and the update signal, so
                            // anything reacting to them sees the new results.
                            searchResults = newSearchResults

                            // The template's {0} becomes the total and {1} the query. For example,
                            // a total of 5 and the query dog replace them with 5 and dog. The
                            // total is formatted with toString, not primaryLocale.
                            formattedQueryResultCountMutableLiveData.value =
                                    LanguageState.getTranslatedString(AppStringKey.SEARCH_NBR_RESULTS)
                                            .replace("{0}", newSearchResults.totalResults.toString())
                                            .replace("{1}", newSearchResults.criteria.query)

                            // The adapter gets a fresh mutable copy of only the limited list. Full
                            // per-type lists reach the detail screen through
                            // onViewAllSearchResultsFor.
                            searchResultsAdapter.refresh(searchResults.limitedSearchResults.toMutableList())

                            onSearchResultsUpdatedSubject.onNext(Unit)

                            // For example, with documents included and 3 document results, this
                            // becomes the categories label followed by " (3)". With documents
                            // excluded, only the label is shown.
                            formattedDocumentResultCountMutableLiveData.value = if (newSearchResults.criteria.includeDocuments)
                                LanguageState.getTranslatedString(AppStringKey.COMMON_CATEGORIES) +
                                        " (" + String.format(primaryLocale, "%d", newSearchResults.getNumberOf(SearchResultType.DOCUMENT)) + ")"
                            else
                                LanguageState.getTranslatedString(AppStringKey.COMMON_CATEGORIES)

                            formattedPictureResultCountMutableLiveData.value = if (newSearchResults.criteria.includePictures)
                                LanguageState.getTranslatedString(AppStringKey.COMMON_PICTURES) +
                                        " (" + String.format(primaryLocale, "%d", newSearchResults.getNumberOf(SearchResultType.PICTURE_ELEMENT)) + ")"
                            else
                                LanguageState.getTranslatedString(AppStringKey.COMMON_PICTURES)

                            formattedPhraseResultCountMutableLiveData.value = if (newSearchResults.criteria.includePhrases)
                                LanguageState.getTranslatedString(AppStringKey.COMMON_WORDS_AND_PHRASES) +
                                        " (" + String.format(primaryLocale, "%d", newSearchResults.getNumberOf(SearchResultType.PHRASE_ELEMENT)) + ")"
                            else
                                LanguageState.getTranslatedString(AppStringKey.COMMON_WORDS_AND_PHRASES)

                            formattedSceneResultCountMutableLiveData.value = if (newSearchResults.criteria.includeScenes)
                                LanguageState.getTranslatedString(AppStringKey.COMMON_SCENES) +
                                        " (" + String.format(primaryLocale, "%d", newSearchResults.getNumberOf(SearchResultType.SCENE_ELEMENT)) + ")"
                            else
                                LanguageState.getTranslatedString(AppStringKey.COMMON_SCENES)

                            // The grammar count is the number of SENTENCE_PERMUTATION results.
                            formattedGrammarResultCountMutableLiveData.value = if (newSearchResults.criteria.includeGrammar)
                                LanguageState.getTranslatedString(AppStringKey.COMMON_GRAMMAR) +
                                        " (" + String.format(primaryLocale, "%d", newSearchResults.getNumberOf(SearchResultType.SENTENCE_PERMUTATION)) + ")"
                            else
                                LanguageState.getTranslatedString(AppStringKey.COMMON_GRAMMAR)

                            // Failed searches are recorded too, using the query, exact-match flag
                            // and total carried by the empty results.
                            analyticsService.record(
                                analyticsService.createEventForSearchQuery(
                                    newSearchResults.criteria.query,
                                    newSearchResults.criteria.exactMatch,
                                    newSearchResults.totalResults
                                ))
                        }
        )
    }

    override fun onCleared() {
        // Completing the subject ends the update stream before the adapter and the base class
        // clean up.
        onSearchResultsUpdatedSubject.onComplete()
        searchResultsAdapter.onViewDestroy()
        super.onCleared()
    }
}
