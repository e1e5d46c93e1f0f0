/*
 * Fragment that shows the full list of search results held by the activity's view model and lets
 * the user add one result to a flashcard deck. When the view is created, it binds the recycler to
 * the view model's adapter and mirrors the view model's title into the activity title. It also
 * hands the activity view model to the view model as the result source, and registers for
 * add-to-deck messages until the view is destroyed. Adding a card takes two steps: the adapter's
 * add action stores the chosen element as the provider's collection candidate. Then a deck choice,
 * or a new deck name from the input dialog, runs the add task and clears that candidate.
 */
package org.jw.jwlanguage.view.presenter.search

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jw.jwlanguage.App
import org.jw.jwlanguage.Constants
import org.jw.jwlanguage.JWLViewModelProvider
import org.jw.jwlanguage.R
import org.jw.jwlanguage.activity.MainActivityViewModel
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.listener.AddToDeckListener
import org.jw.jwlanguage.listener.InputDialogListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.task.ui.AddCardsToDeckUiTask
import org.jw.jwlanguage.util.AppUtils
import org.jw.jwlanguage.view.DocumentConsumer
import org.jw.jwlanguage.view.MainActivityFragment
import org.jw.jwlanguage.view.presenter.PresenterType

class SearchDetailPresenterFragment : MainActivityFragment(), SearchDetailPresenter, DocumentConsumer, InputDialogListener, AddToDeckListener {

    private lateinit var viewModel: SearchDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The analytics service is passed along because SearchDetailViewModel requires it in its
        // constructor.
        viewModel = JWLViewModelProvider.of(this, arrayOf(analyticsService)).get(SearchDetailViewModel::class.java)
    }

    override fun supportsUpNavigation() = true

    override fun showOverflowDownloadAll() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflateRootView(inflater, container, savedInstanceState, R.layout.search_detail_presenter)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.search_detail_recycler_view).let {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The adapter lives in the view model, so it outlives view recreation; it is torn down
            // in the view model's onCleared, not here.
            it.adapter = viewModel.searchResultsAdapter
        }
        // Observed with the view lifecycle so the observer is removed with the view and not added
        // twice when the view is rebuilt.
        viewModel.screenTitleTextLiveData.observe(viewLifecycleOwner) { setActivityTitle(it) }
        // The activity's view model supplies the search results to show
        val activityViewModel: MainActivityViewModel by activityViewModels()
        // The cast throws ClassCastException if the activity's view model does not implement
        // SearchResultsDataProvider.
        viewModel.refresh(activityViewModel as SearchResultsDataProvider)

        // Paired with the unregister in onDestroyView; without that, the fragment would stay
        // registered after its view is gone.
        MessageMediatorFactory.getAddToDeckMediator().registerListener(this)
    }

    override fun onDestroyView() {
        MessageMediatorFactory.getAddToDeckMediator().unregisterListener(this)
        super.onDestroyView()
    }

    override fun refresh() {}

    override fun getPresenterType() = PresenterType.SEARCH_DETAIL

    override fun onInputDialogSaved(input: String) {
        // -1 is never a positive deck ID, so addSearchResultToDeck takes the new-deck branch with
        // the typed name.
        addSearchResultToDeck(-1, input)
    }

    override fun onInputDialogCanceled() {
    }

    override fun onCreateNewDeck() {
        // The answer comes back through onInputDialogSaved; a cancel leaves the collection
        // candidate set.
        AppUtils.showInputDialog(App.currentContext, this, LanguageState.getTranslatedString(AppStringKey.COLLECTION_NAME_YOURS), null, InputType.TYPE_TEXT_FLAG_CAP_WORDS, Constants.COLLECTION_NAME_MAX_LENGTH)
    }

    override fun onDeckSelected(deckID: Int) {
        addSearchResultToDeck(deckID, null)
    }

    /**
     * Adds the pending collection candidate to a deck: a positive deckID targets that existing
     * deck, otherwise a non-blank newDeckName creates a deck with that name. For example, deckID 7
     * adds to deck 7, deckID -1 with "Verbs" creates "Verbs", and deckID -1 with a blank name adds
     * nothing. When the candidate has a non-blank element ID it is cleared afterwards, even if
     * nothing was added; a null or blank ID leaves it untouched.
     */
    private fun addSearchResultToDeck(deckID: Int, newDeckName: String?) {
        viewModel.searchResultsDataProvider?.collectionCandidate?.elementId?.let { elementID ->
            if (elementID.isNotBlank()) {
                val elementIds = listOf(elementID)
                if (deckID > 0) {
                    AddCardsToDeckUiTask.create(deckID, elementIds, true, analyticsService).execute()
                } else if (newDeckName?.isNotBlank() == true) {
                    AddCardsToDeckUiTask.create(newDeckName, false, elementIds, true, analyticsService).execute()
                }
                viewModel.searchResultsDataProvider?.collectionCandidate = null
            }
        }
    }

    /**
     * Empty: these add-to-deck messages are ignored on this screen.
     */
    override fun onAddPhrasesFromTemporaryDeck(temporaryDeckID: Int, elementIdsToKeep: List<String>) {
    }

    override fun onCardsAddedToDeck(deckID: Int, newlyAddedFlashcards: Set<ElementPairView>) {
    }
}
