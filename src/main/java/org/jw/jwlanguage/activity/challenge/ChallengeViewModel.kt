/*
 * Holds the layout values and response animation for one challenge screen. The layout fields are
 * computed once, when the object is built, from ChallengeViewDimensions, so a resize must go
 * through copyWithNewDimensions to get a new instance. After a response, animateChallengeResponse
 * picks the items to animate and sets their styles, then blocks clicks. It may wait for audio on
 * an io thread before handing off to animateAllChallengeItems, which runs ChallengeAnimator,
 * resets the styles, re-enables clicks and publishes the finished event.
 */
package org.jw.jwlanguage.activity.challenge

import android.widget.ImageView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.model.ui.challenge.Challenge
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementItem
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeItemAnimationStyle
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeItemResponseState
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeResponse
import org.jw.jwlanguage.data.repository.RepositoryFactory

/**
 * Sorting follows the wrapped challenge's order, while the generated equals and hashCode compare
 * only the four constructor values, including the lambda.
 */
data class ChallengeViewModel(
    val challengeViewDimensions: ChallengeViewDimensions,
    val challenge: Challenge,
    val challengePresentation: ChallengePresentation,
    val onPlayAudio: (ChallengeElementItem) -> Unit
) : Comparable<ChallengeViewModel> {

    /**
     * This is a body property, so each copy gets a new empty container, and the old instance still
     * needs its own onCleared.
     */
    val disposables = CompositeDisposable()

    /**
     * Initializers run top to bottom: questionHeight and answerHeightPercentage read
     * questionHeightPercentage, so moving this line below them would make them read 0f.
     */
    val questionHeightPercentage : Float = challengeViewDimensions.calculateQuestionHeightPercentage(challenge)
    val questionHeight: Float = challengeViewDimensions.calculateQuestionHeight(challenge, questionHeightPercentage)
    val answerHeightPercentage: Float = challengeViewDimensions.calculateAnswerHeightPercentage(questionHeightPercentage)
    val useGridLayout: Boolean = challengeViewDimensions.useGridLayout(challenge)
    val nbrGridColumns: Int = challengeViewDimensions.calculateNbrGridColumns(challenge)

    /**
     * Both conditions must hold: a presentation with no items, or a challenge with no questions,
     * is not shown.
     */
    val canBeDisplayed: Boolean = challengePresentation.hasChallengeElementItems && challenge.hasAnyQuestions()

    override fun compareTo(other: ChallengeViewModel): Int {
        return challenge.compareTo(other.challenge)
    }

    fun onCleared() {
        // Disposing also cancels a pending audio wait, so its animation callback never runs after
        // clearing.
        disposables.dispose()
    }

    internal fun copyWithNewDimensions(newDimensions: ChallengeViewDimensions): ChallengeViewModel =
        copy(
            challengeViewDimensions = newDimensions,
            challengePresentation = challengePresentation.copyWithNewDimensions(challenge, newDimensions)
        )

    /**
     * Does nothing while the presentation has no adapter.
     */
    fun onPictureViewBuilt(elementId: String, imageView: ImageView) {
        challengePresentation.challengeElementsAdapter?.onPictureViewBuilt(elementId, imageView)
    }

    internal fun animateChallengeResponse(challengeResponse: ChallengeResponse) {

        // collect the items to animate and set the animation style of each
        val hasMultipleQuestions = challenge.hasMultipleQuestions()
        val itemsToAnimate = mutableListOf<ChallengeElementItem>()
        for (item in challengePresentation.challengeElementItems) {
            // With several questions, only items referenced by this response are animated, all
            // with one style based on the response's correctness.
            if (hasMultipleQuestions) {
                val isChallengeElementItemUsed =
                    (item.isQuestion && challengeResponse.hasQuestion(item.question)) || (item.isAnswer && challengeResponse.hasAnswer(
                        item.answer
                    ))
                if (!isChallengeElementItemUsed) continue
                itemsToAnimate.add(item)
                item.challengeItemAnimation =
                    if (challengeResponse.isCorrect) ChallengeItemAnimationStyle.CORRECT_MULTIPLE else ChallengeItemAnimationStyle.INCORRECT_MULTIPLE
            } else {
                // With one question, every item is collected, and its style comes from its own
                // response state.
                itemsToAnimate.add(item)
                if (item.responseState == ChallengeItemResponseState.ANSWERED_CORRECTLY) {
                    item.challengeItemAnimation = ChallengeItemAnimationStyle.CORRECT
                } else if (item.responseState == ChallengeItemResponseState.ANSWERED_INCORRECTLY) {
                    // An item already marked NEVER keeps that style even when it is answered
                    // incorrectly.
                    if (item.challengeItemAnimation != ChallengeItemAnimationStyle.NEVER) {
                        item.challengeItemAnimation = ChallengeItemAnimationStyle.INCORRECT
                    }
                } else if (item.responseState == ChallengeItemResponseState.DISABLED) {
                    item.challengeItemAnimation = ChallengeItemAnimationStyle.DISABLED
                }
            }
        }
        // If no collected item can be animated, clicks are restored right away and the finished
        // event is still published, so listeners always get it.
        val hasAnimations = itemsToAnimate.any { it.canBeAnimated() }
        if (!hasAnimations) {
            // nothing to animate, so allow clicks again and report the animation as finished
            challengePresentation.challengeElementsAdapter?.allowClickEvents = true
            ChallengeEventCoordinator.publishEventForChallengeAnimationFinished()
            return
        }

        // Clicks stay blocked until the animator's completion callback turns them back on.
        challengePresentation.challengeElementsAdapter?.allowClickEvents = false

        if (challengeResponse.isCorrect && challenge.challengeType.shouldPlayAudioForCorrectResponse) {
            // Only the first collected item that can play audio is played. If there is none, the
            // animation starts at once.
            val chosenAnswer = itemsToAnimate.firstOrNull { it.canPlayAudio() }
            if (chosenAnswer == null) {
                animateAllChallengeItems(challengeResponse, itemsToAnimate)
                return
            }
            onPlayAudio(chosenAnswer)

            // wait for the audio to finish before animating the items
            val delayCorrectAnswerDisposable = Single.fromCallable {
                // The blocking wait runs on the io scheduler, and the result comes back on the
                // main thread for the animation. Returning Unit keeps the callable from producing
                // null, which Single would treat as an error.
                val audioServiceController = App.getAudioServiceController()
                audioServiceController?.waitForAudioToFinish(15, 1)
                Unit
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    animateAllChallengeItems(challengeResponse, itemsToAnimate)
                }
            // The subscription is kept here so that onCleared can cancel it.
            disposables.add(delayCorrectAnswerDisposable)
        } else {
            animateAllChallengeItems(challengeResponse, itemsToAnimate)
        }
    }

    private fun animateAllChallengeItems(
        challengeResponse: ChallengeResponse,
        itemsToAnimate: List<ChallengeElementItem>
    ) {
        ChallengeAnimator.animateItems(itemsToAnimate) { animatedItems ->
            val multipleQuestions = challengeResponse.challenge.hasMultipleQuestions()
            for (elementDisplayItem in animatedItems) {
                // Selection is cleared on every animated item, whatever its result.
                elementDisplayItem.isSelected = false
                if (multipleQuestions) {
                    if (elementDisplayItem.responseState == ChallengeItemResponseState.ANSWERED_CORRECTLY) {
                        elementDisplayItem.challengeItemAnimation =
                            ChallengeItemAnimationStyle.NEVER
                    } else {
                        elementDisplayItem.challengeItemAnimation = ChallengeItemAnimationStyle.NONE
                    }
                } else {
                    elementDisplayItem.challengeItemAnimation = ChallengeItemAnimationStyle.NEVER
                }
            }
            challengePresentation.challengeElementsAdapter?.allowClickEvents = true

            ChallengeEventCoordinator.publishEventForChallengeAnimationFinished()
        }
    }

    internal fun getCorrectAnswer(): ChallengeElementItem? {
        val hasMultipleQuestions = challenge.hasMultipleQuestions()
        // A single correct answer is defined only when there is one question, so this returns null
        // when there are several.
        return if (hasMultipleQuestions) {
            null
        } else {
            challengePresentation.challengeElementItems.firstOrNull { it.isAnswer && it.isCorrect }
        }
    }

    /**
     * The setting is read from the repository on every access, not cached.
     */
    val isChallengeAudioOn: Boolean
        get() = RepositoryFactory.appSettingRepository.isChallengeAudioOn
}
