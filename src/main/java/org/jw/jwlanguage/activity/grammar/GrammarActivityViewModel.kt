/*
 * Loads grammar content once in the background, then drives a screen that shows tags, then a tag's
 * sentences, then one sentence's permutations. Selections live in BehaviorSubjects. The init block
 * subscribes to each of them: a tag selection refills the sentences adapter, a sentence selection
 * builds a GrammarPermutationsViewModel, and both push the view to show into
 * grammarViewToShowSubject. The view model also registers as a sentence UI listener, so callbacks
 * from the mediator feed the same selection methods and the session analytics. One-shot flags
 * apply the constructor's initial tag and coordinates only the first time they can take effect.
 * The collected analytics are recorded when page-view timing stops.
 */
package org.jw.jwlanguage.activity.grammar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.analytics.model.GrammarSessionAnalytics
import org.jw.jwlanguage.data.model.publication.GrammarContent
import org.jw.jwlanguage.data.model.publication.SentenceControlValuePairView
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem
import org.jw.jwlanguage.data.model.publication.SentencePermutationPairView
import org.jw.jwlanguage.data.model.publication.SentenceTagViewItem
import org.jw.jwlanguage.data.model.publication.SentenceViewItem
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.SentenceRepository
import org.jw.jwlanguage.listener.SentenceUiListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.view.BaseViewModel
import org.jw.jwlanguage.view.PageViewTrackable
import org.jw.jwlanguage.view.PageViewTrackableDelegate
import org.jw.mobile.android.core.JwOptional
import org.jw.mobile.android.core.model.ConsumableEvent
import org.jw.mobile.android.core.model.OperationStatus
import org.jw.mobile.android.core.rx.toLiveData
import timber.log.Timber

/**
 * A blank initialTagId or initialCoordinates means no initial selection is applied.
 */
