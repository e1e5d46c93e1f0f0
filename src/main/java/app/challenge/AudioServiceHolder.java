package app.challenge;

import android.animation.Animator;
import android.view.View;

/**
 * Listener of the flashcard reveal's three fade-ins (RevealAnimatorListener): when a fade starts,
 * the view it fades in is made visible. Kind 0 is the prompt container, 1 the correct button and
 * 2 the incorrect button. End, cancel and repeat do nothing.
 */
public final class AudioServiceHolder implements Animator.AnimatorListener {
    public final ChallengeView challengeView;
    public final int kind;

    public AudioServiceHolder(ChallengeView challengeView, int kind) {
        this.challengeView = challengeView;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        View view;
        switch (this.kind) {
            case 0:
                view = this.challengeView.promptContainer;
                break;
            case 1:
                view = this.challengeView.correctButton;
                break;
            default:
                view = this.challengeView.incorrectButton;
                break;
        }
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
