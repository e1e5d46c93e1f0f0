/*
 * Runs one challenge session: it loads the session by id, keeps the current ChallengeViewModel in
 * LiveData, and turns answer events into scored responses. onViewUpdated builds the first
 * challenge, or resizes the current one, on an IO thread and publishes it. Answer events from
 * ChallengeEventCoordinator reach onChallengeAnswered, which scores the response and then either
 * fires the animation-finished event or shows and animates the response. Animation-finished events
 * advance to the next challenge or call exit, which saves the session and emits the summary id or
 * an exit signal. The owner must call onCleared to dispose every subscription.
 */
package org.jw.jwlanguage.activity.challenge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.UUID

import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.analytics.model.ChallengeAnalytics
import org.jw.jwlanguage.analytics.model.PageViewTimer
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.ui.challenge.Challenge
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeAnswer
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementItem
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeQuestion
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeResponse
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeSession
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType
import org.jw.jwlanguage.service.audio.AudioFile
import org.jw.jwlanguage.service.audio.AudioFilePlaybackMetaData
import org.jw.jwlanguage.view.widget.ScoreboardModel
import org.jw.mobile.android.core.model.ConsumableEvent

import timber.log.Timber

/**
 * There is no supertype, so nothing calls onCleared automatically; the owner has to.
 */
