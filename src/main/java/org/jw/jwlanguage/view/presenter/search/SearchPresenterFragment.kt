/*
 * Runs a search screen that ties filter switches, result-count labels and a results list to a
 * SearchViewModel, and sends add-to-deck choices on to a task. onViewCreated finds each view and
 * sends switch changes to the view model. It also observes LiveData that writes checked states,
 * counts and the title back, all bound to viewLifecycleOwner. A chosen search result waits in the
 * view model's data provider as collectionCandidate until a deck is picked or a new deck name is
 * saved. The fragment registers with the add-to-deck mediator in onViewCreated and unregisters in
 * onDestroyView, which keeps registration matched to the view's lifetime.
 */
package org.jw.jwlanguage.view.presenter.search

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.jw.jwlanguage.App
import org.jw.jwlanguage.Constants
import org.jw.jwlanguage.JWLViewModelProvider
import org.jw.jwlanguage.R
import org.jw.jwlanguage.activity.MainActivity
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
import org.jw.mobile.android.core.animation.AnimationUtil

/**
 * The InputDialogListener and AddToDeckListener callbacks both end in addSearchResultToDeck, which
 * is the only path that creates cards from this screen.
 */
class SearchPresenterFragment : MainActivityFragment(), SearchPresenter, DocumentConsumer, InputDialogListener, AddToDeckListener {

    /**
     * Assigned only in onViewCreated, so any override that touches it (onQueryChanged, the deck
     * callbacks) throws UninitializedPropertyAccessException if called before the view exists.
     */
    private lateinit var viewModel: SearchViewModel
    private lateinit var searchViewContainer: ViewGroup
    private lateinit var searchOptionsQueryResultsText: TextView
    private lateinit var searchOptionsFilterButton: ImageView
    private lateinit var searchOptionsGridLayout: GridLayout
    private lateinit var searchOptionIncludePrimaryLanguage: SwitchCompat
    private lateinit var searchOptionIncludeTargetLanguage: SwitchCompat
    private lateinit var searchOptionIncludeDocuments: SwitchCompat
    private lateinit var searchOptionIncludePictures: SwitchCompat
    private lateinit var searchOptionIncludePhrases: SwitchCompat
    private lateinit var searchOptionIncludeScenes: SwitchCompat
    private lateinit var searchOptionIncludeGrammar: SwitchCompat
    private lateinit var searchOptionExactMatch: SwitchCompat
    private lateinit var recyclerView: RecyclerView

