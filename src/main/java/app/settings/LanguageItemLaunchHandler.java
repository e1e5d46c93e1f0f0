/*
 * Turns a LanguageItem into a coroutine launched on the given scope, so a one-argument item
 * handler returns at once while the work runs later. Each call builds a fresh step object that
 * holds the callbacks, the item, the SheetState and the MutableState, then launches it with an
 * empty extra context and default start. The type code chooses the step: 0, 1 and 2 build the
 * first, second and third step collectors, and any other value builds a ChainedLoadJob.
 */
package app.settings;

import app.content2.LanguageItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.material3.SheetState;

public final class LanguageItemLaunchHandler extends Lambda implements Function1 {
    public final int state;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final SettingsScreenCallbacks callbacks;
    public final SheetState emitter;
    /**
     * The MutableState passed as the constructor parameter named state lands here; the field named
     * state instead holds the trailing int type.
     */
    public final androidx.compose.runtime.MutableState state_ref;

    public LanguageItemLaunchHandler(kotlinx.coroutines.CoroutineScope scope, SettingsScreenCallbacks callbacks,
            SheetState emitter, androidx.compose.runtime.MutableState state, int type) {
        super(1);
        this.state = type;
        this.scope = scope;
        this.callbacks = callbacks;
        this.emitter = emitter;
        this.state_ref = state;
    }

    @Override
    public final Object invoke(Object obj) {
        LanguageItem languageItem = (LanguageItem) obj;
        switch (state) {
            case 0:
                // Rejects a null item with the Kotlin parameter check before anything is launched.
                Intrinsics.checkNotNullParameter(languageItem, "it");
                FirstStepCollector firstStep = new FirstStepCollector(
                        callbacks, languageItem, emitter, state_ref);
                // launch returns without waiting, so invoke finishes before the step runs, and a
                // failure inside the step is not thrown from invoke.
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> firstStep.invoke(s, c));
                break;
            case 1:
                Intrinsics.checkNotNullParameter(languageItem, "it");
                SecondStepCollector secondStep = new SecondStepCollector(
                        callbacks, languageItem, emitter, state_ref);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> secondStep.invoke(s, c));
                break;
            case 2:
                Intrinsics.checkNotNullParameter(languageItem, "it");
                ThirdStepCollector thirdStep = new ThirdStepCollector(
                        callbacks, languageItem, emitter, state_ref);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> thirdStep.invoke(s, c));
                break;
            default:
                Intrinsics.checkNotNullParameter(languageItem, "it");
                ChainedLoadJob chainedStep = new ChainedLoadJob(
                        callbacks, languageItem, emitter, state_ref, null);
                // ChainedLoadJob gets an extra null argument and is passed to launch directly as
                // the coroutine body, while the other three steps are wrapped in a lambda that
                // calls their invoke.
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, chainedStep);
                break;
        }
        return Unit.INSTANCE;
    }
}
