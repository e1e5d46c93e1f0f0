/*
 * Coordinates a challenge session. It owns a child ChallengeSessionViewModel and exposes two
 * LiveData events: one to start a new session and one to exit. Exit requests from the session and
 * from the summary are merged, and only the first becomes an event. New sessions are created on
 * the io scheduler, either from the same content or with a different challenge type, and the
 * result is posted back with postValue.
 */
package org.jw.jwlanguage.activity.challenge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.UUID

import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeContent
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeSession
import org.jw.jwlanguage.view.BaseViewModel
import org.jw.mobile.android.core.JwOptional
import org.jw.mobile.android.core.model.ConsumableEvent

import timber.log.Timber

class ChallengeActivityViewModel(analyticsService: JWLAnalyticsService, val challengeSessionId: UUID) : BaseViewModel(analyticsService) {

    val challengeSessionViewModel = ChallengeSessionViewModel(challengeSessionId, analyticsService)

    private val _onStartNewChallengeSession = MutableLiveData<ChallengeSession>()
    /**
     * Exposes the mutable LiveData as read-only so observers cannot post values themselves.
     */
    val onStartNewChallengeSession: LiveData<ChallengeSession> by lazy { _onStartNewChallengeSession }

    private val onExitSummarySubject = PublishSubject.create<Unit>()
    private val _onExit = MutableLiveData<ConsumableEvent<Unit>>()
    val onExit: LiveData<ConsumableEvent<Unit>> by lazy { _onExit }

    init {
        // Exit once, whether requested from the session or from the summary
        challengeSessionViewModel.onExitChallenges
                .mergeWith(onExitSummarySubject)
                .take(1)
                .subscribeOn(Schedulers.io())
                .subscribe { _onExit.postValue(ConsumableEvent(Unit)) }
                .addTo(disposables)
    }

    /**
     * The child view model is constructed directly in this class, so it is cleared by hand here.
     * Completing the subject ends its side of the merged exit stream.
     */
    override fun onCleared() {
        challengeSessionViewModel.onCleared()
        onExitSummarySubject.onComplete()
        super.onCleared()
    }

    internal fun tryDifferentActivity() {
        val challengeContent = challengeSessionViewModel.challengeSession.challengeSessionConfig.challengeContent
        // The metrics manager picks the least-used type other than the current one. Data-class
        // copy then changes only challengeType and keeps the rest of the content.
        val newChallengeType = DataManagerFactory.metricsManager.getLeastUsedChallengeTypeExcluding(challengeContent.challengeType)
        startNewChallenge(challengeContent.copy(challengeType = newChallengeType))
    }

    internal fun tryAgain() {
        val challengeContent = challengeSessionViewModel.challengeSession.challengeSessionConfig.challengeContent
        startNewChallenge(challengeContent)
    }

    internal fun startNewChallenge(challengeContent: ChallengeContent) {
        Schedulers.io().scheduleDirect {
            // The manager's result is wrapped in JwOptional. If it is empty, the error is logged
            // and no event is posted, so the current screen stays open.
            val challengeSession = JwOptional.create(DataManagerFactory.challengeManager.createChallengeSession(challengeContent, 0))
            if (challengeSession.hasElement) {
                _onStartNewChallengeSession.postValue(challengeSession.element)
            } else {
                Timber.e(RuntimeException("Challenge session could not be created for: $challengeContent"))
            }
        }
    }

    internal fun exitChallengeSummary() {
        // Only the first exit request reaches onExit, because of take(1) in init.
        onExitSummarySubject.onNext(Unit)
    }

}
