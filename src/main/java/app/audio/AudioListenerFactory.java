/*
 * Builds AudioStateListener instances through Koin, so the binding registered for that interface
 * decides the concrete class.
 */
package app.audio;

import app.deferred.MultiTaskLambda;
import org.koin.java.KoinJavaComponent;

public final class AudioListenerFactory {
    public static final AudioListenerFactory INSTANCE = new AudioListenerFactory();

    public static AudioStateListener create(AudioListenerConfig audioListenerConfig) {
        // Resolves with no qualifier; the config travels inside the lambda passed as Koin's
        // parameters definition.
        return (AudioStateListener) KoinJavaComponent.get(AudioStateListener.class, null, (kotlin.jvm.functions.Function0) new MultiTaskLambda(16, audioListenerConfig));
    }
}
