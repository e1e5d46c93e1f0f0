/*
 * Callback that accepts an AudioStateEvent and does nothing; AudioListenerConfig substitutes the
 * shared INSTANCE when mask bit 4 is set. It still casts its argument and rejects null, so only
 * AudioStateEvent values may be passed.
 */
package app.audio;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyAudioStateListener extends Lambda implements Function1 {

    public static final EmptyAudioStateListener INSTANCE = new EmptyAudioStateListener(1);

    public EmptyAudioStateListener(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        AudioStateEvent audioStateEvent = (AudioStateEvent) obj;
        Intrinsics.checkNotNullParameter(audioStateEvent, "it");
        return Unit.INSTANCE;
    }
}
