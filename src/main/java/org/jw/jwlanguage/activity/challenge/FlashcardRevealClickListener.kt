/*
 * Runs the flashcard reveal. It hides the reveal button and grows the answer container while
 * shrinking the top container over 250 ms. It then marks the card revealed, plays the answer audio
 * and fades in the ranking buttons. Finally it shows a ranking prompt toast at most once per app
 * session.
 */
package org.jw.jwlanguage.activity.challenge

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Toast

import androidx.percentlayout.widget.PercentRelativeLayout

import java.util.Objects

import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.LanguageState

internal class FlashcardRevealClickListener(
    private val fragment: ChallengeSessionPresenterFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.challengeFlashcardRevealButton.visibility = View.GONE
        fragment.flashcardState = ChallengeSessionPresenterFragment.FlashcardState.REVEALING
        // The cast requires PercentRelativeLayout params: null params throw NullPointerException
        // with the given message, and any other params type throws ClassCastException.
        val challengeContainerTopLayoutParams = Objects.requireNonNull(fragment.challengeContainerTop.layoutParams, "null cannot be cast to non-null type androidx.percentlayout.widget.PercentRelativeLayout.LayoutParams") as PercentRelativeLayout.LayoutParams
        // The update listeners below change this percent info in place, and the new heights only
        // apply once a layout pass runs.
        val challengeContainerTopLayoutInfo = challengeContainerTopLayoutParams.percentLayoutInfo
        val challengeAnswerContainerLayoutParams = Objects.requireNonNull(fragment.challengeAnswerContainer.layoutParams, "null cannot be cast to non-null type androidx.percentlayout.widget.PercentRelativeLayout.LayoutParams") as PercentRelativeLayout.LayoutParams
        val challengeAnswerContainerLayoutInfo = challengeAnswerContainerLayoutParams.percentLayoutInfo
        // The answer container is made visible before it grows from zero height.
        fragment.challengeAnswerContainer.visibility = View.VISIBLE
        // The 1.0 to 0.5 values are never read. The height comes from animatedFraction f as 1
        // minus 0.5f, so the top goes 1.0, 0.75 and 0.5 at f of 0, 0.5 and 1.
        val topContainerValueAnimator = ValueAnimator.ofFloat(1.0f, 0.5f)
        topContainerValueAnimator.addUpdateListener {
            val alpha = topContainerValueAnimator.animatedFraction
            challengeContainerTopLayoutInfo.heightPercent = 0.5f - (1.0f - alpha) * -0.5f
            fragment.challengeAnswerContainer.requestLayout()
        }
        // Here the height is 0.5f, giving 0, 0.25 and 0.5 at the same fractions, so the two
        // percents always add up to 1.0.
        val bottomContainerValueAnimator = ValueAnimator.ofFloat(0.0f, 0.5f)
        bottomContainerValueAnimator.addUpdateListener {
            val alpha = bottomContainerValueAnimator.animatedFraction
            challengeAnswerContainerLayoutInfo.heightPercent = 0.5f - (1.0f - alpha) * 0.5f
            fragment.challengeAnswerContainer.requestLayout()
        }
        val animationSet = AnimatorSet()
        // A linear interpolator on the set keeps the fraction proportional to elapsed time for
        // both children.
        animationSet.interpolator = LinearInterpolator()
        animationSet.duration = 250L
        animationSet.playTogether(topContainerValueAnimator, bottomContainerValueAnimator)
        animationSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // REVEALED is set only after the height change ends, and answer audio starts at
                // that point.
                fragment.flashcardState = ChallengeSessionPresenterFragment.FlashcardState.REVEALED
                fragment.playAudioForFlashcardAnswer(false)
                // With a single value, each button fades from its current alpha to 1.
                val flashcardRankingButtonCorrectAnimator: ObjectAnimator = ObjectAnimator.ofFloat(fragment.challengeFlashcardRankingButtonCorrect, "alpha", 1.0f)
                val flashcardRankingButtonIncorrectAnimator: ObjectAnimator = ObjectAnimator.ofFloat(fragment.challengeFlashcardRankingButtonIncorrect, "alpha", 1.0f)
                val animatorSet2 = AnimatorSet()
                animatorSet2.interpolator = LinearInterpolator()
                animatorSet2.duration = 250L
                animatorSet2.playTogether(
                    *arrayOf<ObjectAnimator>(
                        flashcardRankingButtonCorrectAnimator,
                        flashcardRankingButtonIncorrectAnimator
                    )
                )
                animatorSet2.addListener(object : AnimatorListenerAdapter() {
                    // The buttons become visible when the fade starts, so the fade can be seen.
                    override fun onAnimationStart(animation: Animator) {
                        fragment.challengeFlashcardRankingButtonCorrect.visibility = View.VISIBLE
                        fragment.challengeFlashcardRankingButtonIncorrect.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The flag is shared by all fragment instances. It is set only when a
                        // context exists and the toast is shown, so a fragment without a context
                        // leaves the prompt for a later reveal.
                        if (!ChallengeSessionPresenterFragment.flashcardPromptWasDisplayedThisAppSession) {
                            if (fragment.challengeViewModel.shouldDisplayFlashcardAnswerHelp()) {
                                val context: Context? = fragment.context
                                if (context != null) {
                                    val toast = Toast.makeText(context, LanguageState.getTranslatedString(AppStringKey.FLASHCARD_RANKING_PROMPT), Toast.LENGTH_LONG)
                                    // The toast is raised above the footer by the footer's height
                                    // plus the default padding.
                                    toast.setGravity(Gravity.BOTTOM, 0, fragment.challengeSessionFooter.height + fragment.defaultPadding)
                                    toast.show()
                                    ChallengeSessionPresenterFragment.flashcardPromptWasDisplayedThisAppSession = true
                                }
                            }
                        }
                    }
                })
                animatorSet2.start()
            }
        })
        animationSet.start()
    }
}