    /**
     * inflateRootView is expected to set rootView, which is returned here; every later
     * findViewById dereferences rootView with !!, so it must be non-null after this call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflateRootView(inflater, container, savedInstanceState, R.layout.search_presenter)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mainActivityViewModel: MainActivityViewModel by activityViewModels()
        // The view model receives analyticsService and the activity-scoped MainActivityViewModel,
        // so state kept there is shared with the activity rather than with this fragment's view.
        viewModel = JWLViewModelProvider.of(this, arrayOf(analyticsService, mainActivityViewModel))[SearchViewModel::class.java]
        searchViewContainer = rootView!!.findViewById(R.id.searchViewContainer)

        // SEARCH OPTIONS
        searchOptionsQueryResultsText = rootView!!.findViewById(R.id.searchOptionsQueryResultsText)
        // Observing with viewLifecycleOwner removes observers when the view is destroyed, so a
        // recreated view adds fresh observers and does not stack them on old ones.
        viewModel.formattedQueryResultCountLiveData.observe(viewLifecycleOwner) { newValue: String -> searchOptionsQueryResultsText.text = newValue }

        searchOptionsFilterButton = rootView!!.findViewById(R.id.searchOptionsFilterButton)
        // searchOptionsGridLayout is only assigned further down, but this lambda runs on a click
        // after onViewCreated has returned, so the lateinit is set by then.
        searchOptionsFilterButton.setOnClickListener { clickedView: View ->
            if (searchOptionsGridLayout.isShown) {
                // isShown picks the direction: a visible grid collapses and a hidden one expands,
                // so each click flips the panel.
                searchOptionsGridLayout.startAnimation(AnimationUtil.collapse(searchOptionsGridLayout, 2))
            } else {
                searchOptionsGridLayout.startAnimation(AnimationUtil.expand(searchOptionsGridLayout, 2))
            }
        }
        // With enable false the button is GONE, so it takes no space and the panel cannot be
        // toggled.
        viewModel.enableFilterLiveData.observe(viewLifecycleOwner) { enable: Boolean -> searchOptionsFilterButton.visibility = if (enable) View.VISIBLE else View.GONE }

        searchOptionsGridLayout = rootView!!.findViewById(R.id.searchOptionsGridLayout)

        searchOptionIncludePrimaryLanguage = rootView!!.findViewById(R.id.searchOptionIncludePrimaryLanguage)
        searchOptionIncludePrimaryLanguage.text = viewModel.primaryLanguageName
        // Each switch follows the same round trip: a user change goes to the view model, and the
        // observer below writes isChecked back. CompoundButton only notifies when the state
        // actually changes, so writing back the same value does not call this listener again.
        searchOptionIncludePrimaryLanguage.setOnCheckedChangeListener { buttonView: CompoundButton?, checked: Boolean ->
            viewModel.onIncludePrimaryLanguageChanged(checked)
            hideKeyboard()
        }
        viewModel.includePrimaryLanguageLiveData.observe(viewLifecycleOwner) { checked: Boolean -> searchOptionIncludePrimaryLanguage.isChecked = checked }

        searchOptionIncludeTargetLanguage = rootView!!.findViewById(R.id.searchOptionIncludeTargetLanguage)
        searchOptionIncludeTargetLanguage.text = viewModel.targetLanguageName
        searchOptionIncludeTargetLanguage.setOnCheckedChangeListener { buttonView: CompoundButton?, checked: Boolean ->
            viewModel.onIncludeTargetLanguageChanged(checked)
            hideKeyboard()
        }
        viewModel.includeTargetLanguageLiveData.observe(viewLifecycleOwner) { checked: Boolean -> searchOptionIncludeTargetLanguage.isChecked = checked }

        searchOptionIncludeDocuments = rootView!!.findViewById(R.id.searchOptionIncludeDocuments)
        // This translated label shows only until formattedDocumentResultCountLiveData emits, after
        // which the observer replaces the whole text with the formatted count.
        searchOptionIncludeDocuments.text = LanguageState.getTranslatedString(AppStringKey.COMMON_CATEGORIES)
        searchOptionIncludeDocuments.setOnCheckedChangeListener { buttonView: CompoundButton?, checked: Boolean ->
            viewModel.onIncludeDocumentsChanged(checked)
            hideKeyboard()
        }
        viewModel.includeDocumentsLiveData.observe(viewLifecycleOwner) { checked: Boolean -> searchOptionIncludeDocuments.isChecked = checked }
        viewModel.formattedDocumentResultCountLiveData.observe(viewLifecycleOwner) { newValue: String -> searchOptionIncludeDocuments.text = newValue }

        searchOptionIncludePictures = rootView!!.findViewById(R.id.searchOptionIncludePictures)
        searchOptionIncludePictures.text = LanguageState.getTranslatedString(AppStringKey.COMMON_PICTURES)
        searchOptionIncludePictures.setOnCheckedChangeListener { buttonView: CompoundButton?, checked: Boolean ->
            viewModel.onIncludePicturesChanged(checked)
            hideKeyboard()
        }
        viewModel.includePicturesLiveData.observe(viewLifecycleOwner) { checked: Boolean -> searchOptionIncludePictures.isChecked = checked }
        viewModel.formattedPictureResultCountLiveData.observe(viewLifecycleOwner) { newValue: String -> searchOptionIncludePictures.text = newValue }

        searchOptionIncludePhrases = rootView!!.findViewById(R.id.searchOptionIncludePhrases)
        searchOptionIncludePhrases.text = LanguageState.getTranslatedString(AppStringKey.COMMON_WORDS_AND_PHRASES)
        searchOptionIncludePhrases.setOnCheckedChangeListener { buttonView: CompoundButton?, checked: Boolean ->
            viewModel.onIncludePhrasesChanged(checked)
            hideKeyboard()
        }
        viewModel.includePhrasesLiveData.observe(viewLifecycleOwner) { checked: Boolean -> searchOptionIncludePhrases.isChecked = checked }
        viewModel.formattedPhraseResultCountLiveData.observe(viewLifecycleOwner) { newValue: String -> searchOptionIncludePhrases.text = newValue }

        searchOptionIncludeScenes = rootView!!.findViewById(R.id.searchOptionIncludeScenes)
        searchOptionIncludeScenes.text = LanguageState.getTranslatedString(AppStringKey.COMMON_SCENES)
        searchOptionIncludeScenes.setOnCheckedChangeListener { buttonView: CompoundButton?, checked: Boolean ->
            viewModel.onIncludeScenesChanged(checked)
            hideKeyboard()
        }
        viewModel.includeScenesLiveData.observe(viewLifecycleOwner) { checked: Boolean -> searchOptionIncludeScenes.isChecked = checked }
        viewModel.formattedSceneResultCountLiveData.observe(viewLifecycleOwner) { newValue: String -> searchOptionIncludeScenes.text = newValue }

        searchOptionIncludeGrammar = rootView!!.findViewById(R.id.searchOptionIncludeGrammar)
        searchOptionIncludeGrammar.text = LanguageState.getTranslatedString(AppStringKey.COMMON_GRAMMAR)
        searchOptionIncludeGrammar.setOnCheckedChangeListener { buttonView: CompoundButton?, checked: Boolean ->
            viewModel.onIncludeGrammarChanged(checked)
            hideKeyboard()
        }
        viewModel.includeGrammarLiveData.observe(viewLifecycleOwner) { checked: Boolean -> searchOptionIncludeGrammar.isChecked = checked }
        viewModel.formattedGrammarResultCountLiveData.observe(viewLifecycleOwner) { newValue: String -> searchOptionIncludeGrammar.text = newValue }

        searchOptionExactMatch = rootView!!.findViewById(R.id.searchOptionExactMatch)
        // Exact match has no count observer, so its label keeps this translated text.
        searchOptionExactMatch.text = LanguageState.getTranslatedString(AppStringKey.MATCH_PHRASE)
        searchOptionExactMatch.setOnCheckedChangeListener { buttonView: CompoundButton?, checked: Boolean ->
            viewModel.onExactMatchChanged(checked)
            hideKeyboard()
        }
        viewModel.exactMatchLiveData.observe(viewLifecycleOwner) { checked: Boolean -> searchOptionExactMatch.isChecked = checked }

        // RECYCLER VIEW AND ADAPTER
        recyclerView = rootView!!.findViewById(R.id.search_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The adapter belongs to the view model, so it and its data survive view recreation and
        // only the RecyclerView is rebound.
        recyclerView.adapter = viewModel.searchResultsAdapter

        // OBSERVE STUFF
        viewModel.onSearchResultsUpdatedLiveData.observe(viewLifecycleOwner) {
            // Moving focus to the container takes it off any text field, and the list returns to
            // the first result for each new result set.
            searchViewContainer.requestFocus()
            recyclerView.smoothScrollToPosition(0)
        }
        // The screen title comes from the view model, so it changes as the view model emits new
        // text.
        viewModel.screenTitleTextLiveData.observe(viewLifecycleOwner) { setActivityTitle(it) }
        // Registration is needed for onDeckSelected and onCreateNewDeck to reach this fragment;
        // onDestroyView undoes it.
        MessageMediatorFactory.getAddToDeckMediator().registerListener(this)
    }

    override fun onDestroyView() {
        // Unregistering before super.onDestroyView stops mediator messages from arriving while the
        // view is being torn down.
        MessageMediatorFactory.getAddToDeckMediator().unregisterListener(this)
        super.onDestroyView()
    }

    override fun supportsUpNavigation(): Boolean {
        return true
    }

    override fun showOverflowDownloadAll(): Boolean {
        return false
    }

    override fun getPresenterType(): PresenterType {
        return PresenterType.SEARCH
    }

    /**
     * The keyboard is hidden after every query change so the results list is not covered.
     */
    override fun onQueryChanged(newQuery: String) {
        viewModel.onQueryChanged(newQuery)
        hideKeyboard()
    }

