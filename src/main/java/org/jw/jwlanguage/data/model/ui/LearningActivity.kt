/*
 * Lists the learning activities, each tying name and description string keys to an optional
 * challenge type, an icon resource and flags for whether audio or pictures are needed.
 */
package org.jw.jwlanguage.data.model.ui

import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType

enum class LearningActivity(val appStringKeyName: AppStringKey, val appStringKeyDescription: AppStringKey, val challengeType: ChallengeType?, val iconID: Int, val requiresAudio: Boolean, val requiresPictures: Boolean)
{
    FLASHCARDS          (AppStringKey.COLLECTION_LESSON_FLASHCARDS,             AppStringKey.COLLECTION_LESSON_FLASHCARDS_DESCRIPTION,              ChallengeType.FLASHCARD,    R.drawable.ic_featured_play_list_white_green_accent,    false, true),
    /**
     * The only entry without a challenge type, so the lookup below never returns it; it needs
     * audio but no pictures.
     */
    AUDIO_LESSON        (AppStringKey.COLLECTION_LESSON_AUDIO,                  AppStringKey.COLLECTION_LESSON_AUDIO_DESCRIPTION,                   null,                       R.drawable.ic_subscriptions_white_green_accent,         true,  false),
    LISTEN              (AppStringKey.LEARNING_ACTIVITY_LISTEN,                 AppStringKey.LEARNING_ACTIVITY_LISTEN_DESCRIPTION,                  ChallengeType.LISTEN,       R.drawable.ic_hearing_white_green_accent,               true,  true),
    LOOK                (AppStringKey.LEARNING_ACTIVITY_LOOK,                   AppStringKey.LEARNING_ACTIVITY_LOOK_DESCRIPTION,                    ChallengeType.LOOK,         R.drawable.ic_remove_red_eye_green_accent,              false, true),
    MATCH               (AppStringKey.LEARNING_ACTIVITY_MATCH,                  AppStringKey.LEARNING_ACTIVITY_MATCH_DESCRIPTION,                   ChallengeType.MATCH,        R.drawable.ic_art_track_white_green_accent,             false, true);

    companion object
    {
        // Scans entries in declaration order and returns the first whose challenge type equals the
        // argument, for example ChallengeType.LISTEN gives LISTEN; returns null when no entry
        // carries that type.
        fun getLearningActivityForChallengeType(challengeType: ChallengeType) : LearningActivity?
        {
            for (learningActivity in values()) {
                if (challengeType == learningActivity.challengeType) {
                    return learningActivity
                }
            }

            return null
        }
    }
}
