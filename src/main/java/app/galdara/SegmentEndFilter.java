package app.galdara;

import io.reactivex.rxjava3.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

import app.audio.AudioServiceState;
import app.util.OptionalValue;

/**
 * SessionAudioController's filter on its element audio states: passes a state once the current
 * segment has finished, that is when the primary, target and silent channels all report STOPPED.
 * An EMPTY value never passes.
 */
public final class SegmentEndFilter implements Predicate {
    public final SessionAudioController controller;

    public SegmentEndFilter(SessionAudioController controller) {
        this.controller = controller;
    }

    @Override
    public boolean test(Object o) {
        OptionalValue optional = (OptionalValue) o;
        Intrinsics.checkNotNullParameter(optional, "it");
        GaldaRaElementAudioState state = (GaldaRaElementAudioState) optional.value;
        if (state == null) {
            return false;
        }
        AudioServiceState stopped = AudioServiceState.STOPPED;
        return state.primaryAudioServiceState == stopped && state.targetAudioServiceState == stopped && state.silentAudioServiceState == stopped;
    }
}
