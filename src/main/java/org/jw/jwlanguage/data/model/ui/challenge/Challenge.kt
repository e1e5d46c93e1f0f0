/*
 * Models one challenge: a typed, ordered set of questions together with its analytics record and
 * page-view timer. It sorts by sortOrder and then type, and can be sent through an Android Parcel.
 * Display-type flags are derived lazily from the first question. The timer is started by
 * startPageViewTimer and paused or resumed with the session. It is stopped either when
 * onChallengeAnswered finds the challenge finished or when the session ends early.
 * onChallengeAnswered also records a first-time view, updates the question and analytics, and
 * passes the response to the challenge manager on an IO thread.
 */
package org.jw.jwlanguage.data.model.ui.challenge

import android.os.Parcel
import android.os.Parcelable

import io.reactivex.rxjava3.schedulers.Schedulers

import kotlin.comparisons.compareValuesBy

import org.jw.jwlanguage.isChallengeFirstTimeEver
import org.jw.jwlanguage.analytics.model.ChallengeAnalytics
import org.jw.jwlanguage.analytics.model.PageViewTimer
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.repository.RepositoryFactory

data class Challenge(val challengeType : ChallengeType, val challengeQuestions : List<ChallengeQuestion>, val sortOrder: Int,
                         val challengeAnalytics: ChallengeAnalytics,
                         val pageViewTimer: PageViewTimer)
    : Comparable<Challenge>, Parcelable
{
    override fun compareTo(other: Challenge): Int {
        // Ties on sortOrder fall back to the enum's declaration order, so two challenges with
        // sortOrder 1 are ordered LOOK-before-LISTEN only if the enum declares them that way.
        return compareValuesBy(this, other, Challenge::sortOrder, Challenge::challengeType)
    }

    // Computed once at construction; challengeType is a val, so these never go stale.
    val isLook : Boolean = challengeType == ChallengeType.LOOK
    val isListen : Boolean = challengeType == ChallengeType.LISTEN
    val isMatch : Boolean = challengeType == ChallengeType.MATCH
    val isFlashcards : Boolean = challengeType == ChallengeType.FLASHCARD

    // Null when there are no questions; the first question stands for the whole challenge.
    val questionDisplayType by lazy {
            challengeQuestions.firstOrNull()?.elementDisplayType
    }

    val answerDisplayType by lazy {
        challengeQuestions.firstOrNull()?.getAnswerDisplayType()
    }

    val isQuestionOrAnswerPictures by lazy {
        (questionDisplayType == ChallengeElementDisplayType.PICTURE || answerDisplayType == ChallengeElementDisplayType.PICTURE)
    }

    // True only when both sides are one of the two text kinds; a null display type on either side
    // makes it false.
    val isQuestionAndAnswerText by lazy {
        (questionDisplayType == ChallengeElementDisplayType.TARGET_TEXT || questionDisplayType == ChallengeElementDisplayType.PRIMARY_TEXT) &&
                (answerDisplayType == ChallengeElementDisplayType.TARGET_TEXT || answerDisplayType == ChallengeElementDisplayType.PRIMARY_TEXT)
    }

    fun isFirst() = sortOrder == 1

    fun hasAnyQuestions() =  challengeQuestions.any()
    fun hasMultipleQuestions() = challengeQuestions.size > 1
    fun getFirstQuestion() = challengeQuestions.firstOrNull()
    fun getQuestionElements() = challengeQuestions.map { it.elementPairView }
    // Null and blank ids are both dropped, so an element without an id never appears here.
    fun getQuestionElementIds() = getQuestionElements().mapNotNull { it.elementId }.filter { it.isNotBlank() }

    fun hasQuestionElement(elementId : String) = challengeQuestions.any { it.elementPairView.elementId == elementId }

    // Marks the analytics as viewed at the same moment the timer restarts.
    fun startPageViewTimer() {
        pageViewTimer.restart()
        challengeAnalytics.viewed = true
    }

    fun onChallengeSessionPaused() {
        pageViewTimer.pause()
    }

    fun onChallengeSessionResumed() {
        pageViewTimer.resume()
    }

    fun onChallengeAnswered(challengeResponse: ChallengeResponse): Boolean {
        // Data-class equality compares every field, not identity, so an equal copy such as one
        // rebuilt from a parcel also passes this check.
        if (challengeResponse.challenge != this)
        {
            return false
        }

        // The first-time preference is saved before the response is processed, even if the
        // response turns out not to update the question.
        if (this.challengeType.isChallengeFirstTimeEver())
        {
            RepositoryFactory.userPreferenceRepository.saveUserPreference(this.challengeType.userPreferenceViewed, true)
        }

        // Process the response
        val questionUpdated = challengeResponse.question?.processResponse(challengeResponse.isCorrect) == true

        if (questionUpdated)
        {
            challengeAnalytics.processResponse(challengeResponse.isCorrect)
        }

        // Checked whether or not the question changed, and it runs before the background save is
        // scheduled.
        if (isFinished())
        {
            challengeAnalytics.completed = true
            challengeAnalytics.duration = pageViewTimer.stop()
        }

        if (questionUpdated)
        {
            // Fire-and-forget on the IO scheduler: the return value below does not wait for the
            // manager to finish.
            Schedulers.io().scheduleDirect {
                DataManagerFactory.challengeManager.onChallengeAnswered(challengeResponse)
            }
        }

        return questionUpdated
    }

    fun onChallengeSessionTerminatedEarly() {
        challengeAnalytics.duration = pageViewTimer.stop()
    }

    fun isFinished() : Boolean {

        //If the challenge is a flashcard, the challenge should be marked finished when 'marked as known' or 'marked as learning'
        if (challengeType == ChallengeType.FLASHCARD)
        {
            // Only the first answer of the first question is read; an empty question or answer
            // list throws NoSuchElementException here.
            val state = challengeQuestions.first().challengeAnswers.first().responseState
            return state == ChallengeItemResponseState.ANSWERED_CORRECTLY || state == ChallengeItemResponseState.ANSWERED_INCORRECTLY
        }

        // Every question must have a correct answer
        val hasCorrectAnswer = challengeQuestions.all { it.hasCorrectAnswer() }

        // With multiple questions, every question must have been answered correctly
        val hasNoIncorrect = !hasMultipleQuestions() || challengeQuestions.all { it.responseState == ChallengeItemResponseState.ANSWERED_CORRECTLY }

        //the challenge is finished if all answers have one correct response, and all questions have no incorrect responses
        return hasCorrectAnswer && hasNoIncorrect
    }

    // Counts questions and answers together: one selected question with two selected answers gives
    // 3.
    fun getNbrSelectedItems() : Int {
        var count = 0
        for (question in challengeQuestions)
        {
            if (question.selected) count ++
            for (answer in question.challengeAnswers){
                if (answer.selected) count ++
            }
        }
        return count;
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Write order is type name, question count, questions, sortOrder, analytics, timer;
        // createFromParcel must read in exactly this order.
        out.writeString(challengeType.name)
        out.writeInt(challengeQuestions.size)
        challengeQuestions.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(sortOrder)
        challengeAnalytics.writeToParcel(out, flags)
        pageViewTimer.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<Challenge> {
        override fun createFromParcel(parcel: Parcel): Challenge {
            // Kotlin evaluates the arguments left to right, which matches the write order; valueOf
            // throws if the stored name is not a ChallengeType constant.
            return Challenge(ChallengeType.valueOf(parcel.readString()), parcel.readInt().let { count ->
                ArrayList<ChallengeQuestion>(count).apply {
                    for (i in 0 until count) {
                        this.add(ChallengeQuestion.CREATOR.createFromParcel(parcel))
                    }
                }
            }, parcel.readInt(), ChallengeAnalytics.CREATOR.createFromParcel(parcel), PageViewTimer.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Challenge?> {
            return arrayOfNulls(size)
        }
    }
}
