package org.jw.jwlanguage.activity.challenge

import android.view.View
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeItemResponseState
import org.jw.jwlanguage.listener.ChallengeListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory

/**
 * Demarcates the active flashcard answer as correct.
 */
internal class CorrectAnswerClickListener
/**
 * Default constructor.
 *
 * @param fragment Fragment that uses this click listener.
 */
(
    /**
     * Fragment instance that uses this listener.
     */
    private val fragment: ChallengeSessionPresenterFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val fr = this.fragment

        // Only a revealed flashcard can be ranked. Clicks in any other state are ignored, and
        // nothing below runs.
        if (fr.flashcardState != ChallengeSessionPresenterFragment.FlashcardState.REVEALED) {
            return
        }

        // Disable the flashcard ranking buttons
        fr.challengeFlashcardRankingButtonCorrect.isEnabled = false
        // Both buttons are disabled before the answer is recorded, so the card cannot be ranked
        // again or ranked both ways.
        fr.challengeFlashcardRankingButtonIncorrect.isEnabled = false

        // Update the states
        fr.singleAnswerViewItem!!.responseState = ChallengeItemResponseState.ANSWERED_CORRECTLY

        // Notify listeners that the answer was correct
        val challenge = fr.challengeViewModel.challenge
        // The response state is set first, so listeners already see ANSWERED_CORRECTLY when this
        // message arrives.
        MessageMediatorFactory.forChallengeListeners().forwardMessage().onChallengeAnswered(challenge, fr.singleAnswerViewItem!!)

        // Stop any current audio
        val controller = fr.audioServiceController
        // Audio stops before the feedback-finished message is scheduled. That message runs on an
        // io thread and may arrive after onClick returns.
        if (controller != null) {
            controller.stopAudio()
        }

        // Notify listeners that the challenge feedback has finished.
        Schedulers.io().scheduleDirect { MessageMediatorFactory.forChallengeListeners().forwardMessage().onChallengeAnswerFeedbackFinished(challenge, fr.singleAnswerViewItem!!) }
    }
}
