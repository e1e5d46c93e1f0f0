package org.jw.jwlanguage.activity.challenge

import android.view.View
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeItemResponseState
import org.jw.jwlanguage.listener.ChallengeListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory

/**
 * Demarcates the active flashcard answer as incorrect.
 */
internal class IncorrectAnswerClickListener
/**
 * Default constructor.
 *
 * @param fragment Fragment that uses this click listener.
 */
(
        /**
         * Fragment instance that uses this listener.
         */
        private val fragment: ChallengeSessionPresenterFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val fr = this.fragment

        // For enum constants, `!==` is the same as `!=`. Only a revealed flashcard can be ranked,
        // and other clicks are ignored.
        if (fr.flashcardState !== ChallengeSessionPresenterFragment.FlashcardState.REVEALED) {
            return
        }

        // Disable the flashcard ranking buttons
        fr.challengeFlashcardRankingButtonCorrect.isEnabled = false
        // Both buttons are disabled before the answer is recorded, so the card cannot be ranked
        // twice or ranked both ways.
        fr.challengeFlashcardRankingButtonIncorrect.isEnabled = false

        // Update the states
        fr.singleAnswerViewItem!!.responseState = ChallengeItemResponseState.ANSWERED_INCORRECTLY

        // Notify listeners that the answer was incorrect
        val challenge = fr.challengeViewModel.challenge
        // Listeners are told after the state is set, so they see ANSWERED_INCORRECTLY.
        MessageMediatorFactory.forChallengeListeners().forwardMessage().onChallengeAnswered(challenge, fr.singleAnswerViewItem!!)

        // Stop any current audio
        val controller = fr.audioServiceController
        // The feedback-finished message below runs later on an io thread, after audio has already
        // stopped.
        controller?.stopAudio()

        // Notify listeners that the challenge feedback has finished
        Schedulers.io().scheduleDirect { MessageMediatorFactory.forChallengeListeners().forwardMessage().onChallengeAnswerFeedbackFinished(challenge, fr.singleAnswerViewItem!!) }
    }
}
