/*
 * Fades the question, help and answer containers in together and, only once that 250 ms fade ends,
 * refreshes the answer list. It then schedules question audio for listen and flashcard challenges,
 * and starts a repeating hint stream for the first challenge of a type ever shown.
 */
package org.jw.jwlanguage.activity.challenge

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.jw.jwlanguage.App
import org.jw.jwlanguage.Constants
import org.jw.jwlanguage.data.model.ui.challenge.Challenge
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementItem
import org.jw.jwlanguage.service.audio.AudioServiceState
import org.jw.jwlanguage.util.AppUtils

internal class AnimateInNewChallengeRunnable(
    private val fragment: ChallengeSessionPresenterFragment
) : Runnable {
    override fun run() {
        // Each animator runs from 0 to 1, so the containers jump to fully transparent at the
        // start, whatever alpha they had before.
        val challengeQuestionAlphaAnimator: ObjectAnimator = ObjectAnimator.ofFloat(fragment.challengeQuestionContainer, "alpha", 0f, 1f)
        val challengeHelpAlphaAnimator: ObjectAnimator = ObjectAnimator.ofFloat(fragment.challengeHelpContainer, "alpha", 0f, 1f)
        val challengeAnswerAlphaAnimator: ObjectAnimator = ObjectAnimator.ofFloat(fragment.challengeAnswerContainer, "alpha", 0f, 1f)
        val animatorSet = AnimatorSet()
        // The set's duration is applied to all three child animators.
        animatorSet.duration = 250L
        animatorSet.playTogether(challengeQuestionAlphaAnimator, challengeHelpAlphaAnimator, challengeAnswerAlphaAnimator)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The refresh is queued on the main thread rather than run inside the end
                // callback.
                AndroidSchedulers.mainThread().scheduleDirect {
                    fragment.challengeAnswerRecyclerView.adapter?.notifyDataSetChanged()
                }
                if (fragment.canPlayAudioForQuestion()) {
                    // Audio starts 500 ms after the fade. The isShown check runs at that later
                    // time because the question container may no longer be on screen by then.
                    AndroidSchedulers.mainThread().scheduleDirect({
                        if (fragment.challengeQuestionContainer.isShown) {
                            if (fragment.challengeViewModel.isListen) {
                                fragment.playAudioForListenQuestion(false)
                            } else if (fragment.challengeViewModel.isFlashcards) {
                                fragment.playAudioForFlashcardQuestion(false)
                            }
                        }
                    }, 500L, TimeUnit.MILLISECONDS)
                }
                val challenge: Challenge = fragment.challengeViewModel.challenge
                // The first time ever a challenge type is shown, hint the correct answer every 8 seconds while no audio is playing
                if (challenge.isFirst && AppUtils.isChallengeFirstTimeEver(challenge.challengeType)) {
                    val correctAnswer = fragment.challengeViewModel.correctAnswer
                    if (correctAnswer != null) {
                        // The first tick comes after CHALLENGE_HINT_DELAY seconds, and later ticks
                        // follow at the same spacing on the io scheduler; the subscription is
                        // handed to disposeOnDetach.
                        fragment.disposeOnDetach(Observable.interval(Constants.CHALLENGE_HINT_DELAY.toLong(), Constants.CHALLENGE_HINT_DELAY.toLong(), TimeUnit.SECONDS, Schedulers.io())
                            .map {
                                // The pair holds the challenge captured when the fade ended, so
                                // the filter reads isFinished from that same object on every tick.
                                // A null audio controller makes the comparison false, so no hint
                                // is shown in that case.
                                Pair(challenge, correctAnswer)
                            }
                            .filter{ pair: Pair<Challenge, ChallengeElementItem> ->
                                return@filter !pair.first.isFinished
                                        &&
                                        App.audioServiceController?.isAudioServiceState(AudioServiceState.PLAYING) == false
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ answer: Pair<Challenge, ChallengeElementItem> -> ChallengeAnimator.animateCorrectAnswerAsHint(answer.second) })
                        )
                    }
                }
            }
        })
        animatorSet.start()
    }
}
