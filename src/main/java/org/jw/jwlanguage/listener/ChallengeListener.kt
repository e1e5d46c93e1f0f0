/*
 * Callbacks for a challenge, fired when the user picks an answer and again after the answer
 * feedback finishes.
 */
package org.jw.jwlanguage.listener

import org.jw.jwlanguage.data.model.ui.challenge.Challenge
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementItem

interface ChallengeListener {
    fun onChallengeAnswered(challenge: Challenge, selectedItem: ChallengeElementItem)

    fun onChallengeAnswerFeedbackFinished(
        challenge: Challenge,
        selectedItem: ChallengeElementItem
    )
}
