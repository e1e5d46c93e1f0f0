/*
 * Holds the grammar screen's state and reacts to list callbacks from the lifecycle registry. Two
 * BehaviorSubjects carry the chosen sentence and tag, and init subscribes their observers with
 * work on computeDispatcher and delivery on scope. Init then loads content, and it reloads
 * whenever the language or content state changes. Each load empties both subjects and sends
 * Pending, then the loader's result, to a SessionConsumer, and currentSentenceControl reads the
 * loaded content back from sentenceLiveData. Callbacks push the picked item into a subject and
 * update selectionState; onCleared unregisters the listener.
 */
package app.grammar

import app.analytics2.GrammarSessionAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.core.AppConfig
import app.core.DeviceTypeChecker
import androidx.lifecycle.viewModelScope
import app.content.uninstall.InjectedViewModel
import app.elbenix.ContentUpdateManager
import events.LifecycleListener
import app.grammar.GrammarSentenceListObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import app.content3.LanguageRepository
import app.content3.ObserveContentAction
import listeners.LifecycleRegistry
import org.jw.mobile.android.core.rx.toLiveData
import app.grammar.GrammarContentLoader
import org.koin.java.KoinJavaComponent
import app.content2.ChapterState
import app.content2.QuizState
import app.content2.GrammarContent
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem
import app.content2.SentencePermutationPairView
import app.core.LanguageSettingsMigrator
import app.challenge.ChallengeEvent
import app.result.Pending
import app.result.Success
import app.analytics.PageViewTimer
import app.util.OptionalValue

