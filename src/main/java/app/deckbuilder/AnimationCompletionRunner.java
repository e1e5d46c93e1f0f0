/*
 * Plays an AnimatorSet only while a shared animation token still equals the one captured at
 * construction. The constructor subscribes the instance to the registry's listener queue.
 * onAnimationToken records each new token, and the first token that differs unsubscribes the
 * instance and tears the animation down. run starts the set with a completion listener only if no
 * such change has arrived, and does nothing once the set has been cleared.
 */
package app.deckbuilder;

import android.animation.AnimatorSet;

import animators.AnimatorCompletionListener;

import app.downloads2.AnimationToken;
import kotlin.jvm.internal.Intrinsics;

import listeners.ListenerRegistry;
import listeners.ObserverDispatcher;

import events.ObserverListener;

public final class AnimationCompletionRunner implements Runnable, ObserverListener {
    public final AnimationToken initialState;
    public AnimatorSet animatorSet;
    public AnimationToken currentState;

    public AnimationCompletionRunner(AnimationToken initialState, AnimationToken currentState, AnimatorSet animatorSet) {
        this.initialState = initialState;
        this.currentState = currentState;
        this.animatorSet = animatorSet;
        ObserverDispatcher registry = ListenerRegistry.listeners;
        Intrinsics.checkNotNullExpressionValue(registry, "getInstance(...)");
        registry.queue.addListener(this);
    }

    @Override
    public final void onAnimationToken(AnimationToken state) {
        this.currentState = state;
        if (this.initialState != state) {
            ObserverDispatcher registry = ListenerRegistry.listeners;
            Intrinsics.checkNotNullExpressionValue(registry, "getInstance(...)");
            registry.queue.removeListener(this);
            AnimatorSet animatorSet = this.animatorSet;
            if (animatorSet != null) {
                // Listeners are removed before end() because end() can notify them, which would
                // fire the completion listener for an abandoned animation.
                animatorSet.removeAllListeners();
                this.animatorSet.end();
                this.animatorSet.cancel();
                this.animatorSet = null;
            }
        }
    }

    @Override
    public final void run() {
        if (this.initialState == this.currentState) {
            AnimatorSet animatorSet = this.animatorSet;
            if (animatorSet != null) {
                animatorSet.addListener(new AnimatorCompletionListener(5, this));
                this.animatorSet.start();
            }
        }
    }
}
