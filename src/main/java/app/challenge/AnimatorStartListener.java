/*
 * Starts, in list order, every ObjectAnimator in the list it was given as soon as the animation it
 * listens to starts, so one animator can launch a group of others. The cancel, end and repeat
 * callbacks only read the mode and do nothing else. Both mode branches run the same loop. The list
 * is stored as a plain Object and cast when the animation starts, so an element that is not an
 * ObjectAnimator throws ClassCastException there.
 */
package app.challenge;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import java.util.List;

public final class AnimatorStartListener implements Animator.AnimatorListener {
    public final int mode;
    public final Object animators;

    public AnimatorStartListener(List list, int n) {
        this.mode = n;
        this.animators = list;
    }

    private final void onCancelFirst(Animator animator) {}

    private final void onCancelSecond(Animator animator) {}

    private final void onEndFirst(Animator animator) {}

    private final void onEndSecond(Animator animator) {}

    private final void onRepeatFirst(Animator animator) {}

    private final void onRepeatSecond(Animator animator) {}

    @Override
    public final void onAnimationCancel(Animator animator) {
        int mode = this.mode;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int mode = this.mode;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        int mode = this.mode;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                for (ObjectAnimator objectAnimator : (Iterable<ObjectAnimator>) this.animators) {
                    objectAnimator.start();
                }
                return;
            default:
                for (ObjectAnimator objectAnimator : (Iterable<ObjectAnimator>) this.animators) {
                    objectAnimator.start();
                }
                return;
        }
    }
}
