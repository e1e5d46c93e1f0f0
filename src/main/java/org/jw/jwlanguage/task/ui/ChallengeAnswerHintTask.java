/*
 * The checks run when run is called, not at creation, so a challenge that has finished, or audio
 * that has started since the task was built, suppresses the hint.
 */
package org.jw.jwlanguage.task.ui;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.model.ui.ChallengeElementItem;
import org.jw.jwlanguage.data.model.ui.challenge.Challenge;
import org.jw.jwlanguage.service.audio.AudioServiceState;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.view.presenter.challenge.ChallengeAnimator;

/**
 * Animates the correct answer as a hint on the UI thread, unless the challenge is finished or audio is playing.
 */
public class ChallengeAnswerHintTask implements Runnable {
    private Challenge challenge;
    private ChallengeElementItem correctAnswer;

    public static ChallengeAnswerHintTask create(Challenge challenge, ChallengeElementItem correctAnswer) {
        return new ChallengeAnswerHintTask(challenge, correctAnswer);
    }

    private ChallengeAnswerHintTask(Challenge challenge, ChallengeElementItem correctAnswer) {
        this.challenge = challenge;
        this.correctAnswer = correctAnswer;
    }

    @Override
    public void run() {
        // A null challenge or a null answer skips the hint silently instead of failing.
        if (challenge != null && !challenge.isFinished() && correctAnswer != null &&
                App.getAudioService().getAudioServiceState() != AudioServiceState.PLAYING
        ) {
            // The animation is posted to the UI thread because it touches views; the conditions
            // are not checked again there.
            AppUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ChallengeAnimator.animateCorrectAnswerAsHint(correctAnswer);
                }
            });
        }
    }
}
