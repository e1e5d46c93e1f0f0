package app.animation;

import android.animation.ValueAnimator;

import app.challenge.ChallengeView;

/**
 * Update listener of ChallengeView's reveal (MultiClickListener kind 0, 1.0 -> 0.5 over 250 ms): kind 1 moves the
 * view's guideline to the animated fraction, opening the lower half for the answer.
 */
public final class RevealAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ChallengeView view;
    public final int kind;
    public final ValueAnimator animator;

    public RevealAlphaUpdateListener(ChallengeView view, int kind, ValueAnimator animator) {
        this.view = view;
        this.kind = kind;
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = ((Float) animator.getAnimatedValue()).floatValue();
        view.guideline.setGuidelinePercent(value);
    }
}
