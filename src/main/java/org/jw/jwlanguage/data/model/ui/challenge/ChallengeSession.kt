/*
 * Holds one challenge session's state: its configured list of challenges, the challenge currently
 * on screen and the aggregated session analytics, and lets that state move between Android
 * components as a Parcelable. Display, pause, resume and answer events are passed on to the
 * affected Challenge, and each answer rebuilds the session analytics from every challenge's own
 * analytics. finishAndSave closes the session by marking an early-terminated challenge, rebuilding
 * analytics, storing a metric row and then recording an analytics event. writeToParcel and CREATOR
 * must write and read fields in the same order.
 */
package org.jw.jwlanguage.data.model.ui.challenge

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID
import java.util.concurrent.ConcurrentSkipListSet
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.analytics.model.ChallengeSessionAnalytics
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.model.publication.ChallengeSessionMetric
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.view.widget.ScoreboardModel
import timber.log.Timber

data class ChallengeSession(
    val id: UUID,
    val challengeSessionConfig: ChallengeSessionConfig,
    val challenges: MutableList<Challenge>,
    var currentChallenge: Challenge?,
    var sessionAnalytics: ChallengeSessionAnalytics?
) : Comparable<ChallengeSession>, Parcelable {

    /**
     * Orders sessions first by their config, which compareBy requires to be Comparable, then by
     * challenge count. Two sessions that tie on both compare as 0 even when their ids differ.
     */
    override fun compareTo(other: ChallengeSession): Int {
        return compareBy<ChallengeSession>(
            {
                it.challengeSessionConfig
            },
            { it.challenges.size }).compare(this, other)
    }

    fun createNewScoreboardModel() : ScoreboardModel {
        // The scoreboard is sized by the configured maximum, not by how many challenges are
        // currently in the list.
        return ScoreboardModel(challengeSessionConfig.maxNbrChallenges)
    }

    /**
     * Replaces sessionAnalytics with a new object built from the current list, so it reflects
     * every answer given so far.
     */
    private fun rebuildSessionAnalytics() {
        sessionAnalytics = ChallengeSessionAnalytics(
            challengeType,
            challenges.map { it.challengeAnalytics })
    }

    val challengeType: ChallengeType
        get() {
            return challengeSessionConfig.challengeContent.challengeType
        }

    fun addChallenges(newChallenges: List<Challenge>) {
        challenges.addAll(newChallenges)
    }

    fun getChallenges(challengeSortOrders: Set<Int>) : List<Challenge> {
        return challenges.filter { it.sortOrder in challengeSortOrders }
    }

    /**
     * Prefers the earliest unfinished challenge anywhere in the list, even one before
     * currentChallenge. For example, with sortOrders 1, 2 and 3, challenge 1 unfinished and
     * current 2, this returns 1. The sortOrder fallback is only reached when every challenge is
     * finished. It returns null if none then has a higher sortOrder.
     */
    fun getNextChallenge(currentChallenge: Challenge): Challenge? {
        if (challenges.isEmpty()) {
            return null
        }

        return challenges.firstOrNull { !it.isFinished() }
            ?: challenges.firstOrNull { it.sortOrder > currentChallenge.sortOrder }
    }

    val allQuestionElementIds: Set<String>
        get() {
            // A sorted set keeps each element id once, so ids repeated across questions or
            // challenges collapse, and the result iterates in String order.
            val elementIds = ConcurrentSkipListSet<String>()
            challenges.forEach { challenge ->
                challenge.challengeQuestions.forEach { challengeQuestion ->
                    elementIds += challengeQuestion.elementPairView.elementId
                }
            }
            return elementIds
        }

    /**
     * Counts challenges rather than questions. A challenge holding the element in several
     * questions counts once, and only if its analytics mark it as viewed.
     */
    fun getNbrTimesViewedAsQuestion(elementId: String): Int {
        return challenges.count { challenge ->
            challenge.challengeAnalytics.viewed && challenge.hasQuestionElement(elementId)
        }
    }

    fun wasQuestionAnsweredCorrectlyLastTime(elementId: String): Boolean {
        // Walks from the end of the list so the most recent challenge containing the element
        // decides the answer. If no challenge contains the element, the result is false.
        for (challenge in challenges.asReversed()) {
            if (challenge.hasQuestionElement(elementId)) {
                return challenge.challengeAnalytics.correct
            }
        }
        return false
    }

    /**
     * Setting currentChallenge here is what lets later pause and resume calls reach this
     * challenge.
     */
    fun onChallengeDisplayed(challenge: Challenge) {
        challenge.startPageViewTimer()
        currentChallenge = challenge
    }

    fun onChallengeSessionPaused() {
        currentChallenge?.onChallengeSessionPaused()
    }

    fun onChallengeSessionResumed() {
        currentChallenge?.onChallengeSessionResumed()
    }

    /**
     * The challenge judges the response itself. Analytics are rebuilt afterwards so that they
     * include this answer.
     */
    fun onChallengeAnswered(challengeResponse: ChallengeResponse): Boolean {
        val wasCorrect = challengeResponse.challenge.onChallengeAnswered(challengeResponse)
        rebuildSessionAnalytics()
        return wasCorrect
    }

    /**
     * The early-termination mark must come before the rebuild so analytics see it, and persist
     * reads the rebuilt sessionAnalytics. The event is recorded even when persist stores nothing.
     */
    fun finishAndSave(challengeSessionTerminatedEarly: Boolean, challengeInProgress: Challenge?, analyticsService: JWLAnalyticsService) {
        if (challengeSessionTerminatedEarly) {
            challengeInProgress?.onChallengeSessionTerminatedEarly()
        }
        rebuildSessionAnalytics()
        persist()
        sessionAnalytics?.let {
            analyticsService.record(analyticsService.createEventForPageViewChallengeSession(it))
        }
    }

    private fun persist() {
        // Nothing is stored when there are no analytics or when no challenge was completed.
        val sa = sessionAnalytics ?: return
        if (sa.nbrChallengesCompleted < 1) {
            return
        }
        // Deck content is keyed by the deck's creation time from the repository, and the metric is
        // skipped when the deckId or that date is missing. Other content needs a non-blank
        // entityId.
        val challengeSessionMetric: ChallengeSessionMetric = if (challengeSessionConfig.challengeContent.isDeck()) {
            val uniqueDeckId = challengeSessionConfig.challengeContent.deckId ?: return
            val deckInsertedTime = RepositoryFactory.deckRepository.getDeckCreatedDate(uniqueDeckId) ?: return
            ChallengeSessionMetric.createForCollection(
                deckInsertedTime,
                challengeSessionConfig.challengeContent.languageCode,
                challengeSessionConfig.challengeContent.challengeType,
                sa.duration.toInt(),
                sa.nbrCorrectResponses,
                sa.nbrIncorrectResponses,
                sa.nbrChallengesCompleted,
                sa.nbrChallengesViewed,
                sa.nbrTotalChallenges)
        } else {
            if (challengeSessionConfig.challengeContent.entityId == null || challengeSessionConfig.challengeContent.entityId.isBlank()) {
                return
            }
            ChallengeSessionMetric.createForEntity(
                challengeSessionConfig.challengeContent.entityType,
                challengeSessionConfig.challengeContent.entityId,
                challengeSessionConfig.challengeContent.languageCode,
                challengeSessionConfig.challengeContent.challengeType,
                sa.duration.toInt(),
                sa.nbrCorrectResponses,
                sa.nbrIncorrectResponses,
                sa.nbrChallengesCompleted,
                sa.nbrChallengesViewed,
                sa.nbrTotalChallenges)
        }

        // Insert failures are logged and swallowed, so finishAndSave still goes on to record the
        // analytics event.
        try {
            DataManagerFactory.metricsManager.insertChallengeSessionMetric(challengeSessionMetric)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun areAllChallengesFinished() : Boolean {
        // Returns true for an empty list.
        return challenges.all { it.isFinished() }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout is the UUID, the config, the challenge count and each challenge, then a 0/1 flag
     * for currentChallenge followed by it when 1, then the same pattern for sessionAnalytics.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(id)
        challengeSessionConfig.writeToParcel(parcel, flags)
        parcel.writeInt(challenges.size)
        challenges.forEach { challenge -> challenge.writeToParcel(parcel, flags) }
        if (currentChallenge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currentChallenge!!.writeToParcel(parcel, flags)
        }
        if (sessionAnalytics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sessionAnalytics!!.writeToParcel(parcel, flags)
        }
    }


    companion object CREATOR : Parcelable.Creator<ChallengeSession> {
        override fun createFromParcel(parcel: Parcel): ChallengeSession {
            // Each read must mirror the order in writeToParcel exactly, or later fields are read
            // from the wrong bytes.
            val id = parcel.readSerializable() as UUID
            val challengeSessionConfig = ChallengeSessionConfig.CREATOR.createFromParcel(parcel)
            val challengeCount = parcel.readInt()
            val challenges = mutableListOf<Challenge>()
            repeat(challengeCount) {
                challenges.add(Challenge.createFromParcel(parcel))
            }
            var currentChallenge: Challenge? = null
            if (parcel.readInt() != 0) {
                //if the parcel value is 0, currentChallenge is null; otherwise, it's the next object read from the data
                currentChallenge = Challenge.createFromParcel(parcel)
            }
            var sessionAnalytics: ChallengeSessionAnalytics? = null
            if (parcel.readInt() != 0) {
                //if the parcel value is 0, sessionAnalytics is null; otherwise, it's the next object read from the data
                sessionAnalytics = ChallengeSessionAnalytics.CREATOR.createFromParcel(parcel)
            }
            return ChallengeSession(
                id,
                challengeSessionConfig,
                challenges,
                currentChallenge,
                sessionAnalytics
            )
        }

        override fun newArray(size: Int): Array<ChallengeSession?> {
            return arrayOfNulls<ChallengeSession>(size)
        }
    }
}
