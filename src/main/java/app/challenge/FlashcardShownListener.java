package app.challenge;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.concurrent.TimeUnit;

import challenge.ElementDisplayType;

/**
 * The end of a flashcard's fade-in (branch 0 of the merged AnimationEndListener2): the session
 * records the challenge as the current one, a target-text question schedules its audio after the
 * fragment's debounce time, and the pending animation plays.
 */
public final class FlashcardShownListener extends AnimatorListenerAdapter {
    public final ChallengeScoreboardFragment fragment;
    public final ChallengeViewModel viewModel;
    public final ElementDisplayType questionDisplayType;

    public FlashcardShownListener(ChallengeScoreboardFragment fragment, ChallengeViewModel viewModel, ElementDisplayType questionDisplayType) {
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.questionDisplayType = questionDisplayType;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ChallengeScoreboardFragment fragment = this.fragment;
        fragment.getViewModel().store.session.setCurrentChallenge(this.viewModel.challenge);
        // Only target-text questions schedule the delayed audio, passing false so no connect
        // prompt is shown.
        if (this.questionDisplayType == ElementDisplayType.TARGET_TEXT) {
            Scheduler scheduler = AndroidSchedulers.mainThread();
            scheduler.scheduleDirect(new SessionDelayedRunnable(fragment, 0), fragment.getDebounceTimeMs(), TimeUnit.MILLISECONDS);
        }
        ChallengeScoreboardFragment.playPendingAnimation(fragment);
    }
}
