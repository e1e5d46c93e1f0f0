package org.jw.jwlanguage.activity.challenge

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator

/**
 * Animates the challenge container out, adds a follow-up challenge view and then animates in that
 * challenge.
 */
class NextChallengeAnimationRunnable
/**
 * Default constructor.
 *
 * @param fragment Fragment instance that uses this runnable.
 */
(private val fragment: ChallengeSessionPresenterFragment) : Runnable {

    // The old containers are left fully transparent here. Nothing in this runnable restores their
    // alpha.
    override fun run() {
        // Add a subtle transition for the old challenge
        val challengeQuestionContainerAnim = ObjectAnimator.ofFloat(fragment.challengeQuestionContainer, "alpha", 1.0f, 0f)
        val challengeHelpContainerAnim = ObjectAnimator.ofFloat(fragment.challengeHelpContainer, "alpha", 1.0f, 0f)
        val challengeAnswerContainerAnim = ObjectAnimator.ofFloat(fragment.challengeAnswerContainer, "alpha", 1.0f, 0f)

        // Add all animations to an animation set to be played simultaneously
        val oldChallengeAnims = AnimatorSet()
        // A duration set on an AnimatorSet overrides each child's duration. All three containers
        // fade over 250 ms and end together.
        oldChallengeAnims.duration = 250L
        oldChallengeAnims.playTogether(challengeQuestionContainerAnim, challengeHelpContainerAnim, challengeAnswerContainerAnim)

        // Add a listener to the fade-out animation that introduces the new challenge
        oldChallengeAnims.addListener(object : AnimatorListenerAdapter() {
            // onAnimationEnd also fires when the set is cancelled, so the new challenge is
            // animated in even after a cancel.
            override fun onAnimationEnd(animation: Animator) {
                // The old challenge has slipped away, let's bring in a new one
                fragment.animateInNewChallenge(250)
            }
        })

        // Play the animation set
        oldChallengeAnims.start()
    }
}
