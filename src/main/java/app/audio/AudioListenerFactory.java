package app.audio;

import app.deferred.MultiTaskLambda;
import app.di.DependencyResolver;

public final class AudioListenerFactory {
    public static final AudioListenerFactory INSTANCE = new AudioListenerFactory();

    /**
     * Obtains the listener from DependencyResolver with the config wrapped in a new lambda, so no
     * instance is built here directly.
     */
    public static AudioStateListener create(AudioListenerConfig audioListenerConfig) {
        return (AudioStateListener) DependencyResolver.get(AudioStateListener.class, null, new MultiTaskLambda(16, audioListenerConfig), 2);
    }
}