    /**
     * Search results are driven by the view model's LiveData, so an outside refresh request has
     * nothing to do here.
     */
    override fun refresh() {
        // Do nothing...
    }

    override fun onInputDialogCanceled() {
        // Do nothing...
    }

    /**
     * -1 is not a positive deck ID, so addSearchResultToDeck takes the new-deck branch and uses
     * input as the deck name.
     */
    override fun onInputDialogSaved(input: String) {
        // Save input
        addSearchResultToDeck(-1, input)
    }

    /**
     * The dialog reports back to this fragment through onInputDialogSaved or
     * onInputDialogCanceled. Its length limit is Constants.COLLECTION_NAME_MAX_LENGTH. If the
     * activity is not a MainActivity, no dialog is shown.
     */
    override fun onCreateNewDeck() {
        (activity as? MainActivity)?.let { mainActivity ->
            AppUtils.showInputDialog(
                mainActivity, this, LanguageState.getTranslatedString(AppStringKey.COLLECTION_NAME_YOURS),
                null, InputType.TYPE_TEXT_FLAG_CAP_WORDS, Constants.COLLECTION_NAME_MAX_LENGTH
            )
        }
    }

    /**
     * Passing null as the name means only the existing-deck branch can run.
     */
    override fun onDeckSelected(deckID: Int) {
        addSearchResultToDeck(deckID, null)
    }

