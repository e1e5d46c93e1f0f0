/*
 * Starts an AnimatorSet only while the token it was built with is still the current animation
 * token, and stops the set once a different token is broadcast. The constructor registers with the
 * token-listener mediator. run checks the tokens by reference and, when it starts the set,
 * arranges to unregister once the animation ends. onAnimationTokenChanged stores the new current
 * token and, if it no longer matches, unregisters and tears the set down.
 */
package org.jw.jwlanguage.task.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import org.jw.jwlanguage.data.model.ui.AnimationToken;
import org.jw.jwlanguage.listener.AnimationTokenListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;

public class AnimatorSetRunnable implements Runnable, AnimationTokenListener {

    private AnimationToken token;
    private AnimationToken validAnimationToken;
    private AnimatorSet animatorSet;

    public AnimatorSetRunnable(AnimationToken token, AnimationToken validAnimationToken, AnimatorSet animatorSet) {
        this.token = token;
        this.validAnimationToken = validAnimationToken;
        this.animatorSet = animatorSet;

        // Listen for animation token changes so the animation can be stopped
        // once its token is no longer valid
        MessageMediatorFactory.forAnimationTokenListeners().registerListener(this);
    }

    @Override
    public void run() {
        if (canProceed()) {
            if (animatorSet != null) {
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        MessageMediatorFactory.forAnimationTokenListeners().unregisterListener(AnimatorSetRunnable.this);
                    }
                });
                animatorSet.start();
            }
        }
    }

    private boolean canProceed() {
        // The tokens are compared by reference, so a distinct token object that is otherwise equal
        // does not count as valid.
        return this.token == this.validAnimationToken;
    }

    @Override
    public void onAnimationTokenChanged(AnimationToken animationToken) {
        this.validAnimationToken = animationToken;
        if (!canProceed()) {
            MessageMediatorFactory.forAnimationTokenListeners().unregisterListener(this);
            if (animatorSet != null) {
                // Listeners are removed before end() so the end callback added in run does not
                // fire and unregister a second time.
                animatorSet.removeAllListeners();
                animatorSet.end();
                animatorSet.cancel();
                animatorSet = null;
            }
        }
    }
}
