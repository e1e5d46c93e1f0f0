/*
 * Immutable snapshot of one lesson element's audio: the service state of its primary, target and
 * silent audio, and whether primary and target can be played or streamed. equals, hashCode and
 * toString use these six fields only. The lazy description is built from this instance on first
 * access and takes no part in equality.
 */
package app.galdara;

import app.audio.AudioServiceState;
import app.coroutine.dispatch.LambdaDispatcher;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class GaldaRaElementAudioState {
    public final String elementId;
    public final AudioServiceState primaryAudioServiceState;
    public final AudioServiceState targetAudioServiceState;
    public final AudioServiceState silentAudioServiceState;
    public final boolean canPlayOrStreamPrimaryAudio;
    public final boolean canPlayOrStreamTargetAudio;
    /**
     * Kotlin's lazy computes this once, on the first getValue, not at construction.
     */
    public final Lazy description;

    public GaldaRaElementAudioState(final String elementId, final AudioServiceState primaryAudioServiceState, final AudioServiceState targetAudioServiceState, final AudioServiceState silentAudioServiceState, final boolean canPlayOrStreamPrimaryAudio, final boolean canPlayOrStreamTargetAudio) {
        this.elementId = elementId;
        this.primaryAudioServiceState = primaryAudioServiceState;
        this.targetAudioServiceState = targetAudioServiceState;
        this.silentAudioServiceState = silentAudioServiceState;
        this.canPlayOrStreamPrimaryAudio = canPlayOrStreamPrimaryAudio;
        this.canPlayOrStreamTargetAudio = canPlayOrStreamTargetAudio;
        this.description = LazyKt.lazy(new LambdaDispatcher(6, this));
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GaldaRaElementAudioState)) {
            return false;
        }
        final GaldaRaElementAudioState galdaRaElementAudioState = (GaldaRaElementAudioState)other;
        // areEqual allows a null elementId in equals, but hashCode below dereferences it.
        if (!Intrinsics.areEqual(this.elementId, galdaRaElementAudioState.elementId)) {
            return false;
        }
        // The three states are compared by identity.
        if (this.primaryAudioServiceState != galdaRaElementAudioState.primaryAudioServiceState) {
            return false;
        }
        if (this.targetAudioServiceState != galdaRaElementAudioState.targetAudioServiceState) {
            return false;
        }
        return this.silentAudioServiceState == galdaRaElementAudioState.silentAudioServiceState && this.canPlayOrStreamPrimaryAudio == galdaRaElementAudioState.canPlayOrStreamPrimaryAudio && this.canPlayOrStreamTargetAudio == galdaRaElementAudioState.canPlayOrStreamTargetAudio;
    }

    @Override
    public int hashCode() {
        // The data-class fold written inside out: elementId, then the primary, target and silent
        // states, then the two flags. Each step multiplies the running value by 31 before adding
        // the next field, so the elementId and all three states must be non-null here.
        int result = (this.silentAudioServiceState.hashCode() + (this.targetAudioServiceState.hashCode() + (this.primaryAudioServiceState.hashCode() + this.elementId.hashCode() * 31) * 31) * 31) * 31;
        result = (result + Boolean.hashCode(this.canPlayOrStreamPrimaryAudio)) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so flipping either flag changes
        // the hash.
        return Boolean.hashCode(this.canPlayOrStreamTargetAudio) + result;
    }

    @Override
    public String toString() {
        final StringBuilder sb2 = new StringBuilder();
        sb2.append("GaldaRaElementAudioState(elementId=");
        sb2.append(this.elementId);
        sb2.append(", primaryAudioServiceState=");
        sb2.append(this.primaryAudioServiceState);
        sb2.append(", targetAudioServiceState=");
        sb2.append(this.targetAudioServiceState);
        sb2.append(", silentAudioServiceState=");
        sb2.append(this.silentAudioServiceState);
        sb2.append(", canPlayOrStreamPrimaryAudio=");
        sb2.append(this.canPlayOrStreamPrimaryAudio);
        sb2.append(", canPlayOrStreamTargetAudio=");
        sb2.append(this.canPlayOrStreamTargetAudio);
        sb2.append(")");
        return sb2.toString();
    }
}
