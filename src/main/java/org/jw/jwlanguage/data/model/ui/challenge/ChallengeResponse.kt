/*
 * Bundles a challenge with the questions and answers given in one response, deriving correctness,
 * a ranking score and the element ids to rank. Building one has side effects: the init block
 * rewrites the response states of the question and answer objects passed in, so callers see those
 * objects change. Responses sort by challenge, then by counts, then by correctness. They pass
 * through a Parcel as the challenge followed by count-prefixed question and answer lists.
 */
package org.jw.jwlanguage.data.model.ui.challenge

import android.os.Parcel
import android.os.Parcelable
import org.jw.jwlanguage.data.model.publication.RankingScore

data class ChallengeResponse(val challenge: Challenge,
                             val questions: List<ChallengeQuestion>,
                             val answers: List<ChallengeAnswer>)
    : Comparable<ChallengeResponse>, Parcelable {

    val nbrQuestions = questions.size
    val nbrAnswers = answers.size
    val question: ChallengeQuestion? = questions.firstOrNull()
    val answer: ChallengeAnswer? = answers.firstOrNull()
    val isCorrect by lazy {
        // --- There will be one question and only one right answer, which must belong to the question
        nbrQuestions == 1
                && nbrAnswers == 1
                && answer?.responseState == ChallengeItemResponseState.ANSWERED_CORRECTLY
                && question?.challengeAnswers?.contains(answer) == true
    }
    /**
     * Reading isCorrect here forces the lazy value during construction. Correctness therefore
     * reflects the states as passed in, before the init block rewrites them.
     */
    val rankingScore = if (isCorrect) RankingScore.CORRECT else RankingScore.INCORRECT

    // --- Non-blank element ids affected by this response
    val elementIdsToRank: Set<String> by lazy {
        val allElementIds = mutableSetOf<String?>()
        // A single-question challenge ranks only the first question's element, whose id may be
        // null and is filtered out below. first() throws if the question list is empty.
        if (challenge.hasMultipleQuestions().not()) {
            allElementIds.add(questions.first().elementPairView.elementId)
        } else if (isCorrect) {
            allElementIds.add(questions.first().elementPairView.elementId!!)
        } else {
            // A wrong multi-question response ranks every element involved, from questions and
            // answers alike. A correct one ranks only the first question's element.
            questions.forEach { allElementIds.add(it.elementPairView.elementId!!) }
            answers.forEach { allElementIds.add(it.elementPairView.elementId!!) }
        }
        // Drops null and blank ids. The set also merges duplicates, so a question and an answer
        // sharing an id are ranked once.
        allElementIds.filter { !it.isNullOrBlank() }.map { it!! }.toSet()
    }

    init {
        if (challenge.hasMultipleQuestions()) {
            // Every listed item gets the same state. A correct match marks them all answered
            // correctly, and anything else resets them to unanswered.
            val responseState = if (isCorrect) {
                ChallengeItemResponseState.ANSWERED_CORRECTLY
            } else {
                ChallengeItemResponseState.UNANSWERED
            }
            questions.forEach { it.responseState = responseState }
            answers.forEach { it.responseState = responseState }
        }

        // --- Challenges with a single question and answer
        else if (challenge.isFinished() && question != null) {
            // When a finished single-question challenge has a question, its options still
            // unanswered are disabled.
            question.challengeAnswers
                ?.filter { it.responseState == ChallengeItemResponseState.UNANSWERED }
                ?.forEach { it.responseState = ChallengeItemResponseState.DISABLED }
        }
    }

    /**
     * Compares each selector in turn and returns at the first difference. For isCorrect, false
     * sorts before true.
     */
    override fun compareTo(other: ChallengeResponse): Int {
        return compareValuesBy(this, other,
            { it.challenge },
            { it.nbrQuestions },
            { it.nbrAnswers },
            { it.isCorrect })
    }

    override fun toString(): String {
        val questionText = questions.joinToString(";") { it.toString() }
        val answerText = answers.joinToString("; ") { it.toString() }
        return "challengeType=${challenge.challengeType} | questions=$questionText | answers=$answerText"
    }

    fun hasQuestion(question: ChallengeQuestion?) = questions.contains(question)

    fun hasAnswer(answer: ChallengeAnswer?) = answers.contains(answer)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel: challenge, question count, questions, answer
     * count, answers.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        challenge.writeToParcel(parcel, flags)
        parcel.writeInt(questions.size)
        for (item in questions) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(answers.size)
        for (item in answers) {
            item.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ChallengeResponse> {
        override fun createFromParcel(parcel: Parcel): ChallengeResponse {
            val challenge = Challenge.CREATOR.createFromParcel(parcel)
            val questions = mutableListOf<ChallengeQuestion>()
            val numQuestions = parcel.readInt()
            for (i in 0 until numQuestions) {
                questions.add(ChallengeQuestion.CREATOR.createFromParcel(parcel))
            }
            val answers = mutableListOf<ChallengeAnswer>()
            val numAnswers = parcel.readInt()
            for (i in 0 until numAnswers) {
                answers.add(ChallengeAnswer.CREATOR.createFromParcel(parcel))
            }
            // Constructing the response again reruns the init block, so the restored items' states
            // may be rewritten on arrival.
            return ChallengeResponse(challenge, questions, answers)
        }

        override fun newArray(size: Int): Array<ChallengeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
