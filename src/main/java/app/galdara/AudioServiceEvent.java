/*
 * Immutable value for one audio service update: the element playing, the service state, which
 * audio kind it is and the playback position. equals, hashCode and toString cover all six fields,
 * so two events with the same values compare equal and hash alike. AudioServiceHandler builds one
 * per incoming message.
 */
package app.galdara;

import app.audio.AudioServiceState;
import app.content2.LessonElement;
import kotlin.jvm.internal.Intrinsics;

public final class AudioServiceEvent {
    public final LessonElement audioFile;
    public final AudioServiceState audioServiceState;
    /**
     * AudioServiceHandler sets at most one of these three flags, and all three may be false.
     */
    public final boolean isPrimaryAudio;
    public final boolean isSilentAudio;
    public final boolean isTargetAudio;
    public final int currentPosition;

    public AudioServiceEvent(final LessonElement audioFile, final AudioServiceState audioServiceState, final boolean isPrimaryAudio, final boolean isTargetAudio, final boolean isSilentAudio, final int currentPosition) {
        this.audioFile = audioFile;
        this.audioServiceState = audioServiceState;
        this.isPrimaryAudio = isPrimaryAudio;
        this.isTargetAudio = isTargetAudio;
        this.isSilentAudio = isSilentAudio;
        this.currentPosition = currentPosition;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AudioServiceEvent)) {
            return false;
        }
        final AudioServiceEvent audioServiceEvent = (AudioServiceEvent)other;
        // areEqual treats two null audio files as equal, so events without an element can still
        // match.
        if (!Intrinsics.areEqual(this.audioFile, audioServiceEvent.audioFile)) {
            return false;
        }
        // States are compared by identity, not with equals.
        if (this.audioServiceState != audioServiceEvent.audioServiceState) {
            return false;
        }
        if (this.isPrimaryAudio != audioServiceEvent.isPrimaryAudio) {
            return false;
        }
        if (this.isTargetAudio != audioServiceEvent.isTargetAudio) {
            return false;
        }
        return this.isSilentAudio == audioServiceEvent.isSilentAudio && this.currentPosition == audioServiceEvent.currentPosition;
    }

    @Override
    public int hashCode() {
        // A 31-based fold over the fields in declaration order. A null audioFile contributes 0,
        // but audioServiceState is dereferenced directly, so it must be non-null for hashCode.
        final LessonElement audioFile = this.audioFile;
        int hashCode;
        if (audioFile == null) {
            hashCode = 0;
        }
        else {
            hashCode = audioFile.hashCode();
        }
        int result = (hashCode * 31 + this.audioServiceState.hashCode()) * 31;
        result = (result + Boolean.hashCode(this.isPrimaryAudio)) * 31;
        result = (result + Boolean.hashCode(this.isTargetAudio)) * 31;
        result = (result + Boolean.hashCode(this.isSilentAudio)) * 31;
        return result + Integer.hashCode(this.currentPosition);
    }

    @Override
    public String toString() {
        final StringBuilder sb2 = new StringBuilder();
        sb2.append("AudioServiceEvent(audioFile=");
        sb2.append(this.audioFile);
        sb2.append(", audioServiceState=");
        sb2.append(this.audioServiceState);
        sb2.append(", isPrimaryAudio=");
        sb2.append(this.isPrimaryAudio);
        sb2.append(", isTargetAudio=");
        sb2.append(this.isTargetAudio);
        sb2.append(", isSilentAudio=");
        sb2.append(this.isSilentAudio);
        sb2.append(", currentPosition=");
        sb2.append(this.currentPosition);
        sb2.append(")");
        return sb2.toString();
    }
}
