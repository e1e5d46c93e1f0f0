package events;

import app.downloads2.AnimationToken;

/**
 * Receives the animation token that listeners.ObserverDispatcher passes on to each registered
 * listener.
 */
public interface ObserverListener {
    void onAnimationToken(AnimationToken token);
}