class ChallengeSessionViewModel(
    challengeSessionId: UUID,
    private val analyticsService: JWLAnalyticsService
) {
    /**
     * Loaded once and eagerly at construction; every later call works on this same session object.
     */
    internal val challengeSession: ChallengeSession =
        DataManagerFactory.challengeManager.getChallengeSession(challengeSessionId)
    /**
     * Holds the first of two taps in a multi-question challenge. It is reset to null after a
     * complete pair or an invalid pair.
     */
    private var previouslySelectedItem: ChallengeElementItem? = null
    private val disposables = CompositeDisposable()

    val scoreboardModel: ScoreboardModel by lazy { challengeSession.createNewScoreboardModel() }

    /**
     * Lazy because initializers run in declaration order, and _currentChallenge is declared below;
     * a direct reference here would read it before it is assigned. The same holds for the other
     * lazy LiveData and Observable getters.
     */
    internal val currentChallenge: LiveData<ChallengeViewModel> by lazy { _currentChallenge }
    private val _currentChallenge = MutableLiveData<ChallengeViewModel>()

    /**
     * Reads the LiveData value, which a postValue from publishChallenge changes only once the main
     * thread applies it.
     */
    private val currentChallengeViewModel: ChallengeViewModel?
        get() = _currentChallenge.value

    internal val showResponseToUser: LiveData<ConsumableEvent<Boolean>> by lazy { _showResponseToUser }
    private val _showResponseToUser = MutableLiveData<ConsumableEvent<Boolean>>()
    internal val challengeElementItemAudioRequest: LiveData<ConsumableEvent<AudioFilePlaybackMetaData>> by lazy { _challengeElementItemAudioRequest }
    private val _challengeElementItemAudioRequest =
        MutableLiveData<ConsumableEvent<AudioFilePlaybackMetaData>>()
    internal val onShowChallengeSummary: LiveData<UUID> by lazy { _onShowChallengeSummary }
    private val _onShowChallengeSummary = MutableLiveData<UUID>()
    /**
     * hide() exposes the subject as a plain Observable, so callers can subscribe but cannot emit.
     * Subscribers only see emissions made after they subscribe.
     */
    private val _onExitChallenges = PublishSubject.create<Unit>()
    internal val onExitChallenges: Observable<Unit> by lazy { _onExitChallenges.hide() }

    init {
        // Drops events already marked consumed and consumes the rest, so the same event is not
        // handled twice. The handler then runs on an IO thread.
        ChallengeEventCoordinator.onChallengeAnswered()
            .filter { !it.isConsumed }
            .map { it.consume()!! }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {
                onChallengeAnswered(it)
            }
            .addTo(disposables)

        // Each unconsumed animation-finished event may move the session to the next challenge.
        ChallengeEventCoordinator.onChallengeAnimationFinished()
            .filter { !it.isConsumed }
            .map { it.consume()!! }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {
                onChallengeResponseAnimationFinished()
            }
            .addTo(disposables)
    }

    /**
     * Null when no challenge is published yet, or when the session has no challenge after the
     * current one.
     */
    private fun getNextChallenge(): Challenge? {
        return currentChallengeViewModel?.challenge?.let { currentChallenge ->
            challengeSession.getNextChallenge(currentChallenge)
        }
    }

    /**
     * With a current view model, it copies that model and keeps its own dimensions, ignoring the
     * argument. Only the first challenge uses the given dimensions. The presentation's
     * subscriptions join disposables, so onCleared ends them too.
     */
    private fun createNextChallenge(
        nextChallenge: Challenge,
        challengeViewDimensions: ChallengeViewDimensions
    ): ChallengeViewModel =
        currentChallengeViewModel?.let { currentChallengeViewModel ->
            currentChallengeViewModel.copy(
                challenge = nextChallenge,
                challengePresentation = ChallengePresentation.create(
                    nextChallenge,
                    currentChallengeViewModel.challengeViewDimensions,
                    disposables
                )
            )
        } ?: run {
            val newChallengePresentation =
                ChallengePresentation.create(nextChallenge, challengeViewDimensions, disposables)
            // The lambda reads playAudioFunction at call time, after every initializer has run.
            ChallengeViewModel(challengeViewDimensions, nextChallenge, newChallengePresentation) {
                playAudioFunction(it)
            }
        }

    /**
     * Runs on an IO thread. The result is published only when publishChallenge accepts it.
     */
    internal fun onViewUpdated(challengeViewDimensions: ChallengeViewDimensions) {
        Schedulers.io().scheduleDirect {
            (currentChallengeViewModel?.run {
                copyWithNewDimensions(challengeViewDimensions)
            } ?: run {
                // With nothing published yet, an empty placeholder FLASHCARD challenge is passed
                // as the current one, and the session's answer is used as the first challenge.
                challengeSession.getNextChallenge(
                    Challenge(ChallengeType.FLASHCARD, listOf(), 0, ChallengeAnalytics(ChallengeType.FLASHCARD), PageViewTimer())
                )?.let { nextChallenge ->
                    createNextChallenge(nextChallenge, challengeViewDimensions)
                } ?: run {
                    Timber.e("Could not create the first challenge!")
                    // Leaves without publishing, so the screen keeps no challenge.
                    return@scheduleDirect
                }
            }).let { challengeViewModel ->
                publishChallenge(challengeViewModel)
            }
        }
    }

    /**
     * Completes the exit stream first, then clears the shown challenge, and only then disposes the
     * coordinator and presentation subscriptions.
     */
    internal fun onCleared() {
        _onExitChallenges.onComplete()
        currentChallengeViewModel?.onCleared()
        disposables.dispose()
    }

    private fun onChallengeAnswered(selectedItem: ChallengeElementItem) {
        val currentChallenge = currentChallengeViewModel?.challenge ?: return

        // Multi-question challenges need two taps. Example: tap question Q, which is stored, then
        // tap answer A, which gives questions {Q}, answers {A} and a response (Q, A). Tapping Q
        // and then question Q2 gives {Q, Q2} and no answers, so Q2 is stored to wait. Tapping Q
        // twice leaves one set entry and resets the selection.
        val challengeResponse = if (currentChallenge.hasMultipleQuestions()) {
            if (previouslySelectedItem == null) {
                previouslySelectedItem = selectedItem
                return
            } else {
                val questions = mutableSetOf<ChallengeQuestion?>()
                val answers = mutableSetOf<ChallengeAnswer?>()
                // Organize items into question and answer sets
                previouslySelectedItem?.let {
                    if (it.isQuestion) {
                        questions.add(it.question)
                    } else if (it.isAnswer) {
                        answers.add(it.answer)
                    }
                }


                if (selectedItem.isQuestion) {
                    questions.add(selectedItem.question)
                } else if (selectedItem.isAnswer) {
                    answers.add(selectedItem.answer)
                }

                // An item that is neither a question nor an answer, or a repeated equal element,
                // leaves fewer than two entries.
                if ((questions.size + answers.size) < 2) {
                    Timber.e(RuntimeException("ChallengeResponse doesn't have 2 elements!"))
                    previouslySelectedItem = null
                    return
                }

                // The user has to choose one question AND one answer.
                // If the user selects two answers, or two questions => wait for the next selection
                if ((questions.isNotEmpty() && answers.isEmpty()) || (questions.isEmpty() && answers.isNotEmpty())) {
                    previouslySelectedItem = selectedItem
                    return
                }

                // first() cannot throw here, because both sets are non-empty past the check above.
                // Their elements may be null, which yields no response.
                val selectedQuestion: ChallengeQuestion? = questions.first()
                val selectedAnswer: ChallengeAnswer? = answers.first()
                previouslySelectedItem = null

                if (selectedQuestion != null && selectedAnswer != null) {
                    ChallengeResponse(
                        currentChallenge,
                        listOf(selectedQuestion),
                        listOf(selectedAnswer)
                    )
                } else {
                    null
                }
            }
        } else {
            // Single-question challenges submit on each tap, pairing the challenge's first
            // question with the tapped item's answer. A tap without an answer gives no response.
            val selectedQuestion: ChallengeQuestion? = currentChallenge
                .challengeQuestions
                .firstOrNull()


            if (selectedQuestion == null) {
                null
            } else {
                selectedItem.answer?.let { selectedAnswer ->
                    ChallengeResponse(
                        currentChallenge,
                        listOf(selectedQuestion),
                        listOf(selectedAnswer)
                    )
                }
            }
        }?.takeIf { it.question != null }


        // Responses with a null question were dropped by takeIf just above.
        challengeResponse?.let {
            // The score is added only when the session accepts the response. Progress advances on
            // every flashcard response, but for other types only when the answer is correct.
            if (challengeSession.onChallengeAnswered(challengeResponse)) {
                scoreboardModel.addScore(it.rankingScore)
            }
            val isAnswerCorrect = it.isCorrect
            if (currentChallenge.isFlashcards || isAnswerCorrect) {
                scoreboardModel.incrementProgress()
            }


            // Flashcards skip the feedback. Publishing the event runs
            // onChallengeResponseAnimationFinished through the subscription made in init.
            if (currentChallenge.isFlashcards) {
                ChallengeEventCoordinator.publishEventForChallengeAnimationFinished()
            } else {
                _showResponseToUser.postValue(
                    ConsumableEvent(
                        isAnswerCorrect
                    )
                )
                // The animation touches views, so it is scheduled on the main thread. It captures
                // the model that was current when the answer was handled.
                currentChallengeViewModel?.let { currentChallengeViewModel ->
                    AndroidSchedulers.mainThread().scheduleDirect {
                        currentChallengeViewModel.animateChallengeResponse(it)
                    }
                }
            }
        }
    }

    /**
     * Nothing happens until the current challenge reports itself finished.
     */
    private fun onChallengeResponseAnimationFinished() {
        val currentChallenge = currentChallengeViewModel?.challenge ?: return
        if (!currentChallenge.isFinished()) return

        // Add another challenge once all challenges of the session are finished
        if (challengeSession.areAllChallengesFinished()) {
            DataManagerFactory.challengeManager.addChallengesToSession(challengeSession, 1)
        }

        // Checked again because adding a challenge may still leave the session finished. In that
        // case, or when there is no next challenge, or it cannot be displayed, the session exits
        // as completed.
        if (!challengeSession.areAllChallengesFinished()) {
            val currentChallengeViewModel = currentChallengeViewModel ?: return
            val nextChallenge = getNextChallenge()
            if (nextChallenge != null) {
                val newChallengeViewModel =
                    createNextChallenge(nextChallenge, currentChallengeViewModel.challengeViewDimensions)
                if (publishChallenge(newChallengeViewModel)) {
                    return
                }
            }
        }

        exit(terminatedEarly = false)
    }

    /**
     * Save errors are only logged, so navigation still happens. A null sessionAnalytics or an
     * incomplete session sends the exit signal instead of the summary.
     */
    internal fun exit(terminatedEarly: Boolean) {
        try {
            currentChallengeViewModel?.let { currentChallengeViewModel ->
                challengeSession.finishAndSave(
                    terminatedEarly,
                    currentChallengeViewModel.challenge,
                    analyticsService
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        if (challengeSession.sessionAnalytics?.wasCompleted() == true) {
            _onShowChallengeSummary.postValue(challengeSession.id)
        } else {
            _onExitChallenges.onNext(Unit)
        }
    }

    /**
     * A challenge that cannot be displayed changes no state, and the caller decides what to do.
     * Otherwise the old model is cleared before the new one is posted.
     */
    private fun publishChallenge(nextChallenge: ChallengeViewModel): Boolean {
        if (!nextChallenge.canBeDisplayed) {
            return false
        }
        currentChallengeViewModel?.onCleared()
        _currentChallenge.postValue(nextChallenge)
        scoreboardModel.updateChallengeType(nextChallenge.challenge.challengeType)
        return true
    }

    /**
     * Passed into each new ChallengeViewModel. An item whose element is null posts nothing;
     * otherwise a playback request is posted from an IO thread.
     */
    private val playAudioFunction: (ChallengeElementItem) -> Unit = { challengeElementItem ->
        challengeElementItem.element
            ?.let { it as AudioFile }
            ?.let { audioFile ->
                Schedulers.io().scheduleDirect {
                    _challengeElementItemAudioRequest.postValue(
                        ConsumableEvent(
                            AudioFilePlaybackMetaData.createForChallengeItem(audioFile)
                        )
                    )
                }
            }
    }
}