class GrammarActivityViewModel(
    analyticsService: JWLAnalyticsService,
    sentenceRepository: SentenceRepository,
    private val showGrammarOverviewHeaderWithTags: Boolean,
    internal val initialTagId: String,
    initialCoordinates: String
) : BaseViewModel(analyticsService), SentenceUiListener, PageViewTrackable {

    /**
     * Read when the permutations view model is built, so it must be set before selectSentence is
     * called, as startSentenceTutorial does.
     */
    private var tutorialIsActive = false
    /**
     * Cleared after the first successful content load when initialTagId is non-blank, even if no
     * tag matches it.
     */
    private var selectInitialTag = true
    /**
     * Cleared only once coordinates are actually applied: the first time a sentence with a pair
     * view is selected while initialCoordinates is non-blank.
     */
    private var selectInitialCoordinates = true

    internal val primaryLanguageCode = LanguageState.getPrimaryLanguageCode()
    internal val targetLanguageCode = LanguageState.getTargetLanguageCode()

    /**
     * Uses peek so reading the content does not consume the event. It is null while the load is in
     * flight or after it fails.
     */
    internal val grammarContent: GrammarContent?
        get() = grammarContentMutableLiveData.value?.peek()?.successValue

    private val grammarContentMutableLiveData = MutableLiveData<ConsumableEvent<OperationStatus<GrammarContent>>>()

    /**
     * Exposes the same mutable instance under a read-only type.
     */
    internal val grammarContentLiveData: LiveData<ConsumableEvent<OperationStatus<GrammarContent>>> by lazy {
        grammarContentMutableLiveData
    }

    internal val grammarTagsAdapter: GrammarTagsAdapter = GrammarTagsAdapter(ArrayList())
    internal val grammarSentencesAdapter: GrammarSentencesAdapter = GrammarSentencesAdapter(ArrayList())

    /**
     * Starts as none, so the non-null assertion in selectedTag always has a value to read.
     */
    private val selectedTagSubject: BehaviorSubject<JwOptional<SentenceTagViewItem>> = BehaviorSubject.createDefault(JwOptional.none)
    internal val selectedTag: JwOptional<SentenceTagViewItem>
        get() = selectedTagSubject.value!!

    internal val selectedTagLiveData: LiveData<JwOptional<SentenceTagViewItem>> by lazy {
        selectedTagSubject.toLiveData()
    }

    private val selectedSentenceSubject: BehaviorSubject<JwOptional<SentenceViewItem>> = BehaviorSubject.createDefault(JwOptional.none)
    internal val selectedSentence: JwOptional<SentenceViewItem>
        get() = selectedSentenceSubject.value!!

    internal val selectedSentenceLiveData: LiveData<JwOptional<SentenceViewItem>> by lazy {
        selectedSentenceSubject.toLiveData()
    }

    /**
     * Starts as none and is replaced on each distinct sentence selection.
     */
    private val permutationsViewModelMutableLiveData = MutableLiveData<JwOptional<GrammarPermutationsViewModel>>(JwOptional.none)
    internal val permutationsViewModelLiveData: LiveData<JwOptional<GrammarPermutationsViewModel>> by lazy {
        permutationsViewModelMutableLiveData
    }

    /**
     * Starts as None until content loads. distinctUntilChanged keeps observers from seeing
     * repeated emissions of the same view.
     */
    private val grammarViewToShowSubject: BehaviorSubject<GrammarView> = BehaviorSubject.createDefault(GrammarView.None)
    internal val grammarViewToShow = grammarViewToShowSubject.toLiveData().distinctUntilChanged()

    internal val isTutorialAvailable: Boolean
        get() = grammarContent?.hasSentenceForTutorial ?: false

    internal val isTutorialActive: Boolean
        get() = tutorialIsActive

    internal val isGrammarViewSentences: Boolean
        get() = grammarViewToShow.value!! == GrammarView.Sentences

    internal val isGrammarViewPermutations: Boolean
        get() = grammarViewToShow.value!! == GrammarView.Permutations

    internal val grammarSessionAnalytics = GrammarSessionAnalytics()
    private val pageViewTrackableDelegate = PageViewTrackableDelegate(this)

    init {
        // Lets the mediator route tag, sentence, control, audio and tutorial events to this
        // instance. onCleared undoes the registration.
        MessageMediatorFactory.forSentenceUiListeners().registerListener(this)

        // Builds the permutations view model for each distinct sentence selection, then switches
        // to the permutations view.
        disposables.add(
            selectedSentenceSubject
                .distinctUntilChanged()
                .subscribeOn(backgroundScheduler)
                .observeOn(mainThreadScheduler)
                .subscribe { optional ->
                    val permutationsViewModelOptional =
                        if (optional.hasElement) {
                            val element = optional.element!!
                            // An item without a sentencePairView yields no view model from this
                            // block.
                            element.sentencePairView?.let {
                                // If content has not loaded, both lookups fall back to empty maps.
                                val controlsPerCoordinates: Map<Int, List<SentenceControlValuePairView>> =
                                    this@GrammarActivityViewModel.grammarContent?.getControlsForSentence(
                                        it.sentenceId
                                    ) ?: emptyMap()
                                val permutationsPerCoordinates: Map<String, SentencePermutationPairView> =
                                    this@GrammarActivityViewModel.grammarContent?.getPermutationsForSentence(it.sentenceId) ?: emptyMap()
                                GrammarPermutationsViewModel(
                                    sentencePairView = it,
                                    controlListsByControlCoordinate = controlsPerCoordinates,
                                    sentencePermutationPairViews = permutationsPerCoordinates,
                                    isTutorial = isTutorialActive
                                ).apply {
                                    // Coordinates are applied only to the first view model created
                                    // after construction.
                                    if (this@GrammarActivityViewModel.selectInitialCoordinates) {
                                        if (!initialCoordinates.isBlank()) {
                                            // Each comma-separated value is keyed by its position.
                                            // For example, "2,0,1" becomes {0=2, 1=0, 2=1}. A
                                            // value that is not an integer makes toInt throw.
                                            setSelectedCoordinates(
                                                initialCoordinates.split(",").map { s ->
                                                    s.toInt() }.withIndex().associate { Pair(it.index, it.value) })
                                            this@GrammarActivityViewModel.selectInitialCoordinates = false
                                        }
                                    }
                                }.let { JwOptional.create(it) }
                            }
                        } else {
                            JwOptional.none
                        }

                    // Posted even when none, so observers drop the permutations of a previously
                    // selected sentence.
                    permutationsViewModelMutableLiveData.value = permutationsViewModelOptional

                    // Clearing the sentence leaves the current view unchanged.
                    if (optional.hasElement) {
                        grammarViewToShowSubject.onNext(GrammarView.Permutations)
                    }
                })

        // Refills the sentence list for each distinct tag selection and switches to the sentences
        // view.
        disposables.add(
            selectedTagSubject
                .distinctUntilChanged()
                .subscribeOn(backgroundScheduler)
                .observeOn(mainThreadScheduler)
                .subscribe { optional ->
                    val sentences =
                        if (optional.hasElement) {
                            // Yields an empty list when the tag has no tagId, content is not
                            // loaded, or the tag has no sentences.
                            optional.element!!.sentenceTagPair?.tagId?.let { tagId ->
                                grammarContent?.let { grammarContent ->
                                    grammarContent.getSentencesForTag(tagId)?.let { sentences ->
                                        sentences
                                            .filter { it.sentencePairView != null }
                                            .sortedBy { it.sentencePairView!!.sentenceOrder }
                                            .toMutableList()
                                            .also {
                                                // The help item is always appended after the ordered
                                                // sentences.
                                                if (grammarContent.hasSentenceForTutorial) {
                                                    it.add(SentenceViewItem.createHelp())
                                                }
                                            }
                                            .toList()
                                    }
                                }
                            } ?: emptyList()
                        } else {
                            emptyList()
                        }

                    // Refreshed even for none, so deselecting a tag empties the list.
                    grammarSentencesAdapter.refresh(sentences)

                    // Show sentences whenever a tag is selected
                    if (optional.hasElement) {
                        grammarViewToShowSubject.onNext(GrammarView.Sentences)
                    }
                }
        )

        // Runs once, at creation. startWithItem emits InFlight first, so observers see loading
        // before the success or failure.
        disposables.add(
            Observable.fromCallable { sentenceRepository.getGrammarContent() }
                .map { OperationStatus.createSuccess(it) }
                .onErrorReturn {
                    // onErrorReturn turns the error into a Failure status, so the stream completes
                    // normally instead of erroring, and the cause is logged.
                    Timber.e(RuntimeException("Exception when getting GrammarContent: " + it.message))
                    OperationStatus.createFailure(it)
                }
                .startWithItem(OperationStatus.createInFlight())
                .subscribeOn(backgroundScheduler)
                .observeOn(mainThreadScheduler)
                .subscribe { grammarContentStatus ->
                    grammarContentStatus.successValue?.let { grammarContent ->
                        grammarTagsAdapter.refresh(
                            grammarContent.sentenceTags
                                .filter { it.sentenceTagPair != null }
                                .sortedBy { it.sentenceTagPair!!.tagOrder }
                                .toMutableList()
                                .also {
                                    // The header goes at index 0 and help at the end. For example,
                                    // tags with tagOrder 2 and 1 become [header, tag1, tag2,
                                    // help].
                                    if (showGrammarOverviewHeaderWithTags) {
                                        it.add(0, SentenceTagViewItem.createHeader())
                                    }

                                    if (grammarContent.hasSentenceForTutorial) {
                                        it.add(SentenceTagViewItem.createHelp())
                                    }
                                }
                                .toList()
                        )

                        // selectTag leads to the sentences view through the tag subscription. If
                        // no tag matches, nothing is selected and the view stays as it was.
                        if (selectInitialTag && !initialTagId.isBlank()) {
                            grammarContent.sentenceTags.firstOrNull {
                                it.sentenceTagPair?.tagId == initialTagId
                            }?.let {
                                selectTag(it)
                            }
                            selectInitialTag = false
                        } else {
                            showTags()
                        }
                    }

                    // Set after the adapters are refreshed. Each status is wrapped in a
                    // ConsumableEvent so it can be handled once.
                    grammarContentMutableLiveData.setValue(ConsumableEvent(grammarContentStatus))
                }
        )

        // Timing starts at construction and is paired with stopPageViewDuration in onCleared.
        pageViewTrackableDelegate.startOrResumePageViewDuration()
    }

    /**
     * Timing stops and the listener is unregistered before the superclass clears, so the mediator
     * stops calling into a cleared model.
     */
    override fun onCleared() {
        pageViewTrackableDelegate.stopPageViewDuration()
        MessageMediatorFactory.forSentenceUiListeners().unregisterListener(this)
        super.onCleared()
    }

    internal fun showTags() {
        grammarViewToShowSubject.onNext(GrammarView.Tags)
    }

    internal fun showSentences() {
        grammarViewToShowSubject.onNext(GrammarView.Sentences)
    }

    /**
     * Passing null is how callers clear the selection, as stopSentenceTutorial does.
     */
    internal fun selectTag(selectedTag: SentenceTagViewItem?) {
        selectedTagSubject.onNext(JwOptional.create(selectedTag))
    }

    internal fun selectSentence(selectedSentence: SentenceViewItem?) {
        selectedSentenceSubject.onNext(JwOptional.create(selectedSentence))
    }

    /**
     * Clears only the adapter's highlight. selectedSentenceSubject keeps its value.
     */
    internal fun clearSelectedSentence() {
        grammarSentencesAdapter.clearSelectedSentence()
    }

    /**
     * Does nothing if content is not loaded or has no tutorial sentence. The flag is set before
     * selecting, so the permutations view model is built with isTutorial true.
     */
    public override fun startSentenceTutorial() {
        this.grammarContent?.tutorialSentenceViewItem?.let {
            tutorialIsActive = true
            selectSentence(it)
        }
    }

    /**
     * Resets in this order: the tutorial flag, both subjects, both adapters' highlights, then the
     * tags view. Clearing the selections does not change the view by itself, so showTags is
     * needed.
     */
    public override fun stopSentenceTutorial() {
        tutorialIsActive = false
        selectSentence(null)
        selectTag(null)
        clearSelectedSentence()
        grammarTagsAdapter.clearSelectedTag()
        this.showTags()
    }

    /**
     * Items without a tag pair, such as the header and help items, are ignored, and no analytics
     * are recorded for them.
     */
    override fun onSentenceTagSelected(sentenceTagViewItem: SentenceTagViewItem) {
        val sentenceTagPair = sentenceTagViewItem.sentenceTagPair
        if (sentenceTagPair != null) {
            this.selectTag(sentenceTagViewItem)
            this.grammarSessionAnalytics.onSentenceTagSelected(sentenceTagPair.tagId)
        }
    }

    /**
     * Items without a sentence pair, such as the help item, neither select nor count in analytics.
     */
    override fun onSentenceSelected(sentenceViewItem: SentenceViewItem) {
        sentenceViewItem.sentencePairView?.let {
            this.selectSentence(sentenceViewItem)
            this.grammarSessionAnalytics.onSentenceSelected(it.sentenceId)
        }
    }

    /**
     * Only user taps are counted. Programmatic selections are ignored.
     */
    override fun onSentenceControlSelected(sentenceControlViewItem: SentenceControlViewItem, wasTappedByUser: Boolean) {
        if (wasTappedByUser) {
            this.grammarSessionAnalytics.onSentenceControlSelected()
        }
    }

    override fun onSentenceAudioPlayed(sentencePermutationPairView: SentencePermutationPairView?) {
        this.grammarSessionAnalytics.onSentenceAudioPlayed()
    }

    override fun onPageViewDurationStarted() {
        // no-op
    }

    override fun onPageViewDurationPaused() {
        // no-op
    }

    override fun onPageViewDurationResumed() {
        // no-op
    }

    /**
     * Stores the reported duration as a Long in the session analytics and then records one grammar
     * page-view event built from them.
     */
    override fun onPageViewDurationStopped(pageViewDuration: Int) {
        val analyticsService = this.analyticsService
        val grammarSessionAnalytics = this.grammarSessionAnalytics
        grammarSessionAnalytics.duration = pageViewDuration.toLong()
        analyticsService.record(
            analyticsService.createEventForPageViewGrammar(grammarSessionAnalytics)
        )
    }

    override fun isTrackingPageViewDuration(): Boolean {
        return true
    }

    /**
     * None is the state before content loads or when no initial view is chosen.
     */
    enum class GrammarView {
        None, Tags, Sentences, Permutations
    }
}
