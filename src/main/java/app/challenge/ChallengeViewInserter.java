/*
 * Function0 whose mode decides how a challenge is brought onto the scoreboard fragment. Mode 0
 * delegates to handleTextAnswer. Mode 1 builds an audio view and every other mode a matching view.
 * That view is put alone in the fragment's challenge container, stretched to its edges with a
 * ConstraintSet, bound to the view model and faded in over 250 ms. A SessionTransitionListener
 * attached to the fade receives the fragment and view model, with branch 0 for audio and 2 for
 * matching.
 */
package app.challenge;
import androidx.constraintlayout.widget.ConstraintSet;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChallengeViewInserter extends Lambda implements Function0 {
    public final int mode;
    public final ChallengeViewModel challenge;
    public final ChallengeScoreboardFragment owner;

    public ChallengeViewInserter(ChallengeScoreboardFragment fragment, ChallengeViewModel challengeViewModel, int mode) {
        super(0);
        this.mode = mode;
        this.owner = fragment;
        this.challenge = challengeViewModel;
    }

    @Override
    public final Object invoke() {
        final Unit unit = Unit.INSTANCE;
        ChallengeViewModel challenge = this.challenge;
        ChallengeScoreboardFragment fragment = this.owner;
        switch (this.mode) {
            case 0:
                // Mode 0 inserts no view itself and calls handleTextAnswer with true, where
                // SessionActionLambda mode 2 passes false.
                ChallengeScoreboardFragment.handleTextAnswer(fragment, challenge, true);
                return unit;
            case 1:
                // A fragment with no context gets nothing inserted, and Unit is still returned.
                final Context context = fragment.getContext();
                if (context != null) {
                    final ChallengeAudioView challengeAudioView = new ChallengeAudioView(context);
                    // A generated id is needed because ConstraintSet stores and connects
                    // constraints by view id.
                    challengeAudioView.setId(View.generateViewId());
                    // The view starts invisible so the alpha animation below fades it in from 0 to
                    // 1.
                    challengeAudioView.setAlpha(0.0f);
                    // Clicking the question runs SessionActionLambda mode 3, which calls
                    // handleAnswerChanged(fragment, true).
                    challengeAudioView.setOnQuestionClicked$jwlanguage_release(new SessionActionLambda(fragment, 3));
                    ViewGroup viewGroup = fragment.challengeSessionChallengeContainer;
                    // The container is read afresh each time, and if it was never assigned,
                    // throwUninitializedPropertyAccessException raises an error naming it.
                    if (viewGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("challengeSessionChallengeContainer");
                        throw null;
                    }
                    // Clearing the container first leaves the new view as its only child, at index
                    // 0.
                    viewGroup.removeAllViews();
                    ViewGroup viewGroup2 = fragment.challengeSessionChallengeContainer;
                    if (viewGroup2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("challengeSessionChallengeContainer");
                        throw null;
                    }
                    viewGroup2.addView(challengeAudioView, 0);
                    ConstraintSet constraintSet = new ConstraintSet();
                    ConstraintLayout constraintLayout = fragment.challengeSessionChallengeContainer;
                    if (constraintLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("challengeSessionChallengeContainer");
                        throw null;
                    }
                    // clone copies the container's current constraints, so applying the set keeps
                    // those of the other children.
                    constraintSet.clone(constraintLayout);
                    // A width and height of 0 mean match-constraint, so the view takes its size
                    // from the connections below.
                    constraintSet.getConstraint(challengeAudioView.getId()).layout.mWidth = 0;
                    constraintSet.getConstraint(challengeAudioView.getId()).layout.mHeight = 0;
                    // Anchors 6, 7, 3 and 4 are ConstraintSet START, END, TOP and BOTTOM, and 0 is
                    // PARENT_ID. Each edge of the view is therefore pinned to the same edge of the
                    // container with no margin.
                    constraintSet.connect(challengeAudioView.getId(), 6, 0, 6, 0);
                    constraintSet.connect(challengeAudioView.getId(), 7, 0, 7, 0);
                    constraintSet.connect(challengeAudioView.getId(), 3, 0, 3, 0);
                    constraintSet.connect(challengeAudioView.getId(), 4, 0, 4, 0);
                    ConstraintLayout constraintLayout2 = fragment.challengeSessionChallengeContainer;
                    if (constraintLayout2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("challengeSessionChallengeContainer");
                        throw null;
                    }
                    constraintSet.applyTo(constraintLayout2);
                    challengeAudioView.bindViewModel(challenge);
                    AnimatorSet animatorSet = new AnimatorSet();
                    // The duration set on the AnimatorSet applies to its single alpha animator.
                    animatorSet.setDuration(250L);
                    animatorSet.playTogether(ObjectAnimator.ofFloat(challengeAudioView, "alpha", 0.0f, 1.0f));
                    // The listener is added before start so it receives the fade's callbacks.
                    animatorSet.addListener(new SessionTransitionListener(fragment, challenge, 0));
                    animatorSet.start();
                }
                return unit;
            default:
                // This takes the same steps as the audio branch, but with a matching view, no
                // question-click callback and listener branch 2.
                final Context context2 = fragment.getContext();
                if (context2 != null) {
                    final ChallengeMatchingView challengeMatchingView = new ChallengeMatchingView(context2);
                    challengeMatchingView.setId(View.generateViewId());
                    challengeMatchingView.setAlpha(0.0f);
                    ViewGroup viewGroup3 = fragment.challengeSessionChallengeContainer;
                    if (viewGroup3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("challengeSessionChallengeContainer");
                        throw null;
                    }
                    viewGroup3.removeAllViews();
                    ViewGroup viewGroup4 = fragment.challengeSessionChallengeContainer;
                    if (viewGroup4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("challengeSessionChallengeContainer");
                        throw null;
                    }
                    viewGroup4.addView(challengeMatchingView, 0);
                    ConstraintSet constraintSet2 = new ConstraintSet();
                    ConstraintLayout constraintLayout3 = fragment.challengeSessionChallengeContainer;
                    if (constraintLayout3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("challengeSessionChallengeContainer");
                        throw null;
                    }
                    constraintSet2.clone(constraintLayout3);
                    constraintSet2.getConstraint(challengeMatchingView.getId()).layout.mWidth = 0;
                    constraintSet2.getConstraint(challengeMatchingView.getId()).layout.mHeight = 0;
                    constraintSet2.connect(challengeMatchingView.getId(), 6, 0, 6, 0);
                    constraintSet2.connect(challengeMatchingView.getId(), 7, 0, 7, 0);
                    constraintSet2.connect(challengeMatchingView.getId(), 3, 0, 3, 0);
                    constraintSet2.connect(challengeMatchingView.getId(), 4, 0, 4, 0);
                    ConstraintLayout constraintLayout4 = fragment.challengeSessionChallengeContainer;
                    if (constraintLayout4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("challengeSessionChallengeContainer");
                        throw null;
                    }
                    constraintSet2.applyTo(constraintLayout4);
                    challengeMatchingView.bindViewModel(challenge);
                    AnimatorSet animatorSet2 = new AnimatorSet();
                    animatorSet2.setDuration(250L);
                    animatorSet2.playTogether(ObjectAnimator.ofFloat(challengeMatchingView, "alpha", 0.0f, 1.0f));
                    animatorSet2.addListener(new SessionTransitionListener(fragment, challenge, 2));
                    animatorSet2.start();
                }
                return unit;
        }
    }
}
