/*
 * Listens to the scoreboard fragment's challenge transition animations, with kind choosing the
 * behavior. Only onAnimationEnd does any work. Every kind sets the session's current challenge to
 * the one in the held ChallengeViewModel and then plays the fragment's pending animation. Kind 0
 * also schedules a SessionDelayedRunnable (mode 1) on the main thread after the fragment's
 * debounce delay. The start, repeat and cancel callbacks route to empty per-kind methods.
 */
package app.challenge;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.animation.Animator;

import java.util.concurrent.TimeUnit;

public final class SessionTransitionListener implements Animator.AnimatorListener {

    /**
     * 0 and 1 select their own branches; any other value takes the default branch.
     */
    public final int kind;

    public final ChallengeScoreboardFragment fragment;

    public final ChallengeViewModel challengeViewModel;

    public SessionTransitionListener(ChallengeScoreboardFragment challengeScoreboardFragment, ChallengeViewModel challengeViewModel, int kind) {
        this.kind = kind;
        this.fragment = challengeScoreboardFragment;
        this.challengeViewModel = challengeViewModel;
    }

    /**
     * The cancel, repeat and start handlers for all kinds are empty, so those animator events
     * change nothing.
     */
    private final void onFirstCancel(Animator animator) {
    }

    private final void onSecondCancel(Animator animator) {
    }

    private final void onThirdCancel(Animator animator) {
    }

    private final void onFirstRepeat(Animator animator) {
    }

    private final void onSecondRepeat(Animator animator) {
    }

    private final void onThirdRepeat(Animator animator) {
    }

    private final void onFirstStart(Animator animator) {
    }

    private final void onSecondStart(Animator animator) {
    }

    private final void onThirdStart(Animator animator) {
    }

    /**
     * Android follows onAnimationCancel with onAnimationEnd, so a cancelled transition still sets
     * the current challenge and plays the pending animation.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
                onFirstCancel(animator);
                return;
            case 1:
                onSecondCancel(animator);
                return;
            default:
                onThirdCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0: {
                ChallengeScoreboardFragment challengeScoreboardFragment = this.fragment;
                // The session's current challenge changes only when the animation ends; until then
                // the session still reports the previous challenge.
                challengeScoreboardFragment.getViewModel().store.session.setCurrentChallenge(this.challengeViewModel.challenge);
                // Run the follow-up step on the main thread after the transition delay
                Scheduler scheduler = AndroidSchedulers.mainThread();
                SessionDelayedRunnable scoreboardAction = new SessionDelayedRunnable(challengeScoreboardFragment, 1);
                // debounceTimeMs is read as milliseconds, so it must be kept in that unit.
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // scheduleDirect returns immediately and queues the runnable for at least
                // getDebounceTimeMs milliseconds, so it runs after playPendingAnimation below.
                scheduler.scheduleDirect(scoreboardAction, challengeScoreboardFragment.getDebounceTimeMs(), unit);
                // Kind 0 schedules the delayed SessionDelayedRunnable with mode 1 before the pending
                // animation is played.
                ChallengeScoreboardFragment.playPendingAnimation(challengeScoreboardFragment);
                return;
            }
            case 1: {
                // Kind 1 and the default branch do the same work: set the current challenge and
                // play the pending animation, without a delayed step.
                ChallengeScoreboardFragment challengeScoreboardFragment = this.fragment;
                challengeScoreboardFragment.getViewModel().store.session.setCurrentChallenge(this.challengeViewModel.challenge);
                ChallengeScoreboardFragment.playPendingAnimation(challengeScoreboardFragment);
                return;
            }
            default: {
                ChallengeScoreboardFragment challengeScoreboardFragment = this.fragment;
                challengeScoreboardFragment.getViewModel().store.session.setCurrentChallenge(this.challengeViewModel.challenge);
                ChallengeScoreboardFragment.playPendingAnimation(challengeScoreboardFragment);
                return;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 0:
                onFirstRepeat(animator);
                return;
            case 1:
                onSecondRepeat(animator);
                return;
            default:
                onThirdRepeat(animator);
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                onFirstStart(animator);
                return;
            case 1:
                onSecondStart(animator);
                return;
            default:
                onThirdStart(animator);
                return;
        }
    }
}
