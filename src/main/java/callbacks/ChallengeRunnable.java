package callbacks;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.challenge.ChallengePictureView;
import app.challenge.ChallengeScoreboardFragment;
import app.challenge.ChallengeViewModel;
import app.challenge.SessionTransitionListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Swaps a ChallengePictureView in for a picture challenge (kind 1, the only kind callers use):
 * the container's previous view is removed, the new one fills the container, is bound with the
 * picture size in px, and fades in over 250 ms; its end listener (kind 1) stores the challenge in
 * the session and plays the pending animation. Without a context nothing is inserted.
 */
public final class ChallengeRunnable extends Lambda implements Function0 {
    public final float pictureSizePx;
    public final int kind;
    public final ChallengeScoreboardFragment fragment;
    public final ChallengeViewModel challenge;

    public ChallengeRunnable(float pictureSizePx, int kind, ChallengeScoreboardFragment fragment, ChallengeViewModel challenge) {
        super(0);
        this.pictureSizePx = pictureSizePx;
        this.kind = kind;
        this.fragment = fragment;
        this.challenge = challenge;
    }

    @Override
    public final Object invoke() {
        Context context = fragment.getContext();
        if (context != null) {
            ChallengePictureView pictureView = new ChallengePictureView(context);
            // The constraints below refer to the view by its id.
            pictureView.setId(View.generateViewId());
            pictureView.setAlpha(0.0f);
            ConstraintLayout container = fragment.challengeSessionChallengeContainer;
            // The container holds one challenge view at a time.
            container.removeAllViews();
            container.addView(pictureView, 0);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(container);
            constraintSet.getConstraint(pictureView.getId()).layout.mWidth = 0;
            constraintSet.getConstraint(pictureView.getId()).layout.mHeight = 0;
            constraintSet.connect(pictureView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            constraintSet.connect(pictureView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            constraintSet.connect(pictureView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            constraintSet.connect(pictureView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            constraintSet.applyTo(container);
            // Bound while still transparent, so the picture is in place before it shows.
            pictureView.bindViewModel(challenge, pictureSizePx);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(250L);
            animatorSet.playTogether(ObjectAnimator.ofFloat(pictureView, "alpha", 0.0f, 1.0f));
            animatorSet.addListener(new SessionTransitionListener(fragment, challenge, kind));
            animatorSet.start();
        }
        return Unit.INSTANCE;
    }
}
