/*
 * Zero-argument callback that forwards to one of the scoreboard fragment's static handlers, chosen
 * by the mode fixed at construction, and it always returns Unit.
 */
package app.challenge;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Modes 0 and 1 call handleTargetTextChanged with true or false, and 3 calls
 * handleAnswerChanged(true). Modes 4 and above were lambdas of other owners that R8 had merged
 * here; the app creates none with this owner.
 */
public final class SessionActionLambda extends Lambda implements Function0 {
    public final int mode;
    public final ChallengeScoreboardFragment owner;

    public SessionActionLambda(ChallengeScoreboardFragment fragment, int mode) {
        super(0);
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ChallengeScoreboardFragment.handleTargetTextChanged(this.owner, true);
                return Unit.INSTANCE;
            case 1:
                ChallengeScoreboardFragment.handleTargetTextChanged(this.owner, false);
                return Unit.INSTANCE;
            case 2:
                ChallengeScoreboardFragment fragment = this.owner;
                // Mode 2 reads the current session view model from a LiveData held inside another
                // LiveData. The outer value must be set, and a null inner value skips the call.
                ChallengeViewModel challengeViewModel = (ChallengeViewModel) ((LiveData) fragment.getViewModel().store.currentSessionData.getValue()).getValue();
                if (challengeViewModel != null) {
                    // This passes false, where ChallengeViewInserter mode 0 passes true.
                    ChallengeScoreboardFragment.handleTextAnswer(fragment, challengeViewModel, false);
                }
                return Unit.INSTANCE;
            // Every mode other than 0, 1 or 2 lands here, not only 3.
            default:
                ChallengeScoreboardFragment.handleAnswerChanged(this.owner, true);
                return Unit.INSTANCE;
        }
    }
}
