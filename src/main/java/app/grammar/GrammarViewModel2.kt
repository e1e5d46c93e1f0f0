package app.grammar

import app.analytics2.GrammarSessionAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.content.uninstall.InjectedViewModel
import app.elbenix.ContentUpdateManager
import events.LifecycleListener
import app.events.SessionHandler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import app.content3.LanguageRepository
import app.content3.ObserveContentAction
import listeners.LifecycleRegistry
import org.jw.mobile.android.core.rx.toLiveData
import loaders.SentenceLoader
import org.koin.java.KoinJavaComponent
import app.content2.ChapterState
import app.content2.QuizState
import app.content2.Sentence
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem
import app.content2.SentencePermutationPairView
import app.core.LanguageSettingsMigrator
import app.challenge.ChallengeEvent
import app.result.Pending
import app.result.Success
import app.analytics.PageViewTimer
import app.util.OptionalValue

/**
 * Grammar screen state. It registers itself as a lifecycle listener in init and unregisters in
 * onCleared, and every Rx subscription goes into disposables.
 */
class GrammarViewModel2(
    val audioServiceManager: AudioServiceManager
) : InjectedViewModel(), LifecycleListener {

    /**
     * Set when play is requested for a sentence item and cleared when tags are requested.
     */
    var playbackPending = false
    val userSettings by KoinJavaComponent.inject<ObserveContentAction>(ObserveContentAction::class.java)
    var canLoadSentences = true
    var canLoadTags = true
    val sentenceSource by lazy(StateFlowProvider(this, 0))
    val sentenceLiveData = MutableLiveData<ChallengeEvent<*>>()
    val sentenceSelection = GrammarAdapter(1, ArrayList())
    val tagSelection = GrammarAdapter(0, ArrayList())
    val tagSubject = BehaviorSubject.createDefault<OptionalValue<QuizState>>(OptionalValue.EMPTY)
    val tagSource by lazy(StateFlowProvider(this, 3))
    val sentenceSubject = BehaviorSubject.createDefault<OptionalValue<ChapterState>>(OptionalValue.EMPTY)
    val sentenceControlSource by lazy(StateFlowProvider(this, 2))
    val sentenceItemSource by lazy(StateFlowProvider(this, 1))
    val sentenceStateLiveData = MutableLiveData(OptionalValue.EMPTY)
    val grammarStateSubject: BehaviorSubject<ContentRefAction> = BehaviorSubject.createDefault(ContentRefAction.None)

    // Only forwards a state when it differs from the previous one
    val grammarStateLiveData: LiveData<ContentRefAction> = grammarStateSubject.toLiveData().distinctUntilChanged()
    /**
     * Collects selected sentence and tag ids, plus counts of control toggles and pair selections.
     */
    val selectionState = GrammarSessionAnalytics(0L, ArrayList(), ArrayList(), 0, 0)
    val timer by lazy { PageViewTimer() }

    init {
        // Removed again in onCleared.
        LifecycleRegistry.getInstance().listeners.add(this)

        val chain = sentenceSubject.hide()
            .subscribeOn(LanguageStateProvider)
            .observeOn(observeScheduler)

        val progressObserver = ProgressHolder(this, 0)
        chain.subscribe(progressObserver).addTo(disposables)
        val chain2 = tagSubject.hide()
            .subscribeOn(LanguageStateProvider)
            .observeOn(observeScheduler)
        val sessionHandler = SessionHandler(11, this)
        chain2.subscribe(sessionHandler).addTo(disposables)

        // Reload whenever the language or the content changes
        merge(
            (session as LanguageRepository).getLanguageStream(),
            (playerController as ContentUpdateManager).updateFlow()
        ).onEach { bindSentenceStreams() }
            .flowOn(downloads.io)
            .launchIn(viewModelScope)

        // Loads once right away, without waiting for the merged streams above to emit.
        bindSentenceStreams()
        // The timer starts when the view model is built, with zero accumulated duration.
        val timerValue = timer
        timerValue.startTime = System.currentTimeMillis()
        timerValue.duration = 0L
    }

    /**
     * Always false once the tutorial is acknowledged. Otherwise it depends only on whether a
     * Sentence is already loaded.
     */
    suspend fun hasPendingSentences(): Boolean {
        return if ((settingsManager as LanguageSettingsMigrator).readSentencesTutorialAcknowledged()) {
            false
        } else {
            currentSentenceControl() != null
        }
    }

    /**
     * Clears isCompleted on each completed tag item and removes that item from tagSelection.
     */
    fun clearSentenceSelection() {
        val itemsToUncheck = ArrayList<Int>()
        for (pair in tagSelection.items.withIndex()) {
            val sentenceTag = pair.value as ChapterState
            if (sentenceTag.isCompleted) {
                sentenceTag.isCompleted = false
                itemsToUncheck.add(pair.index)
            }
        }
        for (pos in itemsToUncheck) {
            tagSelection.remove(pos)
        }
    }

    /**
     * Null when no event was posted or its state is not Success. Non-null data in a Success must
     * be a Sentence, or the cast throws.
     */
    fun currentSentenceControl(): Sentence? {
        val event = sentenceLiveData.value
        val state = event?.state
        val success = state as? Success<*>
        return success?.data as Sentence?
    }

    fun bindSentenceStreams() {
        // Pushes null-valued selections to both subjects before reloading.
        sentenceSubject.onNext(OptionalValue.of(null))
        tagSubject.onNext(OptionalValue.of(null))

        // Emits the pending state first, then the loaded sentences
        val pending = Pending()
        // concatArray delivers Pending before the loader result. The loader runs on
        // LanguageStateProvider and the result is observed on observeScheduler.
        val flow = Observable.concatArray(Observable.just(pending), Observable.fromCallable(SentenceLoader(this)))
            .subscribeOn(LanguageStateProvider)
            .observeOn(observeScheduler)

        val action = ProgressHolder(this, 1)
        flow.subscribe(action).addTo(disposables)
    }

    /**
     * Resets playback, selections and locked flags first, then emits Tags last so observers see
     * the cleared state.
     */
    override fun onTagsRequested() {
        playbackPending = false
        sentenceSubject.onNext(OptionalValue.of(null))
        tagSubject.onNext(OptionalValue.of(null))
        clearSentenceSelection()
        val itemsToRemove = ArrayList<Int>()
        for (pair in sentenceSelection.items.withIndex()) {
            val quizState = pair.value as QuizState
            if (quizState.isLocked) {
                quizState.isLocked = false
                itemsToRemove.add(pair.index)
            }
        }
        for (pos in itemsToRemove) {
            sentenceSelection.remove(pos)
        }
        grammarStateSubject.onNext(ContentRefAction.Tags)
    }

    override fun onPlayRequested() {
        // Nothing happens without a loaded sentence that has a sentence item.
        val sentenceViewItems = currentSentenceControl()
        if (sentenceViewItems != null) {
            val tagItem = sentenceViewItems.sentenceItem
            if (tagItem != null) {
                playbackPending = true
                sentenceSubject.onNext(OptionalValue.of(tagItem))
            }
        }
    }

    override fun onSentenceSelected(sentenceViewItem: ChapterState) {
        val sentence = sentenceViewItem.sentence
        // A selection without a sentence is ignored and not recorded.
        if (sentence != null) {
            sentenceSubject.onNext(OptionalValue.of(sentenceViewItem))
            selectionState.sentenceIds.add(sentence.id)
        }
    }

    override fun onCleared() {
        LifecycleRegistry.getInstance().listeners.remove(this)
        super.onCleared()
    }

    override fun onSentenceTagSelected(sentenceTagViewItem: QuizState) {
        val tag = sentenceTagViewItem.tag
        // A tag item without a tag is ignored and not recorded.
        if (tag != null) {
            tagSubject.onNext(OptionalValue.of(sentenceTagViewItem))
            selectionState.sentenceTagIds.add(tag.id)
        }
    }

    override fun onSentenceControlToggled(sentenceControlViewItem: SentenceControlViewItem, isSelected: Boolean) {
        // Only selecting counts. Deselecting never decrements the counter.
        if (isSelected) {
            selectionState.controlSelections++
        }
    }

    override fun onPermutationPairSelected(pair: SentencePermutationPairView) {
        selectionState.pairSelections++
    }

}
