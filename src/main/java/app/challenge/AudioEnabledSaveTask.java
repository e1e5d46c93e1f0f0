/*
 * A coroutine body, written as a state machine, that saves the audio toggle of AudioPlayerControls
 * through the ContentLoader held lazily in controls.preferencesHolder. invoke gets a fresh copy
 * from create and runs it from label 0. If saveSetting suspends, the resume re-enters
 * invokeSuspend at label 1.
 */
package app.challenge;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.Lazy;

import app.core.ContentLoader;
import org.jw.jwlanguage.data.model.user.AppSettingType;

/**
 * Stores the controls' audio flag as the auto-play setting, 1 when enabled and 0 when not. The flag
 * is read when the task runs, which may be later than the icon change.
 */
public final class AudioEnabledSaveTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 before the save starts, 1 once saveSetting has been called; any other value reaches the
     * IllegalStateException below.
     */
    public int label;
    public final AudioPlayerControls controls;

    public AudioEnabledSaveTask(AudioPlayerControls controls, Continuation continuation) {
        super(2, continuation);
        this.controls = controls;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AudioEnabledSaveTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AudioEnabledSaveTask(this.controls, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // getValue resolves the lazy holder on first use, so the loader is looked up here
                // if nothing asked for it earlier.
                ContentLoader settings = (ContentLoader) ((Lazy) this.controls.preferencesHolder).getValue();
                // The label is set before the call so that a resume after suspension lands in case
                // 1 and does not save a second time.
                this.label = 1;
                if (settings.saveSetting(AppSettingType.AUDIO_AUTO_PLAY, this.controls.audioEnabled ? 1 : 0, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // On resume only a failed result is rethrown; the setting is not written again.
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
