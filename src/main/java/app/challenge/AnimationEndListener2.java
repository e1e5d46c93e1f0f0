/*
 * Animator listener whose work happens only when an animation ends, chosen by the branch fixed at
 * construction; cancel, repeat and start do nothing. The three untyped fields hold that branch's
 * collaborators and are cast on use, so mismatched objects fail with ClassCastException when the
 * animation ends. Branch 0 puts the challenge into the scoreboard's pending state and then plays
 * the pending animation. Every other branch ends a grammar adapter's initial binding and may show
 * a spotlight hint.
 */
package app.challenge;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.animation.Animator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import challenge.ElementDisplayType;
import app.core.Marker;
import app.core.SpotlightHelper;
import app.grammar.ControlAdapter;
import app.grammar.GrammarFragment;
import session.Session;
import org.jw.jwlanguage.data.model.AppStringKey;

public final class AnimationEndListener2 implements Animator.AnimatorListener {
    public final int branch;
    public final Object target;
    public final Object source;
    public final Object extra;

    /**
     * Arguments are stored under other names: list becomes target, callback becomes source and
     * helper becomes extra, while listenerType becomes the branch read in onAnimationEnd.
     */
    public AnimationEndListener2(Object list, Object callback, Object helper, int listenerType) {
        this.branch = listenerType;
        this.target = list;
        this.source = callback;
        this.extra = helper;
    }

    private final void ignoreCancel(Animator animation) {
    }

    private final void ignoreRepeat(Animator animation) {
    }

    private final void ignoreStart(Animator animation) {
    }

    private final void ignoreHintCancel(Animator animation) {
    }

    private final void ignoreHintRepeat(Animator animation) {
    }

    private final void ignoreHintStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        int branch = this.branch;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        int branch = this.branch;
        switch (branch) {
            case 0 -> {
                ChallengeScoreboardFragment fragment = (ChallengeScoreboardFragment) this.target;
                ChallengeViewModel viewModel = (ChallengeViewModel) this.source;
                // The challenge is stored in pending state before playPendingAnimation runs at the
                // end of this branch.
                fragment.getViewModel().state.pending.update(viewModel.challenge);
                ElementDisplayType elementDisplayType = (ElementDisplayType) this.extra;
                // Only TARGET_TEXT elements queue the follow-up: after fragment.debounceMillis on
                // the main thread, SessionDelayedRunnable mode 0 calls
                // handleTargetTextChanged(fragment, false).
                if (elementDisplayType == ElementDisplayType.TARGET_TEXT) {
                    Scheduler scheduler = AndroidSchedulers.mainThread();
                    Runnable updateRunnable = new SessionDelayedRunnable(fragment, 0);
                    scheduler.scheduleDirect(updateRunnable, fragment.debounceMillis, TimeUnit.MILLISECONDS);
                }
                ChallengeScoreboardFragment.playPendingAnimation(fragment);
            }
            default -> {
                ControlAdapter adapter = (ControlAdapter) this.target;
                // initialBinding is cleared first, so it is cleared even when no hint is shown
                // below.
                adapter.initialBinding = false;
                GrammarFragment fragment = (GrammarFragment) this.source;
                // The hint anchors on the second child (index 1), so both the sentence list and
                // the laid-out children must hold at least two entries, and getChildAt can still
                // return null.
                if (fragment.sentenceItems.size() >= 2) {
                    RecyclerView recyclerView = (RecyclerView) this.extra;
                    if (recyclerView.getChildCount() >= 2) {
                        View view = recyclerView.getChildAt(1);
                        if (view != null) {
                            app.core.ObserveFlagsAction navigator = fragment.getNavigator();
                            Session session = fragment.getSession();
                            ((SpotlightHelper) navigator).showWhenVisible(session, view, AppStringKey.GRAMMAR_HELP_CHANGE_MULTIPLE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        int branch = this.branch;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        int branch = this.branch;
    }
}
