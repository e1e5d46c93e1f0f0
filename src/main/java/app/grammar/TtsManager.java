/*
 * Owns the TextToSpeech engine used by the grammar screen and publishes its readiness through
 * stateFlow, which starts at Bootstrapping. The context, settings and language dependencies are
 * resolved lazily through Koin by DependencyProvider. The engine is created in the constructor
 * with a TtsInitListener, which later sets the speed and the language and moves stateFlow to its
 * final state. stateFlow reaches Ready only after the language is set.
 */
package app.grammar;
import org.koin.core.Koin;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import timber.log.Timber;
import org.koin.core.context.GlobalContext;
import org.koin.core.component.KoinComponent;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.Lazy;

import android.content.Context;
import android.speech.tts.TextToSpeech;

public final class TtsManager implements TtsController, KoinComponent {
    public Object voiceState;
    public final Object settings$delegate;
    public final Object language$delegate;
    public final MutableStateFlow stateFlow;
    public final TextToSpeech speech;

    public TtsManager() {
        // SYNCHRONIZED creates each dependency at most once, even if two threads read it first at
        // the same time.
        final LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        Lazy context$delegate = LazyKt.lazy(mode, new DependencyProvider(this, 1));
        this.settings$delegate = LazyKt.lazy(mode, new DependencyProvider(this, 2));
        this.language$delegate = LazyKt.lazy(mode, new DependencyProvider(this, 3));
        this.stateFlow = StateFlowKt.MutableStateFlow(TtsState.Bootstrapping);
        // The context lazy is read here, so it is resolved during construction; settings and
        // language wait until onInit reads them.
        this.speech = new TextToSpeech((Context) context$delegate.getValue(), new TtsInitListener(this));
    }

    public final void setSpeed(final float speed) {
        final TextToSpeech speech = this.speech;
        TextToSpeech textToSpeech;
        int n;
        // With no engine, the call does nothing.
        if (speech != null) {
            float argument = speed;
            // Non-positive rates fall back to 0.75
            if (argument <= 0.0f) {
                argument = 0.75f;
            }
            textToSpeech = speech;
            // setSpeechRate returns 0 (SUCCESS) when it works, so n is 1 on success. For example,
            // speed -1 is sent as 0.75, while 1.5 passes through unchanged; a failure is logged
            // but not thrown.
            n = ((textToSpeech.setSpeechRate(argument) == 0) ? 1 : 0);
            if (n != 0) {
                Timber.Forest.d("Set TTS speech rate to " + argument);
            }
            else {
                Timber.Forest.e(new RuntimeException("Error when setting TTS speech rate to " + argument));
            }
        }
    }

    @Override
    public final Koin getKoin() {
        // Resolves through the global Koin context, so Koin must be started before any lazy
        // dependency is first read.
        return GlobalContext.INSTANCE.get();
    }
}