class GrammarViewModel2(
    @JvmField
    val audioManager: GrammarScreenNavArgs
) : InjectedViewModel(), LifecycleListener {

    /**
     * Set to true in onRefresh when a tutorial item is pushed, and cleared again in onClear.
     */
    @JvmField
    var playbackPending = false
    val userSettings by KoinJavaComponent.inject<ObserveContentAction>(ObserveContentAction::class.java)
    @JvmField
    var canLoadSentences = true
    @JvmField
    var canLoadTags = true
    val sentenceSource by lazy(StateFlowProvider(this, 0))
    @JvmField
    val sentenceLiveData = MutableLiveData<ChallengeEvent>()
    /**
     * clearSentenceSelection casts every item to ChapterState, so any other item type throws
     * there.
     */
    @JvmField
    val sentenceSelection = GrammarAdapter(1, ArrayList<Any>())
    /**
     * onClear casts every item to QuizState, so only QuizState rows may be added here.
     */
    @JvmField
    val tagSelection = GrammarAdapter(0, ArrayList<Any>())
    /**
     * Starts EMPTY, so a new subscriber at once receives "no tag"; onQuizStateChanged and
     * onRefresh push items into it.
     */
    @JvmField
    val tagSubject = BehaviorSubject.createDefault(OptionalValue.EMPTY)
    val tagSource by lazy(StateFlowProvider(this, 3))
    /**
     * Fed by onChapterStateChanged and observed by GrammarSentenceListObserver; it starts EMPTY
     * like tagSubject.
     */
    @JvmField
    val sentenceSubject = BehaviorSubject.createDefault(OptionalValue.EMPTY)
    val sentenceControlSource by lazy(StateFlowProvider(this, 2))
    val sentenceItemSource by lazy(StateFlowProvider(this, 1))
    /**
     * Starts EMPTY, so present is false and showReplayMessage is true until a sentence is stored.
     */
    @JvmField
    val sentenceStateLiveData = MutableLiveData(OptionalValue.EMPTY)
    /**
     * Starts at Panel.None; onClear moves it to Tags and the exit coroutine moves it to Exit.
     */
    @JvmField
    val grammarStateSubject: BehaviorSubject<Panel> = BehaviorSubject.createDefault(Panel.None)

    // Only forwards a state when it differs from the previous one
    val grammarStateLiveData: LiveData<Panel> = grammarStateSubject.toLiveData().distinctUntilChanged()
    /**
     * Session analytics: the callbacks below add tag and sentence ids to it and increment its
     * control and play counters.
     */
    @JvmField
    val selectionState = GrammarSessionAnalytics(0L, ArrayList<Any>(), ArrayList<Any>(), 0, 0)
    val timer by lazy { PageViewTimer() }

    /** True while the current sentence is being read aloud (set by SpeechProgressListener). */
    val retryButtonState = MutableLiveData(false)

    /** True while no sentence is open, so the grammar screen shows its placeholder. */
    val showReplayMessage: LiveData<Boolean> = sentenceStateLiveData.map { !(it as OptionalValue).present }

    /** Target text of the sentence opened last, in its starting permutation. */
    val sentenceLabelText: LiveData<CharSequence> = sentenceStateLiveData.map {
        ((it as OptionalValue).value as? GrammarViewModel)?.secondSentenceControl?.targetPermutation ?: ""
    }

    /** The grammar list and placeholder are shown beside the sentence only on large tablets. */
    val isGrammarEnabled: Boolean
        get() = (KoinJavaComponent.get<AppConfig>(AppConfig::class.java) as DeviceTypeChecker).isTablet

    /**
     * Observers are subscribed before bindSentenceStreams runs, so they receive its EMPTY resets.
     */
    init {
        LifecycleRegistry.listeners.listeners.addListener(this)

        // hide() keeps subscribers from casting back to the subject and emitting into it.
        val chain = sentenceSubject.hide()
            .subscribeOn(computeDispatcher)
            .observeOn(scope)

        val progressObserver = GrammarSentenceListObserver(this)
        // Kept in disposables so that it can be disposed together with the view model's other
        // subscriptions.
        chain.subscribe { progressObserver.accept(it) }.addTo(disposables)
        val chain2 = tagSubject.hide()
            .subscribeOn(computeDispatcher)
            .observeOn(scope)
        val sessionHandler = SessionConsumer(this, 0)
        chain2.subscribe(sessionHandler).addTo(disposables)

        // Reload whenever the language or the content changes
        // (both are state flows: their current values are skipped, as the load below covers them)
        merge(
            ((session as Lazy<*>).value as LanguageRepository).getLanguageStream().drop(1),
            ((playerController as Lazy<*>).value as ContentUpdateManager).updateState.drop(1)
        ).flowOn(kotlinx.coroutines.Dispatchers.IO)
            .onEach { bindSentenceStreams() }
            .launchIn(viewModelScope)

        bindSentenceStreams()
        val timerValue = timer
        // Construction time is taken as the page view's start, with no time counted yet.
        timerValue.startTime = System.currentTimeMillis()
        timerValue.duration = 0L
    }

    /**
     * Acknowledged tutorial gives false without looking at content; otherwise true only when a
     * load has succeeded, so Pending or no event yet gives false.
     */
    suspend fun hasPendingSentences(): Boolean {
        return if (((settingsManager as Lazy<*>).value as LanguageSettingsMigrator).readSentencesTutorialAcknowledged()) {
            false
        } else {
            currentSentenceControl() != null
        }
    }

    /**
     * Clears isCompleted on each completed tag item of sentenceSelection (the tag rows) and redraws it.
     */
    fun clearSentenceSelection() {
        // Rows are collected first, then notified one by one; for rows [done, open, done] only
        // positions 0 and 2 are redrawn.
        val itemsToUncheck = ArrayList<Int>()
        for (pair in sentenceSelection.items.withIndex()) {
            val sentenceTag = pair.value as ChapterState
            if (sentenceTag.isCompleted) {
                sentenceTag.isCompleted = false
                itemsToUncheck.add(pair.index)
            }
        }
        for (pos in itemsToUncheck) {
            sentenceSelection.notifyItemChanged(pos)
        }
    }

    /**
     * Null when no event exists yet or the event is not Success; the final cast throws if Success
     * holds another type.
     */
    fun currentSentenceControl(): GrammarContent? {
        val event = sentenceLiveData.value
        val state = event?.content
        val success = state as? Success<*>
        return success?.value as GrammarContent?
    }

    /**
     * Both selections are emptied before loading, so observers drop the old sentence and tag
     * first.
     */
    fun bindSentenceStreams() {
        sentenceSubject.onNext(OptionalValue.EMPTY)
        tagSubject.onNext(OptionalValue.EMPTY)

        // Emits the pending state first, then the loaded sentences
        val pending = Pending()
        // concatArray subscribes to the loader only after just(pending) completes, so Pending
        // always comes first; the loader runs on computeDispatcher.
        val flow = Observable.concatArray(Observable.just(pending), Observable.fromCallable(GrammarContentLoader(this)))
            .subscribeOn(computeDispatcher)
            .observeOn(scope)

        val action = SessionConsumer(this, 1)
        flow.subscribe(action).addTo(disposables)
    }

    /**
     * Clears the playback flag and both selections and unticks completed rows in both lists; Tags
     * is emitted only after all of this.
     */
    override fun onClear() {
        playbackPending = false
        sentenceSubject.onNext(OptionalValue.EMPTY)
        tagSubject.onNext(OptionalValue.EMPTY)
        clearSentenceSelection()
        val itemsToRemove = ArrayList<Int>()
        for (pair in tagSelection.items.withIndex()) {
            val quizState = pair.value as QuizState
            if (quizState.isCompletedQuiz) {
                quizState.isCompletedQuiz = false
                itemsToRemove.add(pair.index)
            }
        }
        for (pos in itemsToRemove) {
            tagSelection.notifyItemChanged(pos)
        }
        grammarStateSubject.onNext(Panel.Tags)
    }

    /**
     * While content is Pending or lacks a tutorial item, nothing changes.
     */
    override fun onRefresh() {
        val sentenceViewItems = currentSentenceControl()
        if (sentenceViewItems != null) {
            val tagItem = sentenceViewItems.tutorialSentenceViewItem
            if (tagItem != null) {
                playbackPending = true
                tagSubject.onNext(OptionalValue(tagItem))
            }
        }
    }

    /**
     * Items without content are ignored, so neither the subject nor the analytics change.
     */
    override fun onChapterStateChanged(sentenceViewItem: ChapterState) {
        val sentence = sentenceViewItem.content
        if (sentence != null) {
            sentenceSubject.onNext(OptionalValue(sentenceViewItem))
            selectionState.uniqueSentenceTagIds.add(sentence.tagId)
        }
    }

    /**
     * The listener is removed before the base cleanup runs, so the registry stops calling this
     * view model.
     */
    override fun onCleared() {
        LifecycleRegistry.listeners.listeners.removeListener(this)
        super.onCleared()
    }

    override fun onQuizStateChanged(sentenceTagViewItem: QuizState) {
        val tag = sentenceTagViewItem.content
        if (tag != null) {
            tagSubject.onNext(OptionalValue(sentenceTagViewItem))
            selectionState.uniqueSentenceIds.add(tag.sentenceId)
        }
    }

    /**
     * Only selections are counted; a deselection never lowers the count.
     */
    override fun onSentenceControlChanged(sentenceControlViewItem: SentenceControlViewItem, isSelected: Boolean) {
        if (isSelected) {
            selectionState.nbrSentenceControls++
        }
    }

    /**
     * Each permutation change counts as one play.
     */
    override fun onSentencePermutationChanged(pair: SentencePermutationPairView) {
        selectionState.nbrPlays++
    }

}
