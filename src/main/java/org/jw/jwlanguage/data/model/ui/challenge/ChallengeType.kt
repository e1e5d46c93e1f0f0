/*
 * Lists the kinds of challenge with their per-session limits, question and answer counts, audio
 * flag, and linked preference and string keys, and finds a kind from its stored key.
 */
package org.jw.jwlanguage.data.model.ui.challenge

import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.user.UserPreference

enum class ChallengeType(val naturalKey: String,
                         val minNbrChallengesPerSession: Int,
                         val initialNbrChallengesPerSession: Int,
                         val maxNbrChallengesPerSession: Int,
                         val nbrQuestionsPerChallenge: Int,
                         val nbrAnswersPerQuestion: Int,
                         val shouldPlayAudioForCorrectResponse: Boolean,
                         val userPreferenceViewed: UserPreference,
                         val appStringKey: AppStringKey
) {

    /**
     * Columns follow the constructor: key, minimum, initial and maximum challenges per session,
     * questions per challenge, answers per question, audio flag, preference, string key; MATCH
     * thus runs one challenge of six questions.
     */
    FLASHCARD("FLASHCARD", 6, 10, 10, 1, 1, true, UserPreference.CHALLENGE_TYPE_VIEWED_FLASHCARD, AppStringKey.COLLECTION_LESSON_FLASHCARDS),
    LISTEN("LISTEN", 6, 10, 10, 1, 6, false, UserPreference.CHALLENGE_TYPE_VIEWED_LISTEN, AppStringKey.LEARNING_ACTIVITY_LISTEN),
    LOOK("LOOK", 6, 10, 10, 1, 6, true, UserPreference.CHALLENGE_TYPE_VIEWED_LOOK, AppStringKey.LEARNING_ACTIVITY_LOOK),
    MATCH("MATCH", 1, 1, 1, 6, 1, true, UserPreference.CHALLENGE_TYPE_VIEWED_MATCH, AppStringKey.LEARNING_ACTIVITY_MATCH);



    companion object {
        /**
         * Scans every constant ignoring case, so "listen" gives LISTEN; returns null when nothing
         * matches.
         */
        fun valueOfNaturalKey(naturalKey: String): ChallengeType? {
            for (challengeType in values()) {
                if (challengeType.naturalKey.equals(naturalKey, true)) {
                    return challengeType
                }
            }
            return null
        }
    }

}
