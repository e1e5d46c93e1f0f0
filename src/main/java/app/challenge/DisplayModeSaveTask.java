/*
 * A coroutine body that saves the lesson audio speed setting. invoke builds a fresh instance
 * through create, bound to the same controls and preset, and runs invokeSuspend. invokeSuspend
 * reads the settings holder from the controls' lazy, looks the speed up, then may suspend in
 * saveSetting. The label field records where a resumed call continues: 0 before the save, 1 after
 * it.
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

import app.content3.DataSpeedRepository;
import app.core.ContentLoader;
import app.core.ViewModelState;
import app.media.AudioSpeed;
import app.media.AudioSpeedPreset;
import org.jw.jwlanguage.data.model.user.AppSettingType;

/**
 * Stores the chosen preset as the lesson audio speed setting, by the id of the speed with the
 * preset's natural key. A preset with no such speed stores nothing.
 */
public final class DisplayModeSaveTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final AudioPlayerControls controls;
    public final AudioSpeedPreset audioSpeedPreset;

    public DisplayModeSaveTask(AudioPlayerControls controls, AudioSpeedPreset audioSpeedPreset, Continuation continuation) {
        super(2, continuation);
        this.controls = controls;
        this.audioSpeedPreset = audioSpeedPreset;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DisplayModeSaveTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DisplayModeSaveTask(this.controls, this.audioSpeedPreset, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // The holder is created on the first access of the lazy and reused after that.
                ViewModelState settings = (ViewModelState) (ContentLoader) ((Lazy) this.controls.preferencesHolder).getValue();
                // The speeds map is keyed by name, so a preset whose natural key matches no entry
                // gives null here.
                AudioSpeed speed = (AudioSpeed) ((DataSpeedRepository) settings.getSpeedRepository()).getSpeedsByName().get(this.audioSpeedPreset.naturalKey);
                if (speed == null) {
                    return Unit.INSTANCE;
                }
                // This is set before the call so that, if saveSetting suspends, the resume lands
                // in case 1 instead of saving again.
                this.label = 1;
                // The suspended marker is passed up so the caller waits; any other value means the
                // save finished without suspending.
                if (settings.saveSetting(AppSettingType.AUDIO_SPEED_LESSON, speed.id, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // This rethrows a failure from saveSetting that arrives on resume.
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
