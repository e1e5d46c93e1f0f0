/*
 * View model for the search detail screen that owns the results adapter and derives the screen
 * title from the results. refresh() stores the data provider and loads its result details into the
 * adapter at once. It then picks a title on an IO thread and posts it. The adapter reports actions
 * back through the SearchResultsDataHandler methods, which store the chosen element on the same
 * provider the fragment later reads.
 */
package org.jw.jwlanguage.view.presenter.search

import io.reactivex.rxjava3.schedulers.Schedulers
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.search.SearchResultType
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.view.BaseViewModel

class SearchDetailViewModel(analyticsService: JWLAnalyticsService): BaseViewModel(analyticsService), SearchResultsDataHandler {

    /**
     * Null until refresh is called, so onAddElementToCollection does nothing before then.
     */
    internal var searchResultsDataProvider: SearchResultsDataProvider? = null
    val searchResultsAdapter = SearchResultsAdapter(emptyList(), true, this)

    internal fun refresh(searchResultsDataProvider: SearchResultsDataProvider) {
        this.searchResultsDataProvider = searchResultsDataProvider
        searchResultsAdapter.refresh(searchResultsDataProvider.searchResultDetails)

        Schedulers.io().scheduleDirect {
            // The first result whose type is flagged as content decides the title: if it is a
            // SCENE_ELEMENT, the title is the translated scenes string, and if none is found, the
            // else branch gives the search title.
            val primarySearchResult = searchResultsDataProvider.searchResultDetails.find { it.resultType.content }
            val screenTitleText = when (primarySearchResult?.resultType) {
                SearchResultType.DOCUMENT -> LanguageState.getTranslatedString(AppStringKey.COMMON_CATEGORIES)
                SearchResultType.PICTURE_ELEMENT -> LanguageState.getTranslatedString(AppStringKey.COMMON_PICTURES)
                SearchResultType.SCENE_ELEMENT -> LanguageState.getTranslatedString(AppStringKey.COMMON_SCENES)
                SearchResultType.PHRASE_ELEMENT -> LanguageState.getTranslatedString(AppStringKey.COMMON_WORDS_AND_PHRASES)
                SearchResultType.SENTENCE_PERMUTATION -> LanguageState.getTranslatedString(AppStringKey.COMMON_SENTENCES)
                else -> LanguageState.getTranslatedString(AppStringKey.SEARCH_TITLE)
            }
            // postValue, not setValue, because this runs off the main thread.
            screenTitleMutableLiveData.postValue(screenTitleText)
        }
    }

    override fun onViewAllSearchResultsFor(searchResultType: SearchResultType) {
    }

    override fun onAddElementToCollection(elementPairView: ElementPairView) {
        searchResultsDataProvider?.collectionCandidate = elementPairView
    }

    override fun onCleared() {
        searchResultsAdapter.onViewDestroy()
        super.onCleared()
    }
}
