package animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import listeners.ListenerRegistry;

/**
 * Ends the registration of the object that started an animation once the animation has run to
 * its end. Kind 5 is the one AnimationCompletionRunner uses: the runner leaves the animation-token
 * listeners, since a finished animation no longer needs to be torn down on a token change.
 */
public final class AnimatorCompletionListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimatorCompletionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 5) {
            ListenerRegistry.listeners.queue.removeListener(target);
        }
    }
}
