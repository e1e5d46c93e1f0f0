package org.jw.jwlanguage.activity.challenge

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementItem
import org.jw.mobile.android.core.model.ConsumableEvent

/**
 * For use in communicating challenge events between components.
 */

object ChallengeEventCoordinator {
    // event emitted when a Challenge Element Tile is selected.
    private val onChallengeAnswered = PublishSubject.create<ConsumableEvent<ChallengeElementItem>>()

    /**
     * hide() keeps callers from emitting through the subject. A PublishSubject replays nothing, so
     * only events published after subscribing are received.
     */
    fun onChallengeAnswered(): Observable<ConsumableEvent<ChallengeElementItem>> {
        return onChallengeAnswered.hide()
    }

    fun publishEventForChallengeAnswered(challengeElementItem: ChallengeElementItem) {
        onChallengeAnswered.onNext(ConsumableEvent(challengeElementItem))
    }

    // event emitted when a challenge animation finishes
    private val onChallengeAnimationFinished = PublishSubject.create<ConsumableEvent<Unit>>()

    fun onChallengeAnimationFinished(): Observable<ConsumableEvent<Unit>> {
        return onChallengeAnimationFinished.hide()
    }

    /**
     * Has the same no-replay rule: subscribe before the animation ends or the event is missed.
     */
    fun publishEventForChallengeAnimationFinished() {
        onChallengeAnimationFinished.onNext(ConsumableEvent(Unit))
    }
}
