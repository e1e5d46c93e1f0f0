/*
 * Animator end callbacks selected by kind. Kind 0 finishes the first reveal fade, marks the
 * ChallengeView REVEALED and starts a 250 ms fade-in of the prompt and both response buttons. Kind
 * 1 runs when that fade set ends, playing the answer audio callback and, if enabled, showing a
 * help toast. Any other kind takes an AnswerMark and a TextView and either fades the text in or
 * clears its animation. The start, cancel and repeat callbacks take no action.
 */
package app.challenge;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import org.jw.jwlanguage.data.model.AppStringKey;

import challenge.AnswerMark;

import app.effects.AlphaEndAction;

public final class RevealAnimatorListener implements Animator.AnimatorListener {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public RevealAnimatorListener(Object owner, int kind, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    private final void handleRevealStartA(final Animator animator) {
    }

    private final void handleRevealStartB(final Animator animator) {
    }

    private final void handleRevealStartC(final Animator animator) {
    }

    private final void handleRevealStartD(final Animator animator) {
    }

    private final void handleRevealStartE(final Animator animator) {
    }

    private final void handleRevealStartF(final Animator animator) {
    }

    private final void handleRevealStartG(final Animator animator) {
    }

    private final void handleRevealStartH(final Animator animator) {
    }

    private final void handleRevealStartI(final Animator animator) {
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
        int i = this.kind;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        RevealState revealState;
        final Object owner = this.owner;
        final Object extra = this.extra;
        int i = this.kind;
        switch (i) {
            case 0:
                revealState = RevealState.REVEALED;
                ChallengeView challengeView = (ChallengeView) owner;
                // REVEALED is set at the start of the second stage, so ResponseClickListener
                // already acts on presses while the buttons are still fading in.
                challengeView.revealState = revealState;

                ConstraintLayout constraintLayout = challengeView.promptContainer;
                // A single-value ObjectAnimator starts from the property's current value. The
                // prompt is set to 0 first so it fades in from fully transparent, while the two
                // buttons fade from whatever alpha they have up to 1.
                constraintLayout.setAlpha(0.0f);
                final Animator animatorOfFloat = ObjectAnimator.ofFloat(constraintLayout, "alpha", 1.0f);
                Intrinsics.checkNotNull(animatorOfFloat);
                animatorOfFloat.addListener(new AudioServiceHolder(challengeView, 0));

                final Animator animatorOfFloat2 = ObjectAnimator.ofFloat(challengeView.correctButton, "alpha", 1.0f);
                Intrinsics.checkNotNull(animatorOfFloat2);
                animatorOfFloat2.addListener(new AudioServiceHolder(challengeView, 1));

                final Animator animatorOfFloat3 = ObjectAnimator.ofFloat(challengeView.incorrectButton, "alpha", 1.0f);
                Intrinsics.checkNotNull(animatorOfFloat3);
                animatorOfFloat3.addListener(new AudioServiceHolder(challengeView, 2));

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setInterpolator(new LinearInterpolator());
                // The set's 250 ms duration applies to all three child animators, and its end
                // listener fires once after all of them finish.
                animatorSet.setDuration(250L);
                animatorSet.playTogether(animatorOfFloat, animatorOfFloat2, animatorOfFloat3);
                animatorSet.addListener(new RevealAnimatorListener(challengeView, 1, (Context) extra));
                animatorSet.start();
                break;
            case 1:
                ChallengeView challengeView2 = (ChallengeView) owner;
                // The answer audio callback runs before the toast. The toast uses duration 1,
                // Toast.LENGTH_LONG, and needs the context passed down from the reveal click.
                challengeView2.getPlayAudioForAnswer$jwlanguage_release().invoke();
                if (challengeView2.getShouldDisplayFlashcardAnswerHelp$jwlanguage_release()) {
                    Toast.makeText((Context) extra, ChallengeView.jwlStringProviderOf(challengeView2).translate(AppStringKey.FLASHCARD_RANKING_PROMPT), 1).show();
                    break;
                }
                break;
            default:
                // Only INCORRECT_MULTIPLE fades the text to full opacity over 500 ms and then runs
                // AlphaEndAction. Any other mark calls clearAnimation on the text instead.
                if (((AnswerMark) owner) == AnswerMark.INCORRECT_MULTIPLE) {
                    ((TextView) extra).animate().alpha(1.0f).setDuration(500L).withEndAction(new AlphaEndAction(1, (TextView) extra));
                } else {
                    ((TextView) extra).clearAnimation();
                }
        }
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
        int i = this.kind;
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        int i = this.kind;
    }
}