    override fun onAddPhrasesFromTemporaryDeck(temporaryDeckID: Int, elementIdsToKeep: List<String>) {
        // Do nothing...
    }

    override fun onCardsAddedToDeck(deckID: Int, newlyAddedFlashcards: MutableSet<ElementPairView>) {
        // Do nothing...
    }

    private fun hideKeyboard() {
        // If no MainActivity is current, or nothing in it has focus, null is passed to
        // AppUtils.hideKeyboard.
        AppUtils.hideKeyboard(App.currentMainActivity?.currentFocus)
    }

    /**
     * The method returns early when there is no collectionCandidate or its elementId is null. For
     * example, deckID 5 adds the element to deck 5; deckID -1 with "Verbs" creates a new deck
     * named "Verbs" holding it; and deckID -1 with a blank name creates nothing. Deck ID 0 is
     * treated the same as -1.
     */
    private fun addSearchResultToDeck(deckID: Int, newDeckName: String?) {
        val elementId = viewModel.searchResultsDataProvider.collectionCandidate?.elementId ?: return
        if (elementId.isNotBlank()) {
            val candidates = listOf(elementId)
            // The two create overloads take different arguments: the existing-deck form gets the
            // deck ID, and the new-deck form gets the name plus an extra false flag before the
            // candidates.
            if (deckID > 0) AddCardsToDeckUiTask.create(
                deckID,
                candidates,
                true,
                analyticsService
            ).execute()
            else if (!newDeckName.isNullOrBlank()) AddCardsToDeckUiTask.create(
                newDeckName,
                false,
                candidates,
                true,
                analyticsService
            ).execute()
            // The candidate is cleared whenever its elementId is not blank, including when neither
            // branch above ran, so a later callback finds no candidate and returns early.
            viewModel.searchResultsDataProvider.collectionCandidate = null
        }
    }
}
